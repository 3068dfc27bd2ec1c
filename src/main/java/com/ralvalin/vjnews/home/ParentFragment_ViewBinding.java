/*
 * Fills and clears the ParentFragment view fields named by its @BindView annotations. The
 * constructor looks up each id in the inflated layout and assigns it to the target, and unbind
 * nulls every one of them and drops the target, so a binding can be cleared only once.
 */
package com.ralvalin.vjnews.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class ParentFragment_ViewBinding implements Unbinder {
  private ParentFragment target;

  /**
   * Utils.findRequiredViewAsType fails with an exception naming the field when an id is absent or
   * of the wrong type, so the layout must contain all ten views.
   */
  @UiThread
  public ParentFragment_ViewBinding(ParentFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.ivBookmark = Utils.findRequiredViewAsType(source, R.id.ivBookmark, "field 'ivBookmark'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtBookmark = Utils.findRequiredViewAsType(source, R.id.txtBookmark, "field 'txtBookmark'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtAuthorName = Utils.findRequiredViewAsType(source, R.id.txtAuthorName, "field 'txtAuthorName'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.llBookmark = Utils.findRequiredViewAsType(source, R.id.llBookmark, "field 'llBookmark'", LinearLayout.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.llBottomBar, "field 'llBottomBar'", LinearLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer references the fragment.
    this.target = null;

    target.imageView = null;
    target.ivBookmark = null;
    target.txtTitle = null;
    target.txtBookmark = null;
    target.txtDesc = null;
    target.txtAuthorName = null;
    target.llShare = null;
    target.llBookmark = null;
    target.llBottomBar = null;
    target.card_view = null;
  }
}
