/*
 * onCreate records today's date in preferences, makes sure the hair-care table exists and holds
 * its tips, and starts loading the shared interstitial. It then builds the pager, whose page count
 * comes from page_titles. The first two pages are the singletons returned by PicturesList and
 * InstructionPicturesList; the rest are constructed when the pager first asks for them. onDestroy
 * calls finish on both singletons.
 */
package com.GalneRel.GirlsHairstyleDesigns;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.GalneRel.GirlsHairstyleDesigns.Fragments.Animals;
import com.GalneRel.GirlsHairstyleDesigns.Fragments.Butterfly;
import com.GalneRel.GirlsHairstyleDesigns.Fragments.InstructionPicturesList;
import com.GalneRel.GirlsHairstyleDesigns.Fragments.PicturesList;
import com.GalneRel.GirlsHairstyleDesigns.Fragments.Random;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher screen: one pager over the hairstyle, step-by-step, video, hair-care and random
 * pages. It also loads the interstitial that the full-screen viewers share.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static so the viewers can reach it through getAd without a reference to this activity. Each
     * onCreate replaces it with a new ad that is still loading.
     */
    private static InterstitialAd mInterstitialAd;
    private PicturesList picturesList;
    private InstructionPicturesList instructionPicturesList;

    /**
     * @return the interstitial loaded by the last created MainActivity, or null before that
     */
    public static InterstitialAd getAd() {
        return mInterstitialAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The viewers' daily ad cap compares this date with the stored "maxclick_date".
        getSharedPreferences("systemDate", MODE_PRIVATE).edit()
                .putString("normal_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()))
                .apply();
        // Must run before the Butterfly page queries the table.
        createBlogs();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Kept in fields because onDestroy calls finish on these same instances.
        picturesList = PicturesList.getInstance();
        instructionPicturesList = InstructionPicturesList.getInstance();
        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only for a position whose fragment is not yet in the
        // fragment manager. Pages scrolled away are detached and later reattached, not built
        // again.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return picturesList;
                    case 1:
                        return instructionPicturesList;
                    case 2:
                        return new Animals();
                    case 3:
                        return new Butterfly();
                    // Every position from 4 on gets a Random page, so any extra entries in
                    // page_titles become more Random pages.
                    default:
                        return new Random();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    /**
     * Creates the hair-care table of the "Blogs" database and fills it with the bundled tips while
     * it is empty.
     */
    private void createBlogs() {
        SQLiteDatabase db = openOrCreateDatabase("Blogs", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS blogs (title TEXT, description TEXT)");
        // On a fresh install the table is created, found empty and filled. On later launches the
        // count is nonzero and nothing is inserted, unless every row has been deleted meanwhile.
        if (DatabaseUtils.queryNumEntries(db, "blogs") == 0) {
            String[] titles = getResources().getStringArray(R.array.blog_titles);
            String[] descriptions = getResources().getStringArray(R.array.blog_descriptions);
            // descriptions is read at the same index as titles, so blog_descriptions needs at
            // least as many entries as blog_titles. Rows are inserted in array order.
            for (int i = 0; i < titles.length; i++) {
                // Bound arguments keep quotes in the tip text from breaking the statement.
                db.execSQL("INSERT INTO blogs (title, description) VALUES (?, ?)", new Object[]{titles[i], descriptions[i]});
            }
        }
        db.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both singletons are held beyond this activity's own views, so they are told to finish
        // here.
        picturesList.finish();
        instructionPicturesList.finish();
    }
}
