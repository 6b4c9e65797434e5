package be.draleza.event;

import be.draleza.main.MyPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps every MyPlayer in memory. The whole list is read from and written to
 * plugins/Emerald_City/data.yml with Java serialization, not YAML.
 */
public class MyPlayerManager {
	
	public ArrayList<MyPlayer> players = null;
	
	/**
	 * A null read, meaning a missing or empty file, starts an empty list and writes it back at once.
	 */
	public MyPlayerManager(){
		System.out.println("Début de la lecture...");
		players = readPlayers();
		if(players == null){
			System.out.println("Pas d'utilisateurs");
			players = new ArrayList<MyPlayer>();
			writePlayers();
		}
		else
			System.out.println("Utilisateurs : "+players.size());
	}
	
	//Lire tous les utilisateurs
	private ArrayList<MyPlayer> readPlayers(){
		ArrayList<MyPlayer> players = null;
		// A missing or empty file holds no player yet, and the method returns null.
		if(new File("plugins/Emerald_City/data.yml").length() == 0)
			return null;
		try (FileInputStream fis = new FileInputStream("plugins/Emerald_City/data.yml");
				ObjectInputStream ois = new ObjectInputStream(fis)) {
			players = (ArrayList<MyPlayer>) ois.readObject();
		}
		catch(Exception e){
			// Any other read failure is thrown, so the file is never overwritten with an empty list.
			throw new IllegalStateException("Lecture de plugins/Emerald_City/data.yml impossible", e);
		}
		return players;
	}
	
	//Ecrire tous les utilisateurs
	private void writePlayers(){
		System.out.println("Ecriture de "+players.size()+" utilisateurs");
		try (FileOutputStream fos = new FileOutputStream("plugins/Emerald_City/data.yml");
				ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(players);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private boolean isPlayerExist(String name){
		if(getPlayer(name) != null){
			return true;
		}
		return false;
	}
	
	/**
	 * Matches the name exactly and case-sensitively, and returns the first match or null.
	 */
	public MyPlayer getPlayer(String name){
		MyPlayer goodPlayer = null;
		if(players.size() > 0){
			for(int i=0; i<players.size();i++){
				MyPlayer player = players.get(i);
				if(player.getName().equals(name)){
					goodPlayer = player;
					return goodPlayer;
				}
			}
			return goodPlayer;
		}
		return goodPlayer;
	}
	
	/**
	 * Replaces the entry with the same name or appends a new one. Every call then rewrites the
	 * whole file.
	 */
	public void setPlayer(MyPlayer player){
		int index =-1;
		if(players.size() > 0) {
			for(int i=0; i<players.size();i++){
				MyPlayer playerInList = players.get(i);
				if(playerInList.getName().equals(player.getName())){
					index = i;
					break;
				}
			}
		}
		if(index >= 0) {
			players.set(index, player);
		}
		else {
			players.add(player);
		}
		writePlayers();
	}
}
