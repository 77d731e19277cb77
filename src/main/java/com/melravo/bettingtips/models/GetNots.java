/*
 * Mutable holder for a message record like GetInfo's, but every value, the size included, is kept
 * as a String; it has plain getters and setters and a toString.
 */
package com.melravo.bettingtips.models;

public class GetNots {
	
	private boolean tf;
	private String mesajtext;
	private String mesajid;
	/**
	 * Stored as text, not a number, so a caller needing a size must parse it:
	 * Float.parseFloat("14") gives 14.0, while a null value throws NullPointerException and a
	 * non-numeric one throws NumberFormatException.
	 */
	private String mesajsize;
	private String mesajsayfa;
	private String mesajcolor;
	/**
	 * Kept as a raw String; nothing here interprets its value.
	 */
	private String mesajaktifpasif;
			
	public void setTf(boolean tf){
		this.tf = tf;
	}

	public boolean isTf(){
		return tf;
	}

	public void setMesajtext(String mesajtext){
		this.mesajtext = mesajtext;
	}

	public String getMesajtext(){
		return mesajtext;
	}

	public void setMesajaktifpasif(String mesajaktifpasif){
		this.mesajaktifpasif = mesajaktifpasif;
	}

	public String getMesajaktifpasif(){
		return mesajaktifpasif;
	}

	public void setMesajid(String mesajid){
		this.mesajid = mesajid;
	}

	public String getMesajid(){
		return mesajid;
	}

	public void setMesajsize(String mesajsize){
		this.mesajsize = mesajsize;
	}

	public String getMesajsize(){
		return mesajsize;
	}

	public void setMesajsayfa(String mesajsayfa){
		this.mesajsayfa = mesajsayfa;
	}

	public String getMesajsayfa(){
		return mesajsayfa;
	}

	public void setMesajcolor(String mesajcolor){
		this.mesajcolor = mesajcolor;
	}

	public String getMesajcolor(){
		return mesajcolor;
	}

	/**
	 * Prints every field in declaration order with each value quoted, so a null shows as 'null'.
	 */
	@Override
	public String toString(){
		return 
				"GetNots{" +
						"tf = '" + tf + '\'' + 
						",mesajtext = '" + mesajtext + '\'' + 
						",mesajid = '" + mesajid + '\'' + 
						",mesajsize = '" + mesajsize + '\'' + 
						",mesajsayfa = '" + mesajsayfa + '\'' + 
						",mesajcolor = '" + mesajcolor + '\'' + 
						",mesajaktifpasif = '" + mesajaktifpasif + '\'' + 
						"}";
	}
}
