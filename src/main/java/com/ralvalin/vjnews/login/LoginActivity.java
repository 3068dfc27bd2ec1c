/*
 * Handles three taps. Forgot-password opens ForgotActivity at once. The other two validate the
 * fields, check the network, then call signUp or signIn with the typed email and password. signUp
 * chains into signIn on success, and signIn parses the reply into GenerateAuth and stores the
 * login through SessionManager. Every request shows the shared progress dialog first and dismisses
 * it in both callbacks.
 */
package com.ralvalin.vjnews.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.forgotpw.ForgotActivity;
import com.ralvalin.vjnews.model.User;
import com.ralvalin.vjnews.retrofit.RestClient;
import com.ralvalin.vjnews.utils.AppConstants;
import com.ralvalin.vjnews.utils.AppUtils;
import com.ralvalin.vjnews.utils.BaseActivity;
import com.ralvalin.vjnews.utils.SessionManager;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Email sign-in on the portal. "Don't have an account" first creates the account from the same
 * email and password. A sign-in stores the user and returns RESULT_OK to SettingsActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate; they are null until then.
     */
    @BindView(R.id.txtForgotPW)
    TextView txtForgotPW;
    @BindView(R.id.txtDontHaveAnAccount)
    TextView txtDontHaveAnAccount;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.llsignin)
    LinearLayout llsignin;

    /**
     * Supplies the nonce sent with registration and stores the login state and profile after
     * sign-in.
     */
    SessionManager sessionManager;
    /**
     * Replaced on every showProgressDialog, so dismissProgressDialog acts on the latest one and
     * needs a show before it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the bound ids are found in the inflated layout.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
    }

    /**
     * ButterKnife routes all three views here; the method also serves as the class's
     * OnClickListener.
     */
    @OnClick({R.id.txtForgotPW, R.id.txtDontHaveAnAccount, R.id.llsignin})
    @Override
    public void onClick(View v) {
        // Handled before validation, so the forgot-password link works with empty fields.
        if (v.getId() == R.id.txtForgotPW) {
            startActivity(new Intent(this, ForgotActivity.class));
            return;
        }
        if (!validateFields()) {
            return;
        }
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showAlertDialog(this, getString(R.string.internet_title), getString(R.string.internet_msg));
            return;
        }
        String email = edtEmail.getText().toString();
        String password = edtPassword.getText().toString();
        // Sign-up and sign-in read the same fields, which passed the same checks.
        if (v.getId() == R.id.txtDontHaveAnAccount) {
            signUp(email, password);
        } else {
            signIn(email, password);
        }
    }

    /**
     * Checks in order and stops at the first failure, marking only that field. A blank email, even
     * one of spaces, fails the first check. The format check gets the untrimmed text. The password
     * only has to be non-empty, so "   " passes.
     */
    private boolean validateFields() {
        if (edtEmail.getText().toString().trim().isEmpty()) {
            edtEmail.setError(getString(R.string.errEmailRequired));
            return false;
        } else if (!ForgotActivity.isValidEmail(edtEmail.getText().toString())) {
            edtEmail.setError(getString(R.string.enter_valid_email));
            return false;
        } else if (edtPassword.getText().toString().isEmpty()) {
            edtPassword.setError(getString(R.string.errPasswordRequired));
            return false;
        }
        return true;
    }

    /**
     * The email serves as username and display name. A created account is signed in at once.
     */
    private void signUp(final String email, final String password) {
        showProgressDialog();
        RestClient.get().registerUser(email, email, sessionManager.getNonce(), password, email, "both").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    // The dialog of this request is already dismissed, so signIn's new dialog does
                    // not stack on it.
                    signIn(email, password);
                } else {
                    // A refused registration never reaches signIn.
                    showError(getString(R.string.sign_up_title), response);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dismissProgressDialog();
                AppUtils.showAlertDialog(LoginActivity.this, getString(R.string.sign_up_title), getString(R.string.something_went_wrong));
            }
        });
    }

    private void signIn(final String email, final String password) {
        showProgressDialog();
        RestClient.get().generateAuthCookieForLogin(email, password).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                dismissProgressDialog();
                if (!response.isSuccessful()) {
                    showError(getString(R.string.sign_in), response);
                    return;
                }
                // Any status other than "ok" shows the reply's error text instead of signing in.
                GenerateAuth generateAuth = new Gson().fromJson(response.body(), GenerateAuth.class);
                if (generateAuth.getStatus().equals("ok")) {
                    GenerateAuth.AuthUser authUser = generateAuth.getUser();
                    // The credentials and login flag are stored before the profile built from the
                    // server's user data, not from the typed text.
                    sessionManager.setLoginStatus(email, password, true);
                    // MANUAL_LOGIN records that this profile came from email sign-in.
                    sessionManager.setUserProfile(new Gson().toJson(new User(authUser.getDisplayname(), authUser.getEmail(),
                            authUser.getId(), authUser.getAvatar(), AppConstants.Login.MANUAL_LOGIN)));
                    // finish comes right after, so the caller receives RESULT_OK as soon as this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    AppUtils.showAlertDialog(LoginActivity.this, getString(R.string.sign_in), generateAuth.getError());
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dismissProgressDialog();
                AppUtils.showAlertDialog(LoginActivity.this, getString(R.string.sign_in), getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Shows the "error" text of a refused request's body, or the generic message if it has none.
     */
    private void showError(String title, Response<JsonElement> response) {
        // Stays null if the error body cannot be read or parsed, or has no error field; then the
        // generic message is used.
        String error = null;
        try {
            error = new Gson().fromJson(response.errorBody().string(), GenerateAuth.class).getError();
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        AppUtils.showAlertDialog(this, title, error != null ? error : getString(R.string.login_failed));
    }

    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        // Cancelable, so the user can dismiss it while the request keeps running; the callbacks
        // still dismiss it.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.authenticating));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // The dialog may already be gone if the user cancelled it.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
