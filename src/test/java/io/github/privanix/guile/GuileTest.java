package io.github.privanix.guile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GuileTest extends ServerTest {

	@Test
	void freshStartWritesTheFilesAndALaterStartReadsTheEditedOnes() throws Exception {
		start();
		for (String name : new String[] { "config.yml", "items.yml", "players.yml" }) {
			assertTrue(new File(directory, "plugins/Guile/" + name).exists(), name);
		}
		// Stopping drops the first start's listeners before a new Server is started in the same
		// folder.
		server.stop();
		write("config.yml", config(7, 3, 2000));
		write("items.yml", "BREAD:\n  Chance: 40\n  Multiplicator: 2\n");
		write("players.yml", "steve: 3\n");

		Guile guile = start();
		assertEquals(7, guile.chance);
		assertEquals(3, guile.stunDuration);
		assertEquals(2000, guile.cooldownTime);
		// 297 is BREAD's id in the stub Material, so items are keyed by id rather than by name.
		assertEquals(40, guile.items.get(297).getChance());
		assertEquals(Map.of("steve", 3), guile.playersExp);
		assertEquals("steve: 3\n", Files.readString(new File(directory, "plugins/Guile/players.yml").toPath()));
	}

	@Test
	void unknownMaterialIsLoggedAndChancesOutOfBoundsFallBack() throws Exception {
		// NOPE matches no material and is expected to be logged and skipped. DIAMOND's chance of
		// 120 is expected to fall back to 50, and its multiplicator of -2 to 1.
		write("items.yml", "NOPE:\n  Chance: 10\nDIAMOND:\n  Chance: 120\n  Multiplicator: -2\n");
		Guile guile = start();
		assertTrue(out.toString().contains("[Guile] No/Not all items are modified"));
		assertEquals(Set.of(264), guile.items.keySet());
		assertEquals(50, guile.items.get(264).getChance());
		assertEquals(1, guile.items.get(264).getMultiplicator());
	}

	@Test
	void guileAnswersVersionAndUsage() throws Exception {
		start();
		assertEquals("Guile v1.0 by ExampleDev\n/guile reload\n", play("guile"));
	}

	@Test
	void reloadEndsStealsAndReadsTheFilesAgain() throws Exception {
		Guile guile = start();
		// Opens a steal, so that the reload below has one to close.
		play("join thief 0 64 0", "join victim 1 64 0", "perm thief guile.cansteal", "sneak thief on", "rightclick thief victim");
		write("config.yml", config(7, 5, 5000));
		write("items.yml", "GOLD_INGOT:\n  Chance: 30\n");

		String said = play("guile reload");
		assertTrue(said.contains("* thief closes the inventory"));
		assertTrue(said.endsWith("Reloaded\n"));
		assertTrue(guile.players.isEmpty());
		assertEquals(7, guile.chance);
		assertEquals(Set.of(266), guile.items.keySet());
	}

	@Test
	void stopEndsStealsAndTheConsole() throws Exception {
		start();
		// run stops at the stop line and then stops the server, so the final guile line never runs
		// and the close message is the last output.
		server.run(new BufferedReader(new StringReader("join thief 0 64 0\njoin victim 1 64 0\nperm thief guile.cansteal\n"
				+ "sneak thief on\nrightclick thief victim\nstop\nguile\n")));
		assertTrue(out.toString().endsWith("* thief closes the inventory\n"));
		// run has already stopped the server, so clearing it keeps the AfterEach hook from
		// stopping it a second time.
		server = null;
	}

}
