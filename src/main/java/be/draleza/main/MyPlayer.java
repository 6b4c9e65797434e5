/*
 * Holds one player's saved state: a name, an emerald count and a last connection date. It is
 * stored through Java serialization inside the list that MyPlayerManager writes. No
 * serialVersionUID is declared, so changing the fields changes the computed one, and a data file
 * written before the change can no longer be read.
 */
package be.draleza.main;

import java.io.Serializable;
import java.util.Date;

public class MyPlayer implements Serializable{
	
	private String name;
	private int emeraude;
	private Date last_connection;
	
	public MyPlayer(){
		
	}
	
	public MyPlayer(String name,int emeraude, Date connection){
		this.name = name;
		this.emeraude = emeraude;
		this.last_connection = connection;
	}
	
	//Get et Set
	public String getName(){
		return this.name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public int getEmeraude(){
		return this.emeraude;
	}
	
	public void setEmeraude(int emeraude){
		this.emeraude = emeraude;
	}
	
	public Date getLast_connection(){
		return this.last_connection;
	}
	
	public void setLast_connection(Date last_connection){
		this.last_connection = last_connection;
	}

}
