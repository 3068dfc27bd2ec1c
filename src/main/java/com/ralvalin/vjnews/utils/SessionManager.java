/*
 * Persists session and settings values for the app in one private SharedPreferences file and reads
 * them back with fixed defaults. Each instance opens the file named by PREF_NAME and keeps a
 * single Editor, which every setter fills and then commits. Strings and booleans are stored
 * directly under their own keys. The category list and the user profile are stored as JSON strings
 * and parsed with Gson on every read, giving an empty list or null when nothing is stored.
 */
package com.ralvalin.vjnews.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvalin.vjnews.model.Category;
import com.ralvalin.vjnews.model.User;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SessionManager {
    public static final String NIGHT_MODE = "NIGHT_MODE";
    public static String KEY_VENDORID = "vid";
    public static String KEY_VENDOR_DETAILS = "vdetails";
    public static String PREF_NAME = "CCRssNewsPref"; // Name of the preferences file.
    private static final String BOOKMARK_SHOWCASE = "bookmark_showcase";
    private static final String SHARE_SHOWCASE = "share_showcase";
    private static final String KEY_PASS = "password";
    private static final String LOGIN_STATUS = "login_status";
    private static final String NEWSDETAIL_SHOWCASE = "news_details_showcase";
    private static final String NONCE = "Nonce";
    private static final String KEY_USERNAME = "email";
    private static final String LOGIN = "login";
    private static final String NEWS_SHOWCASE = "news_showcase";
    private static final String NOTIFICATION = "notification";
    private static final String USERDATA = "userdate";
    private static final String SELECTED_LANGUAGE = "language";

    private static final String CATEGORIES = "categories";

    private static final String USERPROFILE = "user_profile";
    Context mContext;
    /**
     * Created once in the constructor and shared by every setter of this instance, so a put stays
     * pending until the next commit made through this instance.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreference;

    public SessionManager(Context mContext) {
        this.mContext = mContext;
        // MODE_PRIVATE limits the file to this app, and instances opened with the same name read
        // and write the same file.
        sharedPreference = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreference.edit();
    }

    public String getVendorId() {
        // Returns the empty string when no vendor id is stored.
        return sharedPreference.getString(KEY_VENDORID, "");

    }


    public void setVendorDetails(String str) {
        editor.putString(KEY_VENDOR_DETAILS, str);
        // commit writes synchronously and returns after the change is on disk, so a read made
        // right after this call sees the new value.
        editor.commit();
        editor.apply();
    }

    public boolean getNightMode() {
        // Night mode is off until true has been stored.
        return sharedPreference.getBoolean(NIGHT_MODE, false);

    }


    public void setNightMode(boolean str) {
        editor.putBoolean(NIGHT_MODE, str);
        editor.commit();
        editor.apply();
    }

    public void setLanguage(String str) {
        editor.putString(SELECTED_LANGUAGE, str);
        editor.commit();
        editor.apply();

    }

    public String getLanguage() {
        // Returns the empty string when no language has been chosen, so callers test for "" rather
        // than null.
        return sharedPreference.getString(SELECTED_LANGUAGE, "");
    }

    public void setCategories(String str) {
        editor.putString(CATEGORIES, str);
        editor.commit();
        editor.apply();

    }

    public ArrayList<Category> getCategories() {

        // A missing key and a stored empty string both take this branch and return a new empty
        // list, so Gson is never handed an empty string.
        if (sharedPreference.getString(CATEGORIES, "").equals(""))
            return new ArrayList<>();

        // The anonymous TypeToken subclass keeps the generic ArrayList<Category> type at runtime,
        // so Gson builds Category objects; a stored JSON array with two objects yields a
        // two-element list.
        return new Gson().fromJson(sharedPreference.getString(CATEGORIES, ""), new TypeToken<ArrayList<Category>>() {
        }.getType());

    }


    public void SaveUserData(String profileData) {
        editor.putString(USERDATA, profileData);
        editor.commit();
        editor.apply();
    }


    /**
     * Stores the username under the email key, deletes any stored password and sets the login
     * status to the login marker; str_pass and check are not written.
     */
    public void setLoginStatus(String str, String str_pass, boolean check) {
        editor.putString(KEY_USERNAME, str);
        editor.remove(KEY_PASS);
        editor.putString(LOGIN_STATUS, LOGIN);
        editor.commit();
        editor.apply();
    }

    public void setNonce(String str) {
        editor.putString(NONCE, str);
        editor.commit();
        editor.apply();
    }

    public String getNonce() {
        // Returns the empty string when no nonce has been saved.
        return sharedPreference.getString(NONCE, "");

    }

    public void setUserProfile(String str) {
        editor.putString(USERPROFILE, str);
        editor.commit();
        editor.apply();
    }

    public User getUserProfile() {
        // When no profile is stored this returns null, so callers must check the result before
        // using it.
        if (sharedPreference.getString(USERPROFILE, "").equals("")) {
            return null;
        } else {
            Type type = new TypeToken<User>() {
            }.getType();
            // Parses the JSON saved by setUserProfile into a User; a malformed string makes Gson
            // throw instead of returning null.
            return new Gson().fromJson(sharedPreference.getString(USERPROFILE, ""), type);
        }

    }

    /**
     * Gets whether the bookmark showcase has been displayed before.
     *
     * @return boolean - Whether the bookmark showcase has been displayed before.
     */
    public boolean isShowcaseBookmarkDisplayed() {
        // A fresh install reads false here until the setter stores true, and the other showcase
        // flags below follow the same rule.
        return sharedPreference.getBoolean(BOOKMARK_SHOWCASE, false);
    }


    /**
     * Sets a value indicating whether the bookmark showcase has been displayed before.
     */
    public void setShowcaseBookmarkDisplayed(boolean hasBeenDisplayed) {

        editor.putBoolean(BOOKMARK_SHOWCASE, hasBeenDisplayed);
        editor.commit();
        editor.apply();
    }

    public boolean isShowcaseShareDisplayed() {
        return sharedPreference.getBoolean(SHARE_SHOWCASE, false);
    }


    /**
     * Sets a value indicating whether the share showcase has been displayed before.
     */
    public void setShowcaseShareDisplayed(boolean hasBeenDisplayed) {

        editor.putBoolean(SHARE_SHOWCASE, hasBeenDisplayed);
        editor.commit();
        editor.apply();
    }


    /**
     * Gets whether the news detail showcase has been displayed before.
     *
     * @return boolean - Whether the news detail showcase has been displayed before.
     */
    public boolean isShowcaseNewsDetailDisplayed() {
        return sharedPreference.getBoolean(NEWSDETAIL_SHOWCASE, false);
    }

    /**
     * Sets a value indicating whether the news detail showcase has been displayed before.
     */
    public void setShowcaseNewsDetailDisplayed(boolean hasBeenDisplayed) {

        editor.putBoolean(NEWSDETAIL_SHOWCASE, hasBeenDisplayed);
        editor.commit();
        editor.apply();
    }

    /**
     * Gets whether the news showcase has been displayed before.
     *
     * @return boolean - Whether the news showcase has been displayed before.
     */
    public boolean isShowcaseNewsDisplayed() {
        return sharedPreference.getBoolean(NEWS_SHOWCASE, false);
    }


    /**
     * Sets a value indicating whether the news showcase has been displayed before.
     */
    public void setShowcaseNewsDisplayed(boolean hasBeenDisplayed) {

        editor.putBoolean(NEWS_SHOWCASE, hasBeenDisplayed);
        editor.commit();
        editor.apply();
    }

    public void enableNotification(boolean check) {
        editor.putBoolean(NOTIFICATION, check);
        editor.commit();
        editor.apply();
    }

    public boolean isNotificationEnable() {
        // Defaults to true, so notifications count as enabled until enableNotification(false) is
        // stored, unlike the other boolean flags in this class, which default to false.
        return sharedPreference.getBoolean(NOTIFICATION, true);
    }
}
