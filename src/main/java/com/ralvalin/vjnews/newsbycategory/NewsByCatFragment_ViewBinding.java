/*
 * Binds NewsByCatFragment's vertical pager, loading card and two animated images by resource id
 * under the given root view. No click handlers are attached. unbind clears those four fields and
 * can run only once per binding.
 */
package com.ralvalin.vjnews.newsbycategory;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.home.VerticalViewPager;

public class NewsByCatFragment_ViewBinding implements Unbinder {
  private NewsByCatFragment target;

  @UiThread
  public NewsByCatFragment_ViewBinding(NewsByCatFragment target, View source) {
    this.target = target;

    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", VerticalViewPager.class);
    target.cvFetching = Utils.findRequiredViewAsType(source, R.id.cvFetching, "field 'cvFetching'", CardView.class);
    target.iV1 = Utils.findRequiredViewAsType(source, R.id.iV1, "field 'iV1'", ImageView.class);
    target.iV2 = Utils.findRequiredViewAsType(source, R.id.iV2, "field 'iV2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsByCatFragment target = this.target;
    // A second unbind throws here. The fragment's view fields become null after unbinding, so
    // showLoadingView must not run after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPager = null;
    target.cvFetching = null;
    target.iV1 = null;
    target.iV2 = null;
  }
}
