/*
 * Mutable holder for three values with plain accessors; tft is typed Object, so callers must check
 * its runtime type before using it.
 */
package com.melravo.bettingtips.models;

public class AskModel {
	
	private boolean tf;
	private Object tft;
	private String text;
			
	public void setTf(boolean tf){
		this.tf = tf;
	}

	public boolean isTf(){
		return tf;
	}

	public void setTft(Object tft){
		this.tft = tft;
	}

	public Object getTft(){
		return tft;
	}

	public void setText(String text){
		this.text = text;
	}

	public String getText(){
		return text;
	}

	/**
	 * Each value is quoted, so a null text prints as 'null'.
	 */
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
