/*
 * Holds a flag, four message strings and a nullable float size, with getters, setters and a
 * toString listing all six fields.
 */
package com.melravo.bettingtips.model;

public class GetInfo{
	private boolean tf;
	private String mesajtext;
	private String mesajid;
	private String mesajsayfa;
	private String mesajcolor;
	/**
	 * Boxed, so it stays null until set, and toString then prints null; the getter reads it as 0.
	 */
	private Float mesajsize;

	public String getMesajcolor(){
		return mesajcolor;
	}

	public String getMesajid(){
		return mesajid;
	}

	public String getMesajsayfa(){
		return mesajsayfa;
	}

	/**
	 * The null check is what keeps unboxing from throwing a NullPointerException. After
	 * setMesajsize(12.5f), this returns 12.5.
	 */
	public float getMesajsize(){
		return mesajsize != null ? mesajsize : 0f;
	}

	public String getMesajtext(){
		return mesajtext;
	}

	public boolean isTf(){
		return tf;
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

	/**
	 * Autoboxes the primitive argument, so once it is set, this setter can never return the field
	 * to null.
	 */
	public void setMesajsize(float mesajsize){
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
		return 
			"GetInfo{" + 
			"tf = '" + tf + '\'' + 
			",mesajtext = '" + mesajtext + '\'' + 
			",mesajid = '" + mesajid + '\'' + 
			",mesajsayfa = '" + mesajsayfa + '\'' + 
			",mesajcolor = '" + mesajcolor + '\'' + 
			",mesajsize = '" + mesajsize + '\'' + 
			"}";
		}
}
