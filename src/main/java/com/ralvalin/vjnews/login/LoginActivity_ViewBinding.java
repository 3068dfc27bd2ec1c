/*
 * Connects a LoginActivity to its layout. The constructor finds five required views by resource id
 * under the given root and stores them in the activity's fields. Clicks on three of them (the
 * forgot-password text, the no-account text and the sign-in row) go to the activity's single
 * onClick through ButterKnife's debouncing listener. unbind undoes this and can run only once per
 * binding.
 */
package com.ralvalin.vjnews.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0a00ef;

  private View view7f0a00f8;

  private View view7f0a01d2;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup makes binding fail at once if the id is missing from the layout, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.txtForgotPW, "field 'txtForgotPW' and method 'onClick'");
    target.txtForgotPW = Utils.castView(view, R.id.txtForgotPW, "field 'txtForgotPW'", TextView.class);
    // The view is kept here only so unbind can later detach the listener that this binding adds.
    view7f0a01d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDontHaveAnAccount, "field 'txtDontHaveAnAccount' and method 'onClick'");
    target.txtDontHaveAnAccount = Utils.castView(view, R.id.txtDontHaveAnAccount, "field 'txtDontHaveAnAccount'", TextView.class);
    view7f0a00f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llsignin, "field 'llsignin' and method 'onClick'");
    target.llsignin = Utils.castView(view, R.id.llsignin, "field 'llsignin'", LinearLayout.class);
    view7f0a00ef = view;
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
    LoginActivity target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtForgotPW = null;
    target.txtDontHaveAnAccount = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.llsignin = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it through them.
    view7f0a01d2.setOnClickListener(null);
    view7f0a01d2 = null;
    view7f0a00f8.setOnClickListener(null);
    view7f0a00f8 = null;
    view7f0a00ef.setOnClickListener(null);
    view7f0a00ef = null;
  }
}
