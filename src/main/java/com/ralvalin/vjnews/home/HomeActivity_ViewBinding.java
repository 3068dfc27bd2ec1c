/*
 * ButterKnife binding for HomeActivity. The constructor finds eight views under the given source
 * and writes them into the activity's fields. Clicks on mainViewPager, imgSettings, llNews and
 * llDiscover go through debouncing listeners to HomeActivity.onClick. Each clickable view is also
 * kept in its own field so unbind can detach its listener. unbind nulls the activity's view fields
 * and those references, and it clears target first, so a second call throws IllegalStateException.
 */
package com.ralvalin.vjnews.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View mainViewPagerClickView;

  private View imgSettingsClickView;

  private View llNewsClickView;

  private View llDiscoverClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not the declared type. The message strings name the field in that error.
    view = Utils.findRequiredView(source, R.id.mainViewPager, "field 'mainViewPager' and method 'onClick'");
    target.mainViewPager = Utils.castView(view, R.id.mainViewPager, "field 'mainViewPager'", ViewPager.class);
    mainViewPagerClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until it resets, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method are only looked up and cast.
    target.RlToolbar = Utils.findRequiredViewAsType(source, R.id.RlToolbar, "field 'RlToolbar'", RelativeLayout.class);
    target.RlToolbar1 = Utils.findRequiredViewAsType(source, R.id.RlToolbar1, "field 'RlToolbar1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgSettings, "field 'imgSettings' and method 'onClick'");
    target.imgSettings = Utils.castView(view, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
    imgSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txtNewsTitle, "field 'txtNewsTitle'", TextView.class);
    target.txtNewsTitle1 = Utils.findRequiredViewAsType(source, R.id.txtNewsTitle1, "field 'txtNewsTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llNews, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.llNews, "field 'llNews'", LinearLayout.class);
    llNewsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDiscover, "field 'llDiscover' and method 'onClick'");
    target.llDiscover = Utils.castView(view, R.id.llDiscover, "field 'llDiscover'", LinearLayout.class);
    llDiscoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // The check runs before anything is cleared, so a repeated unbind fails loudly instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPager = null;
    target.RlToolbar = null;
    target.RlToolbar1 = null;
    target.imgSettings = null;
    target.txtNewsTitle = null;
    target.txtNewsTitle1 = null;
    target.llNews = null;
    target.llDiscover = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    mainViewPagerClickView.setOnClickListener(null);
    mainViewPagerClickView = null;
    imgSettingsClickView.setOnClickListener(null);
    imgSettingsClickView = null;
    llNewsClickView.setOnClickListener(null);
    llNewsClickView = null;
    llDiscoverClickView.setOnClickListener(null);
    llDiscoverClickView = null;
  }
}
