/*
 * Binds SearchNewsActivity's pager, toolbar, title, counter, back row and empty-bookmark card from
 * the given root view. Clicks on llNews go through a debouncing listener to the activity's
 * onClick. unbind nulls those fields, detaches the listener, and throws if called a second time.
 */
package com.ralvalin.vjnews.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  private SearchNewsActivity target;

  private View viewLlNews;

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // Uses the window's decor view as the search root, so the activity must call setContentView
    // before binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", ViewPager.class);
    target.RlToolbar = Utils.findRequiredViewAsType(source, R.id.RlToolbar, "field 'RlToolbar'", RelativeLayout.class);
    target.txtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txtNewsTitle, "field 'txtNewsTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // llNews is looked up as a plain View first and kept in viewLlNews, so its listener can be
    // removed in unbind even after the field is cleared.
    view = Utils.findRequiredView(source, R.id.llNews, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.llNews, "field 'llNews'", LinearLayout.class);
    viewLlNews = view;
    // Suppresses rapid repeated taps before they reach onClick, which calls onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cvEmptyBookMark = Utils.findRequiredViewAsType(source, R.id.cvEmptyBookMark, "field 'cvEmptyBookMark'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsActivity target = this.target;
    // A null target means the bindings were already cleared; repeating unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPager = null;
    target.RlToolbar = null;
    target.txtNewsTitle = null;
    target.txtCount = null;
    target.llNews = null;
    target.cvEmptyBookMark = null;

    // Removing the listener stops a late tap from calling into the activity after unbinding.
    viewLlNews.setOnClickListener(null);
    viewLlNews = null;
  }
}
