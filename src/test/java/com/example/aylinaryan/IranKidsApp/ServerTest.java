/*
 * Robolectric tests that drive the app's months, movies, user-info, problem-report, search and
 * purchase screens against the local ContentServer, then check what each screen shows or sends.
 * The helpers build on one another: filled waits for a list to reach a row count, row brings a
 * position on screen so it can be read or tapped, and text reads a TextView inside that row. month
 * walks from the months list to a movies screen, and search fires the search field's action.
 * serverDown moves the JVM's HTTP proxy off ContentServer for one request and restores it
 * afterwards. Expected counts and titles come from ContentServer.data or from fixed values that
 * must agree with data.json.
 */
package com.example.aylinaryan.IranKidsApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.example.aylinaryan.IranKidsApp.info.search_new.MainInfo;
import com.example.aylinaryan.IranKidsApp.search_new.Mainsearch;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ContentServer;

/** The screens that read from the app's server, through its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest extends AppTest {

    /**
     * Returns the list once its adapter holds exactly rows items. The null check keeps the wait
     * from failing while the answer has not arrived and no adapter is set yet.
     */
    static RecyclerView filled(Activity activity, int id, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Runs work still queued on the main thread, such as layout after the data change, before
        // the caller reads rows.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * RecyclerView creates holders only for laid-out positions, so
     * findViewHolderForAdapterPosition would give null for a row off screen. Scrolling and then
     * idling the looper lays the row out first.
     */
    static View row(RecyclerView list, int row) {
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    /** Opens the months list and taps month k, as a user does; returns the movies screen it opens. */
    static MainActivity month(int k) throws Exception {
        Main2Activity months = start(Main2Activity.class);
        // The expected row count is read from data.json's months array, so this helper keeps
        // working if that array changes.
        RecyclerView list = filled(months, R.id.recylcerView, ContentServer.data.getJSONArray("months").length());
        row(list, k).performClick();
        // next gives the intent the tap started. Building MainActivity from that same intent hands
        // it the extras the months screen put in.
        Intent opened = next(months);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, opened).setup().get();
    }

    /** Runs the search screen's search action for the term. */
    static void search(Activity screen, String term) {
        EditText field = screen.findViewById(R.id.ET_Search);
        field.setText(term);
        // Calls the field's editor-action listener as the keyboard's search key would, so no
        // button is involved.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void serverDown(Runnable request, String toast) throws InterruptedException {
        // The old port is saved so the finally block can put ContentServer's port back.
        String port = System.getProperty("http.proxyPort");
        // The proxy no longer points at ContentServer's port, so the request should fail and the
        // screen should take its failure path, which shows the given toast.
        System.setProperty("http.proxyPort", "9");
        try {
            request.run();
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even when the wait fails, so later tests still reach ContentServer.
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void monthsListOpensTheTappedMonth() throws Exception {
        signedIn(NUMBER);
        Main2Activity months = start(Main2Activity.class);
        // The count is fixed at 6 here rather than read from data.json, so a change to the months
        // in data.json makes this test fail.
        RecyclerView list = filled(months, R.id.recylcerView, 6);
        assertEquals("ماه سوم", text(list, 2, R.id.textViewTitle));
        row(list, 2).performClick();
        assertEquals(MainActivity.class.getName(), next(months).getComponent().getClassName());
        // Only the path ends are checked, so the host part of these static URLs is free to change.
        assertTrue(Main2Activity.urlMain.endsWith("/fkapp3/php/getitemsFromDb3.php"));
        assertTrue(Main2Activity.urlGetinfo.endsWith("/fkapp3/phpBuyMonths/getinfo3.php?num="));
    }

    @Test
    public void monthMoviesOpenTheTappedMovie() throws Exception {
        signedIn(NUMBER);
        // Position 3 is expected to load the movies under key "4", which ContentServer serves for
        // getitemsFromDb4.php. For example, the fourth row tapped reads movies["4"].
        JSONArray movies = ContentServer.data.getJSONObject("movies").getJSONArray("4");
        MainActivity month = month(3);
        RecyclerView list = filled(month, R.id.recyclerView, movies.length());
        assertEquals(movies.getJSONObject(1).getString("movieTitle"), text(list, 1, R.id.text_view_title));
        row(list, 1).performClick();
        Intent opened = next(month);
        assertEquals(SingleMovieActivity2.class.getName(), opened.getComponent().getClassName());

        // The detail screen is built from the tapped row's intent, and its three fields must equal
        // row 1's values in data.json.
        SingleMovieActivity2 movie = Robolectric.buildActivity(SingleMovieActivity2.class, opened).setup().get();
        assertEquals(movies.getJSONObject(1).getString("movieTitle"), ((TextView) movie.findViewById(R.id.text_view_film_title)).getText().toString());
        assertEquals(movies.getJSONObject(1).getString("movieDisc"), ((TextView) movie.findViewById(R.id.text_view_film_disc)).getText().toString());
        assertEquals(movies.getJSONObject(1).getString("karBarg"), ((TextView) movie.findViewById(R.id.karBarg)).getText().toString());
    }

    @Test
    public void userInfoShowsTheSignedInUser() throws Exception {
        // The number picks the user: ContentServer's getinfoNew.php returns only the users whose
        // number equals the query.
        signedIn("09120000002");
        UserInfo info = start(UserInfo.class);
        // Only the name is waited on. The other fields are then read at once, so they are expected
        // to be filled in the same step.
        waitFor(() -> ((TextView) info.findViewById(R.id.name)).getText().toString().equals("علی"));
        assertEquals("رضایی", ((TextView) info.findViewById(R.id.last)).getText().toString());
        assertEquals("8", ((TextView) info.findViewById(R.id.age)).getText().toString());
        assertEquals("09120000002", ((TextView) info.findViewById(R.id.number)).getText().toString());
        assertEquals("پسر", ((TextView) info.findViewById(R.id.gender)).getText().toString());

        // A second UserInfo, started while the proxy points away from ContentServer, must show the
        // connection-failure toast.
        serverDown(() -> start(UserInfo.class), "ارتباط با سرور برقرار نشد");
    }

    @Test
    public void problemReportReachesTheServer() throws Exception {
        signedIn(NUMBER);
        Kharabi report = start(Kharabi.class);
        ((EditText) report.findViewById(R.id.matneKharabi)).setText("فیلم پخش نمی شود & صدا ندارد");
        // reports is a static list kept across tests, so its current size marks where this click's
        // report will land.
        int reports = ContentServer.reports.size();
        report.findViewById(R.id.buttKharabi).performClick();
        waitFor(() -> "گزارش ثبت شد".equals(ShadowToast.getTextOfLatestToast()));
        // The text contains " & ". ContentServer splits the POST body on &, so matn arrives whole
        // only if the app encodes it.
        assertEquals("فیلم پخش نمی شود & صدا ندارد", ContentServer.reports.get(reports).get("matn"));
        assertEquals(NUMBER, ContentServer.reports.get(reports).get("number"));
        // After the success toast the report screen is expected to go on to FirstPage.
        assertEquals(FirstPage.class.getName(), next(report).getComponent().getClassName());

        serverDown(() -> report.findViewById(R.id.buttKharabi).performClick(), "ارتباط با سرور برقرار نشد");
    }

    @Test
    public void movieSearchListsMatches() throws Exception {
        Mainsearch screen = start(Mainsearch.class);
        search(screen, "خاله سوسکه");
        // The term matches two movie titles in data.json. Row 1's view field shows the year that
        // the search answer gives as movieYear.
        RecyclerView list = filled(screen, R.id.recycleviewsearch, 2);
        assertEquals("سفر خاله سوسکه", text(list, 1, R.id.titlepost));
        assertEquals("1396", text(list, 1, R.id.view));
    }

    @Test
    public void infoSearchListsMatches() throws Exception {
        MainInfo screen = start(MainInfo.class);
        search(screen, "خاله سوسکه");
        RecyclerView list = filled(screen, R.id.recycleviewsearch, 2);
        // The info screen is checked at row 0, and its year must be the other match's year.
        assertEquals("خاله سوسکه", text(list, 0, R.id.titlepost));
        assertEquals("1395", text(list, 0, R.id.view));
    }

    /** Both search screens: an empty term sends nothing, no match shows the text, a down server the toast. */
    @Test
    public void searchRules() throws Exception {
        // Both search screens must keep the same rules, so every step runs once for each.
        for (Class<? extends Activity> type : new Class[]{Mainsearch.class, MainInfo.class}) {
            Activity screen = start(type);
            View progress = screen.findViewById(R.id.prograssbar);
            TextView none = screen.findViewById(R.id.Tv_search);
            // An empty term must show the prompt toast and leave the progress bar GONE, which
            // means no request was made.
            search(screen, "");
            assertEquals("لظفا مقداری را وارد کنید", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, progress.getVisibility());

            search(screen, "قلقله");
            // The first search gives one row. The list reference is kept for the later searches.
            RecyclerView list = filled(screen, R.id.recycleviewsearch, 1);
            search(screen, "شیر");
            // The adapter already holds rows here, so filled could not tell old results from new.
            // The progress bar going back to GONE is taken as the sign that the answer arrived.
            waitFor(() -> progress.getVisibility() == View.GONE);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("دوستی شیر و موش", text(list, 1, R.id.titlepost));

            search(screen, "دایناسور");
            // A term with no match must show the no-result text and empty the list. Both the
            // adapter count and the child views must drop to 0, so no stale rows remain.
            waitFor(() -> none.getVisibility() == View.VISIBLE);
            assertEquals("جستجویی که انجام دادید نتیجه ای نداشت", none.getText().toString());
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(0, list.getChildCount());

            // With ContentServer unreachable, either screen must show the no-data toast.
            serverDown(() -> search(screen, "کدو"), "اطلاعات دریافت نشد");
        }
    }

    @Test
    public void purchaseScreenShowsTheNumberAndFindsNoPurchase() throws Exception {
        signedIn(NUMBER);
        // The returned screen is not used; only what the months-and-movies run leaves in the app
        // matters before the detail screen opens.
        month(0);
        // SingleMovieActivity2 is started here without the extras that a tapped row would pass.
        SingleMovieActivity2 movie = start(SingleMovieActivity2.class);
        movie.findViewById(R.id.btn_buy).performClick();
        Intent buy = next(movie);
        assertEquals(sabteKharid.class.getName(), buy.getComponent().getClassName());
        sabteKharid screen = Robolectric.buildActivity(sabteKharid.class, buy).setup().get();
        assertEquals(NUMBER, ((TextView) screen.findViewById(R.id.namKharid)).getText().toString());
        assertTrue(ShadowToast.showedToast("barabar nist"));
        // Both toasts arrive after the purchase request, so the test waits rather than checking
        // them at once.
        waitFor(() -> ShadowToast.showedToast("yes") && ShadowToast.showedToast(Main2Activity.urlGetinfo));
        // ContentServer's select gives [] when no purchase row has this num, and the screen's
        // static numb and numb7 stay null.
        assertEquals(null, sabteKharid.numb);
        assertEquals(null, sabteKharid.numb7);
    }
}
