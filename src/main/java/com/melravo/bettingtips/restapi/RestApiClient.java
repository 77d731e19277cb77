/*
 * Builds a Retrofit implementation of RestApi for one base URL. Every request goes through an
 * OkHttp client that adds basic authentication via BasicAuthInterceptor, uses 30-second connect,
 * read and write timeouts, and retries on connection failure. Replies are decoded by a lenient
 * Gson converter.
 */
package com.melravo.bettingtips.restapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class RestApiClient {

    /**
     * Credentials handed to BasicAuthInterceptor, which applies them to every request this client
     * sends.
     */
    private static final String API_BASIC_USERNAME = "YOUR_API_USERNAME";
    private static final String API_BASIC_PASSWORD = "YOUR_API_PASSWORD";

    private RestApi mRestApi;

    RestApiClient(String baseUrl) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor(API_BASIC_USERNAME, API_BASIC_PASSWORD))
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names, instead of
        // throwing while parsing.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // mRestApi is always null inside a fresh constructor, so only baseUrl decides the outcome.
        // With a null baseUrl nothing is built and getRestApi returns null.
        if (mRestApi == null && baseUrl != null) {

            mRestApi = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build()
                    .create(RestApi.class);
        }
    }

    RestApi getRestApi() {
        return mRestApi;
    }
}
