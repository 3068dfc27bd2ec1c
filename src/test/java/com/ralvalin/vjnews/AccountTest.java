/*
 * Checks the sign-in, sign-up and forgot-password screens end to end. It covers the field errors
 * each shows for empty, malformed and complete input, and the dialog text or result that each
 * portal answer produces.
 */
package com.ralvalin.vjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ralvalin.vjnews.forgotpw.ForgotActivity;
import com.ralvalin.vjnews.login.LoginActivity;
import com.ralvalin.vjnews.settings.SettingsActivity;
import com.ralvalin.vjnews.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends PortalTestCase {

    @Test
    public void signInChecksItsFieldsAndShowsTheRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = login.findViewById(R.id.edtEmail);
        EditText password = login.findViewById(R.id.edtPassword);

        click(login.findViewById(R.id.llsignin));
        // Errors come one at a time in this order: empty email, malformed email, then the password
        // only once the email is valid.
        assertEquals("Please enter your email", email.getError().toString());
        email.setText("reader@");
        click(login.findViewById(R.id.llsignin));
        assertEquals("Please enter a valid email address", email.getError().toString());
        email.setText("reader@newsportal.example");
        click(login.findViewById(R.id.llsignin));
        assertEquals("Please enter your password", password.getError().toString());

        password.setText("not-the-password");
        click(login.findViewById(R.id.llsignin));
        idleUntil(() -> dialogMessage().equals("Invalid username/email and/or password."));
        // A refused sign-in leaves the login screen open, with the portal's message shown in a
        // dialog.
        assertFalse(login.isFinishing());
    }

    @Test
    public void newAccountIsCreatedWithTheStoredNonceThenSignedIn() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Sign-up depends on the nonce that opening Settings stores in SessionManager, so the test
        // waits until it is non-empty first.
        idleUntil(() -> !new SessionManager(settings).getNonce().isEmpty());

        LoginActivity login = signUp("new.reader@mail.example");
        idleUntil(login::isFinishing);
        // A successful sign-up finishes the login screen with RESULT_OK and stores the new address
        // as the profile email.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("new.reader@mail.example", new SessionManager(login).getUserProfile().getEmail());

        // Registering the same address again must bring the portal's duplicate-user message.
        signUp("new.reader@mail.example");
        idleUntil(() -> dialogMessage().equals("Username already exists."));
    }

    /**
     * Tapping the no-account link with both fields filled is what submits the registration; the
     * caller waits for the outcome itself.
     */
    private LoginActivity signUp(String address) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(address);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("pw-123456");
        click(login.findViewById(R.id.txtDontHaveAnAccount));
        return login;
    }

    @Test
    public void forgotPasswordChecksTheEmailAndShowsThePortalsAnswer() {
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        EditText email = forgot.findViewById(R.id.edtEmail);

        click(forgot.findViewById(R.id.llForgotPw));
        assertEquals("Please enter your email", email.getError().toString());
        email.setText("reader@");
        click(forgot.findViewById(R.id.llForgotPw));
        assertEquals("Please enter a valid email address", email.getError().toString());

        email.setText("reader@newsportal.example");
        click(forgot.findViewById(R.id.llForgotPw));
        // Only the start of the success message is compared; an unknown address then yields the
        // portal's no-such-user message.
        idleUntil(() -> dialogMessage().startsWith("Link for password reset has been emailed"));
        email.setText("nobody@newsportal.example");
        click(forgot.findViewById(R.id.llForgotPw));
        idleUntil(() -> dialogMessage().equals("There is no user registered with that username or email address."));
    }
}
