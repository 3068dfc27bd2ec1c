// Stand-in for Google Sign-In's GoogleSignIn: the account comes from the sign-in result Intent's
// string extras; a result with no "email" extra (or no result) is a cancelled sign-in (12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    /** Action of the Intent that GoogleSignInClient.getSignInIntent() returns. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    /** String extras of the sign-in result Intent. */
    static final String EXTRA_ID = "id";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_DISPLAY_NAME = "displayName";
    static final String EXTRA_GIVEN_NAME = "givenName";
    static final String EXTRA_FAMILY_NAME = "familyName";
    static final String EXTRA_PHOTO_URL = "photoUrl";

    /** Status code of a cancelled sign-in. */
    static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        return Task.forResult(new GoogleSignInAccount(data));
    }
}
