/*
 * Checks MainActivity's fourth page, Butterfly, which lists the hair-care tips from the Blogs
 * database, and its fifth page, Random, under Robolectric. The activity is built and set up in a
 * field initializer, so onCreate has already filled the tips table before each test body runs.
 * Pages are then selected by index, and their comingSoon_grid RecyclerView is found by fragment
 * type.
 */
package com.GalneRel.GirlsHairstyleDesigns.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ButterflyAndRandomTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * activity.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    @Before
    public void holdBackTheVideosPage() {
        // The Videos page beside these pages is created too; its requests never run here.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /**
     * Searches the fragment manager by type instead of by pager tag. Fails with an AssertionError
     * when no fragment of that type exists after the page change.
     */
    private RecyclerView openPage(int page, Class<? extends Fragment> type) {
        ((ViewPager) main.get().findViewById(R.id.viewpager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.comingSoon_grid);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void hairCareListsTipsLastFirstAndShowsATappedOneInAPopup() {
        // Four tips are expected, with "Go easy on heat" in row 0; the test's name says the tips
        // are listed last first.
        RecyclerView list = openPage(3, Butterfly.class);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Go easy on heat", text(list.getChildAt(0), android.R.id.text1));

        View row = list.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Rows have no click listener, so the tap is sent through the RecyclerView itself as a
        // down and an up touch event at the row's centre, 50 ms apart.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Found through Robolectric's record of the latest PopupWindow shown in the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Trim regularly", text(popup.getContentView(), R.id.title));
        assertEquals("A trim every six to eight weeks removes split ends before they travel up the hair.",
                text(popup.getContentView(), R.id.desc));
        View page = main.get().findViewById(R.id.mainlayout);
        // While the popup is up, mainlayout is dimmed to alpha 0.2. Dismissing the popup must
        // restore it to 1.
        assertEquals(0.2f, page.getAlpha(), 0f);
        popup.dismiss();
        assertEquals(1f, page.getAlpha(), 0f);
    }

    @Test
    public void emptyTipsTableGivesAnEmptyList() {
        SQLiteDatabase db = main.get().openOrCreateDatabase("Blogs", 0, null);
        // The rows are deleted after onCreate filled the table but before Butterfly first queries
        // it, because page 3 is only built when openPage selects it. createBlogs does not refill
        // the table because onCreate does not run again.
        db.delete("blogs", null, null);
        db.close();
        assertEquals(0, openPage(3, Butterfly.class).getAdapter().getItemCount());
    }

    @Test
    public void randomPageOpensWithItsEmptyTwoColumnGrid() {
        RecyclerView grid = openPage(4, Random.class);
        // Random sets a two-column GridLayoutManager but no adapter, so getAdapter returns null.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNull(grid.getAdapter());
    }
}
