package com.ralvalin.vjnews;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvalin.vjnews.home.HomeActivity;
import com.ralvalin.vjnews.retrofit.RestClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import newsportal.StubPortal;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric against the stub portal, started once for the whole run on a free
 * loopback port; the vjnews.baseurl setting points RestClient at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestCase {

    @BeforeClass
    public static void startPortal() throws IOException {
        if (System.getProperty("vjnews.baseurl") == null) {
            System.setProperty("vjnews.baseurl", StubPortal.start().baseUrl());
        }
    }

    /**
     * Runs the step with RestClient pointed at a loopback port that nothing listens on, so every
     * request fails as a dropped connection does; then points it back at the stub portal.
     */
    public static void withPortalDown(Runnable step) throws Exception {
        Field client = RestClient.class.getDeclaredField("apiService");
        client.setAccessible(true);
        String portal = System.getProperty("vjnews.baseurl");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("vjnews.baseurl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        client.set(null, null);
        try {
            step.run();
        } finally {
            System.setProperty("vjnews.baseurl", portal);
            client.set(null, null);
        }
    }

    /**
     * Runs the main looper until the condition holds, so Retrofit's callbacks get delivered.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the portal's answer");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Launches Home and waits until its feed shows the portal's posts.
     */
    public static HomeActivity launchHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager feed = home.findViewById(R.id.vPager);
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0);
        return home;
    }

    /**
     * Clicks like a finger does: one click, then the main looper runs, so ButterKnife's debouncing
     * lets the next click through.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The first view of the given type in the tree, or null.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(findView(root, type::isInstance));
    }

    /**
     * The view in the tree that shows exactly this text, or null.
     */
    public static TextView findText(View root, String text) {
        return (TextView) findView(root, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text));
    }

    private static View findView(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findView(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The page of an article pager that shows the article with this title.
     */
    public static View card(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.txtTitle).equals(title)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no card titled " + title);
    }

    /**
     * The message of the latest dialog, or "" while there is none.
     */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
