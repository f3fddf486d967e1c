/*
 * These Robolectric tests reach the two full-screen viewers the way a user does. A tap on a
 * gallery grid gives the Intent the page would start, and that Intent builds the viewer. The tests
 * check page counts and dots, the hidden banner, the back-press counter, the offline toast, the
 * daily interstitial click cap kept in the systemDate preferences, and saving once storage is
 * granted. Each test instance sets up its own MainActivity and tears it down afterwards.
 */
package com.GalneRel.GirlsHairstyleDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.GalneRel.GirlsHairstyleDesigns.Fragments.InstructionPicturesList;
import com.GalneRel.GirlsHairstyleDesigns.Fragments.PicturesList;
import com.GalneRel.GirlsHairstyleDesigns.ViewPagerIndicator.DotsIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh MainActivity. Field
     * initializers run in order, so main exists before systemDate reads its preferences.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * The tests read and edit this preferences file directly to watch and steer the viewer's click
     * cap.
     */
    private final SharedPreferences systemDate = main.get().getSharedPreferences("systemDate", Context.MODE_PRIVATE);

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    /** The viewer's intent as the gallery page sends it for its second picture. */
    private Intent tapGallery(RecyclerView grid) throws InterruptedException {
        // Waits for three laid-out children, then clicks child 2. Robolectric records the Intent
        // the page starts instead of launching it, so getNextStartedActivity returns that Intent.
        Await.until(() -> grid.getChildCount() == 3);
        grid.getChildAt(2).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private <T extends AppCompatActivity> T open(Class<T> viewer, Intent intent) {
        // setup() takes the viewer through create, start, resume and visible, and idling the main
        // looper then runs whatever those steps posted.
        T activity = Robolectric.buildActivity(viewer, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertPagesShown(ViewPager pager, int pages) throws InterruptedException {
        assertEquals(pages, pager.getAdapter().getCount());
        // Besides the page count, waits until the first child page's ImageView has a drawable, so
        // a picture has actually loaded.
        Await.until(() -> ((ImageView) pager.getChildAt(0).findViewById(R.id.imgDisplay)).getDrawable() != null);
    }

    @Test
    public void hairstyleViewerPagesTheCategoryWithDotsAndCountsBack() throws Exception {
        FullScreenViewActivity viewer = open(FullScreenViewActivity.class,
                tapGallery(PicturesList.getInstance().getView().findViewById(R.id.detail_gird)));
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertPagesShown(pager, 3);
        DotsIndicator dots = viewer.findViewById(R.id.dots_indicator);
        // There is one dot per page, and the selected dot follows the pager's current item.
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        pager.setCurrentItem(2);
        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(2).isSelected());
        // The AdView stub answers every load with no fill, and the test expects the banner to end
        // up gone after that.
        assertEquals(View.GONE, viewer.findViewById(R.id.adViewBanner).getVisibility());

        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        // A back press finishes the viewer and adds one to the apprater count, which starts from 0
        // in fresh preferences.
        assertEquals(1, viewer.getSharedPreferences("apprater", 0).getInt("count", 0));
    }

    @Test
    public void stepByStepViewerPagesItsCategoryAndWarnsWhenOffline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) main.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the viewer.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FullScreenViewActivity2 viewer = open(FullScreenViewActivity2.class,
                tapGallery(InstructionPicturesList.getInstance().getView().findViewById(R.id.detail_gird)));
        assertPagesShown(viewer.findViewById(R.id.pager), 2);
        assertEquals(2, ((DotsIndicator) viewer.findViewById(R.id.dots_indicator)).getChildCount());
        assertEquals(View.GONE, viewer.findViewById(R.id.adViewBanner).getVisibility());
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialClicksAreCappedForTheDay() {
        // Opens the viewer directly with the same name extra that a gallery tap sends.
        Intent intent = new Intent(main.get(), FullScreenViewActivity.class).putExtra("name", "one");
        // MainActivity stored today's date under normal_date during setup, and the cap date is
        // compared against it.
        String today = systemDate.getString("normal_date", null);
        open(FullScreenViewActivity.class, intent);
        // Plays an ad click through the stub's getAdListener, which returns the listener the
        // viewer set on the shared interstitial.
        MainActivity.getAd().getAdListener().onAdLeftApplication();
        assertEquals(1, systemDate.getInt("click_numbers", 0));
        assertFalse(systemDate.contains("maxclick_date"));
        MainActivity.getAd().getAdListener().onAdLeftApplication();
        // Three clicks count only two: the count stops at 2, and maxclick_date is stamped with the
        // day the limit was reached.
        MainActivity.getAd().getAdListener().onAdLeftApplication();
        assertEquals(2, systemDate.getInt("click_numbers", 0));
        assertEquals(today, systemDate.getString("maxclick_date", null));

        // Opening the viewer again on the same day leaves the count at its cap.
        open(FullScreenViewActivity.class, intent);
        assertEquals("the cap holds for the rest of the day", 2, systemDate.getInt("click_numbers", 0));
        // A cap date in the past stands for a new day, so the next open resets the count to 0.
        systemDate.edit().putString("maxclick_date", "2000-01-01").commit();
        open(FullScreenViewActivity.class, intent);
        assertEquals("a new day starts the count again", 0, systemDate.getInt("click_numbers", 0));
    }

    @Test
    public void saveWritesTheShownPictureOnceStorageIsGrantedAndTheViewerKeepsItsPage() throws Exception {
        // Built straight from an Intent and kept as a controller, so the same viewer can be paused
        // and resumed.
        ActivityController<FullScreenViewActivity2> controller = Robolectric.buildActivity(FullScreenViewActivity2.class,
                new Intent(main.get(), FullScreenViewActivity2.class).putExtra("name", "one")).setup();
        FullScreenViewActivity2 viewer = controller.get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertPagesShown(pager, 3);
        pager.getChildAt(0).findViewById(R.id.btnSave).performClick();
        // Until WRITE_EXTERNAL_STORAGE is granted, the save button only shows this warning.
        assertEquals("Storage permission is needed to save pictures", ShadowToast.getTextOfLatestToast());

        pager.setCurrentItem(1);
        // Pausing before the permission result and resuming after it mirror the system dialog
        // covering the viewer. The grant is made on the shadow first, so a permission check inside
        // the callback finds it granted.
        controller.pause();
        shadowOf(viewer).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Handling the grant and resuming must not send the pager back to page 0.
        assertEquals("the viewer stays on the picture it showed", 1, pager.getCurrentItem());
        assertPagesShown(pager, 3);
        pager.getChildAt(0).findViewById(R.id.btnSave).performClick();
        String saved = ShadowToast.getTextOfLatestToast().replace("Saved to ", "");
        // The expected name comes from the current item 1: the hashCode of the picture's asset
        // path plus .png, under Pictures/MyDollsArt.
        assertTrue(saved.endsWith("/Pictures/MyDollsArt/" + "assets://full/one_2.png".hashCode() + ".png"));
        // Checks that a non-empty file was written, not only that the toast appeared.
        assertTrue(new File(saved).length() > 0);
    }
}
