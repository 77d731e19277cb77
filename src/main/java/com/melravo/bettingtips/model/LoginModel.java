/*
 * Carries a boolean flag, a mailadres string, a text string and one untyped tft value, with
 * getters, setters and a toString that prints all four.
 */
package com.melravo.bettingtips.model;

public class LoginModel {
	private boolean tf;
	private String mailadres;
	/**
	 * The only Object-typed field, so callers must cast what getTft returns. It stays null until
	 * setTft runs.
	 */
	private Object tft;
	private String text;

	public String getMailadres(){
		return mailadres;
	}

	public String getText(){
		return text;
	}

	public Object getTft(){
		return tft;
	}

	public boolean isTf(){
		return tf;
	}

	public void setMailadres(String mailadres){
		this.mailadres = mailadres;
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
			"LoginModel{" + 
			"tf = '" + tf + '\'' + 
			",mailadres = '" + mailadres + '\'' + 
			",tft = '" + tft + '\'' + 
			",text = '" + text + '\'' + 
			"}";
		}
}
