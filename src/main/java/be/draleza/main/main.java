/*
 * Starts the plugin by printing a console banner and writing the default config if there is none.
 * It then makes sure the data file exists, registers the event listener, and binds the shop,
 * emeraude and top commands to their executors.
 */
package be.draleza.main;

import be.draleza.cmd.command;
import be.draleza.cmd.commandEm;
import be.draleza.cmd.commandtop;
import be.draleza.event.succes;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	public void onEnable() {
		//Message
		getServer().getConsoleSender().sendRawMessage(ChatColor.DARK_PURPLE+"---- "+ChatColor.DARK_BLUE+"Emerald City "+ChatColor.DARK_PURPLE+"----");
		getServer().getConsoleSender().sendRawMessage(ChatColor.DARK_PURPLE+"---- "+"     "+ChatColor.GREEN+"RUN     "+ChatColor.DARK_PURPLE+"----" );
		
		//Config.yml 
		saveDefaultConfig();
		
		//Dossier data
		File data = new File("plugins/Emerald_City/data.yml");
		// A file created here has length 0, which MyPlayerManager reads as no players yet instead
		// of deserializing it.
		if(!data.exists()){
			System.out.println("Ecriture du dossier de data");
			try {
				data.createNewFile();
		    } catch (IOException e) { 
		    	e.printStackTrace();
		    }
		}
		else
			System.out.println("Dossier deja creer");
		
				
		//Event
		getServer().getPluginManager().registerEvents(new succes(this), this);
		
		//Commande
		getCommand("shop").setExecutor(new command(this));
		getCommand("emeraude").setExecutor(new commandEm(this));
		getCommand("top").setExecutor(new commandtop());
	}		
}
