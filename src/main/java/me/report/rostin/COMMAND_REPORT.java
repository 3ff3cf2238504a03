/*
 * Handles the proxy-wide report command. A player names an online target and gives a reason. If
 * the target is another player, the sender gets a confirmation. Every online player with the
 * receive permission is then sent the report and both players' server names.
 */
package me.report.rostin;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class COMMAND_REPORT extends Command {

	public COMMAND_REPORT(String name) {
		super(name);
	}

	public void execute(CommandSender sender, String[] args) {
		if (!(sender instanceof ProxiedPlayer)) {
			sender.sendMessage("§7[§9REPORT§7] Only players can report");
			return;
		}
		ProxiedPlayer p = (ProxiedPlayer) sender;
		// The reporter's server name is read up front so the broadcast can include it.
		String server = p.getServer().getInfo().getName();
		if (args.length == 0) {
			p.sendMessage(new TextComponent("§7[§9REPORT§7] use /report <player> <reason>"));
		} else if (args.length == 1) {
			p.sendMessage(new TextComponent("§7[§9REPORT§7] use /report <player> <reason>"));
		} else if (args.length > 1) {
			ProxiedPlayer p2 = ProxyServer.getInstance().getPlayer(args[0]);
			String reden = "";
			// Words from index 1 onward form the reason, and each pass prepends another colour
			// code, so the words "spam" and "hack" give "§c§cspam§c hack§c ".
			for (int i = 1; i < args.length; i++) {
				reden = "§c" + reden + args[i] + "§c ";
			}
			if (p2 != null) {
				String servert = p2.getServer().getInfo().getName();
				// A self-report is detected by exact name equality.
				if (!p2.getName().equals(p.getName())) {
					p.sendMessage("§7[§9REPORT§7] You have reported §c" + p2.getDisplayName());
					p.sendMessage("§7Abuse will be punished");
					// notify every online player allowed to receive reports
					for (ProxiedPlayer all : ProxyServer.getInstance().getPlayers()) {
						if (all.hasPermission("report.recieve")) {
							all.sendMessage("§7[§9REPORT§7] §c" + p.getDisplayName() + " §7Has reported §c" + p2.getDisplayName() + " §7with the reason " + reden);
							all.sendMessage("§7Server of player that reported: " + server);
							all.sendMessage("§7Server of player that have been reported: "  + servert);
						}
					}
				} else {
					p.sendMessage("§7[§9REPORT§7] You can`t report yourself!");
				}
			}
		}
	}
}
