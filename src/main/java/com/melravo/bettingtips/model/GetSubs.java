/*
 * Carries the same fields as AddSubs except text, but every value other than the boolean flag is
 * typed String, so its getters need no cast. Each field has a plain getter and setter, nothing is
 * validated or parsed, and toString prints all eleven fields in single quotes.
 */
package com.melravo.bettingtips.model;

public class GetSubs {
	private String aktifpasif;
	/**
	 * Held as a raw string with no parsing or format check, so comparing this value with startdate
	 * or enddate compares text, not any parsed value.
	 */
	private String createddate;
	private String email;
	private String enddate;
	private String id;
	private String kadi;
	private String orderid;
	private String startdate;
	/**
	 * Primitive, so it defaults to false until setTf is called.
	 */
	private boolean tf;
	private String tokenid;
	private String uyelikpaketi;

	public String getAktifpasif(){
		return aktifpasif;
	}

	public String getCreateddate(){
		return createddate;
	}

	public String getEmail(){
		return email;
	}

	public String getEnddate(){
		return enddate;
	}

	public String getId(){
		return id;
	}

	public String getKadi(){
		return kadi;
	}

	public String getOrderid(){
		return orderid;
	}

	public String getStartdate(){
		return startdate;
	}

	public String getTokenid(){
		return tokenid;
	}

	public String getUyelikpaketi(){
		return uyelikpaketi;
	}

	public boolean isTf(){
		return tf;
	}

	public void setAktifpasif(String aktifpasif){
		this.aktifpasif = aktifpasif;
	}

	public void setCreateddate(String createddate){
		this.createddate = createddate;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public void setEnddate(String enddate){
		this.enddate = enddate;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setKadi(String kadi){
		this.kadi = kadi;
	}

	public void setOrderid(String orderid){
		this.orderid = orderid;
	}

	public void setStartdate(String startdate){
		this.startdate = startdate;
	}

	public void setTf(boolean tf){
		this.tf = tf;
	}

	public void setTokenid(String tokenid){
		this.tokenid = tokenid;
	}

	public void setUyelikpaketi(String uyelikpaketi){
		this.uyelikpaketi = uyelikpaketi;
	}

	@Override
 	public String toString(){
		// The order differs from the declaration order; a null string prints as null.
		return 
			"GetSubs{" + 
			"uyelikpaketi = '" + uyelikpaketi + '\'' + 
			",tf = '" + tf + '\'' + 
			",enddate = '" + enddate + '\'' + 
			",aktifpasif = '" + aktifpasif + '\'' + 
			",tokenid = '" + tokenid + '\'' + 
			",createddate = '" + createddate + '\'' + 
			",orderid = '" + orderid + '\'' + 
			",kadi = '" + kadi + '\'' + 
			",id = '" + id + '\'' + 
			",startdate = '" + startdate + '\'' + 
			",email = '" + email + '\'' + 
			"}";
		}
}
