/*
 * Read-only holder for five strings and a boolean flag. With no setters, only reflection, such as
 * Gson using the SerializedName keys, can fill them. Values stay strings even for slideid and
 * status, so callers parse them themselves. An absent key leaves a string null and tf false.
 */
package com.melravo.bettingtips.model;

import com.google.gson.annotations.SerializedName;

public class SliderModel{
	@SerializedName("slidedescription")
	private String slidedescription;

	@SerializedName("slideid")
	private String slideid;

	@SerializedName("slideimage")
	private String slideimage;

	@SerializedName("slidelink")
	private String slidelink;

	@SerializedName("status")
	private String status;

	@SerializedName("tf")
	private boolean tf;

	public String getSlidedescription(){
		return slidedescription;
	}

	public String getSlideid(){
		return slideid;
	}

	public String getSlideimage(){
		return slideimage;
	}

	public String getSlidelink(){
		return slidelink;
	}

	public String getStatus(){
		return status;
	}

	public boolean isTf(){
		return tf;
	}
}
