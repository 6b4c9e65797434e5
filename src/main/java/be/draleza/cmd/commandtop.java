package be.draleza.cmd;

import be.draleza.event.MyPlayerManager;
import be.draleza.main.MyPlayer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commandtop implements CommandExecutor {

	private MyPlayerManager playerManager;
	
	
	/**
	 * Reloads all players from file, then shows the sender the ranking and their own emerald
	 * count.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args) {
		
		if(sender instanceof Player){
			playerManager = new MyPlayerManager();
			//Pour le classement
			MyPlayer player1 = null;
			MyPlayer player2 = null;
			MyPlayer player3 = null;
			MyPlayer current = null;
			Player p = (Player) sender;
			// This is a single pass in list order. A player takes the first place that is empty or
			// that they strictly beat, which pushes the places below it down one rank. On ties
			// the earlier player stays.
			for(int i=0; i < playerManager.players.size();i++){
				current = playerManager.players.get(i);
				if(player1 == null || current.getEmeraude() > player1.getEmeraude()){
					player3 = player2;
					player2 = player1;
					player1 = current;
				}
				else if(player2 == null || current.getEmeraude() > player2.getEmeraude()){
					player3 = player2;
					player2 = current;
				}
				else if(player3 == null || current.getEmeraude() > player3.getEmeraude()){
					player3 = current;
				}
			}
			p.sendMessage("Top 3 joueurs");
			p.sendMessage("1. "+player1.getName()+" avec "+player1.getEmeraude());
			if(player2 != null)
				p.sendMessage("2. "+player2.getName()+" avec "+player2.getEmeraude());
			if(player3 != null)
				p.sendMessage("3. "+player3.getName()+" avec "+player3.getEmeraude());
			p.sendMessage(" ");
			// The sender is looked up by exact name.
			current =  playerManager.getPlayer(p.getName());
			p.sendMessage("Vos emeraudes: "+current.getEmeraude());
		}
		return true;
	}

}
