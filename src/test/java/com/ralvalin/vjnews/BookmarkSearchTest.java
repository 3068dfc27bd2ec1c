/*
 * Covers bookmarking from a feed card and the screens that list bookmarks, plus news search with
 * hits, without hits and with the portal down. The bookmark flow reaches the list both through the
 * fourth Discover news type and through the feed title.
 */
package com.ralvalin.vjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvalin.vjnews.bookmark.BookmarkActivity;
import com.ralvalin.vjnews.db.DatabaseHandler;
import com.ralvalin.vjnews.home.HomeActivity;
import com.ralvalin.vjnews.search.SearchActivity;
import com.ralvalin.vjnews.search.SearchNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BookmarkSearchTest extends PortalTestCase {

    @Test
    public void bookmarkToggleStoresTheNewsAndTheBookmarksScreenListsIt() {
        HomeActivity home = launchHome();
        View card = card(home.findViewById(R.id.vPager), HomeTest.FIRST);
        DatabaseHandler db = new DatabaseHandler(home);

        card.findViewById(R.id.llBookmark).performClick();
        // Tapping the card's bookmark stores post 112 in the local database and recolours its
        // label at once.
        assertTrue(db.isNewsBookmarked("112"));
        assertEquals(ContextCompat.getColor(home, R.color.bookmark_seleted),
                ((TextView) card.findViewById(R.id.txtBookmark)).getCurrentTextColor());

        click(home.findViewById(R.id.llDiscover));
        ((RecyclerView) home.findViewById(R.id.rvCategory)).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent fromDiscover = shadowOf(home).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), fromDiscover.getComponent().getClassName());
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class, fromDiscover).setup().get();
        // The one stored bookmark gives a count of 1/1, and card() must find the same story on its
        // pager.
        assertEquals("1/1", text(bookmarks.getWindow().getDecorView(), R.id.txtCount));
        card((ViewPager) bookmarks.findViewById(R.id.vPager), HomeTest.FIRST);

        // The toolbar's title now reads Bookmarks, and its tap opens the same list.
        click(home.findViewById(R.id.llNews));
        Intent fromToolbar = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchNewsActivity.class.getName(), fromToolbar.getComponent().getClassName());
        // This route opens SearchNewsActivity marked by the bookmark extra rather than
        // BookmarkActivity.
        assertTrue(fromToolbar.hasExtra("bookmark"));

        card.findViewById(R.id.llBookmark).performClick();
        // A second tap on the same card removes the bookmark again.
        assertFalse(db.isNewsBookmarked("112"));
    }

    @Test
    public void noBookmarksShowTheEmptyCard() {
        // With no bookmarks stored, the empty card replaces the pager.
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.cvEmptyBookMark).getVisibility());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.mainViewPager).getVisibility());
    }

    @Test
    public void searchListsItsHitsAndOpensTheChosenOne() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hits = search.findViewById(R.id.rvNews);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("river", true);
        // Hits are not there right after the query is submitted, so it waits until the second row
        // has a view holder before reading it.
        idleUntil(() -> hits.getAdapter() != null && hits.findViewHolderForAdapterPosition(1) != null);

        assertEquals(2, hits.getAdapter().getItemCount());
        View row = hits.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Council approves walkway along the river", text(row, R.id.txtCatTitle));
        // The row shows the hit's title and its date in day, short month, year form.
        assertEquals("18 Jan 2024", text(row, R.id.txtPublishDate));

        row.performClick();
        SearchNewsActivity result = Robolectric.buildActivity(SearchNewsActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("River", text(result.getWindow().getDecorView(), R.id.txtNewsTitle));
        // The hit tapped at position 1 opens as 2/2: the result screen pages through all the hits,
        // starting at the chosen one, and loads post 101.
        assertEquals("2/2", text(result.getWindow().getDecorView(), R.id.txtCount));
        assertEquals(HomeTest.LINK + "101", shadowOf(find(result.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void searchWithoutHitsOrPortalSaysSo() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("zebra", true);
        idleUntil(() -> search.findViewById(R.id.llNewsNoFound).getVisibility() == View.VISIBLE);
        // No hits shows the not-found block and hides the list.
        assertEquals(View.GONE, search.findViewById(R.id.rvNews).getVisibility());

        withPortalDown(() -> {
            ((SearchView) search.findViewById(R.id.searchView)).setQuery("river", true);
            idleUntil(() -> search.findViewById(R.id.progNews).getVisibility() == View.GONE);
            // With the portal down the spinner still ends, and the connection alert is shown.
            assertEquals("Please check your internet connection and try again.", dialogMessage());
        });
    }
}
