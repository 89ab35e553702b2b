// Stands in for a Bukkit server, with its console and scheduler.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File pluginsFolder;
	private final ExecutorService tasks = Executors.newCachedThreadPool();
	private PluginDescriptionFile description;
	private JavaPlugin plugin;

	public Server(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }
	/**
	 * Returns the server itself, unlike Bukkit, which returns a separate BukkitScheduler.
	 */
	public Server getScheduler() { return this; }
	public void scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task) { tasks.execute(task); }

	public void enable() throws Exception {
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		// Loads main from the test classpath, not from a plugin jar with its own class loader as
		// Bukkit does.
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String usage = description.getString("commands." + words[0] + ".usage");
		if (usage == null) sender.sendMessage("Unknown command.");
		else if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(usage.replace("<command>", words[0]));
	}

	public void stop() throws InterruptedException {
		tasks.shutdown();
		tasks.awaitTermination(1, TimeUnit.DAYS);
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.enable();
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) { System.out.println(message); }
			public boolean hasPermission(String name) { return true; }
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");)
			if (!line.isBlank()) server.dispatch(console, line);
		server.stop();
	}
}
