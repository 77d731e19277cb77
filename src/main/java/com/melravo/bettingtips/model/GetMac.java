/*
 * Bundles an int macid, a boolean flag and many untyped values, each with a plain getter and
 * setter, and a toString that quotes the values it prints. Nothing is validated on set, and the
 * Object getters return the stored reference unchanged, so callers decide how to cast or format
 * each value.
 */
package com.melravo.bettingtips.model;

public class GetMac {
	/**
	 * Object fields such as this one accept any value and start null. Callers must cast the result
	 * or rely on its own toString.
	 */
	private Object macbonus;
	private Object macdurum;
	/**
	 * The only numeric field. As a primitive int it reads 0 when never set, so this class alone
	 * cannot tell a stored 0 from an unset macid.
	 */
	private int macid;
	private Object maclig;
	private Object macoran;
	private Object macsaat;
	private Object macskor;
	private Object mactahmin;
	private Object mactakimlar;
	private Object mactarih;
	private Object maculke;
	private Object macuyelik;
	/**
	 * Primitive, so it defaults to false until setTf runs.
	 */
	private boolean tf;

	public Object getMacbonus(){
		return macbonus;
	}

	public Object getMacdurum(){
		return macdurum;
	}

	public int getMacid(){
		return macid;
	}

	public Object getMaclig(){
		return maclig;
	}

	public Object getMacoran(){
		return macoran;
	}

	public Object getMacsaat(){
		return macsaat;
	}

	public Object getMacskor(){
		return macskor;
	}

	public Object getMactahmin(){
		return mactahmin;
	}

	public Object getMactakimlar(){
		return mactakimlar;
	}

	public Object getMactarih(){
		return mactarih;
	}

	public Object getMaculke(){
		return maculke;
	}

	public Object getMacuyelik(){
		return macuyelik;
	}

	public boolean isTf(){
		return tf;
	}

	public void setMacbonus(Object macbonus){
		this.macbonus = macbonus;
	}

	public void setMacdurum(Object macdurum){
		this.macdurum = macdurum;
	}

	public void setMacid(int macid){
		this.macid = macid;
	}

	public void setMaclig(Object maclig){
		this.maclig = maclig;
	}

	public void setMacoran(Object macoran){
		this.macoran = macoran;
	}

	public void setMacsaat(Object macsaat){
		this.macsaat = macsaat;
	}

	public void setMacskor(Object macskor){
		this.macskor = macskor;
	}

	public void setMactahmin(Object mactahmin){
		this.mactahmin = mactahmin;
	}

	public void setMactakimlar(Object mactakimlar){
		this.mactakimlar = mactakimlar;
	}

	public void setMactarih(Object mactarih){
		this.mactarih = mactarih;
	}

	public void setMaculke(Object maculke){
		this.maculke = maculke;
	}

	public void setMacuyelik(Object macuyelik){
		this.macuyelik = macuyelik;
	}

	public void setTf(boolean tf){
		this.tf = tf;
	}

	@Override
 	public String toString(){
		// Prints values in an order unrelated to their declaration, each in single quotes. A null
		// Object shows as the text null, and a non-null Object appears through its own toString.
		return 
			"GetMac{" + 
			"macuyelik = '" + macuyelik + '\'' + 
			",tf = '" + tf + '\'' + 
			",macid = '" + macid + '\'' + 
			",mactakimlar = '" + mactakimlar + '\'' + 
			",mactarih = '" + mactarih + '\'' + 
			",macsaat = '" + macsaat + '\'' + 
			",macskor = '" + macskor + '\'' + 
			",maclig = '" + maclig + '\'' + 
			",mactahmin = '" + mactahmin + '\'' + 
			",macoran = '" + macoran + '\'' + 
			",macdurum = '" + macdurum + '\'' + 
			",macbonus = '" + macbonus + '\'' + 
			"}";
		}
}
