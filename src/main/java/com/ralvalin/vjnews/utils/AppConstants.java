/*
 * Holds shared constants: intent and bundle keys, a feedback address, social-login field names and
 * login kind codes, plus a language list factory.
 */
package com.ralvalin.vjnews.utils;

import android.content.Context;

import com.ralvalin.vjnews.model.Language;

import java.util.ArrayList;

public class AppConstants {

	/**
	 * Returns a new, empty list on every call; the context is not used.
	 */
	public static ArrayList<Language> getLanguages(Context context){
		return new ArrayList<>();
	}

    public static final String KEY_NEWSLIST="news_list";
    public static final String KEY_CATEGORY="category";
    public static final String KEY_BOOKMARK="bookmark";
    public static final String KEY_NEWSPOSITION="newsposition";
	public static final String KEY_SEARCH_TEXT = "search_text";
	public static final String FEEDBACK_EMAIL = "support@mail.example";
	public static final String KEY_NEWSBEAN_EXTRA = "news";
	/**
	 * Same value as KEY_BOOKMARK, so both keys address the same entry.
	 */
	public static final String KEY_BOOKMARK_EXTRA = "bookmark";
	public static final String KEY_CATEGORY_EXTRA = "cat_extra";

    public class FBLogin{
        public static final String KEY_REQUEST= "fields";
        /**
         * Lists the same names as the single field keys below, joined with KEY_SEPERATOR.
         */
        public static final String KEY_REQUEST_FIELDS="first_name,last_name,email,picture,id";
        public static final String KEY_FIRST_NAME="first_name";
        public static final String KEY_LAST_NAME="last_name";
        public static final String KEY_EMAIL="email";
        public static final String KEY_PICTURE="picture";
        public static final String KEY_ID="id";
        public static final String KEY_SEPERATOR=",";
        public static final String KEY_IMAGEURL_PREFIX="https://graph.facebook.com/";
        public static final String KEY_IMAGEURL_SUFFIX="/picture?type=normal";
    }
    public static class Login{
        /**
         * Login kinds as the distinct codes 0, 1 and 2.
         */
        public static final int MANUAL_LOGIN=0;
        public static final int GOOGLE_LOGIN=1;
        public static final int FB_LOGIN=2;
    }


}
