/*
 * Shows a two-page pager for a list of news: page 0 is a SearchNewsFragment over the list and page
 * 1 a NewsDetailsFragment. The list comes from bookmarks in the local database when the launching
 * intent carries the bookmark extra. Otherwise it comes from the result list and query text in the
 * intent extras. The night mode saved in SessionManager is applied before the layout is inflated.
 * The public methods let other code toggle the toolbar, update the page counter, load an item into
 * the details page and switch to it.
 */
package com.ralvalin.vjnews.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.db.DatabaseHandler;
import com.ralvalin.vjnews.home.HomeViewPager;
import com.ralvalin.vjnews.home.NewsDetailsFragment;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.model.NewsType;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.BaseActivity;
import com.ralvalin.vjnews.utils.SessionManager;

import java.util.ArrayList;

public class SearchNewsActivity extends BaseActivity implements View.OnClickListener {


    private static final String DEBUG_TAG = "HomeActivity";
    private ImageView ivBack;
    ArrayList<News> newsList;
    @BindView(R.id.mainViewPager)
    public ViewPager mainViewPager;

    @BindView(R.id.llNews)
    LinearLayout llNews;
    @BindView(R.id.RlToolbar)
    RelativeLayout RlToolbar;
    @BindView(R.id.txtNewsTitle)
    TextView txtNewsTitle;
    @BindView(R.id.txtCount)
    TextView txtCount;
    DatabaseHandler db;
    SessionManager sessionManager;

    @BindView(R.id.cvEmptyBookMark)
    CardView cvEmptyBookMark;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        // This runs before setContentView so the layout inflates in the chosen mode.
        // setDefaultNightMode is process-wide, so the choice also applies to activities created
        // later.
        if (sessionManager.getNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getDelegate().applyDayNight();
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getDelegate().applyDayNight();
        }
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);

        db = new DatabaseHandler(this);

        if (getIntent().hasExtra(AppConstants.KEY_BOOKMARK_EXTRA)) {
            newsList = db.getBookmarkNews();
            txtNewsTitle.setText(getResources().getString(R.string.bookmark));
            // With no bookmarks, the pager and toolbar are hidden and the empty card is shown, and
            // no pager adapter is ever set.
            if (newsList.size() > 0) {
                setupViewPager();
            } else {
                showEmptyView(true);
            }
        } else {
            showEmptyView(false);
            // Requires the intent to carry extras; the search path reads the list and query that
            // SearchActivity put there.
            newsList = getIntent().getExtras().getParcelableArrayList(AppConstants.KEY_NEWSLIST);
            String text = getIntent().getExtras().getString(AppConstants.KEY_SEARCH_TEXT);
            // Upper-cases only the first character, e.g. "world cup" becomes "World cup". This
            // needs at least one character.
            text = text.substring(0, 1).toUpperCase() + text.substring(1);
            txtNewsTitle.setText(text);
            setupViewPager();
        }

    }

    private void showEmptyView(boolean show) {
        cvEmptyBookMark.setVisibility(show ? View.VISIBLE : View.GONE);
        mainViewPager.setVisibility(show ? View.GONE : View.VISIBLE);
        RlToolbar.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The fragment order fixes the indices: onPageSelected and loadWeblink rely on the details
     * fragment being at index 1.
     */
    private void setupViewPager() {

        HomeViewPager adapter = new HomeViewPager(getSupportFragmentManager());
        adapter.addFragment(SearchNewsFragment.createInstance(newsList), "News");
        adapter.addFragment(new NewsDetailsFragment(), "Details");
        mainViewPager.setAdapter(adapter);
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toolbar is hidden while the details page is showing and restored on the list
                // page.
                if (position == 1)
                    RlToolbar.setVisibility(View.GONE);
                else
                    RlToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Serves both the View.OnClickListener interface and the ButterKnife binding for llNews, which
     * is the only id it acts on.
     */
    @Override
    @OnClick(R.id.llNews)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llNews:
                onBackPressed();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void showHideToolbar(boolean show) {
        RlToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void loadWeblink(News news) {
        // Only acts while the list page is current; calls made from the details page are ignored.
        if (mainViewPager.getCurrentItem() == 0) {
            // Gets the pager's item at index 1 through the adapter and casts it, which depends on
            // the order set in setupViewPager.
            NewsDetailsFragment fragment = (NewsDetailsFragment) mainViewPager.getAdapter().instantiateItem(mainViewPager, 1);
            fragment.showData(news);
        }
    }


    /**
     * Flips the toolbar relative to its current visibility, unlike showHideToolbar, which sets an
     * explicit state.
     */
    public void hideshowToolbar() {
        if (RlToolbar.getVisibility() == View.VISIBLE)
            RlToolbar.setVisibility(View.GONE);
        else
            RlToolbar.setVisibility(View.VISIBLE);
    }

    public void openNewsScreen(NewsType type) {
        // Moving to page 1 also triggers onPageSelected, which hides the toolbar.
        mainViewPager.setCurrentItem(1);
    }

    public void showPageCount(int current, int total) {
        // For example, (3, 10) shows "3/10". The caller decides whether current counts from 0 or
        // 1.
        txtCount.setText(current + "/" + total);
    }
}
