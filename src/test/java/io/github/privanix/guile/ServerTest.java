package io.github.privanix.guile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs Guile on the stand-in server in a fresh folder and plays console lines on it
 */
abstract class ServerTest {

	@TempDir
	File directory;
	/**
	 * Collects everything the server prints; play empties it first.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	static String config(int chance, int stun, int cooldown) {
		return "main:\n  Chance: " + chance + "\n  Damage: 2\n  Stun: " + stun + "\n  Cooldown: " + cooldown + "\n";
	}

	/** Writes a file into plugins/Guile/ **/
	void write(String name, String text) throws IOException {
		File file = new File(directory, "plugins/Guile/" + name);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	Guile start() throws Exception {
		server = new Server(directory, new PrintStream(out, true));
		server.start();
		// The cast holds only while plugin.yml names Guile as main.
		return (Guile) server.getPlugin();
	}

	/** Plays console lines and returns what they printed **/
	String play(String... lines) {
		// Only what the lines of this call print is returned.
		out.reset();
		for (String line : lines) server.execute(line);
		return out.toString();
	}

	@AfterEach
	void stop() {
		// A test that never started a server, or stopped it itself, leaves this null.
		if (server != null) server.stop();
	}

}
