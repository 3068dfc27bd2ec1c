/*
 * ButterKnife binding for ForgotActivity. The constructor finds edtEmail and llForgotPw under the
 * given view and writes them into the activity's fields, and it routes clicks on llForgotPw
 * through a debouncing listener to onClick. unbind clears those fields and the listener, and a
 * second unbind throws IllegalStateException.
 */
package com.ralvalin.vjnews.forgotpw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  private View llForgotPwClickView;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    // Searches under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(final ForgotActivity target, View source) {
    this.target = target;

    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llForgotPw, "field 'llForgotPw' and method 'onClick'");
    target.llForgotPw = Utils.castView(view, R.id.llForgotPw, "field 'llForgotPw'", LinearLayout.class);
    // The clicked view is kept so that unbind can remove its listener.
    llForgotPwClickView = view;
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
    ForgotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.llForgotPw = null;

    llForgotPwClickView.setOnClickListener(null);
    llForgotPwClickView = null;
  }
}
