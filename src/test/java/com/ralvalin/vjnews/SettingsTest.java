/*
 * Drives SettingsActivity under Robolectric against the stub portal that PortalTestCase starts,
 * and checks each choice both on screen and in SessionManager. Robolectric records started
 * activities instead of running them, so each test rebuilds a started screen or hands back its
 * result with receiveResult. The email test runs a real LoginActivity against the portal and waits
 * for its answer with idleUntil. The Google test feeds result Intents whose extras the
 * GoogleSignIn stub turns into an account.
 */
package com.ralvalin.vjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.vjnews.login.LoginActivity;
import com.ralvalin.vjnews.model.User;
import com.ralvalin.vjnews.retrofit.RestClient;
import com.ralvalin.vjnews.settings.SettingsActivity;
import com.ralvalin.vjnews.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends PortalTestCase {

    @Test
    public void nightModeIsStoredAndHomeIsToldToRedraw() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The notification switch starts on, so one click stores it as off.
        click(controller.get().findViewById(R.id.switchNotification));
        assertFalse(new SessionManager(controller.get()).isNotificationEnable());
        click(controller.get().findViewById(R.id.switchNightMode));

        assertTrue(new SessionManager(controller.get()).getNightMode());
        // Leaving by back sets RESULT_OK, which is what the screen that opened settings receives.
        controller.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void languagePickIsStoredAndTheScreenComesBackInIt() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        click(controller.get().findViewById(R.id.llLanguage));
        RecyclerView languages = controller.get().findViewById(R.id.rvLanguage);
        // The language list is shown only after the language row is clicked. Its item at position
        // 2 is Spanish, as the three asserts below show.
        click(languages.findViewHolderForAdapterPosition(2).itemView);

        SettingsActivity settings = controller.get();
        assertEquals("es", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Spanish", new SessionManager(settings).getLanguage());
        assertEquals("Spanish", text(settings.getWindow().getDecorView(), R.id.txtSelectedLanguage));
    }

    @Test
    public void emailSignInShowsTheSignedInRow() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.btnSignIn));
        // The sign-in button starts LoginActivity for a result, and the recorded intent is used to
        // build that screen by hand.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText("reader@newsportal.example");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("reader-pass-1");
        // Signing in asks the stub portal for the account, and the login screen finishes only once
        // the answer arrives.
        click(login.findViewById(R.id.llsignin));
        idleUntil(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The result is handed back by hand. The name asserted below is the one the stub portal
        // holds for this account.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llLoginUserView).getVisibility());
        assertEquals("Riley Reader", new SessionManager(settings).getUserProfile().getName());
    }

    @Test
    public void googleSignInStoresRegistersAndLogsOut() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SessionManager session = new SessionManager(settings);
        // The screen fills the session's nonce from the portal after setup, so the test waits
        // until it is non-empty before signing in.
        idleUntil(() -> !session.getNonce().isEmpty());

        click(settings.findViewById(R.id.imgGoogle));
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        // A cancelled result leaves no profile stored.
        shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(session.getUserProfile());

        click(settings.findViewById(R.id.imgGoogle));
        // This reuses the earlier request intent. The extras carry an "email", which the
        // GoogleSignIn stub treats as a successful sign-in.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("email", "gina@mail.example").putExtra("displayName", "Gina Green").putExtra("id", "g-1"));
        User user = session.getUserProfile();
        // The Google path stores login type 1.
        assertEquals(1, user.getLogin_type());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llLoginUserView).getVisibility());
        // Registration with the portal shows a dialog, and the toast is read only after that
        // dialog has closed.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Facebook Login Successful!", ShadowToast.getTextOfLatestToast());
        // Calls the portal directly and asks for a password reset for the same email, which
        // answers 200.
        assertEquals(200, RestClient.get().forgotPassword("gina@mail.example").execute().code());

        // Logout is reached through the signed-in row, which opens the logout option.
        click(settings.findViewById(R.id.llLoginUserView));
        click(settings.findViewById(R.id.llLogout));
        assertNull(session.getUserProfile());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.llSignin).getVisibility());

        // Facebook's sign-in runs through its own SDK screen.
        click(settings.findViewById(R.id.imgFacebook));
        // Facebook sign-in is only started here, not completed: the test checks that the SDK's
        // screen was requested.
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
