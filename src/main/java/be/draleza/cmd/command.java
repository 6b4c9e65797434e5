/*
 * Answers the shop command by opening a one-row view of nine display items for the player who sent
 * it, each named with a quantity and labelled with an emerald price. Every slot from 0 to 8 gets
 * an item built the same way: a stack of one, its meta fetched, the name and lore set, then the
 * meta stored back before the item is placed. Slot 4 holds a barrier labelled as leaving the shop,
 * with no lore. Senders that are not players get nothing.
 */
package be.draleza.cmd;

import be.draleza.main.main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class command implements CommandExecutor {

	private main main;
	
	public command(main main) {
		this.main = main;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
        if (sender instanceof Player) {
        	Player p = (Player) sender;
        	if (cmd.getName().equalsIgnoreCase("shop")) {
        		// Size 9 is one chest row, and the null holder leaves the view tied to no block or
        		// entity.
        		Inventory shop = Bukkit.createInventory(null, 9, ChatColor.DARK_RED+"Shop");
        		//premier item
        		ItemStack lantern = new ItemStack(Material.JACK_O_LANTERN, 1);
        		// getItemMeta hands back a copy, so the name and lore only reach the stack once
        		// setItemMeta is called on it.
        		ItemMeta lanternm = lantern.getItemMeta();
        		lanternm.setDisplayName(ChatColor.BLUE+"Jack'o Lantern x64");
        		// The amount is only text: the stack holds one item, so the lantern shows x64 for
        		// 5 emeralds but has an amount of 1.
        		lanternm.setLore(Arrays.asList("64 contre 5 émeraudes"));
        		lantern.setItemMeta(lanternm);
        		shop.setItem(0, lantern);
        		//deuxieme item
        		ItemStack pansol = new ItemStack(Material.DAYLIGHT_DETECTOR, 1);
        		ItemMeta pansolm = pansol.getItemMeta();
        		pansolm.setDisplayName(ChatColor.BLUE+"Solar pannel x64");
        		pansolm.setLore(Arrays.asList("64 contre 16 émeraudes"));
        		pansol.setItemMeta(pansolm);
        		shop.setItem(1, pansol);
        		//troisieme item
        		ItemStack cake = new ItemStack(Material.CAKE, 1);
        		ItemMeta cakem = cake.getItemMeta();
        		cakem.setDisplayName(ChatColor.BLUE+"Cake");
        		cakem.setLore(Arrays.asList("1 contre 3 émeraudes"));
        		cake.setItemMeta(cakem);
        		shop.setItem(2, cake);
        		//quatrieme item
        		ItemStack charge = new ItemStack(Material.FIREBALL, 1);
        		ItemMeta chargem = charge.getItemMeta();
        		chargem.setDisplayName(ChatColor.BLUE+"Fire Ball x32");
        		chargem.setLore(Arrays.asList("32 contre 10 émeraudes"));
        		charge.setItemMeta(chargem);
        		shop.setItem(3, charge);
        		//cinquiement
        		ItemStack close = new ItemStack(Material.BARRIER, 1);
        		ItemMeta closem = close.getItemMeta();
        		closem.setDisplayName(ChatColor.DARK_RED+"Quitter le shop");
        		close.setItemMeta(closem);
        		shop.setItem(4, close);
        		//sixieme
        		ItemStack cd = new ItemStack(Material.RECORD_11, 1);
        		ItemMeta cdm = cd.getItemMeta();
        		cdm.setDisplayName(ChatColor.BLUE+"C418 - 11");
        		cdm.setLore(Arrays.asList("1 contre 5 émeraudes"));
        		cd.setItemMeta(cdm);
        		shop.setItem(5, cd);
        		//septieme
        		ItemStack rail = new ItemStack(Material.POWERED_RAIL);
        		ItemMeta railm = rail.getItemMeta();
        		railm.setDisplayName(ChatColor.BLUE+"Powered Rail x64");
        		railm.setLore(Arrays.asList("64 contre 15 émeraudes"));
        		rail.setItemMeta(railm);
        		shop.setItem(6, rail);
        		//huitieme
        		ItemStack pist = new ItemStack(Material.PISTON_BASE, 1);
        		ItemMeta pistm = pist.getItemMeta();
        		pistm.setDisplayName(ChatColor.BLUE+"Piston x32");
        		pistm.setLore(Arrays.asList("32 contre 10 émeraudes"));
        		pist.setItemMeta(pistm);
        		shop.setItem(7, pist);
        		//neuvieme
        		ItemStack last = new ItemStack(Material.BOOKSHELF, 1);
        		ItemMeta lastm = last.getItemMeta();
        		lastm.setDisplayName(ChatColor.BLUE+"Book shelf x64");
        		lastm.setLore(Arrays.asList("64 contre 25 émeraudes"));
        		last.setItemMeta(lastm);
        		shop.setItem(8, last);
        		// The view is opened only after all nine slots are filled, so the player sees the
        		// full row at once.
        		p.openInventory(shop);
        	}
        }
		// Returning true stops Bukkit from echoing the usage message, even for senders that were
		// ignored.
		return true;
	}

}
