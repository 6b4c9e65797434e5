/*
 * When the config switch cmd.emeraude.enable is true, tells the whole server the player's block x
 * and z, then opens a 36-slot view holding as many emeralds as the player's stored count. A new
 * MyPlayerManager is built on each call, so the count is read from the data file at that moment.
 */
package be.draleza.cmd;

import be.draleza.event.MyPlayerManager;
import be.draleza.main.MyPlayer;
import be.draleza.main.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class commandEm implements CommandExecutor {

	private main main;
	private MyPlayerManager playerManager;
	
	public commandEm(main main) {
		this.main = main;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		if(sender instanceof Player){
			Player p = (Player) sender;
			if(main.getConfig().getBoolean("cmd.emeraude.enable") == true){
				String name = p.getName();
				playerManager = new MyPlayerManager();
				MyPlayer player = playerManager.getPlayer(name);
				Location loc = p.getLocation();
				Bukkit.broadcastMessage(ChatColor.BLUE+"Le joueur "+p.getName()+" a ouvert son stock en x= "+ChatColor.DARK_RED+loc.getBlockX()+" "+ChatColor.BLUE+"z= "+ChatColor.DARK_RED+loc.getBlockZ());
				// The configured color uses & codes, which become the § prefix Bukkit reads as a
				// chat color.
				Inventory stock = Bukkit.createInventory(null, 36, main.getConfig().getString("stock.color").replaceAll("&", "§")+main.getConfig().getString("stock.name"));
				int montant = player.getEmeraude();
				// addItem spreads the amount over slots at 64 emeralds each, so 130 fills two full
				// stacks and one of 2.
				stock.addItem(new ItemStack(Material.EMERALD,montant));
				p.openInventory(stock);
			}
			else{
				p.sendRawMessage("La commande est désactivé");
			}
		}
		return true;
	}

}
