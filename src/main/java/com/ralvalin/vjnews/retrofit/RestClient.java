package com.ralvalin.vjnews.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService once. The base URL is ApiService.BASEURL unless the system property
 * vjnews.baseurl names another portal.
 */
public class RestClient {

    private static ApiService apiService;

    public static ApiService get() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("vjnews.baseurl", ApiService.BASEURL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
