// Stand-in for the game server's API: settings read from a YAML file.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Set;

public class FileConfiguration {

	private final Map<String, Object> values;

	FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/** The value at a dotted path such as main.Chance, or null **/
	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	/** The top level's keys; only the top level is called for **/
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}

	/** The top level's values; only the top level is called for **/
	public Map<String, Object> getValues(boolean deep) {
		// Nested values are Maps here; Bukkit gives ConfigurationSections.
		return values;
	}

}
