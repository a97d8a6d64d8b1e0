package io.github.privanix.guile;

public class Item {

	/** The name of the item **/
	private String name;
	/** Chance to get caught for this item **/
	private int chance;
	/** The chance multiplicator **/
	private double multiplicator;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getChance() {
		return chance;
	}

	public void setChance(int chance) {
		// Chances outside 0 to 100 fall back to 50; for example 120 becomes 50 and 0 stays 0.
		this.chance = chance <= 100 && chance >= 0 ? chance : 50;
	}

	public double getMultiplicator() {
		return multiplicator;
	}

	public void setMultiplicator(double multiplicator) {
		// Negative multiplicators become 1, while 0 is kept as is.
		this.multiplicator = multiplicator < 0 ? 1 : multiplicator;
	}

	/**
	 * Creates a new item
	 * @param name The name of the item
	 * @param chance The chance to get caught for this item
	 * @param multiplicator The chance multiplicator for this item
	 */
	public Item(String name, int chance, double multiplicator) {
		
		this.name = name;
		setChance(chance);
		setMultiplicator(multiplicator);
		
	}
	
}
