/*
 * Settings screen that keeps night mode, notification subscription, the interface language and the
 * signed-in account in SessionManager and applies each change right away. onCreate applies the
 * stored night mode before inflating, binds the views, builds two bottom sheets (language list and
 * account actions), prepares Google and Facebook sign-in, and asks the server for a nonce that
 * registerUser later sends. A Google or Facebook login saves the profile as JSON in the session,
 * refreshes the header view and registers the account on the server. Night-mode or language
 * changes set themeChanged, so the caller gets RESULT_OK when the user goes back.
 */
package com.ralvalin.vjnews.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.onesignal.OneSignal;
import com.rm.rmswitch.RMSwitch;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.login.LoginActivity;
import com.ralvalin.vjnews.model.Language;
import com.ralvalin.vjnews.model.User;
import com.ralvalin.vjnews.retrofit.RestClient;
import com.ralvalin.vjnews.signup.Nonce;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.AppUtils;
import com.ralvalin.vjnews.utils.BaseActivity;
import com.ralvalin.vjnews.utils.Debug;
import com.ralvalin.vjnews.utils.LocaleManager;
import com.ralvalin.vjnews.utils.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity {
  @BindView(R.id.switchNightMode)
  RMSwitch switchNightMode;
  @BindView(R.id.switchNotification)
  RMSwitch switchNotification;
  @BindView(R.id.llCancel)
  LinearLayout llCancel;
  @BindView(R.id.imgGoogle)
  CircleImageView imgGoogle;
  @BindView(R.id.imgFacebook)
  CircleImageView imgFacebook;
  @BindView(R.id.btnSignIn)
  Button btnSignIn;
  @BindView(R.id.bottom_sheet_login)
  LinearLayout bottom_sheet_login;
  @BindView(R.id.bottom_sheet)
  LinearLayout bottom_sheet;
  /**
   * behavior drives the language sheet and behavior_login the account sheet. Both are null until
   * initBottomSheet and initBottomSheetLogin run in onCreate.
   */
  BottomSheetBehavior behavior, behavior_login;
  @BindView(R.id.rvLanguage)
  RecyclerView rvLanguage;
  @BindView(R.id.txtSelectedLanguage)
  TextView txtSelectedLanguage;
  SessionManager sessionManager;
  private LanguageAdapter mAdapter;
  @BindView(R.id.llLanguage)
  LinearLayout llLanguage;
  @BindView(R.id.llLoginUserView)
  LinearLayout llLoginUserView;
  @BindView(R.id.llSignin)
  LinearLayout llSignin;
  @BindView(R.id.imgUserProfile)
  CircleImageView imgUserProfile;
  @BindView(R.id.imgLoginType)
  CircleImageView imgLoginType;
  @BindView(R.id.coordinatorLayout)
  CoordinatorLayout coordinatorLayout;
  @BindView(R.id.llBack)
  LinearLayout llBack;
  @BindView(R.id.llRateApp)
  LinearLayout llRateApp;
  @BindView(R.id.llShareApp)
  LinearLayout llShareApp;
  @BindView(R.id.llTermsCondition)
  LinearLayout llTermsCondition;
  @BindView(R.id.llFeedback)
  LinearLayout llFeedback;
  @BindView(R.id.llPrivacy)
  LinearLayout llPrivacy;
  /**
   * Request codes passed to startActivityForResult. onActivityResult uses them to route results;
   * any other code goes to the Facebook callback manager.
   */
  public static final int MANUAL_SIGN_IN = 12345;
  public static final int GOOGLE_SIGN_IN = 123;
  private int REQUEST_AGREE = 103;
  /**
   * Set by the night-mode switch or a language pick, and read in onBackPressed. Both recreate this
   * activity, so the flag is kept in the saved state.
   */
  boolean themeChanged = false;
  /**
   * Both are created in initSocialLoginModules. The Facebook CallbackManager has to outlive a
   * login, because the login result comes back through onActivityResult.
   */
  GoogleSignInClient mGoogleSignInClient;
  CallbackManager callbackManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A recreate after a theme or language change would otherwise reset the flag to false, and the
    // caller would not get RESULT_OK.
    themeChanged = savedInstanceState != null && savedInstanceState.getBoolean("themeChanged");
    sessionManager = new SessionManager(this);
    // The default night mode is set before setContentView so the layout is inflated with the
    // stored theme.
    if (sessionManager.getNightMode()) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    } else {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
    setContentView(R.layout.activity_settings);
    // Binding must come before any helper below, since they all touch the bound views.
    ButterKnife.bind(this);
    showLoginSuccessView();
    initBottomSheet();
    initBottomSheetLogin();
    initSocialLoginModules();
    switchNightMode.setChecked(sessionManager.getNightMode());
    switchNotification.setChecked(sessionManager.isNotificationEnable());
    // Both branches do the same thing, so the stored flag and the push subscription always match
    // the switch.
    switchNotification.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
      @Override
      public void onCheckStateChange(RMSwitch aSwitch, boolean isChecked) {
        if (isChecked) {
          sessionManager.enableNotification(isChecked);
          OneSignal.setSubscription(isChecked);
        } else {
          sessionManager.enableNotification(isChecked);
          OneSignal.setSubscription(isChecked);
        }
      }
    });
    // Saves the choice, sets this activity's local night mode and applies it; applyDayNight may
    // recreate the activity, which is why themeChanged is saved in onSaveInstanceState.
    switchNightMode.addSwitchObserver(new RMSwitch.RMSwitchObserver() {
      @Override
      public void onCheckStateChange(RMSwitch aSwitch, boolean isChecked) {
        if (isChecked) {
          themeChanged = true;
          sessionManager.setNightMode(isChecked);
          getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
          themeChanged = true;
          sessionManager.setNightMode(isChecked);
          getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        getDelegate().applyDayNight();
      }

    });
    // The nonce is only fetched here, so when offline at startup, registerUser later sends
    // whatever nonce the session already holds.
    if (AppUtils.isNetworkConnected(SettingsActivity.this)) {
      getNonce();
    } else {
      AppUtils.showAlertDialog(SettingsActivity.this, getString(R.string.internet_title), getString(R.string.internet_msg));
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("themeChanged", themeChanged);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // A press outside an expanded sheet collapses it. The event is still passed to super, so the
    // same tap also reaches the view under it.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (behavior_login.getState() == BottomSheetBehavior.STATE_EXPANDED) {
        Rect outRect = new Rect();
        bottom_sheet_login.getGlobalVisibleRect(outRect);
        // Raw coordinates are screen-based, which matches the global visible rect of the sheet.
        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
          behavior_login.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
      }
      if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
        Rect outRect = new Rect();
        bottom_sheet.getGlobalVisibleRect(outRect);
        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
          behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
      }
    }

    return super.dispatchTouchEvent(event);
  }


  /**
   * The callback is empty, so the sheet only moves when code calls setState (the account row,
   * cancel and logout) or when the user taps outside it.
   */
  private void initBottomSheetLogin() {
    behavior_login = BottomSheetBehavior.from(bottom_sheet_login);
    behavior_login.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {

      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {

      }
    });

  }


  private void initBottomSheet() {
    // When no language is stored, English is saved but the label keeps its layout text.
    if (!sessionManager.getLanguage().equals(""))
      txtSelectedLanguage.setText(sessionManager.getLanguage());
    else
      sessionManager.setLanguage(getResources().getString(R.string.english));
    behavior = BottomSheetBehavior.from(bottom_sheet);
    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {

      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {

      }
    });

    rvLanguage.setHasFixedSize(true);
    rvLanguage.setLayoutManager(new LinearLayoutManager(this));
    // The list is rebuilt on each creation. The stored language is matched by display name, not by
    // code, to mark the current entry.
    ArrayList<Language> items = new ArrayList<>();
    items.add(new Language(getResources().getString(R.string.english), getResources().getString(R.string.english_language_code), false));
    items.add(new Language(getResources().getString(R.string.arabic), getResources().getString(R.string.arabic_language_code), false));
    items.add(new Language(getResources().getString(R.string.spanish), getResources().getString(R.string.spanish_language_code), false));
    for (int i = 0; i < items.size(); i++) {
      if (sessionManager.getLanguage().equals(items.get(i).getName())) {
        items.get(i).setSelected(true);
      }
    }

    // A click switches the locale, marks only the clicked entry, saves its name, collapses the
    // sheet and recreates the activity so the new locale takes effect. themeChanged is set so the
    // caller is told to refresh.
    mAdapter = new LanguageAdapter(items, this, new LanguageAdapter.OnItemClickListener() {
      @Override
      public void onLanguageClickListener(int position, Language item) {
        themeChanged = true;
        setNewLocale(item.getLanguage_code(), false);
        // equals is used to find the clicked entry among the same list objects, so exactly one
        // entry ends up selected.
        for (int i = 0; i < items.size(); i++) {
          if (item.equals(items.get(i))) {
            items.get(i).setSelected(true);
          } else {
            items.get(i).setSelected(false);
          }

        }
        mAdapter.notifyDataSetChanged();
        sessionManager.setLanguage(item.getName());
        txtSelectedLanguage.setText(item.getName());
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Recreating rebuilds this list from the session, so the saved name must be stored before
        // this call.
        recreate();
      }


    });
    rvLanguage.setAdapter(mAdapter);
  }

  /**
   * With restartProcess false, as in every call here, only LocaleManager is updated; the method
   * always returns true.
   */
  private boolean setNewLocale(String language, boolean restartProcess) {
    LocaleManager.setNewLocale(this, language);
    if (restartProcess) {
      // Ends the whole process, not just this activity.
      System.exit(0);
    }
    return true;
  }

  private void initSocialLoginModules() {
    // Configure sign-in to request the user's ID, email address, and basic
    // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getResources().getString(R.string.server_client_id))
        .requestEmail()
        .build();
    // Build a GoogleSignInClient with the options specified by gso.
    mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    // Clears any Facebook session each time this screen is created, so a Facebook tap always goes
    // through a fresh login.
    LoginManager.getInstance().logOut();
    callbackManager = CallbackManager.Factory.create();

  }

  /**
   * One handler for every clickable row. Sign-in paths check the network first, except Google,
   * which goes straight to its sign-in intent.
   */
  @OnClick({R.id.btnSignIn, R.id.imgFacebook, R.id.llCancel, R.id.imgGoogle, R.id.llLanguage, R.id.llLoginUserView,
      R.id.llBack, R.id.llShareApp, R.id.llFeedback, R.id.llPrivacy, R.id.llTermsCondition, R.id.llRateApp, R.id.llLogout
  })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnSignIn:
        if (AppUtils.isNetworkConnected(SettingsActivity.this)) {
          Intent intent = new Intent(this, LoginActivity.class);
          // The result comes back in onActivityResult, which refreshes the header only on
          // RESULT_OK.
          startActivityForResult(intent, MANUAL_SIGN_IN);
        } else {
          AppUtils.showAlertDialog(SettingsActivity.this, getString(R.string.internet_title), getString(R.string.internet_msg));
        }
        break;
      case R.id.imgFacebook:
        if (AppUtils.isNetworkConnected(SettingsActivity.this)) {
          // On success, the access token is used for a Graph profile request. Cancel does nothing
          // and an error is shown as a toast.
          LoginManager.getInstance().registerCallback(callbackManager,
              new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                  getFacebookProfileDetails(loginResult.getAccessToken());
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                  AppUtils.shortToast(SettingsActivity.this, exception.toString());
                }
              });
          // The login result is delivered through onActivityResult and passed on to
          // callbackManager, which runs the callback registered above.
          LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile,email"));
        } else {
          AppUtils.showAlertDialog(SettingsActivity.this, getString(R.string.internet_title), getString(R.string.internet_msg));
        }
        break;
      case R.id.imgGoogle:
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
        break;
      case R.id.llCancel:
        behavior_login.setState(BottomSheetBehavior.STATE_COLLAPSED);
        break;
      case R.id.llLanguage:
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        break;
      case R.id.llLoginUserView:
        behavior_login.setState(BottomSheetBehavior.STATE_EXPANDED);
        break;
      // Logging out clears the Facebook session and the stored profile, shows the sign-in row
      // again and closes the account sheet. The Google sign-out task is started but not awaited.
      case R.id.llLogout:
        LoginManager.getInstance().logOut();
        sessionManager.setUserProfile("");
        showLoginSuccessView();
        behavior_login.setState(BottomSheetBehavior.STATE_COLLAPSED);

        mGoogleSignInClient.signOut();
        break;
      case R.id.llBack:
        onBackPressed();
        break;
      case R.id.llShareApp:
        // Opens a share chooser with the app name as subject and a store link as text. Any
        // exception is swallowed.
        try {
          Intent i = new Intent(android.content.Intent.ACTION_SEND);
          i.setType("text/plain");
          i.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
          String sAux = "\n" + "Let me recommend you this application" + "\n\n";
          sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.ralvalin.vjnews" + "\n\n";
          i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
          startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
        }
        break;
      case R.id.llFeedback:
        AppUtils.ShareEmail(SettingsActivity.this, AppConstants.FEEDBACK_EMAIL);
        break;
      case R.id.llPrivacy:
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example")));
        break;
      case R.id.llTermsCondition:
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example")));
        break;
      case R.id.llRateApp:
        // Tries the store app first. When no activity handles the market URI,
        // ActivityNotFoundException falls back to the store web page.
        Uri uri = Uri.parse("market://details?id=com.ralvalin.vjnews");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Open the store as a separate document without history.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
          startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
          startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=com.ralvalin.vjnews")));
        }
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // The caller only sees RESULT_OK after a theme or language change; otherwise the default
    // result stays.
    if (themeChanged) {
      setResult(RESULT_OK);
    }
    super.onBackPressed();
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The Google result is handled whatever resultCode is; a cancelled or failed sign-in shows up
    // as an ApiException in handleSignInResult.
    if (requestCode == GOOGLE_SIGN_IN) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      handleSignInResult(task);
    } else if (requestCode == MANUAL_SIGN_IN && resultCode == RESULT_OK) {
      showLoginSuccessView();
    } else {
      // Facebook login results and manual sign-ins that did not return RESULT_OK end up here.
      callbackManager.onActivityResult(requestCode, resultCode, data);
    }


  }

  private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
    try {
      // getResult throws ApiException when sign-in failed; only the status code is logged and
      // nothing else changes.
      GoogleSignInAccount account = completedTask.getResult(ApiException.class);
      getGoogleProfileDetails(account);
    } catch (ApiException e) {
      Debug.e("signInResult:failed ", "code=" + e.getStatusCode());
    }
  }

  /**
   * The profile is saved before registerUser runs, because registerUser reads the name and email
   * back from the session.
   */
  private void getGoogleProfileDetails(GoogleSignInAccount acct) {
    if (acct != null) {
      String personName = acct.getDisplayName();
      String personGivenName = acct.getGivenName();
      String personFamilyName = acct.getFamilyName();
      String personEmail = acct.getEmail();
      String personId = acct.getId();
      Uri personPhoto = acct.getPhotoUrl();
      // A missing photo becomes the string of a null value through String.valueOf.
      User googleUser = new User(personName, personEmail, personId, String.valueOf(personPhoto), AppConstants.Login.GOOGLE_LOGIN);
      sessionManager.setUserProfile(new Gson().toJson(googleUser));
      showLoginSuccessView();
      registerUser();
    }
  }

  /**
   * Bottom dialog variant of the language picker built from AppConstants.getLanguages. A pick here
   * only saves the name and updates the label; it does not change the locale or recreate the
   * activity.
   */
  public void showLanguageSelectionDialog() {
    final Dialog languageBottomDialog = new Dialog(this);
    languageBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    languageBottomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
        android.graphics.Color.TRANSPARENT));
    languageBottomDialog.setContentView(R.layout.dialog_language);
    languageBottomDialog.setCancelable(true);
    final RecyclerView rvLanguage = languageBottomDialog.findViewById(R.id.rvCategory);
    ArrayList<Language> items = new ArrayList<>();
    if (AppConstants.getLanguages(SettingsActivity.this).size() > 0) {
      items = AppConstants.getLanguages(SettingsActivity.this);
      for (int i = 0; i < items.size(); i++) {
        // Matching here ignores case, unlike the bottom-sheet list, and clears every other entry's
        // selection.
        if (items.get(i).getName().equalsIgnoreCase(sessionManager.getLanguage()))
          items.get(i).setSelected(true);
        else
          items.get(i).setSelected(false);
      }
    }

    // With an empty language list no adapter is set, so the dialog shows an empty list.
    if (items.size() > 0) {
      rvLanguage.setAdapter(new LanguageAdapter(items, this, new LanguageAdapter.OnItemClickListener() {
        @Override
        public void onLanguageClickListener(int position, Language item) {
          sessionManager.setLanguage(item.getName());
          languageBottomDialog.dismiss();
          txtSelectedLanguage.setText(item.getName());
        }


      }));
    }


    Window window = languageBottomDialog.getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();
    // Anchors the dialog at the bottom, full width, with the activity behind it dimmed to 0.8.
    wlp.gravity = Gravity.BOTTOM;
    wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
    wlp.dimAmount = 0.8f; // set dimming/blur effect
    window.setAttributes(wlp);
    languageBottomDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    languageBottomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode,
                           KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
          languageBottomDialog.dismiss();
        }

        // Returning true consumes every key event, not only back, while the dialog has focus.
        return true;
      }
    });

    languageBottomDialog.show();
  }

  /**
   * Reads the profile fields from the Graph response and builds a User whose image URL is made
   * from the user id between the configured prefix and suffix.
   */
  private void getFacebookProfileDetails(AccessToken currentAccessToken) {

    GraphRequest request = GraphRequest.newMeRequest(currentAccessToken,
        new GraphRequest.GraphJSONObjectCallback() {
          @Override
          public void onCompleted(JSONObject object, GraphResponse response) {
            try {
              Debug.d("TAG", "" + object.toString());

              // getString throws JSONException when a field is absent, so a response missing any
              // of these fields is logged and the login is dropped.
              String firstName = object.getString(AppConstants.FBLogin.KEY_FIRST_NAME);
              String lastName = object.getString(AppConstants.FBLogin.KEY_LAST_NAME);
              String email = object.getString(AppConstants.FBLogin.KEY_EMAIL);
              String id = object.getString(AppConstants.FBLogin.KEY_ID);
              // The value is discarded; the call only makes the picture field required.
              object.getString(AppConstants.FBLogin.KEY_PICTURE);
              String imageUrl = AppConstants.FBLogin.KEY_IMAGEURL_PREFIX + id + AppConstants.FBLogin.KEY_IMAGEURL_SUFFIX;
              User facebookUser = new User(firstName + " " + lastName, email, id, imageUrl, AppConstants.Login.FB_LOGIN);
              // As with Google, the profile is stored before registerUser, which reads it from the
              // session.
              sessionManager.setUserProfile(new Gson().toJson(facebookUser));
              registerUser();
              showLoginSuccessView();
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
    // The requested field list is sent as the Graph request parameter, so the response carries the
    // fields read above.
    Bundle parameters = new Bundle();
    parameters.putString(AppConstants.FBLogin.KEY_REQUEST, AppConstants.FBLogin.KEY_REQUEST_FIELDS);
    request.setParameters(parameters);
    request.executeAsync();
  }

  /**
   * Shows the account row when the session holds a profile and the sign-in row otherwise. The
   * small icon shows which provider was used.
   */
  private void showLoginSuccessView() {
    User user = sessionManager.getUserProfile();
    if (user != null) {
      llSignin.setVisibility(View.GONE);
      llLoginUserView.setVisibility(View.VISIBLE);
      if (user.getLogin_type() == AppConstants.Login.FB_LOGIN) {
        imgLoginType.setImageResource(R.drawable.ic_facebook);
      } else if (user.getLogin_type() == AppConstants.Login.GOOGLE_LOGIN) {
        imgLoginType.setImageResource(R.drawable.ic_google);
      } else {
        imgLoginType.setVisibility(View.GONE);
      }
      // The avatar is only loaded for a non-empty URL; Glide shows the placeholder while loading.
      if (user.getImageUrl() != null && !user.getImageUrl().equals("")) {
        Glide.with(SettingsActivity.this).load(user.getImageUrl()).centerCrop().placeholder(R.drawable.ic_user).into(imgUserProfile);
      }
    } else {
      llSignin.setVisibility(View.VISIBLE);
      llLoginUserView.setVisibility(View.GONE);
    }
  }

  /**
   * An unsuccessful response shows a toast. Any exception while reading the body is printed and
   * dropped.
   */
  private void getNonce() {
    RestClient.get().getNonce().enqueue(new Callback<JsonElement>() {
      @Override
      public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        try {
          Log.e("Nonce res ", String.valueOf(response.body()));
          if (response.isSuccessful()) {
            Gson gson = new Gson();
            // The response body is mapped onto Nonce, and its value is stored for the next
            // registerUser call.
            Nonce nonce = gson.fromJson(response.body(), Nonce.class);
            Log.e("Nonce", nonce.getNonce());
            sessionManager.setNonce(nonce.getNonce());
          } else {
            AppUtils.shortToast(SettingsActivity.this, getString(R.string.something_went_wrong));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<JsonElement> call, Throwable t) {
        AppUtils.shortToast(SettingsActivity.this, getString(R.string.something_went_wrong));
      }
    });
  }

  ProgressDialog progressDialog;

  /**
   * Each call makes a new cancelable spinner dialog and replaces the field, so
   * dismissProgressDialog only reaches the latest one.
   */
  public void showProgressDialog() {
    progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
    progressDialog.setMax(100);
    progressDialog.setCancelable(true);
    progressDialog.setMessage(getString(R.string.authenticating));
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      // Below Lollipop the spinner is tinted by hand. mutate keeps the tint off the drawable state
      // shared with other progress bars.
      Drawable drawable = new ProgressBar(this).getIndeterminateDrawable().mutate();
      drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryTheme), PorterDuff.Mode.SRC_IN);
      progressDialog.setIndeterminateDrawable(drawable);
    }
    progressDialog.show();
  }

  /**
   * Must follow showProgressDialog, since the field stays null until that runs.
   */
  public void dismissProgressDialog() {
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Hold the name and email of the most recent registerUser call.
   */
  String Email = "";
  String Username = "";

  /**
   * 24 random bytes encode to exactly 32 URL-safe Base64 characters with no padding or line
   * breaks, since 24 × 4 / 3 = 32. A new password is generated for each registration.
   */
  private String newAccountPassword() {
    byte[] bytes = new byte[24];
    new SecureRandom().nextBytes(bytes);
    return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
  }

  /**
   * Requires a stored profile, which both social login paths save first. It sends the name, email,
   * stored nonce and a fresh random password, showing a progress dialog until the server answers.
   */
  private void registerUser() {
    User user = sessionManager.getUserProfile();
    Username = user.getName();
    Email = user.getEmail();
    showProgressDialog();
    RestClient.get().registerUser(Username, Email, sessionManager.getNonce(), newAccountPassword(), Username, "both").enqueue(new Callback<JsonElement>() {
      @Override
      public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // Dismissing first closes the dialog on every path, including when parsing below throws.
        dismissProgressDialog();
        try {
          // The body (the error body when the status is not 2xx) is parsed first, and a status of
          // "error" is checked before anything else. The duplicate-account cases are matched by
          // the server's exact message text.
          String res = response.isSuccessful() ? response.body().toString() : response.errorBody().string();
          JSONObject jObjError = new JSONObject(res);
          if (jObjError.getString("status").equals("error")) {
            Log.e("json err ", jObjError.getString("status"));
            if (jObjError.getString("error").equals("Username already exists.")) {

            } else if (jObjError.getString("error").equals("E-mail address is already in use.")) {

            }

          } else {
            Log.e("Register err ", res);
            Log.e("Register res ", String.valueOf(response.body()));
            // A non-error status shows the success toast only for a 2xx response; an error body
            // without an error status shows the generic message.
            if (response.isSuccessful()) {
              Toast.makeText(SettingsActivity.this, "Facebook Login Successful!", Toast.LENGTH_LONG).show();
            } else {
              AppUtils.shortToast(SettingsActivity.this, getString(R.string.something_went_wrong));
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(Call<JsonElement> call, Throwable t) {
        dismissProgressDialog();
        AppUtils.shortToast(SettingsActivity.this, getString(R.string.something_went_wrong));
      }
    });
  }

}
