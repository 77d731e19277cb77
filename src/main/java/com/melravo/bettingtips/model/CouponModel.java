/*
 * Read-only holder whose four fields are mapped from the keys expire_date, start_date, text and
 * tf. With no setters, only reflection such as Gson's can fill them, and a missing key leaves a
 * String null and tf false.
 */
package com.melravo.bettingtips.model;

import com.google.gson.annotations.SerializedName;

public class CouponModel{
	@SerializedName("expire_date")
	private String expireDate;

	@SerializedName("start_date")
	private String startDate;

	@SerializedName("text")
	private String text;

	@SerializedName("tf")
	private boolean tf;

	public String getExpireDate(){
		return expireDate;
	}

	public String getStartDate(){
		return startDate;
	}

	public String getText(){
		return text;
	}

	public boolean isTf(){
		return tf;
	}
}
