/*
 * Starts the plug-in in the stub server from an emptied plugins folder for every test, drives it
 * with console lines through handle, and checks what is printed, what players hold and what
 * data.yml keeps. Standard output is swapped for a buffer before the first load, so messages
 * printed while enabling are already there when a test begins. The helpers bank and stored build a
 * new MyPlayerManager for each call, so they read and write player records without any player
 * action.
 */
package be.draleza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.draleza.event.MyPlayerManager;
import be.draleza.main.MyPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The plug-in loaded from plugin.yml into the stand-in server, from an empty plugins/ folder, and
 * driven by the console lines of the README.
 */
public class EmeraldCityTest {

	/**
	 * Collects everything the stub server, its players and its console print.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so that restoreOut can put the real standard output back after each test.
	 */
	private final PrintStream stdout = System.out;
	private Server server;

	@Before
	public void start() throws Exception {
		Path plugins = new File("plugins").toPath();
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				// Reverse order puts children before their folders, so each folder is already
				// empty when File.delete reaches it; a folder that still has files in it is not
				// deleted.
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		// Set before restart so the enable messages land in the buffer; autoflush makes each
		// println reach it at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		restart();
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	private void restart() throws Exception {
		// A new server replaces the static one, and the files under plugins stay, so this acts as
		// a reboot of the same world.
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	private String run(String... lines) throws Exception {
		// Clearing first makes the result hold only the output of these lines.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString("UTF-8");
	}

	private void bank(String name, int emeraudes) {
		MyPlayerManager manager = new MyPlayerManager();
		MyPlayer player = manager.getPlayer(name);
		player.setEmeraude(emeraudes);
		manager.setPlayer(player);
	}

	private int stored(String name) {
		return new MyPlayerManager().getPlayer(name).getEmeraude();
	}

	private Inventory own(String name) {
		return server.getPlayer(name).getInventory();
	}

	@Test
	public void enableWritesConfigAndDataFile() throws Exception {
		// No run call here, since the buffer still holds what was printed while enabling.
		assertTrue(out.toString("UTF-8").contains("Emerald City"));
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
				Files.readAllBytes(new File("plugins/Emerald_City/config.yml").toPath()));
		assertTrue(new File("plugins/Emerald_City/data.yml").exists());
	}

	@Test
	public void joinStoresRecordThatSurvivesRestart() throws Exception {
		run("join Alice");
		MyPlayer alice = new MyPlayerManager().getPlayer("Alice");
		assertEquals(0, alice.getEmeraude());
		assertNotNull(alice.getLast_connection());
		// Changes the record directly; the join after restart must then keep 7 rather than reset
		// it to 0.
		bank("Alice", 7);
		restart();
		run("join Alice");
		assertEquals(7, stored("Alice"));
		Path data = new File("plugins/Emerald_City/data.yml").toPath();
		// The data file is cut to its first 20 bytes; Bob's join must leave those bytes exactly as
		// they are.
		byte[] cut = Arrays.copyOf(Files.readAllBytes(data), 20);
		Files.write(data, cut);
		run("join Bob");
		assertArrayEquals(cut, Files.readAllBytes(data));
	}

	@Test
	public void shopOpensNineEntriesForPlayersOnly() throws Exception {
		run("join Alice");
		String seen = run("Alice /shop");
		Inventory shop = server.getPlayer("Alice").getOpenInventory();
		assertEquals("§4Shop", shop.getName());
		assertEquals(9, shop.getSize());
		assertEquals("§9Powered Rail x64", shop.getItem(6).getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("64 contre 15 émeraudes"), shop.getItem(6).getItemMeta().getLore());
		assertEquals("§4Quitter le shop", shop.getItem(4).getItemMeta().getDisplayName());
		// The text comes from the stub player printing the inventory it opens, which lists slot 8.
		assertTrue(seen.contains("8: BOOKSHELF"));
		assertFalse(seen.contains("[Alice] /shop"));
		// The console is no player, so /shop from it prints nothing at all, not even the usage.
		assertEquals("", run("/shop"));
	}

	@Test
	public void tradeTakesItemsAcrossStacksAndGivesEmeralds() throws Exception {
		// The 40 and 30 rails fill one stack to 64 and put 6 in a second; the trade at slot 6
		// takes 64 of them, leaves 6 and gives 15 emeralds.
		run("join Alice", "Alice give POWERED_RAIL 40", "Alice give POWERED_RAIL 30", "Alice /shop", "Alice click 6");
		assertTrue(own("Alice").contains(Material.EMERALD, 15));
		assertFalse(own("Alice").contains(Material.EMERALD, 16));
		assertTrue(own("Alice").contains(Material.POWERED_RAIL, 6));
		assertFalse(own("Alice").contains(Material.POWERED_RAIL, 7));
		// The shop item is still in slot 6, so the click was cancelled rather than moving the
		// stack.
		assertNotNull(server.getPlayer("Alice").getOpenInventory().getItem(6));
		run("Alice click 4");
		assertNull(server.getPlayer("Alice").getOpenInventory());
	}

	@Test
	public void tradeWithTooFewItemsGivesNothing() throws Exception {
		run("join Alice", "Alice give BOOKSHELF 63", "Alice /shop");
		assertTrue(run("Alice click 8").contains("[Alice] §4Vous n'en avez pas suffisamment"));
		// Slots 9 and 20 lie past the 9-slot shop, so they hit the player's own slots 0 and 11;
		// the checks below need the 63 bookshelves to stay put.
		assertFalse(run("Alice click 9", "Alice click 20").contains("Could not pass"));
		assertTrue(own("Alice").contains(Material.BOOKSHELF, 63));
		assertFalse(own("Alice").contains(Material.EMERALD, 1));
	}

	@Test
	public void emeraudeOpensStockWithStoredEmeralds() throws Exception {
		// Alice joins at x 12, z -5, which reappear in the message Bob receives.
		run("join Alice 12 -5", "join Bob");
		bank("Alice", 70);
		String seen = run("Alice /emeraude");
		assertTrue(seen.contains("[Bob] §9Le joueur Alice a ouvert son stock en x= §412 §9z= §4-5"));
		assertFalse(seen.contains("[Alice] /emeraude"));
		Inventory stock = server.getPlayer("Alice").getOpenInventory();
		assertEquals("§2Stock", stock.getName());
		assertEquals(36, stock.getSize());
		assertTrue(stock.contains(Material.EMERALD, 70));
		assertFalse(stock.contains(Material.EMERALD, 71));
	}

	@Test
	public void emeraudeDisabledInConfig() throws Exception {
		Path config = new File("plugins/Emerald_City/config.yml").toPath();
		// Turns the setting off in the saved file; restart then builds a new plug-in whose config
		// is read from the changed file.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("enable: true", "enable: false").getBytes("UTF-8"));
		restart();
		run("join Alice");
		assertTrue(run("Alice /emeraude").contains("[Alice] La commande est désactivé"));
		assertNull(server.getPlayer("Alice").getOpenInventory());
	}

	@Test
	public void closingStockBanksTheEmeraldsLeftInIt() throws Exception {
		// Slot 36 is the player's own slot 0 (36 minus the 36-slot stock), so the 20 emeralds move
		// into the stock before it is closed.
		run("join Alice", "Alice give EMERALD 20", "Alice /emeraude", "Alice click 36", "Alice close");
		assertEquals(20, stored("Alice"));
		assertFalse(own("Alice").contains(Material.EMERALD, 1));
		// Slot 0 is now the stock's own slot, so the emeralds go back to the player and closing
		// stores 0.
		run("Alice /emeraude", "Alice click 0", "Alice close");
		assertEquals(0, stored("Alice"));
		assertTrue(own("Alice").contains(Material.EMERALD, 20));
	}

	@Test
	public void killByPlayerGivesKillerOneEmerald() throws Exception {
		run("join Alice", "join Bob");
		assertTrue(run("Bob die Alice").contains("[Alice] §6Vous avez tuer §bBob"));
		assertTrue(own("Alice").contains(Material.EMERALD, 1));
		assertFalse(own("Alice").contains(Material.EMERALD, 2));
		// A death with no killer prints nothing and gives no emerald.
		assertEquals("", run("Bob die"));
		assertFalse(own("Bob").contains(Material.EMERALD, 1));
	}

	@Test
	public void achievementGivesItsEmeralds() throws Exception {
		run("join Alice");
		assertTrue(run("Alice achievement BAKE_CAKE").contains("[Alice] §6Vous avez eu 5 émeraudes pour votre succes"));
		assertTrue(own("Alice").contains(Material.EMERALD, 5));
		assertFalse(own("Alice").contains(Material.EMERALD, 6));
	}

	@Test
	public void topRanksRichestFirstWhateverTheStoredOrder() throws Exception {
		run("join Alice", "join Bob", "join Carol");
		bank("Alice", 30);
		bank("Bob", 10);
		bank("Carol", 20);
		// Stored as 30, 10, 20 and printed as 30, 20, 10, then a blank line and the caller's own
		// count.
		assertTrue(run("Carol /top").endsWith("[Carol] Top 3 joueurs\n[Carol] 1. Alice avec 30\n[Carol] 2. Carol avec 20\n"
				+ "[Carol] 3. Bob avec 10\n[Carol]  \n[Carol] Vos emeraudes: 20\n"));
	}

	@Test
	public void topWithFewerThanThreePlayers() throws Exception {
		run("join Alice");
		// With one player the list has a single rank line.
		assertTrue(run("Alice /top").endsWith("[Alice] Top 3 joueurs\n[Alice] 1. Alice avec 0\n[Alice]  \n[Alice] Vos emeraudes: 0\n"));
	}
}
