/*
 * Screen that asks the server to start password recovery for an email address. A click on
 * llForgotPw validates the field and checks the network, then shows a spinner dialog and enqueues
 * the Retrofit forgotPassword call. The callback dismisses the dialog on every path and reports
 * the outcome in an alert titled with forgot_password_title. A 404 shows the server's "error"
 * text, a 2xx reply with status "ok" shows its message, and the other paths show
 * something_went_wrong.
 */
package com.ralvalin.vjnews.forgotpw;

import android.app.ProgressDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.ralvalin.vjnews.R;
import com.ralvalin.vjnews.login.GenerateAuth;
import com.ralvalin.vjnews.retrofit.RestClient;
import com.ralvalin.vjnews.utils.AppUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotActivity extends AppCompatActivity implements View.OnClickListener {
    ProgressDialog progressDialog;

    @BindView(R.id.edtEmail)
    EditText edtEmail;

    @BindView(R.id.llForgotPw)
    LinearLayout llForgotPw;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_new);
        // FLAG_FULLSCREEN hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindView();

    }

    private void bindView() {
        // Binds edtEmail, llForgotPw and the click handler. These fields stay null until this
        // runs, so it has to follow setContentView.
        ButterKnife.bind(this);
    }

    public void showProgressDialog() {
        // A fresh dialog replaces the field on each call. Because it is cancelable, back can
        // dismiss it while the request is still running.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.authenticating));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Expects showProgressDialog to have run first, since progressDialog starts out null. The
     * isShowing check makes a second dismiss, or one after the user cancelled, harmless.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void forgotPassword(String email) {
        showProgressDialog();
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the dialogs can
        // be touched directly inside them.
        RestClient.get().forgotPassword(email).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    if (response.code() == 404) {
                        dismissProgressDialog();
                        // The error body can only be read once
                        String errorBody = response.errorBody().string();
                        // JSONObject throws JSONException if the body is not JSON, and getString
                        // throws it if "error" is missing; both cases land in the catch below.
                        JSONObject jsonObject = new JSONObject(errorBody);
                        Log.e("forgotPassword err res ", errorBody);
                        AppUtils.showAlertDialog(ForgotActivity.this, getString(R.string.forgot_password_title), jsonObject.getString("error"));
                    } else {
                        dismissProgressDialog();
                        Log.e("forgotPassword res ", String.valueOf(response.body()));
                        // The parsed reply is shown only for 2xx responses. Any other status, or a
                        // status other than "ok", gets the generic message instead of the server's text.
                        GenerateAuth generateAuth = new Gson().fromJson(response.body(), GenerateAuth.class);
                        if (response.isSuccessful() && generateAuth.getStatus().equals("ok")) {
                            AppUtils.showAlertDialog(ForgotActivity.this, getString(R.string.forgot_password_title), generateAuth.getMsg());
                        } else {
                            AppUtils.showAlertDialog(ForgotActivity.this, getString(R.string.forgot_password_title), getString(R.string.something_went_wrong));
                        }
                    }

                } catch (JSONException | JsonSyntaxException | IOException e) {
                    // A read or parse failure closes the dialog and shows the generic message.
                    e.printStackTrace();
                    dismissProgressDialog();
                    AppUtils.showAlertDialog(ForgotActivity.this, getString(R.string.forgot_password_title), getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dismissProgressDialog();
                AppUtils.showAlertDialog(ForgotActivity.this, getString(R.string.forgot_password_title), getString(R.string.something_went_wrong));
            }
        });

    }

    @OnClick(R.id.llForgotPw)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llForgotPw:
                // The text is read untrimmed here; validateEmail reads the field again on its own.
                String email = edtEmail.getText().toString();
                if (!validateEmail()) {
                    return;
                }
                // An offline device gets the internet alert and sends no request.
                if (AppUtils.isNetworkConnected(ForgotActivity.this)) {
                    forgotPassword(email);
                } else {
                    AppUtils.showAlertDialog(ForgotActivity.this, getString(R.string.internet_title), getString(R.string.internet_msg));
                }
                break;
        }
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private boolean validateEmail() {
        // Only this emptiness check trims. An address with surrounding spaces passes here, then
        // fails the pattern test below and shows enter_valid_email.
        if (edtEmail.getText().toString().trim().isEmpty()) {
            edtEmail.setError(getResources().getString(R.string.errEmailRequired));
            // mutate() gives this field its own drawable, so the white tint does not spread to
            // other views that share the same background.
            edtEmail.getBackground().mutate().setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            requestFocus(edtEmail);
            return false;
        } else if (!isValidEmail(edtEmail.getText().toString())) {
            edtEmail.setError(getString(R.string.enter_valid_email));
            return false;
        } else {
            edtEmail.getBackground().mutate().setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            return true;
        }
    }

    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
