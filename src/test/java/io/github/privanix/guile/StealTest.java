/*
 * Plays whole steals through console lines: a sneaking thief right-clicks a victim to open the
 * victim's inventory, then a click on slot 0 either takes the item or fails. The chance in
 * config.yml drives the roll; the tests expect 100 to always succeed and -1 to always fail. A
 * failure is expected to print messages, damage the thief, add effects, and start a stun and a
 * cooldown that the wait line counts down in 50 ms ticks. steal and fail build these states for
 * the other tests.
 */
package io.github.privanix.guile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class StealTest extends ServerTest {

	/** Starts the server and a steal of the victim's bread **/
	Guile steal(int chance) throws Exception {
		// Stun 1 and cooldown 1000 ms; the tests below expect a stun of 20 ticks and a cooldown
		// that 21 waited ticks (1050 ms) outlast.
		write("config.yml", config(chance, 1, 1000));
		Guile guile = start();
		// The victim stands sqrt(2), about 1.41, from the thief.
		String said = play("join thief 0 64 0", "join victim 1 64 1", "perm thief guile.cansteal", "give victim BREAD 1",
				"sneak thief on", "rightclick thief victim");
		assertTrue(said.contains("* thief opens the inventory of victim"));
		return guile;
	}

	/** Fails a steal, so that the thief is punished **/
	String fail() throws Exception {
		steal(-1);
		// The extra tick lets anything scheduled on the failure run before the output is read.
		return play("click thief 0", "wait 1");
	}

	@Test
	void stealStartsOnlyForASneakingPermittedThiefNearAnUnprotectedVictimWhileNoneIsOpen() throws Exception {
		write("config.yml", config(50, 1, 1000));
		start();
		// far is 3 from the thief, while victim is about 1.41 away, so the reach limit lies
		// between the two; guard and novice stand 1 away.
		play("join thief 0 64 0", "join victim 1 64 1", "join guard 0 64 1", "join far 3 64 0", "join novice 1 64 0",
				"join rogue 2 64 1", "perm thief guile.cansteal", "perm rogue guile.cansteal", "perm guard guile.cannotsteal");
		assertFalse(play("rightclick thief victim").contains("opens"), "not sneaking");
		play("sneak thief on", "sneak novice on", "sneak rogue on");
		assertFalse(play("rightclick thief far").contains("opens"), "too far");
		assertFalse(play("rightclick thief guard").contains("opens"), "guile.cannotsteal");
		assertFalse(play("rightclick novice victim").contains("opens"), "no guile.cansteal");
		assertTrue(play("rightclick thief victim").contains("opens"));
		// Only rogue's own open message is checked, because thief's steal is still open.
		assertFalse(play("rightclick rogue victim").contains("rogue opens"), "another steal is open");
	}

	@Test
	void successfulPickUpGivesTheItemToTheThief() throws Exception {
		steal(100);
		assertTrue(play("click thief 0").contains("* thief takes 1 BREAD"));
		assertEquals("thief: 0: 1 BREAD\n", play("inventory thief"));
	}

	@Test
	void failedPickUpIsDeniedAndPunishesTheThief() throws Exception {
		String said = fail();
		assertTrue(said.startsWith("[thief] Failed!\n[victim] thief wanted to steal BREAD from you\n* thief closes the inventory\n"));
		assertTrue(said.contains("* thief takes 2.0 damage, health 18.0"));
		for (String effect : new String[] { "BLINDNESS", "SLOW", "CONFUSION" }) {
			assertTrue(said.contains("* thief gets " + effect + " for 20 ticks"), effect);
		}
		assertEquals("victim: 0: 1 BREAD\n", play("inventory victim"));
	}

	@Test
	void stunnedThiefIsHeldLookingDownUntilTheStunEnds() throws Exception {
		fail();
		// The stunned thief's move event is expected to teleport it back with pitch 90, and
		// Player.move then keeps that place instead of the target.
		assertTrue(play("move thief 5 64 0").contains("* thief is teleported to 0.0 64.0 0.0 pitch 90.0"));
		assertEquals(0, server.getPlayer("thief").getLocation().distance(new Location(0, 64, 0)));
		// Twenty waited ticks plus the tick each line adds outlast the 20-tick stun, so the move
		// goes through.
		assertFalse(play("wait 20", "move thief 5 64 0").contains("teleported"));
		assertEquals(0, server.getPlayer("thief").getLocation().distance(new Location(5, 64, 0)));
	}

	@Test
	void cooldownRefusesAStealUntilItEnds() throws Exception {
		fail();
		// The remaining milliseconds vary with wall-clock time, so only their digits are matched.
		assertTrue(play("rightclick thief victim").matches("\\[thief\\] You can't steal again. Wait \\d+ms please.\n"));
		assertTrue(play("wait 21", "rightclick thief victim").contains("* thief opens the inventory of victim"));
	}

	@Test
	void reloadDropsAThiefOnCooldown() throws Exception {
		fail();
		play("guile reload");
		// An exact match shows that no cooldown message came first.
		assertEquals("* thief opens the inventory of victim\n", play("rightclick thief victim"));
	}

	@Test
	void victimWalkingAwayFailsTheSteal() throws Exception {
		steal(50);
		// The victim ends sqrt(10), about 3.16, from the thief, farther than far was. No item was
		// clicked, so the message names none.
		String said = play("move victim 3 64 1", "wait 1");
		assertTrue(said.startsWith("[thief] Failed!\n[victim] thief wanted to steal something from you\n"));
		assertTrue(said.contains("* thief takes 2.0 damage"));
	}

	@Test
	void closingTheInventoryEndsTheSteal() throws Exception {
		Guile guile = steal(50);
		// A second right-click while the steal is open must not reopen it.
		assertFalse(play("rightclick thief victim").contains("opens"), "already stealing");
		play("close thief");
		assertTrue(guile.players.isEmpty());
		assertTrue(play("rightclick thief victim").contains("* thief opens the inventory of victim"));
	}

	@Test
	void itemRuleWithTheThiefsSkillDecidesTheRoll() throws Exception {
		// An item chance of 0 together with the -1 config chance would fail; the expected success
		// comes from the thief's guile.skill.100.
		write("items.yml", "BREAD:\n  Chance: 0\n");
		steal(-1);
		play("perm thief guile.skill.100");
		assertTrue(play("click thief 0").contains("* thief takes 1 BREAD"));
	}

}
