/*
 * A single shared gateway to the app's REST endpoints. Each method forwards its arguments
 * unchanged to the matching method of the API returned by the inherited getRestApi(), and hands
 * back the resulting Retrofit Call without running it. The caller then chooses between enqueue and
 * execute and handles the response. Apart from the one instance, the class keeps no state.
 */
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
     * The instance is created eagerly when the class loads, so getInstance never returns null. The
     * synchronized keyword only adds locking around a plain read.
     */
    private static final ManagerAll ourInstance = new ManagerAll();

    public static synchronized ManagerAll getInstance() {
        return ourInstance;
    }

    /**
     * Nothing is sent here: the request goes out only when the caller enqueues or executes the
     * returned Call.
     */
    public Call<Register> kayitOl(String email, String nickname, String signupdate, String provider) {
        return getRestApi().registerUser(email, nickname, signupdate, provider);
    }

    public Call<LoginModel> girisKontrol(String email) {
        return getRestApi().LoginUser(email);
    }

    public Call<AskModel> soruSor(String email, String name, String subject, String message, String type) {
        return getRestApi().SoruSor(email, name, subject, message, type);
    }

    public Call<List<SliderModel>> getSlides(String status) {
        return getRestApi().GetSlides(status);
    }

    /**
     * The state value is passed through as given; any filtering on it happens on the server side.
     */
    public Call<List<GetNots>> GetNotifs(String state) {
        return getRestApi().GetAllNotifications(state);
    }

    public Call<List<GetSubs>> getSubs(String email) {
        return getRestApi().GetSubscriptions(email);
    }


    public Call<List<GetMac>> getMaclarim(String category, String day) { return getRestApi().GetMaclar(category, day);}


    /**
     * All nine parameters are Strings passed by position, so swapping two of them still compiles
     * but sends the values under the wrong fields.
     */
    public Call<AddSubs> AddSubscriptions(String email, String name, String packageId, String startdate, String enddate, String createddate, String orderid, String tokenid, String aktifpasif) { return getRestApi().AddSubscriptions(email, name, packageId, startdate, enddate, createddate, orderid, tokenid, aktifpasif);}

    public Call<CouponModel> getCoupon(String couponCode) {
        return getRestApi().GetCoupon(couponCode);
    }

    public Call<List<GetCoins>> getCoins(String email, String name) {
        return getRestApi().GetCoins(email, name);
    }

    /**
     * The coin amount is the only non-String argument in this class and goes through as an int.
     */
    public Call<AddCoins> addCoins(String email, int coin) {
        return getRestApi().AddCoins(email, coin);
    }

    /**
     * Takes the same nine positional Strings, in the same order, as AddSubscriptions, but maps the
     * reply to MailSubs.
     */
    public Call<MailSubs> MailtoSubscription(String email, String name, String packageId, String startdate, String enddate, String createddate, String orderid, String tokenid, String aktifpasif) {
        return getRestApi().MailtoSubscription(email, name, packageId, startdate, enddate, createddate, orderid, tokenid, aktifpasif);
    }


}
