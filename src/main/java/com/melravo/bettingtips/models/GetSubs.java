/*
 * Mutable holder for a subscription record with the same field names as AddSubs, but every value
 * except the boolean tf is typed String, so callers read them without casts. Each field has a
 * plain getter and setter, and toString prints them all.
 */
package com.melravo.bettingtips.models;

public class GetSubs {

    private String aktifpasif;
    /**
     * All three date fields stay raw strings; nothing here parses or compares them, so checking
     * that startdate comes before enddate is left to callers.
     */
    private String createddate;
    private String email;
    private String enddate;
    private String id;
    private String kadi;
    private String orderid;
    private String startdate;
    private boolean tf;
    private String tokenid;
    private String uyelikpaketi;

    public void setUyelikpaketi(String uyelikpaketi) {
        this.uyelikpaketi = uyelikpaketi;
    }

    public String getUyelikpaketi() {
        return uyelikpaketi;
    }

    public void setTf(boolean tf) {
        this.tf = tf;
    }

    public boolean isTf() {
        return tf;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setAktifpasif(String aktifpasif) {
        this.aktifpasif = aktifpasif;
    }

    public String getAktifpasif() {
        return aktifpasif;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setKadi(String kadi) {
        this.kadi = kadi;
    }

    public String getKadi() {
        return kadi;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Lists fields in the same order as AddSubs.toString, minus text, which this class does not
     * have; null values print as 'null'.
     */
    @Override
    public String toString() {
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
