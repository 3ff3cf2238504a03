// Stand-in for the BungeeCord proxy: loads the plugin jars in args[0], puts players
// name@server[+permission] online and runs each input line "<player or CONSOLE> <command>".
import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import static org.mockito.Mockito.*;

public class Proxy {
	public static void main(String[] args) throws IOException {
		ProxyServer proxy = mock(ProxyServer.class, RETURNS_MOCKS);
		ProxyServer.setInstance(proxy);
		when(proxy.getLogger()).thenReturn(Logger.getLogger("Proxy"));
		PluginManager plugins = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(plugins);
		Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] a = args[i].split("[@+]");
			ProxiedPlayer p = mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS);
			when(p.getName()).thenReturn(a[0]);
			when(p.getDisplayName()).thenReturn(a[0]);
			when(p.getServer().getInfo().getName()).thenReturn(a[1]);
			if (a.length > 2) when(p.hasPermission(a[2])).thenReturn(true);
			doAnswer(m -> print(a[0], m.getArgument(0))).when(p).sendMessage(anyString());
			doAnswer(m -> print(a[0], m.<BaseComponent>getArgument(0).toPlainText())).when(p).sendMessage(any(BaseComponent.class));
			players.put(a[0], p);
		}
		when(proxy.getPlayer(anyString())).thenAnswer(m -> players.get(m.getArgument(0)));
		when(proxy.getPlayers()).thenReturn(players.values());
		plugins.detectPlugins(new File(args[0]));
		plugins.loadPlugins();
		plugins.enablePlugins();
		// The console is a bare mock, so its hasPermission gives false for every node and a
		// BaseComponent message prints nothing, unlike the BungeeCord console, which holds every
		// permission and prints components.
		CommandSender console = mock(CommandSender.class);
		doAnswer(m -> print("CONSOLE", m.getArgument(0))).when(console).sendMessage(anyString());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] l = line.split(" ", 2);
			plugins.dispatchCommand(l[0].equals("CONSOLE") ? console : players.get(l[0]), l[1]);
		}
	}

	static Object print(String player, String text) {
		System.out.println(player + " <- " + text);
		return null;
	}
}
