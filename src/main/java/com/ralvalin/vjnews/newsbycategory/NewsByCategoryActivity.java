/*
 * Hosts one category's news in a two-page horizontal pager. Page 0 is a NewsByCatFragment for the
 * Category from the launching intent, and page 1 is a NewsDetailsFragment. The stored night-mode
 * setting is applied before the layout is inflated, then views are bound and the category name is
 * shown as the title. The list fragment calls the public methods here to update the "n/total"
 * counter, show or hide the toolbar, and hand the chosen article to the details page. Selecting
 * the details page hides the toolbar.
 */
package com.ralvalin.vjnews.newsbycategory;

import android.os.Bundle;
import android.text.Html;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rm.rmswitch.RMSwitch;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.home.HomeViewPager;
import com.ralvalin.vjnews.home.NewsDetailsFragment;
import com.ralvalin.vjnews.model.Category;
import com.ralvalin.vjnews.model.News;
import com.ralvalin.vjnews.model.NewsType;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.BaseActivity;
import com.ralvalin.vjnews.utils.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewsByCategoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.RlToolbar)
    RelativeLayout RlToolbar;
    @BindView(R.id.mainViewPager)
    public ViewPager mainViewPager;
    @BindView(R.id.txtNewsTitle)
    TextView txtNewsTitle;
    @BindView(R.id.txtCount)
    TextView txtCount;
    @BindView(R.id.llNews)
    LinearLayout llNews;
    /* Velocity tracker */
    private VelocityTracker mVelocityTracker = null;

    private static final String DEBUG_TAG = "HomeActivity";

    Category category;
    boolean dialogLanguageShowing = false;
    SessionManager sessionManager;

    private LinearLayout llLanguage, llTermsCondition, llPrivacy, llFeedback, llRateApp, llShareApp;
    private ImageView ivBack;
    private Button btnSignIn;
    private CircleImageView imgFacebook, imgGoogle;
    private RMSwitch switchNotification, switchNightMode;
    private TextView txtSelectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        // The night mode is set before setContentView, so the layout inflates with the chosen day
        // or night resources.
        if (sessionManager.getNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setContentView(R.layout.activity_newsby_categoryid);
        ButterKnife.bind(this);

        // The intent must carry the category under KEY_CATEGORY. Its name is read as HTML, so
        // markup in it is rendered rather than shown as text.
        category = getIntent().getExtras().getParcelable(AppConstants.KEY_CATEGORY);
        txtNewsTitle.setText(Html.fromHtml(category.getName()));
        setupViewPager();
    }

    private void setupViewPager() {

        // The order of addFragment fixes the page indexes: list at 0, details at 1.
        // onPageSelected, loadWeblink and openNewsScreen all rely on these indexes.
        HomeViewPager viewPagerAdapter = new HomeViewPager(getSupportFragmentManager());
        viewPagerAdapter.addFragment(NewsByCatFragment.createInstance(category), "News");
        viewPagerAdapter.addFragment(new NewsDetailsFragment(), "Details");

        mainViewPager.setAdapter(viewPagerAdapter);

        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The toolbar is removed on the details page and restored when going back to the
                // list.
                if (position == 1) {
                    RlToolbar.setVisibility(View.GONE);
                } else {
                    RlToolbar.setVisibility(View.VISIBLE);
                }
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

    @Override
    @OnClick({R.id.mainViewPager, R.id.llNews})
    public void onClick(View v) {
        // Only the llNews row does anything. Clicks on the pager match no case and are ignored.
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

    public void showHideToolbar(boolean isVisible) {
        RlToolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Runs only while the list page is showing, so selections made while the details page is open
     * do not change its content. The page-1 fragment is taken from the adapter and cast to
     * NewsDetailsFragment.
     */
    public void loadWeblink(News news) {
        if (mainViewPager.getCurrentItem() == 0) {
            NewsDetailsFragment fragment = (NewsDetailsFragment) mainViewPager.getAdapter().instantiateItem(mainViewPager, 1);
            fragment.showData(news);
        }
    }

    /**
     * Flips the toolbar's visibility: if it is visible it becomes GONE, and any other state
     * becomes VISIBLE.
     */
    public void hideshowToolbar() {
        if (RlToolbar.getVisibility() == View.VISIBLE) {
            RlToolbar.setVisibility(View.GONE);
        } else {
            RlToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moving to page 1 also makes the page listener hide the toolbar.
     */
    public void openNewsScreen(NewsType type) {
        mainViewPager.setCurrentItem(1);
    }

    public void showPageCount(int pageNumber, int totalNumber) {
        // For example, showPageCount(3, 10) shows "3/10".
        txtCount.setText(pageNumber + "/" + totalNumber);
    }

}
