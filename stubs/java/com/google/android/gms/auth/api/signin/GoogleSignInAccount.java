// Stand-in for Google Sign-In's GoogleSignInAccount: the profile read from the sign-in result Intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;

    GoogleSignInAccount(Intent data) {
        id = data.getStringExtra(GoogleSignIn.EXTRA_ID);
        email = data.getStringExtra(GoogleSignIn.EXTRA_EMAIL);
        displayName = data.getStringExtra(GoogleSignIn.EXTRA_DISPLAY_NAME);
        givenName = data.getStringExtra(GoogleSignIn.EXTRA_GIVEN_NAME);
        familyName = data.getStringExtra(GoogleSignIn.EXTRA_FAMILY_NAME);
        String photo = data.getStringExtra(GoogleSignIn.EXTRA_PHOTO_URL);
        photoUrl = photo == null ? null : Uri.parse(photo);
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the result's "email" extra whatever options were built, whereas the real account
     * gives an email only when requestEmail() was asked for.
     */
    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    /** The photo address, or null when the result carried none. */
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
