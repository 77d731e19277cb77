/*
 * Mutable holder for a message record: string fields, a boolean flag and a boxed size, each with a
 * getter and setter, plus a toString over all of them.
 */
package com.melravo.bettingtips.models;

public class GetInfo {
	
	private boolean tf;
	private String mesajtext;
	private String mesajid;
	private String mesajsayfa;
	private String mesajcolor;
	/**
	 * Boxed Float, so an unset size stays null; toString prints that null as 'null', while the
	 * getter reports it as 0.
	 */
	private Float mesajsize;
			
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

	public void setMesajid(String mesajid){
		this.mesajid = mesajid;
	}

	public String getMesajid(){
		return mesajid;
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
	 * Takes a primitive and autoboxes it, so once a size is stored, this setter can never put null
	 * back.
	 */
	public void setMesajsize(float mesajsize){
		this.mesajsize = mesajsize;
	}

	/**
	 * Unboxes the field; 0 when the size was never set or the response had none.
	 */
	public float getMesajsize(){
		return mesajsize != null ? mesajsize : 0f;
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
