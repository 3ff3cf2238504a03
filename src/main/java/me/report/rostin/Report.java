/*
 * Registers the report command under the name "report" when the proxy enables this plugin.
 */
package me.report.rostin;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

public class Report extends Plugin{

	@Override
	public void onEnable() {
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new COMMAND_REPORT("report"));
	}
}
