/*
 * Checks the rules under parsing, bookmarks, session storage, date formatting and scrolling by
 * calling the app's classes directly and asserting what they return or throw. Robolectric supplies
 * the Android context that DatabaseHandler, SessionManager and CustomScroller need, but nothing
 * here reaches the stub portal. The JSON cases build their input with the post helper. The other
 * cases build objects with news and Category.
 */
package com.ralvalin.vjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ralvalin.vjnews.db.DatabaseHandler;
import com.ralvalin.vjnews.model.Category;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.utils.AppUtils;
import com.ralvalin.vjnews.utils.CustomScroller;
import com.ralvalin.vjnews.utils.JsonParser;
import com.ralvalin.vjnews.utils.SessionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules and error paths under the app's jobs: parsing, bookmarks, session, dates, scrolling. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** A minimal post; embedded is the inside of "_embedded" after author and wp:term. */
    private static String post(String id, String title, String embedded) {
        return "{\"id\":\"" + id + "\",\"date\":\"2024-03-05T14:30:00\",\"link\":\"http://x/" + id
                + "\"," + (title == null ? "" : "\"title\":{\"rendered\":\"" + title + "\"},")
                + "\"content\":{\"rendered\":\"<p>c</p>\"},\"_embedded\":{\"author\":[{\"name\":\"Ann\"}],"
                + "\"wp:term\":[[{\"id\":1,\"name\":\"Local\"}]]" + embedded + "}}";
    }

    @Test
    public void articleListTakesOptionalPartsAndStopsAtABadPost() throws JSONException {
        // Carries both optional parts: a featured image and a replies array nested two deep, with
        // a single reply in it.
        String withImage = post("1", "One", ",\"wp:featuredmedia\":[{\"source_url\":\"http://x/a.png\"}]"
                + ",\"replies\":[[{\"id\":\"9\",\"author_name\":\"Bo\",\"date\":\"d\",\"content\":{\"rendered\":\"hi\"}}]]");
        String bare = post("2", "Two", "");
        // This post lacks "title", so parsing fails here.
        String noTitle = post("3", null, "");
        String after = post("4", "Four", "");
        // Four posts go in and two come out. The list stops at the untitled third post and also
        // loses the well-formed fourth. The call returns rather than throwing, since the method
        // only declares JSONException and the asserts run.
        ArrayList<News> list = JsonParser.getArticleArrayList(
                new JSONArray("[" + withImage + "," + bare + "," + noTitle + "," + after + "]"));

        assertEquals(2, list.size());
        assertEquals("http://x/a.png", list.get(0).getImage());
        assertEquals("2", list.get(1).getId());
        assertEquals("Two", list.get(1).getName());
        // A post with no featured media gets an empty image string, not null.
        assertEquals("", list.get(1).getImage());
        assertEquals("Ann", list.get(1).getAuthor());
        // A single post without replies parses too.
        assertEquals("Two", JsonParser.getArticle(new JSONObject(bare)).getName());
    }

    @Test
    public void categoryListReadsIconAndRefusesAnEntryWithout() throws JSONException {
        // The icon address is kept as the category's image link.
        ArrayList<Category> cats = JsonParser.getCategoryArrayList(
                new JSONArray("[{\"id\":\"13\",\"name\":\"Top\",\"category_icon\":\"http://x/t.png\"}]"));
        assertEquals(1, cats.size());
        assertEquals("13", cats.get(0).getId());
        assertEquals("Top", cats.get(0).getName());
        assertEquals("http://x/t.png", cats.get(0).getImglink());

        // Here the first entry is valid and only the second lacks "category_icon".
        JSONArray noIcon = new JSONArray("[{\"id\":\"13\",\"name\":\"Top\",\"category_icon\":\"i\"},"
                + "{\"id\":\"4\",\"name\":\"Trend\"}]");
        // Unlike the article list, one bad entry makes the whole call throw, so even the good
        // first entry is not returned.
        assertThrows(JSONException.class, () -> JsonParser.getCategoryArrayList(noIcon));
    }

    private static News news(String id) {
        // Fills every field with fixed values except the id, title and link, which the round trip
        // checks.
        return new News(id, "Title " + id, "http://x/i.png", "2024-03-05T14:30:00", "Ann", "<p>c</p>",
                "Local", new ArrayList<>(), "http://x/" + id, new ArrayList<>());
    }

    @Test
    public void bookmarksStoreRoundTripAndDeleteEveryCopy() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertFalse(db.isNewsBookmarked("7"));

        db.bookmarkNews(news("7"));
        assertTrue(db.isNewsBookmarked("7"));
        assertFalse(db.isNewsBookmarked("8"));
        List<News> stored = db.getBookmarkNews();
        assertEquals(1, stored.size());
        assertEquals("7", stored.get(0).getId());
        assertEquals("Title 7", stored.get(0).getName());
        assertEquals("http://x/7", stored.get(0).getLink());

        // Bookmarking the same id again adds a second row rather than replacing the first, so the
        // count becomes 2.
        db.bookmarkNews(news("7"));
        assertEquals(2, db.getBookmarkNews().size());
        // One delete by id removes both copies.
        db.deleteNews("7");
        assertFalse(db.isNewsBookmarked("7"));
        assertTrue(db.getBookmarkNews().isEmpty());
    }

    @Test
    public void sessionGivesEmptyCategoriesAndNoProfileUntilStored() {
        // A fresh session with nothing stored gives an empty list, not null, and no profile.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.getCategories().isEmpty());
        assertNull(session.getUserProfile());

        // Stored empty strings read back exactly as if nothing had been stored.
        session.setCategories("");
        session.setUserProfile("");
        assertTrue(session.getCategories().isEmpty());
        assertNull(session.getUserProfile());

        Category top = new Category("13", "Top");
        top.setImglink("http://x/t.png");
        session.setCategories(new Gson().toJson(Arrays.asList(top, new Category("4", "Trend"))));
        // A second SessionManager reads the categories, which shows they live in storage rather
        // than in the first object.
        ArrayList<Category> read = new SessionManager(RuntimeEnvironment.getApplication()).getCategories();
        assertEquals(2, read.size());
        assertEquals("13", read.get(0).getId());
        assertEquals("http://x/t.png", read.get(0).getImglink());
        assertEquals("Trend", read.get(1).getName());
    }

    @Test
    public void pubDateFormatsDayMonthYearAndRefusesOtherText() throws ParseException {
        // With English as the default locale the month comes out as "Mar". The result is the day
        // as two digits, the abbreviated month and the year, and the time is dropped.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("05 Mar 2024", AppUtils.PubDate("2024-03-05T14:30:00"));
        // Text that is not in the date pattern is refused with a ParseException rather than
        // returned unchanged.
        assertThrows(ParseException.class, () -> AppUtils.PubDate("yesterday"));
    }

    @Test
    public void scrollerClampsItsDurationAndUsesItOverTheOnePassed() {
        CustomScroller scroller = new CustomScroller(RuntimeEnvironment.getApplication(), null, 0);
        // Durations are clamped to 0 through 3000 ms, so -5 becomes 0 and 5000 becomes 3000, while
        // 1200 stays as it is.
        scroller.setCustomDuration(-5);
        assertEquals(0, scroller.getCustomDuration());
        scroller.setCustomDuration(5000);
        assertEquals(3000, scroller.getCustomDuration());
        scroller.setCustomDuration(1200);
        assertEquals(1200, scroller.getCustomDuration());

        // The 10 ms passed here is ignored, and the scroll takes the custom 1200 ms.
        scroller.startScroll(0, 0, 100, 0, 10);
        assertEquals(1200, scroller.getDuration());
    }
}
