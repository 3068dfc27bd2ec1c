/*
 * Main screen, built on a three-page ViewPager of Discover (0), News (1) and Details (2) that
 * opens on News. RlToolbar shows only on page 0 and RlToolbar1 only on page 1. Public methods
 * switch pages, pass data to the News or Details fragment, toggle RlToolbar1 and set both title
 * views. Night mode comes from SessionManager and is reapplied when Settings returns OK. A
 * full-screen AdMob ad is created on resume and on orientation changes and destroyed on pause and
 * destroy. Back steps from Details to News to Discover, then needs a double press to exit.
 */
package com.ralvalin.vjnews.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.categories.DiscoverFragment;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.model.NewsType;
import com.ralvalin.vjnews.search.SearchNewsActivity;
import com.ralvalin.vjnews.settings.SettingsActivity;
import com.ralvalin.vjnews.utils.AdMob;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.BaseActivity;
import com.ralvalin.vjnews.utils.SessionManager;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private static final String DEBUG_TAG = "HomeActivity";

    @BindView(R.id.mainViewPager)
    ViewPager mainViewPager;

    @BindView(R.id.RlToolbar)
    RelativeLayout RlToolbar;

    @BindView(R.id.RlToolbar1)
    RelativeLayout RlToolbar1;

    @BindView(R.id.imgSettings)
    ImageView imgSettings;

    @BindView(R.id.txtNewsTitle)
    TextView txtNewsTitle;

    @BindView(R.id.txtNewsTitle1)
    TextView txtNewsTitle1;

    @BindView(R.id.llNews)
    LinearLayout llNews;

    private ImageView ivBack;

    /**
     * Static, and reassigned in each onCreate. The delayed runnable and onActivityResult both read
     * it.
     */
    public static SessionManager sessionManager;

    @BindView(R.id.llDiscover)
    LinearLayout llDiscover;
    /**
     * Created in onResume and onConfigurationChanged. Destroyed in onPause, in onDestroy, and
     * before each re-creation on a configuration change.
     */
    private AdMob admob;

    private static final String TAG = "HomeActivity";

    private VelocityTracker mVelocityTracker = null;

    /**
     * True for 2000 ms after the first back press on the Discover page. A second press inside that
     * window exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        // setDefaultNightMode is process-wide and runs before setContentView, so the layout
        // inflates in the chosen mode.
        if (sessionManager.getNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        txtNewsTitle.setText(getResources().getString(R.string.myfeed));
        txtNewsTitle1.setText(getResources().getString(R.string.myfeed));
        setupViewPager();

        // After 500 ms the same preference is applied again, as a local mode on this activity's
        // delegate only.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sessionManager.getNightMode()) {
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        }, 500);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait reload the ad. The old ad is destroyed first, so a single
        // instance stays live.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (admob != null) {
                admob.destroy();
            }
            if (AdMob.isAdmobOn) {
                admob = new AdMob(this, null, AdMob.FULLSCREEN_TYPE);
                admob.requestAdMob();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (admob != null) {
            admob.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause: each resume builds a new ad, and each pause destroys it.
        if (AdMob.isAdmobOn) {
            admob = new AdMob(this, null, AdMob.FULLSCREEN_TYPE);
            admob.requestAdMob();
        }

    }

    @Override
    protected void onPause() {
        if (admob != null) {
            admob.destroy();
        }
        super.onPause();
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // The view starts one height below its place and slides up into it. Visibility is set
        // first so the motion can be seen. With a height of 0, as before layout, nothing moves.
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    public void slideDown(View view) {
        // Visibility is left unchanged; setFillAfter keeps the view drawn one height lower after
        // the 500 ms.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }


    private void setupViewPager() {
        // Page indices follow this add order. loadWeblink, openNewsScreen and onBackPressed all
        // rely on those indices.
        HomeViewPager adapter = new HomeViewPager(getSupportFragmentManager());
        adapter.addFragment(new DiscoverFragment(), "Discover");
        adapter.addFragment(new NewsFragment(), "News");
        adapter.addFragment(new NewsDetailsFragment(), "Details");

        mainViewPager.setAdapter(adapter);
        // No page is more than two away from another, so a limit of 3 keeps all three pages loaded
        // whichever one is current.
        mainViewPager.setOffscreenPageLimit(3);
        mainViewPager.setCurrentItem(1);
        int currentPosition = mainViewPager.getCurrentItem();
        // setCurrentItem ran before the listener was added, so the starting toolbars are set here
        // by hand: on page 1 only RlToolbar1 shows.
        RlToolbar.setVisibility(currentPosition == 0 ? View.VISIBLE : View.GONE);
        RlToolbar1.setVisibility(currentPosition == 1 ? View.VISIBLE : View.GONE);

        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 hides both toolbars, page 0 shows only RlToolbar, and page 1 shows only
                // RlToolbar1.
                if (position == 2) {
                    RlToolbar.setVisibility(View.GONE);
                    RlToolbar1.setVisibility(View.GONE);
                } else {
                    RlToolbar.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    RlToolbar1.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.imgSettings, R.id.llDiscover, R.id.llNews, R.id.mainViewPager})
    @Override
    public void onClick(View v) {
        // mainViewPager is bound to this handler but has no case below, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.imgSettings:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                // 1234 is the request code that onActivityResult checks.
                startActivityForResult(settingsIntent, 1234);
                break;
            case R.id.llNews:
                // When changeTitle has set the title to the bookmarks string, this button opens
                // SearchNewsActivity with the bookmark extra instead of switching pages.
                if (txtNewsTitle.getText().equals(getResources().getString(R.string.bookmarks))) {
                    Intent searchIntent = new Intent(this, SearchNewsActivity.class);
                    searchIntent.putExtra(AppConstants.KEY_BOOKMARK_EXTRA, "");
                    try {
                        startActivity(searchIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToolbarBasedOnScreen(1);
                    mainViewPager.setCurrentItem(1);
                }
                break;
            case R.id.llDiscover:
                showToolbarBasedOnScreen(0);
                mainViewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result from Settings reapplies the night preference. recreate then rebuilds
        // every view in the new mode.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (sessionManager.getNightMode()) {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            getDelegate().applyDayNight();
            recreate();
        }
    }

    private void showToolbarBasedOnScreen(int position) {
        mainViewPager.setCurrentItem(position);
        RlToolbar.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        RlToolbar1.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    public void showHideToolbar(boolean isShowToolbar) {
        // Affects only RlToolbar1; RlToolbar keeps its current visibility.
        RlToolbar1.setVisibility(isShowToolbar ? View.VISIBLE : View.GONE);
    }

    public void loadWeblink(News news) {
        mainViewPager.canScrollHorizontally(0);
        int currentPosition = mainViewPager.getCurrentItem();
        // Acts only while News is the current page. The adapter's item at position 2 is cast to
        // NewsDetailsFragment, so that position must hold one.
        if (currentPosition == 1) {
            NewsDetailsFragment fragment = (NewsDetailsFragment) mainViewPager.getAdapter().instantiateItem(mainViewPager, 2);
            fragment.showData(news);
        }
    }

    public void hideshowToolbar() {
        if (RlToolbar1.getVisibility() == View.VISIBLE) {
            RlToolbar1.setVisibility(View.GONE);
        } else {
            RlToolbar1.setVisibility(View.VISIBLE);
        }
    }

    public void openNewsScreen(NewsType newsType) {
        // Acts only when Discover is showing: it reloads all posts in the News fragment at
        // position 1, then moves to that page.
        if (mainViewPager.getCurrentItem() == 0) {
            NewsFragment fragment = (NewsFragment) mainViewPager.getAdapter().instantiateItem(mainViewPager, 1);
            fragment.getAllPosts();
            mainViewPager.setCurrentItem(1);
        }
    }

    public void openNewsScreen(String catId) {
        if (mainViewPager.getCurrentItem() == 0) {
            NewsFragment fragment = (NewsFragment) mainViewPager.getAdapter().instantiateItem(mainViewPager, 1);
            // Works the same way but loads the given category id.
            fragment.loadData(catId);
            mainViewPager.setCurrentItem(1);
        }
    }

    public void changeTitle(String newsType) {
        txtNewsTitle1.setText(newsType);
        txtNewsTitle.setText(newsType);
    }

    @Override
    public void onBackPressed() {
        // Back from Details goes to News, and from News to Discover. On Discover the first press
        // shows a toast, and a second press within 2000 ms closes through the default handling.
        if (mainViewPager.getCurrentItem() == 2) {
            mainViewPager.setCurrentItem(1);
        } else if (mainViewPager.getCurrentItem() == 1) {
            mainViewPager.setCurrentItem(0);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.backpressed), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

}
