/*
 * Runs MainActivity against a local playlist server and prints each pager page's title, fragment
 * class and item count. The order matters: the server starts first, the address swap is registered
 * before setup() creates the fragments, and each page gets time to load before it is read.
 */
package com.GalneRel.GirlsHairstyleDesigns.Fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.GalneRel.GirlsHairstyleDesigns.MainActivity;
import com.GalneRel.GirlsHairstyleDesigns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import youtube.YouTubeDataApi;

/**
 * The README's start command: launches MainActivity under Robolectric, with the Videos page
 * pointed at the YouTube Data API stand-in, and prints what each page shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        YouTubeDataApi api = new YouTubeDataApi(YouTubeDataApi.PLAYLIST);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // This must come before setup(), because the callback only rewrites fragments created
        // after it is registered.
        PlaylistAddress.pointAt(main.get(), api.address());
        main.setup();
        ViewPager pager = main.get().findViewById(R.id.viewpager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            // Fifty rounds of idling the main looper, with 20 ms sleeps between them, give each
            // page about a second for background loads to post their results back.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Finds the page's fragment by the tag format that FragmentPagerAdapter gives its
            // items, built from the pager id and the position.
            Fragment shown = main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
            View list = shown.getView().findViewById(R.id.detail_gird);
            // Pages without a detail_gird fall back to comingSoon_grid, and an adapter that is not
            // set counts as zero items.
            RecyclerView.Adapter<?> rows = ((RecyclerView) (list != null ? list : shown.getView().findViewById(R.id.comingSoon_grid))).getAdapter();
            System.out.println(pager.getAdapter().getPageTitle(page) + " (" + shown.getClass().getSimpleName() + "): "
                    + (rows == null ? 0 : rows.getItemCount()) + " items shown");
        }
        main.pause().stop().destroy();
        api.stop();
    }
}
