/*
 * Fills a CatListAdapter.ViewHolder's card, image and title fields by looking each one up by id in
 * the item view, and clears them again in unbind.
 */
package com.ralvalin.vjnews.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class CatListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CatListAdapter.ViewHolder target;

  @UiThread
  public CatListAdapter$ViewHolder_ViewBinding(CatListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the item layout
    // must contain all three views.
    target.cvMain = Utils.findRequiredViewAsType(source, R.id.cvMain, "field 'cvMain'", CardView.class);
    target.mImgCatImage = Utils.findRequiredViewAsType(source, R.id.imgCatImage, "field 'mImgCatImage'", ImageView.class);
    target.mTxtCatTitle = Utils.findRequiredViewAsType(source, R.id.txtCatTitle, "field 'mTxtCatTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatListAdapter.ViewHolder target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvMain = null;
    target.mImgCatImage = null;
    target.mTxtCatTitle = null;
  }
}
