/*
 * Checks the home screen: the starting page and My Feed posts, and the description's height on a
 * dense screen. It also checks that the details page follows the selected card, the back-press
 * steps and exit window, reloading by news type, sharing, and the one-time guides.
 */
package com.ralvalin.vjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvalin.vjnews.home.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

public class HomeTest extends PortalTestCase {

    /**
     * Title of the card shown first in My Feed, post 112; the other test classes find cards by it
     * too.
     */
    static final String FIRST = "Students build a weather station for the school";
    /**
     * Article links are this prefix followed by the post id.
     */
    static final String LINK = "https://newsportal.example/?p=";

    @Test
    public void startOpensMyFeedWithThePortalsPosts() {
        HomeActivity home = launchHome();
        ViewPager feed = home.findViewById(R.id.vPager);

        // The main pager starts on page 1, the feed, which holds twelve posts.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.mainViewPager)).getCurrentItem());
        assertEquals("My Feed", text(home.getWindow().getDecorView(), R.id.txtNewsTitle1));
        assertEquals(12, feed.getAdapter().getCount());
        // The author line reads "Pub by", the author, "on" and the date as day, short month, year.
        assertEquals("Pub by Tomas Okafor on 03 Dec 2024", text(card(feed, FIRST), R.id.txtAuthorName));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void descriptionKeepsAFewLinesOnADenseScreen() {
        HomeActivity home = launchHome();
        TextView description = card(home.findViewById(R.id.vPager), FIRST).findViewById(R.id.txtDesc);
        // The sample text that sizes it wraps to three lines of 14sp on this 320dp-wide screen.
        assertTrue(description.getMaxHeight() < 6 * description.getLineHeight());
    }

    @Test
    public void selectedArticleGoesToDetailsAndBackStepsToExit() {
        HomeActivity home = launchHome();
        ViewPager main = home.findViewById(R.id.mainViewPager);
        ViewPager feed = home.findViewById(R.id.vPager);
        WebView details = find(home.getWindow().getDecorView(), WebView.class);
        // The details view starts on the first card's post and follows the feed: selecting card 1
        // loads post 111.
        assertEquals(LINK + "112", shadowOf(details).getLastLoadedUrl());

        feed.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LINK + "111", shadowOf(details).getLastLoadedUrl());

        main.setCurrentItem(2);
        // Back from page 2 goes to the feed, then to page 0; only after that does a press start
        // the exit sequence with a toast.
        home.onBackPressed();
        assertEquals(1, main.getCurrentItem());
        home.onBackPressed();
        assertEquals(0, main.getCurrentItem());
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // The second press counts only within 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Past the window this press counts as a new first press and does not exit.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A second press within the window finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void newsTypesReloadTheFeedAndTheTitle() {
        HomeActivity home = launchHome();
        ViewPager main = home.findViewById(R.id.mainViewPager);
        ViewPager feed = home.findViewById(R.id.vPager);
        RecyclerView types = home.findViewById(R.id.rvCategory);

        click(home.findViewById(R.id.llDiscover));
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping news type 1 reloads the feed with four posts, returns the main pager to the feed
        // and renames the title.
        idleUntil(() -> feed.getAdapter().getCount() == 4);
        assertEquals(1, main.getCurrentItem());
        assertEquals("Top Stories", text(home.getWindow().getDecorView(), R.id.txtNewsTitle1));
        assertNotNull(card(feed, "New rail timetable shortens commute"));

        main.setCurrentItem(0);
        // News type 0 brings back the twelve My Feed posts and title, even when tapped from page
        // 0.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleUntil(() -> feed.getAdapter().getCount() == 12);
        assertEquals("My Feed", text(home.getWindow().getDecorView(), R.id.txtNewsTitle1));
    }

    @Test
    public void shareSendsTitleAndLink() {
        HomeActivity home = launchHome();
        card(home.findViewById(R.id.vPager), FIRST).findViewById(R.id.llShare).performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share starts a chooser wrapping an ACTION_SEND whose text is the title, a newline and
        // the post link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FIRST + "\n" + LINK + "112", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void guidesShowOnceEach() {
        HomeActivity home = launchHome();
        View screen = home.getWindow().getDecorView();
        ViewPager feed = home.findViewById(R.id.vPager);

        feed.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Moving to the second card brings up the bookmark guide within 100 ms.
        assertNotNull(findText(find(screen, GuideView.class), "Tap here to save this story and read it later."));

        // The bookmark guide is stored as shown after 5 s; the swipe tutorial shows on Discover then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5600));
        assertTrue(HomeActivity.sessionManager.isShowcaseNewsDisplayed());
        assertNotNull(findText(screen, "Swipe left on the categories to see more"));

        feed.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The third card shows the share guide and records it as shown at once.
        assertNotNull(findText(screen, "Tap here to share this story with your friends."));
        assertTrue(HomeActivity.sessionManager.isShowcaseShareDisplayed());

        int guides = ((ViewGroup) home.findViewById(android.R.id.content)).getChildCount();
        feed.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The child count of the content view is taken before card 4; it staying the same shows
        // that no further guide is added once both were shown.
        assertEquals(guides, ((ViewGroup) home.findViewById(android.R.id.content)).getChildCount());
    }
}
