/*
 * Mutable holder for a subscription record, with a plain getter and setter per field and a
 * toString over all of them. Every field except text and tf is typed Object, so a caller gets back
 * whatever was stored and must check its runtime type before casting.
 */
package com.melravo.bettingtips.models;

public class AddSubs {

	private Object aktifpasif;
	private Object createddate;
	private Object email;
	private Object enddate;
	private Object id;
	private Object kadi;
	private Object orderid;
	private Object startdate;
	private String text;
	private boolean tf;
	private Object tokenid;
	private Object uyelikpaketi;

	public void setUyelikpaketi(Object uyelikpaketi){
		this.uyelikpaketi = uyelikpaketi;
	}

	public Object getUyelikpaketi(){
		return uyelikpaketi;
	}

	public void setTf(boolean tf){
		this.tf = tf;
	}

	public boolean isTf(){
		return tf;
	}

	public void setEnddate(Object enddate){
		this.enddate = enddate;
	}

	public Object getEnddate(){
		return enddate;
	}

	public void setAktifpasif(Object aktifpasif){
		this.aktifpasif = aktifpasif;
	}

	public Object getAktifpasif(){
		return aktifpasif;
	}

	public void setTokenid(Object tokenid){
		this.tokenid = tokenid;
	}

	public Object getTokenid(){
		return tokenid;
	}

	public void setCreateddate(Object createddate){
		this.createddate = createddate;
	}

	public Object getCreateddate(){
		return createddate;
	}

	public void setOrderid(Object orderid){
		this.orderid = orderid;
	}

	public Object getOrderid(){
		return orderid;
	}

	public void setKadi(Object kadi){
		this.kadi = kadi;
	}

	public Object getKadi(){
		return kadi;
	}

	public void setId(Object id){
		this.id = id;
	}

	public Object getId(){
		return id;
	}

	public void setText(String text){
		this.text = text;
	}

	public String getText(){
		return text;
	}

	public void setStartdate(Object startdate){
		this.startdate = startdate;
	}

	public Object getStartdate(){
		return startdate;
	}

	public void setEmail(Object email){
		this.email = email;
	}

	public Object getEmail(){
		return email;
	}

	/**
	 * Prints every field quoted, with nulls shown as 'null', in an order that differs from the
	 * declarations: it starts with uyelikpaketi and ends with email.
	 */
	@Override
	public String toString(){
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
