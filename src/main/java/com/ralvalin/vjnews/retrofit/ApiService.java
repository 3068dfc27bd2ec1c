/*
 * Declares the Retrofit endpoints for a WordPress-style REST backend. Each call returns a raw Gson
 * JsonElement, so callers parse the body themselves. Paths are relative and resolve against the
 * base URL the Retrofit instance is built with.
 */
package com.ralvalin.vjnews.retrofit;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The trailing slash matters: Retrofit requires a base URL ending in a slash before it will
     * resolve the relative paths below against it.
     */
    public static final String BASEURL = "https://newsportal.example/";

    /**
     * Paging is fixed in the path, so this call only ever fetches the first page of at most 100
     * categories.
     */
    @GET("wp-json/itechno/v1/categories?page=1&per_page=100")
    Call<JsonElement> getCategoryList();

    /**
     * _embed makes WordPress inline related resources such as featured media. catID is added as
     * categories= next to the fixed page and per_page values.
     */
    @GET("wp-json/wp/v2/posts?_embed&page=1&per_page=100")
    Call<JsonElement> getNewsByCatID(@Query("categories") String catID);

    @GET("wp-json/wp/v2/posts/?_embed")
    Call<JsonElement> search(@Query("search") String text);


    @GET("wp-json/wp/v2/posts?")
    Call<JsonElement> getPosts(@Query("per_page")String perPage, @Query("_embed") String platform);

    @GET("api/get_nonce/?controller=user&method=register")
    Call<JsonElement> getNonce();

    @FormUrlEncoded
    @POST("api/user/register/")
    Call<JsonElement> registerUser(@Field("username") String username, @Field("email") String email, @Field("nonce") String nonce, @Field("user_pass") String password, @Field("display_name") String displayName, @Field("notify") String notify);

    @FormUrlEncoded
    @POST("api/user/generate_auth_cookie/")
    Call<JsonElement> generateAuthCookieForLogin(@Field("username") String username, @Field("password") String password);

    @GET("api/user/retrieve_password?insecure=cool")
    Call<JsonElement> forgotPassword(@Query("user_login") String username);
}
