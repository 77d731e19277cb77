/*
 * Carries a boolean flag, a text string and one untyped value, each with a getter and setter, and
 * prints all three in toString.
 */
package com.melravo.bettingtips.model;

public class AskModel {
	private boolean tf;
	/**
	 * Typed Object, so callers must cast what getTft returns; it is null until set.
	 */
	private Object tft;
	private String text;

	public String getText(){
		return text;
	}

	public Object getTft(){
		return tft;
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

	public void setTft(Object tft){
		this.tft = tft;
	}

	@Override
 	public String toString(){
		return 
			"AskModel{" + 
			"tf = '" + tf + '\'' + 
			",tft = '" + tft + '\'' + 
			",text = '" + text + '\'' + 
			"}";
		}
}
