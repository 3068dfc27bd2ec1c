/*
 * Wires DiscoverFragment's lists, search bar, progress bar, topic container and ad view by id, and
 * routes taps on the search bar to the fragment's onClick. unbind reverses this: it nulls the
 * fragment's fields and detaches the click listener, and a second call throws.
 */
package com.ralvalin.vjnews.categories;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.ralvalin.vjnews.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View llSearchView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.rvTopics = Utils.findRequiredViewAsType(source, R.id.rvTopics, "field 'rvTopics'", RecyclerView.class);
    // Looked up as a plain View first because it is both assigned to a field and given a listener;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops a tap that follows another too quickly, so search is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progTopic = Utils.findRequiredViewAsType(source, R.id.progTopic, "field 'progTopic'", ProgressBar.class);
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.llTopic, "field 'llTopic'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.rvTopics = null;
    target.llSearch = null;
    target.progTopic = null;
    target.llTopic = null;
    target.adView = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
