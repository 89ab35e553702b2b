// Stands in for the Bukkit API.
package org.bukkit.configuration;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class ConfigurationSection {
	private final Map<?, ?> map;
	public ConfigurationSection(Map<?, ?> map) { this.map = map; }
	public ConfigurationSection(InputStream yaml) { this(new Yaml().<Map<?, ?>>load(yaml)); }

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> m ? m.get(key) : null;
		return value;
	}
	public String getString(String path) { Object value = get(path); return value == null ? null : value.toString(); }
	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
	public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof Map<?, ?> m ? new ConfigurationSection(m) : null; }
	/**
	 * Ignores deep and returns top-level keys only, unlike Bukkit, which adds nested paths for
	 * true.
	 */
	@SuppressWarnings("unchecked")
	public Set<String> getKeys(boolean deep) { return (Set<String>) map.keySet(); }
}
