// Stands in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Unlike Bukkit's, readable as a ConfigurationSection.
 */
public class PluginDescriptionFile extends ConfigurationSection {
	public PluginDescriptionFile(InputStream yaml) { super(yaml); }
	public String getName() { return getString("name"); }
	public String getVersion() { return getString("version"); }
}
