/*
 * Bukkit plugin that loads config.yml when enabled and keeps it in a static field, so other
 * classes can read settings and message strings without a plugin reference. The plugin-named
 * command shows the plugin name and version, or reloads the config with "reload". The "donate"
 * command checks permission and hands the sender to a DonateLister on a background task. Message
 * text comes from the "strings" section via getString, which falls back to the key itself.
 */
package ixririo.appledonatelist;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class AppleDonateList extends JavaPlugin {

	private static final String pluginName = "AppleDonateList";
	private static final String lowerPluginName = "appledonatelist";
	
	/**
	 * Checks the permission "appledonatelist.<perm>" and tells a denied sender, so callers only
	 * need to return.
	 */
	public static Boolean hasPerm(CommandSender sender, String perm) {
		Boolean has = sender.hasPermission(lowerPluginName + "." + perm);
		if (!has) chatInfo(sender, getString("noPermissions"));
		return has;
	}

	// Logging
	private final static Logger log = Logger.getLogger("Minecraft");
	public static void info(String msg) { log.info("[" + pluginName + "] " + msg); }

	// Config
	private static FileConfiguration config;
	
	public static FileConfiguration getConfiguration() { return config; }
	
	/**
	 * Must run before getString or getConfiguration are used, since both read the static config.
	 */
	private void load() {
		info("Loading config...");
		
		File configFile = new File(getDataFolder(), "config.yml");
		if (!configFile.exists()) {
			this.saveDefaultConfig();
			info("Created default config.");
		}

		// After reloadConfig, getConfig returns the freshly read file, so this picks up the new
		// values.
		config = this.getConfig();
		
		info("Configuration loaded.");
	}
	
	/**
	 * Turns "&" into the color-code marker; "&&" becomes "§§" and then a literal "&". A missing
	 * key returns the key itself.
	 */
	public static String getString(String id) { 
		String s = config.getString("strings." + id);
		if (s != null) { 
			return s.replace("&", "§").replace("§§", "&");
		}
		return id;
	}
	
	public static void chatInfo(CommandSender sender, String msg) {
		sender.sendMessage(getString("prefix") + msg);
	}
	
	public static void chatInfo(Player player, String msg) { chatInfo((CommandSender)player, msg); }
	
	@Override
	public void onEnable() {
		load();
		info(pluginName + " enabled.");
	}
	
	@Override
	public void onDisable() {
		info(pluginName + " disabled.");
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		String cmd = command.getName().toLowerCase();
		
		
		if (cmd.equals(lowerPluginName)) {
			if (!hasPerm(sender, "main")) return true;
			if (args.length == 0) {
				PluginDescriptionFile dsc = this.getDescription();
				sender.sendMessage("§b" + dsc.getName() + " " + dsc.getVersion() + " §3by §bSampleDev");
				return true;
			} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				if (!hasPerm(sender, "main.reload")) return true;
				// Reload must come before load, or load would keep the cached configuration.
				this.reloadConfig();
				load();
				chatInfo(sender, getString("configReloaded"));
				return true;
			}
		}
		
		if (cmd.equals("donate")) {
			if (!hasPerm(sender, "view")) return true;
			DonateLister lister = new DonateLister();
			lister.setPlayer(sender);
			// Runs off the main thread so the sleeps between entries do not stall the server.
			this.getServer().getScheduler().scheduleAsyncDelayedTask(this, lister);
			return true;
		}
		
		
		
		
		return false;
	}
}
