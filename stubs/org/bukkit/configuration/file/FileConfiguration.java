// Stands in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.InputStream;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration(InputStream yaml) { super(yaml); }
}
