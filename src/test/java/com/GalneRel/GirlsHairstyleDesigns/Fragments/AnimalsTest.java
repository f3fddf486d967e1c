/*
 * Drives MainActivity's third page, Animals, under Robolectric against a YouTubeDataApi that
 * serves PLAYLIST. Background AsyncTask work is queued in a list instead of running, so each test
 * decides when requests run. runRequests runs them in order and idles the main looper so the
 * results reach the views. The tests cover the first 12 videos, paging on to 16 and stopping once
 * no token remains, not duplicating rows after the page's view is rebuilt, opening a tapped video,
 * and the failure dialog's Try again and Exit buttons.
 */
package com.GalneRel.GirlsHairstyleDesigns.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.GalneRel.GirlsHairstyleDesigns.MainActivity;
import com.GalneRel.GirlsHairstyleDesigns.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import youtube.YouTubeDataApi;

/** The Videos page of the app, with Animals.url pointed at the YouTube Data API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnimalsTest {
    /**
     * Receives every AsyncTask submitted during a test. Nothing runs until runRequests takes it.
     */
    private final List<Runnable> background = new ArrayList<>();
    private YouTubeDataApi api;
    private ActivityController<MainActivity> main;
    private Animals animals;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        api = new YouTubeDataApi(YouTubeDataApi.PLAYLIST);
        // Installed before openVideosPage builds the activity, so even the first request lands in
        // the queue.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    @After
    public void tearDown() {
        api.stop();
        // Stops whichever api the field holds at the end. In the retry test that is the second
        // one, because the first was already stopped.
        main.pause().stop().destroy();
    }

    private void openVideosPage(final String address) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // With page 0 current, the pager has built only pages 0 and 1. The Videos page therefore
        // does not exist yet, and its first request goes to address.
        PlaylistAddress.pointAt(main.get(), address);
        ((ViewPager) main.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which
        // finds the Animals instance at position 2.
        animals = (Animals) main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        list = animals.getView().findViewById(R.id.comingSoon_grid);
    }

    /** Lets the page's pending requests run, then hands their results to the main thread. */
    private void runRequests() {
        while (!background.isEmpty()) {
            // Idling can hand a result over that queues another task, so the loop checks the list
            // again each round.
            background.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String title(int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void videosPageListsThePlaylistAndLoadsTheNextPageAtTheEnd() {
        openVideosPage(api.address());
        runRequests();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Easy braided bun", title(0));
        assertEquals("Fishtail braid in five minutes", title(2));
        assertEquals("Girls messy top knot", title(3));

        // Reaching the last of the 12 rows must show more_layout while the next page loads. Once
        // that result arrives there must be 16 rows from two requests in all.
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, animals.getView().findViewById(R.id.more_layout).getVisibility());
        runRequests();
        assertEquals(View.GONE, animals.getView().findViewById(R.id.more_layout).getVisibility());
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(2, api.requests());
        assertNull("the last page carries no token", animals.nextPageToken);

        // With no token left, reaching row 15 must not ask the api again, so the request count
        // stays at 2.
        list.scrollToPosition(15);
        shadowOf(Looper.getMainLooper()).idle();
        runRequests();
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(2, api.requests());
    }

    @Test
    public void returningToTheVideosPageListsEachVideoOnce() {
        openVideosPage(api.address());
        runRequests();
        ViewPager pager = main.get().findViewById(R.id.viewpager);
        // With page 0 current, page 2 is beyond the one-page offscreen limit, so its view is
        // destroyed while the fragment stays. Coming back rebuilds the view and reruns its
        // requests, which must still give 12 rows, not 24.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the page's view was destroyed", animals.getView());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        runRequests();
        // The old RecyclerView went with the destroyed view, so the list is looked up again.
        list = animals.getView().findViewById(R.id.comingSoon_grid);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAVideoOpensItOnYoutube() {
        openVideosPage(api.address());
        runRequests();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/watch?v=k3pTz7QwLm0", intent.getDataString());
    }

    @Test
    public void failedFirstRequestOffersTryAgainWhichFillsTheList() throws Exception {
        // The address is read before stopping, so the first request goes to an address where
        // nothing answers and fails.
        String address = api.address();
        api.stop();
        openVideosPage(address);
        runRequests();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, list.getAdapter().getItemCount());

        api = new YouTubeDataApi(YouTubeDataApi.PLAYLIST);
        // Only the address part of url is swapped for the new api's address. Try again must then
        // dismiss the dialog and issue the request again.
        animals.url = animals.url.replace(address, api.address());
        dialog.findViewById(R.id.tryagain).performClick();
        assertFalse(dialog.isShowing());
        runRequests();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void exitOnTheFailureDialogFinishesTheApp() {
        String address = api.address();
        api.stop();
        openVideosPage(address);
        runRequests();
        // Exit on the same failure dialog must finish the hosting activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(main.get().isFinishing());
    }
}
