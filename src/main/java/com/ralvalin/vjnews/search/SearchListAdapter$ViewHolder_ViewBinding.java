/*
 * Fills a SearchListAdapter.ViewHolder's image, title and publish-date fields from the row view
 * passed as source. The lookup fails if any id is missing or has the wrong type. unbind clears the
 * fields again. The ViewHolder constructor triggers this through ButterKnife.bind once per
 * inflated row.
 */
package com.ralvalin.vjnews.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class SearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.ViewHolder target;

  @UiThread
  public SearchListAdapter$ViewHolder_ViewBinding(SearchListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImgCatImage = Utils.findRequiredViewAsType(source, R.id.imgCatImage, "field 'mImgCatImage'", ImageView.class);
    target.mTxtCatTitle = Utils.findRequiredViewAsType(source, R.id.txtCatTitle, "field 'mTxtCatTitle'", TextView.class);
    target.txtPublishDate = Utils.findRequiredViewAsType(source, R.id.txtPublishDate, "field 'txtPublishDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCatImage = null;
    target.mTxtCatTitle = null;
    target.txtPublishDate = null;
  }
}
