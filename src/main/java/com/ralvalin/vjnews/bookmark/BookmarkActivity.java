/*
 * Sets the bookmark extra on its own intent, then runs the inherited search-screen setup
 * unchanged.
 */
package com.ralvalin.vjnews.bookmark;

import android.os.Bundle;

import com.ralvalin.vjnews.search.SearchNewsActivity;
import com.ralvalin.vjnews.utils.AppConstants;

/**
 * The bookmarks screen: SearchNewsActivity in its "bookmark" mode.
 */
public class BookmarkActivity extends SearchNewsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the extra is already on the intent for the whole of
        // the parent's onCreate; only the key's presence is set here.
        getIntent().putExtra(AppConstants.KEY_BOOKMARK_EXTRA, "");
        super.onCreate(savedInstanceState);
    }
}
