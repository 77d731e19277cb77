/*
 * Two-field holder that pairs a text string with a boolean flag, with getters, setters and a
 * toString. RegisterPojo has the same shape.
 */
package com.melravo.bettingtips.model;

public class MailSubs {
	private String text;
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

	@Override
 	public String toString(){
		return 
			"MailSubs{" + 
			"tf = '" + tf + '\'' + 
			",text = '" + text + '\'' + 
			"}";
		}
}
