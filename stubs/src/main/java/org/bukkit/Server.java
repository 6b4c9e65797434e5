// Stand-in for the Minecraft server, not the real one: loads a plug-in jar, enables it, then turns the
// lines typed on standard input into player actions and prints what the console and each player see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final CommandSender console = message -> System.out.println(message);
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server() {
		// Each new server takes the static slot without a check, which restart in the test depends
		// on; the real Bukkit.setServer refuses a second server.
		Bukkit.server = this;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		// Exact, case-sensitive lookup; the real server also matches a case-insensitive prefix of
		// an online player's name.
		return players.get(name);
	}

	/** Reads plugin.yml through the loader, creates the main class with its folder plugins/<name>/ and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		for (Map.Entry<?, ?> entry : declared.entrySet()) {
			Object usage = entry.getValue() == null ? null : ((Map<?, ?>) entry.getValue()).get("usage");
			String name = entry.getKey().toString();
			// Only the usage of each command is read, so aliases in plugin.yml are not registered,
			// unlike on the real server.
			commands.put(name, new Command(name, usage == null ? "/<command>" : usage.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", description.get("name").toString()), commands);
		plugin.onEnable();
		return plugin;
	}

	/** Runs a command line such as "/shop" for the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.substring(1).split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** A click on a slot of the open inventory, or past its size on the player's own; uncancelled, the stack moves across. */
	public void click(Player player, int slot) {
		Inventory top = player.getOpenInventory();
		if (top == null) {
			System.out.println(player.getName() + " has no open inventory");
			return;
		}
		boolean own = slot >= top.getSize();
		Inventory from = own ? player.getInventory() : top;
		int index = own ? slot - top.getSize() : slot;
		ItemStack item = from.getItem(index);
		InventoryClickEvent event = new InventoryClickEvent(player, top, item);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && item != null) {
			item.setAmount((own ? top : player.getInventory()).addItem(item));
			from.setItem(index, item.getAmount() > 0 ? item : null);
		}
	}

	/** Carries out one console line; see the README for the lines it takes. */
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/")) {
			dispatch(console, line.trim());
		} else if (words[0].equals("join")) {
			Player player = new Player(words[1], words.length > 3
					? new Location(Integer.parseInt(words[2]), Integer.parseInt(words[3])) : new Location(0, 0));
			players.put(player.getName(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else {
			Player player = players.get(words[0]);
			String action = words.length > 1 ? words[1] : "";
			if (player == null) {
				System.out.println("Unknown player or line: " + line);
			} else if (action.startsWith("/")) {
				dispatch(player, line.trim().substring(words[0].length()).trim());
			} else if (action.equals("give")) {
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
			} else if (action.equals("click")) {
				click(player, Integer.parseInt(words[2]));
			} else if (action.equals("close")) {
				player.closeInventory();
			} else if (action.equals("die")) {
				player.setKiller(words.length > 2 ? players.get(words[2]) : null);
				pluginManager.callEvent(new PlayerDeathEvent(player));
			} else if (action.equals("achievement")) {
				pluginManager.callEvent(new PlayerAchievementAwardedEvent(player, Achievement.valueOf(words[2])));
			} else if (action.equals("inv")) {
				System.out.println(player.getInventory());
				System.out.println(player.getOpenInventory() == null ? "no open inventory" : "open: " + player.getOpenInventory());
			} else {
				System.out.println("Unknown action: " + line);
			}
		}
	}

	/** Starts the server with the plug-in jar given as the first argument. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.trim().isEmpty()) {
					server.handle(line);
				}
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
	}
}
