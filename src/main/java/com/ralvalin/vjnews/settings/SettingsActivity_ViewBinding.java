/*
 * Binds SettingsActivity's views into its fields and sends the taps of thirteen clickable views to
 * the activity's one onClick method, then releases all of it in unbind. The constructor looks each
 * id up in the source view and casts it to the field's type. For clickable views it also keeps the
 * view in a private field here, so unbind can later detach its listener. The one-argument
 * constructor uses the activity's decor view, so the layout has to be set before binding. Binding
 * is one-shot: unbind clears target, and a second unbind throws.
 */
package com.ralvalin.vjnews.settings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalin.vjnews.R;
import com.rm.rmswitch.RMSwitch;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for SettingsActivity: every bound view by id, and the clicks of the rows and
 * buttons routed to onClick. llLogout gets a click listener but no field.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SettingsActivity target;
  /**
   * Each viewXxx field remembers one clickable view only so unbind can remove its listener;
   * llLogout is remembered here even though the activity has no field for it.
   */
  private View viewLlCancel;
  private View viewImgGoogle;
  private View viewImgFacebook;
  private View viewBtnSignIn;
  private View viewLlLanguage;
  private View viewLlLoginUserView;
  private View viewLlBack;
  private View viewLlRateApp;
  private View viewLlShareApp;
  private View viewLlTermsCondition;
  private View viewLlFeedback;
  private View viewLlPrivacy;
  private View viewLlLogout;

  /**
   * Binds against the window's decor view, so it must run after the content view is set or the
   * required lookups fail.
   */
  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below; a missing id, or a view of another class than the field's,
   * makes the Utils lookup throw with the quoted field description in its message.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view between lookup, cast, remembering and listener
    // attachment.
    View view;
    // Views that only need a field are found and cast in one call and get no listener.
    target.switchNightMode = Utils.findRequiredViewAsType(source, R.id.switchNightMode, "field 'switchNightMode'", RMSwitch.class);
    target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switchNotification, "field 'switchNotification'", RMSwitch.class);
    // Clickable views are found untyped first so the same View object can be both cast into the
    // activity's field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = Utils.castView(view, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
    viewLlCancel = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the main thread
    // has run the re-enable it posts after an accepted tap, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself; since all thirteen listeners call the same onClick, it has
        // to tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGoogle, "field 'imgGoogle' and method 'onClick'");
    target.imgGoogle = Utils.castView(view, R.id.imgGoogle, "field 'imgGoogle'", CircleImageView.class);
    viewImgGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFacebook, "field 'imgFacebook' and method 'onClick'");
    target.imgFacebook = Utils.castView(view, R.id.imgFacebook, "field 'imgFacebook'", CircleImageView.class);
    viewImgFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onClick'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    viewBtnSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom sheets, the language list and the selected-language label are only held for the
    // activity's own use; none of them gets a listener here.
    target.bottom_sheet_login = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_login, "field 'bottom_sheet_login'", LinearLayout.class);
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rvLanguage, "field 'rvLanguage'", RecyclerView.class);
    target.txtSelectedLanguage = Utils.findRequiredViewAsType(source, R.id.txtSelectedLanguage, "field 'txtSelectedLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLanguage, "field 'llLanguage' and method 'onClick'");
    target.llLanguage = Utils.castView(view, R.id.llLanguage, "field 'llLanguage'", LinearLayout.class);
    viewLlLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLoginUserView, "field 'llLoginUserView' and method 'onClick'");
    target.llLoginUserView = Utils.castView(view, R.id.llLoginUserView, "field 'llLoginUserView'", LinearLayout.class);
    viewLlLoginUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sign-in row, the profile and login-type images and the coordinator layout are likewise
    // bound without listeners.
    target.llSignin = Utils.findRequiredViewAsType(source, R.id.llSignin, "field 'llSignin'", LinearLayout.class);
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", CircleImageView.class);
    target.imgLoginType = Utils.findRequiredViewAsType(source, R.id.imgLoginType, "field 'imgLoginType'", CircleImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.llBack, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.llBack, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRateApp, "field 'llRateApp' and method 'onClick'");
    target.llRateApp = Utils.castView(view, R.id.llRateApp, "field 'llRateApp'", LinearLayout.class);
    viewLlRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareApp, "field 'llShareApp' and method 'onClick'");
    target.llShareApp = Utils.castView(view, R.id.llShareApp, "field 'llShareApp'", LinearLayout.class);
    viewLlShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTermsCondition, "field 'llTermsCondition' and method 'onClick'");
    target.llTermsCondition = Utils.castView(view, R.id.llTermsCondition, "field 'llTermsCondition'", LinearLayout.class);
    viewLlTermsCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = Utils.castView(view, R.id.llFeedback, "field 'llFeedback'", LinearLayout.class);
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacy, "field 'llPrivacy' and method 'onClick'");
    target.llPrivacy = Utils.castView(view, R.id.llPrivacy, "field 'llPrivacy'", LinearLayout.class);
    viewLlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llLogout is not cast because no field receives it; only its listener and the remembered view
    // exist.
    view = Utils.findRequiredView(source, R.id.llLogout, "method 'onClick'");
    viewLlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper: an overriding subclass must call this or the activity's fields and the thirteen
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field first, so the rest of the method still reaches
    // the activity while any later unbind already sees null.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that runs after unbind sees null in every bound view field,
    // including the non-clickable ones.
    target.switchNightMode = null;
    target.switchNotification = null;
    target.llCancel = null;
    target.imgGoogle = null;
    target.imgFacebook = null;
    target.btnSignIn = null;
    target.bottom_sheet_login = null;
    target.bottom_sheet = null;
    target.rvLanguage = null;
    target.txtSelectedLanguage = null;
    target.llLanguage = null;
    target.llLoginUserView = null;
    target.llSignin = null;
    target.imgUserProfile = null;
    target.imgLoginType = null;
    target.coordinatorLayout = null;
    target.llBack = null;
    target.llRateApp = null;
    target.llShareApp = null;
    target.llTermsCondition = null;
    target.llFeedback = null;
    target.llPrivacy = null;

    // Each listener is removed from its remembered view because the anonymous listener captures
    // the activity; the remembered reference is then dropped as well.
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
    viewImgGoogle.setOnClickListener(null);
    viewImgGoogle = null;
    viewImgFacebook.setOnClickListener(null);
    viewImgFacebook = null;
    viewBtnSignIn.setOnClickListener(null);
    viewBtnSignIn = null;
    viewLlLanguage.setOnClickListener(null);
    viewLlLanguage = null;
    viewLlLoginUserView.setOnClickListener(null);
    viewLlLoginUserView = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlRateApp.setOnClickListener(null);
    viewLlRateApp = null;
    viewLlShareApp.setOnClickListener(null);
    viewLlShareApp = null;
    viewLlTermsCondition.setOnClickListener(null);
    viewLlTermsCondition = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlPrivacy.setOnClickListener(null);
    viewLlPrivacy = null;
    viewLlLogout.setOnClickListener(null);
    viewLlLogout = null;
  }
}
