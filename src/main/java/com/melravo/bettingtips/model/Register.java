/*
 * Pairs a text string with a boolean flag. Its SerializedName keys match the field names, so
 * renaming a field in Java keeps its JSON key.
 */
package com.melravo.bettingtips.model;

import com.google.gson.annotations.SerializedName;

public class Register{

	@SerializedName("text")
	private String text;

	@SerializedName("tf")
	private boolean tf;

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
}
