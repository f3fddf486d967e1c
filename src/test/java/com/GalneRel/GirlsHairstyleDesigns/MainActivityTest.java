/*
 * These Robolectric tests cover the main screen, each on a freshly set up MainActivity. They check
 * the five page titles and the first page shown. They check what start prepares for other screens:
 * the interstitial ad, today's date in systemDate, and four rows in the Blogs database. They also
 * check that the gallery singletons are replaced once the activity is destroyed, and that a grid
 * tap opens the matching viewer with the tapped picture's category.
 */
package com.GalneRel.GirlsHairstyleDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.GalneRel.GirlsHairstyleDesigns.Fragments.InstructionPicturesList;
import com.GalneRel.GirlsHairstyleDesigns.Fragments.PicturesList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @After
    public void tearDown() {
        // The first test destroys the activity itself, so teardown skips it in that case.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void startShowsTheFiveTitledPagesAndPreparesWhatTheyShare() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        String[] titles = new String[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = pager.getAdapter().getPageTitle(i).toString();
        }
        assertEquals("[Hairstyles, Step by Step, Videos, Hair Care, Random]", java.util.Arrays.toString(titles));
        assertEquals(0, pager.getCurrentItem());
        PicturesList shown = PicturesList.getInstance();
        assertTrue(shown.isResumed() && shown.getView().isShown());

        assertNotNull(MainActivity.getAd());
        // Start stores today's date formatted as yyyy-MM-dd, and the viewers' daily click cap is
        // compared against it.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                activity.getSharedPreferences("systemDate", 0).getString("normal_date", null));
        SQLiteDatabase db = activity.openOrCreateDatabase("Blogs", 0, null);
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "blogs"));
        db.close();

        InstructionPicturesList steps = InstructionPicturesList.getInstance();
        controller.pause().stop().destroy();
        // After destroy, getInstance gives a different object, so a later activity does not get
        // the destroyed activity's fragment.
        assertNotSame(shown, PicturesList.getInstance());
        assertNotSame(steps, InstructionPicturesList.getInstance());
    }

    @Test
    public void hairstyleGalleryOpensTheTappedCategory() throws Exception {
        assertGalleryOpens(PicturesList.getInstance(), FullScreenViewActivity.class);
    }

    @Test
    public void stepByStepGalleryOpensTheTappedCategory() throws Exception {
        assertGalleryOpens(InstructionPicturesList.getInstance(), FullScreenViewActivity2.class);
    }

    /** Every asset picture is drawn in a two-column grid; a tap opens the viewer on its category. */
    private void assertGalleryOpens(Fragment page, Class<?> viewer) throws Exception {
        final RecyclerView grid = page.getView().findViewById(R.id.detail_gird);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Waits until three pictures are laid out and the first and third have drawables, so
        // loading has finished before the tap.
        Await.until(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(0)).getDrawable() != null
                && ((ImageView) grid.getChildAt(2)).getDrawable() != null);

        grid.getChildAt(2).performClick();
        // Robolectric records the started Intent rather than launching it, and its component names
        // the viewer class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(viewer.getName(), intent.getComponent().getClassName());
        // Tapping child 2 sends the category name "two" to the viewer.
        assertEquals("two", intent.getStringExtra("name"));
    }
}
