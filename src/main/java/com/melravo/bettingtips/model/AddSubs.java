/*
 * Holds a set of loosely typed values plus a text string and a boolean flag, each reached through
 * a plain getter and setter, with a toString that prints every field. Most fields are declared as
 * Object, so a getter returns exactly what was stored and the caller must cast it or call its
 * toString. No value is checked or converted on set.
 */
package com.melravo.bettingtips.model;

public class AddSubs{
	/**
	 * Typed Object like most fields here, so it accepts any value, including null. It starts null
	 * until setAktifpasif runs.
	 */
	private Object aktifpasif;
	private Object createddate;
	private Object email;
	private Object enddate;
	private Object id;
	private Object kadi;
	private Object orderid;
	private Object startdate;
	private String text;
	/**
	 * Primitive, so it reads false until setTf is called, unlike the Object fields, which start
	 * null.
	 */
	private boolean tf;
	private Object tokenid;
	private Object uyelikpaketi;

	public Object getAktifpasif(){
		return aktifpasif;
	}

	public Object getCreateddate(){
		return createddate;
	}

	public Object getEmail(){
		return email;
	}

	public Object getEnddate(){
		return enddate;
	}

	public Object getId(){
		return id;
	}

	public Object getKadi(){
		return kadi;
	}

	public Object getOrderid(){
		return orderid;
	}

	public Object getStartdate(){
		return startdate;
	}

	public String getText(){
		return text;
	}

	public Object getTokenid(){
		return tokenid;
	}

	public Object getUyelikpaketi(){
		return uyelikpaketi;
	}

	public boolean isTf(){
		return tf;
	}

	public void setAktifpasif(Object aktifpasif){
		this.aktifpasif = aktifpasif;
	}

	public void setCreateddate(Object createddate){
		this.createddate = createddate;
	}

	public void setEmail(Object email){
		this.email = email;
	}

	public void setEnddate(Object enddate){
		this.enddate = enddate;
	}

	public void setId(Object id){
		this.id = id;
	}

	public void setKadi(Object kadi){
		this.kadi = kadi;
	}

	public void setOrderid(Object orderid){
		this.orderid = orderid;
	}

	public void setStartdate(Object startdate){
		this.startdate = startdate;
	}

	public void setText(String text){
		this.text = text;
	}

	public void setTf(boolean tf){
		this.tf = tf;
	}

	public void setTokenid(Object tokenid){
		this.tokenid = tokenid;
	}

	public void setUyelikpaketi(Object uyelikpaketi){
		this.uyelikpaketi = uyelikpaketi;
	}

	@Override
 	public String toString(){
		// Fields print in an order that differs from their declaration, each wrapped in single
		// quotes. String concatenation turns a null field into the text null and uses each Object
		// field's own toString.
		return 
			"AddSubs{" + 
			"uyelikpaketi = '" + uyelikpaketi + '\'' + 
			",tf = '" + tf + '\'' + 
			",enddate = '" + enddate + '\'' + 
			",aktifpasif = '" + aktifpasif + '\'' + 
			",tokenid = '" + tokenid + '\'' + 
			",createddate = '" + createddate + '\'' + 
			",orderid = '" + orderid + '\'' + 
			",kadi = '" + kadi + '\'' + 
			",id = '" + id + '\'' + 
			",text = '" + text + '\'' + 
			",startdate = '" + startdate + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
