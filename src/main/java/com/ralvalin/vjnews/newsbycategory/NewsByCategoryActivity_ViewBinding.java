/*
 * Connects a NewsByCategoryActivity to its layout. The constructor finds the outer pager, the
 * toolbar, the title, the counter and the back row by resource id under the given root. Clicks on
 * the pager and the back row are routed through a debouncing listener to the activity's onClick.
 * unbind clears every bound field, detaches both listeners, and can run only once per binding.
 */
package com.ralvalin.vjnews.newsbycategory;

import android.view.View;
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

public class NewsByCategoryActivity_ViewBinding implements Unbinder {
  private NewsByCategoryActivity target;

  private View view7f0a021c;

  private View view7f0a009b;

  @UiThread
  public NewsByCategoryActivity_ViewBinding(NewsByCategoryActivity target) {
    // The root is the window's decor view, so setContentView must come before this, as it does in
    // the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsByCategoryActivity_ViewBinding(final NewsByCategoryActivity target, View source) {
    this.target = target;

    View view;
    // The pager gets a click listener too, but the activity's onClick ignores this id, so its
    // clicks do nothing.
    view = Utils.findRequiredView(source, R.id.mainViewPager, "field 'mainViewPager' and method 'onClick'");
    target.mainViewPager = Utils.castView(view, R.id.mainViewPager, "field 'mainViewPager'", ViewPager.class);
    view7f0a021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.RlToolbar = Utils.findRequiredViewAsType(source, R.id.RlToolbar, "field 'RlToolbar'", RelativeLayout.class);
    target.txtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txtNewsTitle, "field 'txtNewsTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // A click on this row reaches onClick, which goes back and finishes the activity.
    view = Utils.findRequiredView(source, R.id.llNews, "field 'llNews' and method 'onClick'");
    target.llNews = Utils.castView(view, R.id.llNews, "field 'llNews'", LinearLayout.class);
    view7f0a009b = view;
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
    NewsByCategoryActivity target = this.target;
    // A repeated unbind fails here without touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPager = null;
    target.RlToolbar = null;
    target.txtNewsTitle = null;
    target.txtCount = null;
    target.llNews = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view7f0a021c.setOnClickListener(null);
    view7f0a021c = null;
    view7f0a009b.setOnClickListener(null);
    view7f0a009b = null;
  }
}
