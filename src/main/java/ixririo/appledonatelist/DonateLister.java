/*
 * Runnable that reads ten format lines and every entry under "donate" from the shared config, then
 * sends each entry to the sender. It fills the entry's placeholders into the format lines and
 * pauses between entries. setPlayer must be called before the task runs.
 */
package ixririo.appledonatelist;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

public class DonateLister implements Runnable {

	private CommandSender player;
	
	public void setPlayer(CommandSender player) {
		this.player = player;
	}
	
	private class DonateInfo {
		String cost;
		String name;
		String desc;
	}
	
	private List<DonateInfo> donateList = new ArrayList<DonateInfo>();
	
	/**
	 * Always ten lines, read from format.line1 to format.line10.
	 */
	private String[] format = new String[10];
	
	private synchronized void loadFormat() {
		ConfigurationSection section = AppleDonateList.getConfiguration().getConfigurationSection("format");
		for (int i = 0; i < format.length; i++) {
			AppleDonateList.info("line" + (i+1));
			format[i] = section.getString("line" + (i+1));
		}
	}
	
	private synchronized void loadDonate() {
		ConfigurationSection section = AppleDonateList.getConfiguration().getConfigurationSection("donate");
		// Only top-level keys are taken; each is expected to hold name, cost and desc.
		for (String key : section.getKeys(false)) {
			DonateInfo info = new DonateInfo();
			info.name = section.getString(key + ".name");
			info.cost = section.getString(key + ".cost");
			info.desc = section.getString(key + ".desc");
			donateList.add(info);
		}
	}
	
	private synchronized void print(int index) {
		for (int i = 0; i < format.length; i++) {
			// Placeholders are substituted first, then colors are converted the same way as in
			// getString.
			String msg = format[i].replace("%name%", donateList.get(index).name)
					.replace("%cost%", donateList.get(index).cost)
					.replace("%desc%", donateList.get(index).desc)
					.replace("&", "§").replace("§§", "&");
			player.sendMessage(msg);
		}
	}
	
	@Override
	public void run() {
		loadFormat();
		loadDonate();
		for (int i = 0; i < donateList.size(); i++) {
			print(i);
			try {
				// The interval is in seconds, so a value of 3 sleeps 3000 ms.
				Thread.sleep(AppleDonateList.getConfiguration().getInt("interval") * 1000);
			} catch (InterruptedException ex) {
				// Restores the interrupt flag; the loop still sends the remaining entries.
				Thread.currentThread().interrupt();
			}
		}
	}

}
