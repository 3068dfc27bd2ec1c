/*
 * Checks the Discover part of the home screen: the fixed news types, the portal's topics and their
 * cache in SessionManager, and how offline and failed requests are handled. It also checks the
 * banner slot and a topic opening its own feed.
 */
package com.ralvalin.vjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvalin.vjnews.home.HomeActivity;
import com.ralvalin.vjnews.model.Category;
import com.ralvalin.vjnews.newsbycategory.NewsByCategoryActivity;
import com.ralvalin.vjnews.utils.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DiscoverTest extends PortalTestCase {

    @Test
    public void newsTypesAndPortalTopicsAreShownAndCached() {
        HomeActivity home = launchHome();
        RecyclerView topics = home.findViewById(R.id.rvTopics);
        idleUntil(() -> topics.getAdapter() != null);

        // Four fixed news types against six topics from the portal; the spinner hides once the
        // topics arrive.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rvCategory)).getAdapter().getItemCount());
        assertEquals(6, topics.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.progTopic).getVisibility());
        // The topics are also cached, in order, for later offline use.
        assertEquals("Top Stories", new SessionManager(home).getCategories().get(0).getName());
    }

    @Test
    public void offlineShowsCachedTopicsAndTheAlert() {
        Context app = RuntimeEnvironment.getApplication();
        // Seeds the cache with two topics and removes the active network before the screen is
        // created, so it has to fall back on them.
        new SessionManager(app).setCategories(new Gson().toJson(new ArrayList<>(Arrays.asList(
                new Category("6", "Science"), new Category("8", "Sports")))));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Draining the main looper once is enough for the alert and the cached list to appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please check your internet connection and try again.", dialogMessage());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llTopic).getVisibility());
        // The list holds exactly the two cached topics.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rvTopics)).getAdapter().getItemCount());
    }

    @Test
    public void failedTopicRequestEndsTheSpinnerWithTheAlert() throws Exception {
        withPortalDown(() -> {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // A failed topic request must still hide the spinner, keep the topic block visible and
            // raise the connection alert.
            idleUntil(() -> home.findViewById(R.id.progTopic).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, home.findViewById(R.id.llTopic).getVisibility());
            assertEquals("Please check your internet connection and try again.", dialogMessage());
        });
    }

    @Test
    public void bannerSlotIsShownForItsUnitId() {
        HomeActivity home = launchHome();
        // The banner view is visible once the home screen is up.
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void topicOpensItsFeedWithCountAndDetails() {
        HomeActivity home = launchHome();
        RecyclerView topics = home.findViewById(R.id.rvTopics);
        idleUntil(() -> topics.getAdapter() != null && topics.findViewHolderForAdapterPosition(0) != null);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        NewsByCategoryActivity topic = Robolectric.buildActivity(NewsByCategoryActivity.class, intent).setup().get();
        // The first topic opens NewsByCategoryActivity, whose count reaches 1/4 once its posts
        // load; its title is the topic's name.
        idleUntil(() -> text(topic.getWindow().getDecorView(), R.id.txtCount).equals("1/4"));
        assertEquals("Top Stories", text(topic.getWindow().getDecorView(), R.id.txtNewsTitle));
        WebView details = find(topic.getWindow().getDecorView(), WebView.class);
        // Its details view loads the first post, 111.
        assertEquals(HomeTest.LINK + "111", shadowOf(details).getLastLoadedUrl());

        click(topic.findViewById(R.id.llNews));
        // Tapping the title row finishes the screen rather than opening anything.
        assertTrue(topic.isFinishing());
    }
}
