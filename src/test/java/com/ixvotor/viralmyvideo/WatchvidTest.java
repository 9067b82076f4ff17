/*
 * Tests the watch screen. Its countdown advances only while the player is playing, after which the
 * claim and next buttons appear, and leaving the screen goes through an interstitial ad. In this
 * test setup the player view shows "Paused id" or "Playing id" and toggles on each click. Time
 * passes only through idleFor on the main looper.
 */
package com.ixvotor.viralmyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchvidTest extends AppTest {

    /** Opens the watch screen as home does, with the video and token that watchvid.php gave. */
    private watchvid open() throws Exception {
        // This is Ann's first watch call, so the backend picks index 0 of the other users' videos,
        // Bob's bbb. Cy's video is added afterwards, so her next call picks index 1, ccc.
        String token = watchToken();
        call("gtd.php?email=cy@example.com&ytvideo=https://youtu.be/ccccccccccc");
        Intent intent = new Intent().putExtra("vidid", "bbbbbbbbbbb").putExtra("to", token).putExtra("email", ANN);
        watchvid activity = Robolectric.buildActivity(watchvid.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(watchvid activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countdownRunsWhilePlayingThenClaimAndWatchNext() throws Exception {
        watchvid activity = open();
        View player = activity.findViewById(R.id.yp);
        assertEquals("Paused bbbbbbbbbbb", text(activity, R.id.yp));
        // Five seconds spent paused must not start the countdown.
        play(5);
        assertEquals("", text(activity, R.id.countdowntxt));
        player.performClick();
        play(10);
        // Ten seconds of playing leave 40 of the 50-second countdown.
        assertEquals("40 s", text(activity, R.id.countdowntxt));
        player.performClick();
        play(20);
        // Twenty seconds paused keep it at 40.
        assertEquals("40 s", text(activity, R.id.countdowntxt));
        player.performClick();
        play(39);
        // After 10 + 39 = 49 seconds of play, one second is left and the claim button is still
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.claimpoints).getVisibility());
        play(2);
        // Two more seconds pass 50, so the countdown ends and its text is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.countdowntxt).getVisibility());

        activity.findViewById(R.id.claimpoints).performClick();
        waitFor(() -> activity.findViewById(R.id.watchnext).getVisibility() == View.VISIBLE);
        assertEquals("One View Point Added To Your Account", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.claimpoints).getVisibility());
        // userreg.php answers "existing," followed by the points, so a value of 1 shows the claim
        // was recorded.
        assertEquals("existing,1", call("userreg.php?email=" + ANN));

        activity.findViewById(R.id.watchnext).performClick();
        waitFor(() -> text(activity, R.id.yp).equals("Playing ccccccccccc"));
        assertEquals(View.GONE, activity.findViewById(R.id.watchnext).getVisibility());
        play(1);
        // One second into the next video shows 49 s, so a fresh 50-second countdown started.
        assertEquals("49 s", text(activity, R.id.countdowntxt));
    }

    @Test
    public void backShowsInterstitialThenLeaves() throws Exception {
        watchvid activity = open();
        // The ad must be loaded before back is pressed, so that pressing back shows it before the
        // screen finishes.
        assertTrue(activity.interstitialAd.isLoaded());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
