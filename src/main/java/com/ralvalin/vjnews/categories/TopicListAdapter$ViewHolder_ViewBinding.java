/*
 * Fills a TopicListAdapter.ViewHolder's image and title fields by looking them up by id in the
 * item view, and nulls them again in unbind.
 */
package com.ralvalin.vjnews.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class TopicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.ViewHolder target;

  @UiThread
  public TopicListAdapter$ViewHolder_ViewBinding(TopicListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is absent from the item layout or has the wrong view type.
    target.mImgCatImage = Utils.findRequiredViewAsType(source, R.id.imgCatImage, "field 'mImgCatImage'", ImageView.class);
    target.mTxtCatTitle = Utils.findRequiredViewAsType(source, R.id.txtCatTitle, "field 'mTxtCatTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCatImage = null;
    target.mTxtCatTitle = null;
  }
}
