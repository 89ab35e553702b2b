/*
 * Runs the AppleDonateList plugin through the stub Server in a temporary plugins folder, recording
 * every message sent to a fake sender. Each test starts from a freshly enabled server whose
 * default config.yml is already written, and edit rewrites that file before a reload or a second
 * enable. Where a test calls stop, it waits for the plugin's scheduled tasks before checking
 * messages.
 */
package ixririo.appledonatelist;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppleDonateListTest {

	private static final String prefix = "§6[AppleDonateList] §r";
	@Rule public TemporaryFolder plugins = new TemporaryFolder();
	private final List<String> messages = new ArrayList<String>();
	/**
	 * Answer to every permission check; a test flips it to false midway to see refusals.
	 */
	private boolean allowed = true;
	private final CommandSender sender = new CommandSender() {
		public void sendMessage(String message) { messages.add(message); }
		public boolean hasPermission(String name) { return allowed; }
	};
	private Server server;

	@Before
	public void enable() throws Exception {
		server = new Server(plugins.getRoot());
		server.enable();
	}

	private void edit(String from, String to) throws Exception {
		Path config = plugins.getRoot().toPath().resolve("AppleDonateList/config.yml");
		// Plain text replace, so if from is absent from config.yml the file is written back
		// unchanged.
		Files.writeString(config, Files.readString(config).replace(from, to));
	}

	@Test
	public void enableWritesTheDefaultConfigAndKeepsAnExistingOne() throws Exception {
		edit("interval: 1", "interval: 7");
		// Reads 7 only if the second enable left the edited file in place instead of copying the
		// default again.
		new Server(plugins.getRoot()).enable();
		assertEquals(7, AppleDonateList.getConfiguration().getInt("interval"));
	}

	@Test
	public void showsTheVersion() {
		server.dispatch(sender, "appledonatelist");
		assertEquals(List.of("§bAppleDonateList 1.0 §3by §bSampleDev"), messages);
	}

	@Test
	public void listsEveryPackageInTenLines() throws Exception {
		server.dispatch(sender, "donate");
		server.stop();
		// 20 lines for two packages: VIP's start at index 1 and Premium's ten lines later at 11.
		assertEquals(20, messages.size());
		assertEquals(List.of("§ePackage: §fVIP", "§eCost: §f5$", "§eWhat you get: §fA gold name"), messages.subList(1, 4));
		assertEquals("§ePackage: §fPremium", messages.get(11));
	}

	@Test
	public void reloadUsesTheEditedConfig() throws Exception {
		edit("Config reloaded.", "Reloaded && ready.");
		server.dispatch(sender, "appledonatelist reload");
		assertEquals(List.of(prefix + "§aReloaded & ready."), messages);
	}

	@Test
	public void refusesAndExplains() throws Exception {
		server.dispatch(sender, "appledonatelist foo");
		allowed = false;
		server.dispatch(sender, "donate");
		edit("noPermissions", "gone");
		server.enable();
		server.dispatch(sender, "appledonatelist");
		server.stop();
		assertEquals(List.of("/appledonatelist [reload]", prefix + "§cYou may not do that.", prefix + "noPermissions"), messages);
	}
}
