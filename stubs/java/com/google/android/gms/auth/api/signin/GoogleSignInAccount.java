package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Sign-In's account (play-services-auth is not served): the identity of the
 * account that the host's account chooser hands back.
 */
public class GoogleSignInAccount implements Parcelable {

    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String email, String givenName, String familyName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    /**
     * This stub joins the given and family names, so a missing part shows as "null", whereas the
     * real account returns its own stored display name, which may be null.
     */
    public String getDisplayName() {
        return givenName + " " + familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(email);
        dest.writeString(givenName);
        dest.writeString(familyName);
        dest.writeString(photoUrl == null ? null : photoUrl.toString());
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            String id = in.readString();
            String email = in.readString();
            String givenName = in.readString();
            String familyName = in.readString();
            String photo = in.readString();
            return new GoogleSignInAccount(id, email, givenName, familyName, photo == null ? null : Uri.parse(photo));
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
