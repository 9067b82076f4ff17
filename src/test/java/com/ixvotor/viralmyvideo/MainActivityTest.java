/*
 * Tests the launcher screen. The splash shows first, and then, after the connection check and a
 * three-second delay, one of three things happens: the sign-in button appears, the no-connection
 * dialog shows, or home opens with the email and name. Home opens either after a successful
 * sign-in result or at once for a user who is already signed in. Each test starts signed out, and
 * signIn writes an account into the store that the sign-in library reads.
 */
package com.ixvotor.viralmyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Before
    public void signedOut() {
        // Clears the stored sign-in state, so a test is signed out unless it calls signIn.
        zzp.zzd(RuntimeEnvironment.getApplication()).clear();
    }

    /** Starts the manifest's launcher, as the phone's launcher would, and waits out the splash. */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is found from the manifest rather than named, so the test follows
        // whichever activity the manifest marks as the launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.spl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mlog).getVisibility());
        // Waits until a delayed task has been scheduled on the main looper. The idle below then
        // runs that task.
        waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0); // the check is done
        // Moves the clock ahead 3 seconds. A splash delay longer than that would leave the splash
        // up, and the checks below would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /** Plays Google's sign-in service: it keeps the signed-in account on the phone. */
    private GoogleSignInAccount signIn() throws Exception {
        // The expiry is set one hour (3600000 ms) after now.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"1\",\"email\":\"" + ANN + "\",\"displayName\":\"Ann\","
                + "\"expirationTime\":" + (System.currentTimeMillis() + 3600000) + ",\"obfuscatedIdentifier\":\"x\",\"grantedScopes\":[]}");
        zzp.zzd(RuntimeEnvironment.getApplication()).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        return account;
    }

    private static void assertOpensHome(Intent started) {
        assertEquals(home.class.getName(), started.getComponent().getClassName());
        assertEquals(ANN, started.getStringExtra("em"));
        assertEquals("Ann", started.getStringExtra("pn"));
    }

    @Test
    public void splashGivesWayToSignIn() throws Exception {
        Activity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.spl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        // A signed-out user on a working connection gets no new activity and no dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noConnectionShowsDialog() throws Exception {
        // The .invalid top-level domain never resolves, so the ping fails and the app should show
        // the dialog.
        System.setProperty("vmv.host", "host.invalid");
        launch();
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void signInButtonOpensHome() throws Exception {
        Activity activity = launch();
        ((ViewGroup) activity.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        Intent signInHub = shadowOf(activity).getNextStartedActivity();
        // Answers the started sign-in activity with RESULT_OK, with the fake account stored under
        // the googleSignInAccount extra.
        shadowOf(activity).receiveResult(signInHub, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", signIn()));
        assertOpensHome(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInUserGoesStraightHome() throws Exception {
        signIn();
        // An account that is already stored should send the launcher straight to home, without a
        // button press.
        assertOpensHome(shadowOf(launch()).getNextStartedActivity());
    }
}
