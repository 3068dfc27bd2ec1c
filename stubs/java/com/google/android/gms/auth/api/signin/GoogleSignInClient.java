// Stand-in for Google Sign-In's GoogleSignInClient: hands out the sign-in Intent and signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /** An Intent for the sign-in screen, with action "com.google.android.gms.auth.api.signin.SIGN_IN". */
    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN);
    }

    /** The stand-in keeps no account, so there is nothing to forget; the returned task has already succeeded. */
    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
