package com.melravo.bettingtips.restapi;

import com.melravo.bettingtips.model.AddSubs;
import com.melravo.bettingtips.model.AskModel;
import com.melravo.bettingtips.model.CouponModel;
import com.melravo.bettingtips.model.GetMac;
import com.melravo.bettingtips.model.GetNots;
import com.melravo.bettingtips.model.GetSubs;
import com.melravo.bettingtips.model.LoginModel;
import com.melravo.bettingtips.model.MailSubs;
import com.melravo.bettingtips.model.Register;
import com.melravo.bettingtips.model.SliderModel;
import com.melravo.bettingtips.models.AddCoins;
import com.melravo.bettingtips.models.GetCoins;

import java.util.List;

import retrofit2.Call;

public class ManagerAll extends BaseManager {

    /**
     * Created eagerly when the class loads, so getInstance() always returns this same instance.
     */
    private static final ManagerAll ourInstance = new ManagerAll();

    public static synchronized ManagerAll getInstance() {
        return ourInstance;
    }

    /**
     * Each method only builds the request. Nothing is sent until the caller calls enqueue() or
     * execute() on the returned Call.
     */
    public Call<Register> kayitOl(String username, String email, String password, String android_id) {
        return getRestApi().registerUser(username, email, password, android_id);
    }

    public Call<LoginModel> girisKontrol(String android_id) {
        return getRestApi().LoginUser(android_id);
    }

    public Call<AskModel> soruSor(String android_id, String isim, String soru, String cevap, String kategori) {
        return getRestApi().SoruSor(android_id, isim, soru, cevap, kategori);
    }

    public Call<List<SliderModel>> getSlides(String android_id) {
        return getRestApi().GetSlides(android_id);
    }

    public Call<List<GetNots>> GetNotifs(String android_id) {
        return getRestApi().GetAllNotifications(android_id);
    }

    public Call<List<GetSubs>> getSubs(String android_id) {
        return getRestApi().GetSubscriptions(android_id);
    }


    public Call<List<GetMac>> getMaclarim(String kategori, String bayi) { return getRestApi().GetMaclar(kategori, bayi);}


    /**
     * Arguments are passed to the API positionally in this order; keep both signatures in step
     * when adding or reordering fields.
     */
    public Call<AddSubs> AddSubscriptions(String android_id, String packageId, String plan, String order, String date, String code, String token, String split, String sign) { return getRestApi().AddSubscriptions(android_id, packageId, plan, order, date, code, token, split, sign);}

    public Call<CouponModel> getCoupon(String android_id) {
        return getRestApi().GetCoupon(android_id);
    }

    public Call<List<GetCoins>> getCoins(String email, String name) {
        return getRestApi().GetCoins(email, name);
    }

    public Call<AddCoins> addCoins(String email, int coin) {
        return getRestApi().AddCoins(email, coin);
    }

    public Call<MailSubs> MailtoSubscription(String email, String name, String packageId, String startdate, String enddate, String createddate, String orderid, String tokenid, String aktifpasif) {
        return getRestApi().MailtoSubscription(email, name, packageId, startdate, enddate, createddate, orderid, tokenid, aktifpasif);
    }


}
