/*
 * Declares the server's calls as Retrofit methods. Each one is a form-encoded POST to a path
 * resolved against the base URL; it sends its arguments as the named form fields and parses the
 * reply into the given model or list. A returned Call does nothing until it is executed or
 * enqueued.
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's REST API. Every call is a form POST; the field names are what the callers send, in
 * the order ManagerAll passes them.
 */
public interface RestApi {

    /**
     * The sign-up date and provider are sent as plain strings, so the caller picks their format.
     */
    @FormUrlEncoded
    @POST("register")
    Call<Register> registerUser(@Field("email") String email, @Field("nickname") String nickname, @Field("signupdate") String signupdate, @Field("provider") String provider);

    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> LoginUser(@Field("email") String email);

    @FormUrlEncoded
    @POST("ask")
    Call<AskModel> SoruSor(@Field("email") String email, @Field("name") String name, @Field("subject") String subject, @Field("message") String message, @Field("type") String type);

    @FormUrlEncoded
    @POST("slides")
    Call<List<SliderModel>> GetSlides(@Field("status") String status);

    @FormUrlEncoded
    @POST("notifications")
    Call<List<GetNots>> GetAllNotifications(@Field("state") String state);

    @FormUrlEncoded
    @POST("subscriptions")
    Call<List<GetSubs>> GetSubscriptions(@Field("email") String email);

    /**
     * Both fields are strings, and the day goes out exactly as the caller formats it; nothing here
     * checks its pattern.
     */
    @FormUrlEncoded
    @POST("matches")
    Call<List<GetMac>> GetMaclar(@Field("category") String category, @Field("day") String day);

    /**
     * Takes the same nine fields as MailtoSubscription, in the same order. packageId goes out
     * under the field name package, and aktifpasif carries a status text such as Pasif, which
     * CoinsTest reads back.
     */
    @FormUrlEncoded
    @POST("subscriptions/add")
    Call<AddSubs> AddSubscriptions(@Field("email") String email, @Field("name") String name, @Field("package") String packageId, @Field("startdate") String startdate, @Field("enddate") String enddate, @Field("createddate") String createddate, @Field("orderid") String orderid, @Field("tokenid") String tokenid, @Field("aktifpasif") String aktifpasif);

    /**
     * The Java parameter couponCode is sent as the field named code.
     */
    @FormUrlEncoded
    @POST("coupon")
    Call<CouponModel> GetCoupon(@Field("code") String couponCode);

    @FormUrlEncoded
    @POST("coins")
    Call<List<GetCoins>> GetCoins(@Field("email") String email, @Field("name") String name);

    /**
     * coin is an int sent as its decimal text. It may be negative: CoinsTest passes -10000 to take
     * coins away.
     */
    @FormUrlEncoded
    @POST("coins/add")
    Call<AddCoins> AddCoins(@Field("email") String email, @Field("coin") int coin);

    /**
     * Same field list as AddSubscriptions. CoinsTest reads what was sent from the server's outbox
     * by its package field.
     */
    @FormUrlEncoded
    @POST("mail/subscription")
    Call<MailSubs> MailtoSubscription(@Field("email") String email, @Field("name") String name, @Field("package") String packageId, @Field("startdate") String startdate, @Field("enddate") String enddate, @Field("createddate") String createddate, @Field("orderid") String orderid, @Field("tokenid") String tokenid, @Field("aktifpasif") String aktifpasif);
}
