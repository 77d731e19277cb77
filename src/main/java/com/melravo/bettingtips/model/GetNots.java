/*
 * Holds six message strings and a boolean flag with getters, setters and a toString. Unlike
 * GetInfo, mesajsize is kept as a String here, and there is an extra mesajaktifpasif string. Every
 * value passes through unchanged.
 */
package com.melravo.bettingtips.model;

public class GetNots {
	private String mesajaktifpasif;
	private String mesajcolor;
	private String mesajid;
	private String mesajsayfa;
	/**
	 * Stored as text with no conversion. For example, a value of 14 is held as the string "14" and
	 * needs Float.parseFloat before any numeric use; a null would make that call throw.
	 */
	private String mesajsize;
	private String mesajtext;
	/**
	 * Primitive, so it reads false until setTf is called.
	 */
	private boolean tf;

	public String getMesajaktifpasif(){
		return mesajaktifpasif;
	}

	public String getMesajcolor(){
		return mesajcolor;
	}

	public String getMesajid(){
		return mesajid;
	}

	public String getMesajsayfa(){
		return mesajsayfa;
	}

	public String getMesajsize(){
		return mesajsize;
	}

	public String getMesajtext(){
		return mesajtext;
	}

	public boolean isTf(){
		return tf;
	}

	public void setMesajaktifpasif(String mesajaktifpasif){
		this.mesajaktifpasif = mesajaktifpasif;
	}

	public void setMesajcolor(String mesajcolor){
		this.mesajcolor = mesajcolor;
	}

	public void setMesajid(String mesajid){
		this.mesajid = mesajid;
	}

	public void setMesajsayfa(String mesajsayfa){
		this.mesajsayfa = mesajsayfa;
	}

	public void setMesajsize(String mesajsize){
		this.mesajsize = mesajsize;
	}

	public void setMesajtext(String mesajtext){
		this.mesajtext = mesajtext;
	}

	public void setTf(boolean tf){
		this.tf = tf;
	}

	@Override
 	public String toString(){
		// Fields print in an order that differs from their declaration, each in single quotes, and
		// null strings appear as null.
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
