/*
 * Holds user profile data (name, email, picture Uri), a login result flag, five subscription flags
 * and a SKU string as observable LiveData in an Android ViewModel, so the values survive
 * configuration changes. Each value has a setter that writes its MutableLiveData and a getter that
 * exposes it read-only, and observers react to every write.
 */
package com.melravo.bettingtips.viewmodel;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ItemViewModel extends ViewModel {
    /**
     * Each field is created without an initial value, so getValue() returns null until the
     * matching setter is first called.
     */
    private final MutableLiveData<String> selectedName = new MutableLiveData<>();
    private final MutableLiveData<String> selectedEmail = new MutableLiveData<>();
    private final MutableLiveData<Uri> selectedPicUri = new MutableLiveData<Uri>();
    private final MutableLiveData<Boolean> isLoginSuccess = new MutableLiveData<>();
    private final MutableLiveData<Boolean> premium = new MutableLiveData<>();
    private final MutableLiveData<Boolean> draw = new MutableLiveData<>();
    private final MutableLiveData<Boolean> vip = new MutableLiveData<>();
    private final MutableLiveData<Boolean> score = new MutableLiveData<>();
    private final MutableLiveData<Boolean> htft = new MutableLiveData<>();
    private final MutableLiveData<String> sku = new MutableLiveData<>();

    /**
     * Getters return the LiveData supertype so callers can observe a value but cannot write it
     * except through the setters below.
     */
    public LiveData<Uri> getUri(){
        return selectedPicUri;
    }
    public LiveData<String> getName() {
        return selectedName;
    }
    public LiveData<String> getEmail() {
        return selectedEmail;
    }
    public LiveData<Boolean> getPremiumSub(){
        return premium;
    }
    public LiveData<Boolean> getDrawSub(){
        return draw;
    }
    public LiveData<Boolean> getVipSub(){
        return vip;
    }
    public LiveData<Boolean> getScoreSub(){
        return score;
    }
    public LiveData<Boolean> getHtftSub(){
        return htft;
    }
    public LiveData<Boolean> getIsLoginSuccess(){
        return isLoginSuccess;
    }
    public void setName(String name){
        // setValue must be called on the main thread and notifies active observers of the new
        // value.
        selectedName.setValue(name);
    }
    public void setEmail(String email){
        selectedEmail.setValue(email);
    }
    public void setUri(Uri uri){
        selectedPicUri.setValue(uri);
    }
    /**
     * The flag is a boxed Boolean, so null is accepted and stored, and observers must handle null
     * as well as true and false.
     */
    public void setPremiumSub(Boolean premium){
        this.premium.setValue(premium);
    }
    public void setDrawSub(Boolean draw){
        this.draw.setValue(draw);
    }
    public void setVipSub(Boolean vip){
        this.vip.setValue(vip);
    }
    public void setScoreSub(Boolean score){
        this.score.setValue(score);
    }
    public void setHtftSub(Boolean htft){
        this.htft.setValue(htft);
    }
    public void setIsLoginSuccess(Boolean isLoginSuccess){
        this.isLoginSuccess.setValue(isLoginSuccess);
    }

    public LiveData<String> getSku() {
        return sku;
    }

    /**
     * Like the other setters, this uses setValue, so it must run on the main thread; a background
     * thread would need postValue instead.
     */
    public void setSku(String sku){
        this.sku.setValue(sku);
    }
}
