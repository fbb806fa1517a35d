/*
 * Drives the app's screens under Robolectric against the ContentServer data and checks where each
 * tap leads. The activity a tap starts is read from the shadow's queue of started intents. Volley
 * answers are awaited by idling the main looper, and timed behaviour is checked by advancing that
 * looper's clock. The test that adds a purchase row removes it again in a finally block.
 */
package com.example.aylinaryan.IranKidsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.aylinaryan.IranKidsApp.search_new.Mainsearch;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Objects;

import stubs.ContentServer;

/** Home, the players, downloads, the menus and the other screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    /** Clicks each view and checks the activity it starts. */
    static void opens(Activity from, int[] views, Class<?>... screens) {
        // Views and screens are paired by index, so screens needs at least as many entries as
        // views; each next call takes one intent off the queue, which ties every check to its own
        // click.
        for (int i = 0; i < views.length; i++) {
            from.findViewById(views[i]).performClick();
            assertEquals(screens[i].getName(), next(from).getComponent().getClassName());
        }
    }

    /**
     * The movie page of the first movie of month 1, reached through the months list and the month's movies, once the
     * all-months record of the buyer (null for none) has come.
     */
    static SingleMovieActivity2 moviePage(String buyer) throws Exception {
        MainActivity month = ServerTest.month(0);
        RecyclerView list = ServerTest.filled(month, R.id.recyclerView, 2);
        // Objects.equals also matches nulls. With buyer null the condition holds for as long as no
        // all-months answer has set numb7, because the setup in AppTest clears numb7. A non-null
        // buyer makes the test wait for the all-months answer.
        waitFor(() -> Objects.equals(buyer, MainActivity.numb7));
        ServerTest.row(list, 0).performClick();
        // The page is built from the intent that the row tap started, after MoviesAdapter has
        // written the chosen movie into MainActivity's statics.
        return Robolectric.buildActivity(SingleMovieActivity2.class, next(month)).setup().get();
    }

    @Test
    public void homeShowsItsImagesOpensItsCardsAndAsksBeforeExit() throws Exception {
        signedIn(NUMBER);
        FirstPage home = start(FirstPage.class);
        for (int id : new int[]{R.id.pish2, R.id.mahd1, R.id.mahd2, R.id.crash, R.id.callus1}) {
            ImageView image = home.findViewById(id);
            // Glide loads images asynchronously, so each image is polled until it has a drawable.
            waitFor(() -> image.getDrawable() != null);
        }
        opens(home, new int[]{R.id.pish22, R.id.pish33, R.id.pish44, R.id.pish55, R.id.pish66},
                Main2Activity.class, UserInfo.class, guide.class, Kharabi.class, KarbargDown.class);

        // Back opens a confirmation dialog. Its negative button keeps the screen running and its
        // positive button finishes it; idling lets the click's work run before isFinishing is
        // checked.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());

        Main2Activity months = start(Main2Activity.class);
        months.onBackPressed();
        // Back on the months screen opens FirstPage instead of only closing the screen.
        assertEquals(FirstPage.class.getName(), next(months).getComponent().getClassName());
    }

    @Test
    public void worksheetsAreQueuedWithACompletionNotification() {
        KarbargDown screen = start(KarbargDown.class);
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        String[] files = {"riazi.pdf", "olum.pdf"};
        int[] buttons = {R.id.karbargDown, R.id.karbargDown1};
        for (int i = 0; i < 2; i++) {
            screen.findViewById(buttons[i]).performClick();
            // Each click queues exactly one download, so after click i the count is i + 1 and
            // request i is the one just queued.
            assertEquals(i + 1, shadowOf(manager).getRequestCount());
            DownloadManager.Request request = shadowOf(manager).getRequest(i);
            assertEquals("http://content-server.example/fkapp/" + files[i], shadowOf(request).getUri().toString());
            // The download's notification must show while it runs and stay after it completes.
            assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).getNotificationVisibility());
        }
    }

    @Test
    public void guideShowsItsText() {
        guide screen = start(guide.class);
        // Only requires some text; the exact words are not checked.
        assertTrue(((TextView) screen.findViewById(R.id.guide_text)).getText().length() > 0);
    }

    @Test
    public void moviePageMenuAndBuyButtonOpenTheirScreens() throws Exception {
        signedIn(NUMBER);
        // With no purchase record for the number, the buy button opens sabteKharid.
        opens(moviePage(null), new int[]{R.id.menue1, R.id.menue2, R.id.menue5, R.id.btn_buy},
                FirstPage.class, UserInfo.class, guide.class, sabteKharid.class);
    }

    @Test
    public void unpaidNumberPlaysThirtySeconds() throws Exception {
        signedIn(NUMBER);
        SingleMovieActivity2 page = moviePage(null);
        // Without a purchase the play button shows and tamasha is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tamasha).getVisibility());
        page.findViewById(R.id.btn_play).performClick();
        Intent play = next(page);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        SimpleExoPlayer exo = player.player1;
        assertEquals(MainActivity.movieUri, ((ExtractorMediaSource) exo.getMediaSource()).getUri().toString());
        assertTrue(exo.getPlayWhenReady());
        // The preview limit lies between 29 and 31 seconds of looper time: the player is still
        // alive after 29 seconds and is released, with a toast, after 31.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(exo.isReleased());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exo.isReleased());
        assertEquals("stooop", ShadowToast.getTextOfLatestToast());

        // A second page that is left early through pause, stop and destroy must also release its
        // player.
        ActivityController<VideoPlayerActivity> left = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        left.pause().stop().destroy();
        assertTrue(left.get().player1.isReleased());
    }

    @Test
    public void allMonthsBuyerWatchesTheWholeMovie() throws Exception {
        signedIn(NUMBER);
        // Adds a row with the test number to purchases array "7" so that the all-months lookup
        // matches. The finally block removes that last row again so that later tests see the data
        // unchanged.
        JSONArray allMonths = ContentServer.data.getJSONObject("purchases").getJSONArray("7");
        allMonths.put(new JSONObject().put("id", "1").put("nam", "سارا").put("last", "احمدی").put("num", NUMBER));
        try {
            SingleMovieActivity2 page = moviePage(NUMBER);
            // For an all-months buyer the preview button becomes invisible and tamasha shows
            // instead; tamasha opens exoPlayer.
            assertEquals(View.INVISIBLE, page.findViewById(R.id.btn_play).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.tamasha).getVisibility());
            page.findViewById(R.id.tamasha).performClick();
            Intent watch = next(page);
            assertEquals(exoPlayer.class.getName(), watch.getComponent().getClassName());

            ActivityController<exoPlayer> controller = Robolectric.buildActivity(exoPlayer.class, watch).setup();
            exoPlayer player = controller.get();
            assertEquals(MainActivity.movieUri, ((ExtractorMediaSource) player.player.getMediaSource()).getUri().toString());
            // After sixty seconds of looper time the player is neither released nor out of the
            // ready state, so no time limit applies here; only destroy releases it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertFalse(player.player.isReleased());
            assertEquals(SimpleExoPlayer.STATE_READY, player.player.getPlaybackState());
            controller.pause().stop().destroy();
            assertTrue(player.player.isReleased());
        } finally {
            allMonths.remove(allMonths.length() - 1);
        }
    }

    @Test
    public void menuScreenIconsOpenTheirScreens() {
        // Three of the five icons lead to MainActivity.
        opens(start(toolbar1.class), new int[]{R.id.menue1, R.id.menue2, R.id.menue3, R.id.menue4, R.id.menue5},
                MainActivity.class, UserInfo.class, MainActivity.class, Mainsearch.class, MainActivity.class);
    }

    @Test
    public void userListOpensTheTappedUser() {
        // A bare Activity hosts a RecyclerView built in code, so the adapter is checked without
        // any of the app's layouts.
        Activity host = start(Activity.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        list.setAdapter(new userListAdapter(Arrays.asList(new infoList("سارا", "1", "5", "2"), new infoList("علی", "2", "3", "1")), host));
        assertEquals("سارا", ServerTest.text(list, 0, R.id.name));
        ServerTest.row(list, 0).performClick();
        assertEquals(UserInfo.class.getName(), next(host).getComponent().getClassName());
        // The tap stores the tapped name in the static UserInfo.namee before UserInfo opens.
        assertEquals("سارا", UserInfo.namee);
    }

    /** A UserInfo that keeps the texts the dialog hands it. */
    public static class DialogHost extends UserInfo {
        /**
         * Keeps the two texts in the order they were passed; it stays null until the dialog's OK
         * runs.
         */
        String[] applied;

        @Override
        public void applyTexts(String edittext, String editbutton) {
            applied = new String[]{edittext, editbutton};
        }
    }

    @Test
    public void userInfoDialogHandsBothTextsToTheScreen() {
        signedIn(NUMBER);
        ActivityController<DialogHost> controller = Robolectric.buildActivity(DialogHost.class);
        // The theme is set on the instance before setup runs onCreate, so the screen and its
        // dialog are created with that theme.
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        DialogHost host = controller.setup().get();
        host.openDialog();
        // Idling lets the dialog fragment's show complete before the latest dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("سارا");
        ((EditText) dialog.findViewById(R.id.edit_button)).setText("احمدی");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Joining with a space checks both texts and their order, with the first field first.
        assertEquals("سارا احمدی", String.join(" ", host.applied));
    }
}
