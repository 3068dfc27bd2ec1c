/*
 * Wires SearchActivity's view fields and click handling. The constructor looks up each required
 * view by id under the source view, casts it and stores it on the activity. It also attaches
 * debouncing click listeners to imgBack, searchView and llToolbar that forward to the activity's
 * onClick. unbind reverses all of this once; a second call throws.
 */
package com.ralvalin.vjnews.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SearchActivity target;

  /**
   * Kept separately so unbind can still detach the listeners after the activity's fields have been
   * nulled.
   */
  private View viewImgBack;
  private View viewSearchView;
  private View viewLlToolbar;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so it must run after setContentView, or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a descriptive error if the id is absent. The description string names
    // both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchView, "field 'searchView' and method 'onClick'");
    target.searchView = Utils.castView(view, R.id.searchView, "field 'searchView'", SearchView.class);
    viewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llToolbar, "field 'llToolbar' and method 'onClick'");
    target.llToolbar = Utils.castView(view, R.id.llToolbar, "field 'llToolbar'", LinearLayout.class);
    viewLlToolbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progNews = Utils.findRequiredViewAsType(source, R.id.progNews, "field 'progNews'", ProgressBar.class);
    target.llNewsNoFound = Utils.findRequiredViewAsType(source, R.id.llNewsNoFound, "field 'llNewsNoFound'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.rvNews = null;
    target.searchView = null;
    target.llToolbar = null;
    target.progNews = null;
    target.llNewsNoFound = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewSearchView.setOnClickListener(null);
    viewSearchView = null;
    viewLlToolbar.setOnClickListener(null);
    viewLlToolbar = null;
  }
}
