/*
 * Robolectric tests of the home screen, run against the in-memory backend. They cover the
 * dashboard texts and points, the bottom navigation, listing, adding and removing videos with
 * their toasts, the start of the watch screen, and the exit prompt. Before opening the screen,
 * tests set up backend state with direct HTTP calls, as other clients would. Network replies
 * arrive asynchronously, so checks that depend on them go through waitFor, which idles the main
 * looper until they hold.
 */
package com.ixvotor.viralmyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so requests it sends while
     * starting are already queued. The em and pn extras carry the email and name that the
     * dashboard test expects on screen.
     */
    private home open() {
        return Robolectric.buildActivity(home.class, new Intent().putExtra("em", ANN).putExtra("pn", "Ann")).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and gives the rows it shows. */
    private static List<View> rows(home activity) {
        // A RecyclerView has child rows only after a layout pass, so the list is measured and laid
        // out here by hand at 1000 by 2000 pixels. OR-ing the size with EXACTLY builds the same
        // spec as MeasureSpec.makeMeasureSpec. Only rows that fit in that height are counted.
        RecyclerView list = activity.findViewById(R.id.mRv);
        list.measure(1000 | View.MeasureSpec.EXACTLY, 2000 | View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 1000, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> titles(home activity) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) titles.add(text(row, R.id.vidtitletxt));
        return titles;
    }

    /**
     * Only the latest toast can be read, so a later toast shown before the check would hide this
     * one and the wait would time out.
     */
    private static void toastSays(String message) throws InterruptedException {
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The dialog must already be showing after the click, since getLatestDialog is read at once.
     */
    private static void add(home activity, String url) {
        activity.findViewById(R.id.main_addvid_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.videourltxt)).setText(url);
        dialog.findViewById(R.id.save_video_btn).performClick();
    }

    @Test
    public void dashboardShowsUserPointsAndBanner() throws Exception {
        // Ann first redeems a watch token, so the backend holds one point for her, and the
        // dashboard should show 1 once its request returns.
        call("cp.php?email=" + ANN + "&tc=" + watchToken());
        home activity = open();
        View screen = activity.getWindow().getDecorView();
        assertEquals(ANN, text(screen, R.id.emailtxt));
        assertEquals("Welcome Back Ann", text(screen, R.id.welcome_back_text));
        waitFor(() -> text(screen, R.id.viewpointtxt).equals("1"));
        // A non-null ad request shows that loadAd was called on the banner.
        assertNotNull(((AdView) activity.findViewById(R.id.ba1)).getAdRequest());
    }

    @Test
    public void bottomNavigationShowsOneSection() {
        home activity = open();
        int[] items = {R.id.home, R.id.earnviews, R.id.myvid, R.id.abt};
        int[] sections = {R.id.dash, R.id.mearn, R.id.myvids, R.id.abou};
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dash).getVisibility());
        // Items are selected from last to first, so the first selection moves away from dash,
        // which is visible at start. After each selection, exactly that item's section must be
        // VISIBLE and the other three must be GONE.
        for (int i = items.length - 1; i >= 0; i--) {
            ((BottomNavigationView) activity.findViewById(R.id.btnnav)).setSelectedItemId(items[i]);
            for (int j = 0; j < sections.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, activity.findViewById(sections[j]).getVisibility());
            }
        }
    }

    @Test
    public void myVideosListsTheUsersVideos() throws Exception {
        call("gtd.php?email=" + ANN + "&ytvideo=https://www.youtube.com/watch?v=aaaaaaaaaaa");
        // Bob's video is added so the test can check that the list holds only Ann's videos.
        call("gtd.php?email=bob@example.com&ytvideo=https://youtu.be/bbbbbbbbbbb");
        home activity = open();
        waitFor(() -> rows(activity).size() == 1);
        View row = rows(activity).get(0);
        // The backend names a video "YouTube video" followed by its id, and its views start at 0.
        assertEquals("YouTube video aaaaaaaaaaa", text(row, R.id.vidtitletxt));
        assertEquals("Views From App : 0", text(row, R.id.viewscountertxt));
        // The thumbnail arrives by a separate request, so the test waits for the image to be set.
        waitFor(() -> ((ImageView) row.findViewById(R.id.thumbnail)).getDrawable() != null);
    }

    @Test
    public void addRemoveAddShowsOnlyTheLastVideo() throws Exception {
        home activity = open();
        // The add reply updates the list through its adapter and throws without one, so the test
        // waits for the adapter before adding.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.mRv)).getAdapter() != null);
        add(activity, "https://youtu.be/aaaaaaaaaaa");
        toastSays("Video Added Success-fully");
        assertEquals(List.of("YouTube video aaaaaaaaaaa"), titles(activity));
        rows(activity).get(0).findViewById(R.id.dltbtn).performClick();
        toastSays("Video Removed Success-fully.");
        assertEquals(List.of(), titles(activity));
        // The toast for this add reads the same as the first one, so toastSays would pass at once.
        // The test therefore waits on the titles instead, which also shows that the removed video
        // does not return.
        add(activity, "https://youtu.be/ccccccccccc");
        waitFor(() -> titles(activity).equals(List.of("YouTube video ccccccccccc")));
    }

    @Test
    public void addAndRemoveFailuresAreTold() throws Exception {
        // Index 1 of the "added,vid,…" reply is the backend's video id.
        String vid = call("gtd.php?email=" + ANN + "&ytvideo=https://youtu.be/aaaaaaaaaaa").split(",")[1];
        home activity = open();
        waitFor(() -> rows(activity).size() == 1);
        // An empty URL is rejected on the phone with an immediate toast, so no wait is needed.
        add(activity, "");
        assertEquals("Url Field Is Empty !!", ShadowToast.getTextOfLatestToast());
        // This URL has no 11-character video id, so the backend answers 400, which Volley reports
        // as an error.
        add(activity, "https://example.com/no-video-here");
        toastSays("Adding Video Is Unsuccessful .Please Try Later");
        // The video is removed directly on the backend, so the app's own remove gets 404 and the
        // row must stay.
        call("rmovevid.php?vid=" + vid);
        rows(activity).get(0).findViewById(R.id.dltbtn).performClick();
        toastSays("Removing Video Is Unsuccessful .Please Try Later");
        assertEquals(1, rows(activity).size());
    }

    @Test
    public void earnOpensAnotherUsersVideo() throws Exception {
        // Bob's video is the only one owned by someone other than Ann, so watchvid.php must pick
        // it.
        call("gtd.php?email=bob@example.com&ytvideo=https://youtu.be/bbbbbbbbbbb");
        home activity = open();
        activity.findViewById(R.id.earnpointsbtn).performClick();
        // The watch screen is started only after the reply arrives, so the test waits for the
        // started intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(watchvid.class.getName(), watch.getComponent().getClassName());
        assertEquals("bbbbbbbbbbb", watch.getStringExtra("vidid"));
        assertEquals(ANN, watch.getStringExtra("email"));
        // The "to" extra carries the token that watchvid.php returned.
        assertFalse(watch.getStringExtra("to").isEmpty());
    }

    @Test
    public void backAsksBeforeLeaving() {
        home activity = open();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Warning !!", shadowOf(dialog).getTitle().toString());
        assertEquals("Do You Want To Exit App !!", shadowOf(dialog).getMessage().toString());
        assertEquals("No !!", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // No must leave the activity running, while the second prompt's Exit must finish it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A dialog button reaches its listener through a posted message, so the looper is idled
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
