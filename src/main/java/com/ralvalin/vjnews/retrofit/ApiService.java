package com.ralvalin.vjnews.retrofit;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    public static final String BASEURL = "http://newsportal.example/";

    @GET("wp-json/itechno/v1/categories?page=1&per_page=100")
    Call<JsonElement> getCategoryList();

    @GET("wp-json/wp/v2/posts?_embed&page=1&per_page=100")
    Call<JsonElement> getNewsByCatID(@Query("categories") String catID);

    @GET("wp-json/wp/v2/posts/?_embed")
    Call<JsonElement> search(@Query("search") String text);


    @GET("wp-json/wp/v2/posts?")
    Call<JsonElement> getPosts(@Query("per_page")String perPage, @Query("_embed") String platform);

    @GET("api/get_nonce/?controller=user&method=register")
    Call<JsonElement> getNonce();

    @GET("api/user/register/?insecure=cool")
    Call<JsonElement> registerUser(@Query("username") String username, @Query("email") String email, @Query("nonce") String nonce, @Query("user_pass") String password, @Query("display_name") String displayName, @Query("notify") String notify);

    @GET("api/user/generate_auth_cookie/?insecure=cool")
    Call<JsonElement> generateAuthCookieForLogin(@Query("username") String username, @Query("password") String password);

    @GET("api/user/retrieve_password?insecure=cool")
    Call<JsonElement> forgotPassword(@Query("user_login") String username);
}
