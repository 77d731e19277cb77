/*
 * Holds the same text and boolean pair as Register, without SerializedName annotations and with a
 * toString that quotes both values.
 */
package com.melravo.bettingtips.model;

public class RegisterPojo {
	private boolean tf;
	private String text;

	public String getText(){
		return text;
	}

	public boolean isTf(){
		return tf;
	}

	public void setText(String text){
		this.text = text;
	}

	public void setTf(boolean tf){
		this.tf = tf;
	}

	@Override
 	public String toString(){
		return 
			"RegisterPojo{" + 
			"tf = '" + tf + '\'' + 
			",text = '" + text + '\'' + 
			"}";
		}
}
