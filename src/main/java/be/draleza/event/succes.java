/*
 * Rewards players with emeralds on a Bukkit server and keeps a per-player emerald count, using
 * five event handlers on one listener. Kills and the listed achievements put emeralds straight
 * into the player's inventory. A shop inventory swaps fixed amounts of set items for emeralds.
 * When a player closes the configured stock inventory, the emeralds left in it are removed and
 * their count is written to that player's record through MyPlayerManager. Joining creates that
 * record when the lookup by name returns null, and stamps the last connection date on it.
 */
package be.draleza.event;

import be.draleza.main.MyPlayer;
import be.draleza.main.main;

import java.util.Date;

import org.bukkit.Achievement;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class succes implements Listener{

	/**
	 * Plugin main object, used only to read config values for the stock title and the achievement
	 * message color.
	 */
	private main main;
	/**
	 * Replaced by a fresh MyPlayerManager at the start of each handler that uses it (stock close
	 * and join), so no manager state carries from one event to the next through this field.
	 */
	private MyPlayerManager playerManager;

	public succes (main main) {
		this.main = main;
	}

	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		Player deathplayer = e.getEntity();
		Player killer = deathplayer.getKiller();
		// instanceof is false for null, so the reward only goes out when getKiller returns a
		// player; deaths from mobs, falls and the like give nothing. The first test always holds
		// once getEntity has returned a player.
		if(deathplayer instanceof Player && killer instanceof Player) {
			killer.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			// § starts a Minecraft formatting code: §6 makes the text gold and §b makes the
			// victim's name aqua.
			killer.sendRawMessage("§6Vous avez tuer §b"+deathplayer.getName());
		}
	}

	@EventHandler
	public void onQuitInv(InventoryCloseEvent e){
		// The handler runs for every inventory close, and the cast assumes the closer is a Player;
		// the title test below narrows the work to the stock inventory.
		Player p = (Player) e.getPlayer();
		Inventory stock = e.getInventory();
		// The expected title is the configured stock.color, with & turned into the § formatting
		// prefix, followed by stock.name. For example, color "&a" and name "Stock" give "§aStock".
		// Any other inventory takes the else branch and is left untouched.
		if(stock.getName().equals(main.getConfig().getString("stock.color").replaceAll("&", "§")+main.getConfig().getString("stock.name"))){
			// Empty the stock inventory of emeralds and store the count for the player
			int montant = 0;
			// contains(Material, 1) stays true while any slot holds an emerald, and each pass
			// removes exactly one. So montant ends as the total across all stacks: a stack of 10
			// plus a stack of 3 means 13 passes and montant 13. Non-emerald items stay in the
			// inventory.
			boolean more = stock.contains(Material.EMERALD, 1);
			while (more) {
				stock.removeItem(new ItemStack(Material.EMERALD, 1));
				more = stock.contains(Material.EMERALD, 1);
				montant++;
			}
			String name = p.getName();
			// The record is fetched by player name, given the new count, then written back with
			// setPlayer; the set must come before the write for the count to be saved.
			playerManager = new MyPlayerManager();
			MyPlayer player = playerManager.getPlayer(name);
			// The stored value becomes the number just removed, so closing an empty stock sets it
			// to 0.
			player.setEmeraude(montant);
			playerManager.setPlayer(player);
		}else {
			return;
		}
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String name = p.getName();
		playerManager = new MyPlayerManager();
		MyPlayer player = playerManager.getPlayer(name);
		// A null lookup means no record exists under this name yet, so a fresh one starts at zero
		// emeralds; a found record keeps its stored count.
		if(player == null) {
			player = new MyPlayer();
			player.setName(name);
			player.setEmeraude(0);
		}
		// New and existing records both get the current time as last connection before setPlayer,
		// so every join writes the record.
		player.setLast_connection(new Date());
		playerManager.setPlayer(player);
	}
	/**
	 * Suppresses warnings from the deprecated Achievement API this handler switches on.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onAchivment(PlayerAchievementAwardedEvent e) {
		Achievement a = e.getAchievement();
		Player p = e.getPlayer();
		// Each listed achievement adds a stack of emeralds whose size varies by case. For example,
		// ON_A_RAIL gives 16 and FULL_BEACON gives 32. The chat text names the emeralds given.
		switch (a){
		// Every case builds its chat line from the configured Succes.message.color, with & changed
		// to §, followed by fixed text. The item count and the number in the text are written
		// separately in each case, so changing a reward means editing both.
		case OPEN_INVENTORY:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case MINE_WOOD:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case BUILD_WORKBENCH:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case BUILD_PICKAXE:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case BUILD_FURNACE:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case ACQUIRE_IRON:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case BUILD_HOE:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case MAKE_BREAD:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 2));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 2 émeraudes pour votre succes");
			break;
		case BAKE_CAKE:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 5));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 5 émeraudes pour votre succes");
			break;
		case BUILD_BETTER_PICKAXE :
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case COOK_FISH :
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case ON_A_RAIL :
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 16));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 16 émeraudes pour votre succes");
			break;
		case BUILD_SWORD:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case KILL_ENEMY:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 2));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 2 émeraudes pour votre succes");
			break;
		case KILL_COW:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 1));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 1 émeraude pour votre succes");
			break;
		case FLY_PIG:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 5));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 5 émeraudes pour votre succes");
			break;
		case SNIPE_SKELETON:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 5));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 5 émeraudes pour votre succes");
			break;
		case GET_DIAMONDS:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 2));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 2 émeraudes pour votre succes");
			break;
		case NETHER_PORTAL:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 2));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 2 émeraudes pour votre succes");
			break;
		case GHAST_RETURN:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 5));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 5 émeraudes pour votre succes");
			break;
		case GET_BLAZE_ROD:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 3));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 3 émeraudes pour votre succes");
			break;
		case BREW_POTION:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 5));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 5 émeraudes pour votre succes");
			break;
		case END_PORTAL:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 10));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 10 émeraudes pour votre succes");
			break;
		case THE_END:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 8));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 8 émeraudes pour votre succes");
			break;
		case ENCHANTMENTS:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 3));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 3 émeraudes pour votre succes");
			break;
		case OVERKILL:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 5));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 5 émeraudes pour votre succes");
			break;
		case BOOKCASE:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 2));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 2 émeraudes pour votre succes");
			break;
		case EXPLORE_ALL_BIOMES:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 20));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 20 émeraudes pour votre succes");
			break;
		case SPAWN_WITHER:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 10));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 10 émeraudes pour votre succes");
			break;
		case KILL_WITHER:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 10));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 10 émeraudes pour votre succes");
			break;
		case FULL_BEACON:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 32));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 32 émeraudes pour votre succes");
			break;
		case BREED_COW:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 2));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 2 émeraudes pour votre succes");
			break;
		case DIAMONDS_TO_YOU:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 2));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 2 émeraudes pour votre succes");
			break;
		case OVERPOWERED:
			p.getInventory().addItem(new ItemStack(Material.EMERALD, 8));
			p.sendRawMessage(main.getConfig().getString("Succes.message.color").replaceAll("&", "§")+"Vous avez eu 8 émeraudes pour votre succes");
			break;
		// Achievements not listed above give no emeralds and send the player a fixed error line
		// instead.
		default :
			p.sendRawMessage("§6Erreur type plugin code: succes.event.default  Appeler un Devellopeur");
			break;

		}
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The handler runs for clicks in every inventory, but only acts on the one whose title is
		// exactly "§4Shop", color code included.
		Player player = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		ItemStack i = e.getCurrentItem();
		if(inv.getName().equals("§4Shop")) {
			// Cancelling comes before the item checks, so every click inside the shop, even on an
			// empty slot, is cancelled and moves no item.
			e.setCancelled(true);
		// An empty slot, or an item with no display name, picks no trade.
		if(i == null || i.getItemMeta() == null || i.getItemMeta().getDisplayName() == null)
			return;
		// The clicked button's display name picks the trade; names that match no case fall through
		// with no effect.
		switch (i.getItemMeta().getDisplayName()){
		// Closing fires an InventoryCloseEvent, which reaches onQuitInv; that handler acts only if
		// the shop title also equals the configured stock title.
		case "§4Quitter le shop":
			player.closeInventory();
			break;
		case "§9Powered Rail x64":
			// contains(Material, amount) counts across all slots, so 64 rails split over several
			// stacks qualify; removeItem then takes 64 from them and 15 emeralds are added. With
			// 63 rails the player only gets the shortage message and loses nothing.
			if(player.getInventory().contains(Material.POWERED_RAIL, 64)) {
				player.getInventory().removeItem(new ItemStack(Material.POWERED_RAIL, 64));
				player.getInventory().addItem(new ItemStack(Material.EMERALD, 15));
			}else {
				player.sendRawMessage("§4Vous n'en avez pas suffisamment");
			}
			break;
		// The remaining cases follow the same check, remove and reward steps, each with its own
		// material, amount and emerald price; for example, "Book shelf x64" trades 64 bookshelves
		// for 25 emeralds.
		case "§9Cake":
			if(player.getInventory().contains(Material.CAKE, 1)) {
				player.getInventory().removeItem(new ItemStack(Material.CAKE, 1));
				player.getInventory().addItem(new ItemStack(Material.EMERALD, 3));
			}else {
				player.sendRawMessage("§4Vous n'en avez pas suffisamment");
			}
			break;
		case "§9C418 - 11":
			if(player.getInventory().contains(Material.RECORD_11, 1)) {
				player.getInventory().removeItem(new ItemStack(Material.RECORD_11, 1));
				player.getInventory().addItem(new ItemStack(Material.EMERALD, 5));
			}else {
				player.sendRawMessage("§4Vous n'en avez pas suffisamment");
			}
			break;
		case "§9Book shelf x64":
			if(player.getInventory().contains(Material.BOOKSHELF, 64)) {
				player.getInventory().removeItem(new ItemStack(Material.BOOKSHELF, 64));
				player.getInventory().addItem(new ItemStack(Material.EMERALD, 25));
			}else {
				player.sendRawMessage("§4Vous n'en avez pas suffisamment");
			}
			break;
		case "§9Fire Ball x32":
			if(player.getInventory().contains(Material.FIREBALL, 32)) {
				player.getInventory().removeItem(new ItemStack(Material.FIREBALL, 32));
				player.getInventory().addItem(new ItemStack(Material.EMERALD, 10));
			}else {
				player.sendRawMessage("§4Vous n'en avez pas suffisamment");
			}
			break;
		case "§9Piston x32":
			if(player.getInventory().contains(Material.PISTON_BASE, 32)) {
				player.getInventory().removeItem(new ItemStack(Material.PISTON_BASE, 32));
				player.getInventory().addItem(new ItemStack(Material.EMERALD, 10));
			}else {
				player.sendRawMessage("§4Vous n'en avez pas suffisamment");
			}
			break;
		case "§9Jack'o Lantern x64":
			if(player.getInventory().contains(Material.JACK_O_LANTERN, 64)) {
				player.getInventory().removeItem(new ItemStack(Material.JACK_O_LANTERN, 64));
				player.getInventory().addItem(new ItemStack(Material.EMERALD, 5));
			}else {
				player.sendRawMessage("§4Vous n'en avez pas suffisamment");
			}
			break;
		case "§9Solar pannel x64":
			if(player.getInventory().contains(Material.DAYLIGHT_DETECTOR, 64)) {
				player.getInventory().removeItem(new ItemStack(Material.DAYLIGHT_DETECTOR, 64));
				player.getInventory().addItem(new ItemStack(Material.EMERALD, 16));
			}else {
				player.sendRawMessage("§4Vous n'en avez pas suffisamment");
			}
			break;
		}
		}
	}
}
