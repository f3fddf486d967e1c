/*
 * Shows one hairstyle category as a swipeable full-screen pager of image links read from the
 * hairstylewithinstruction.json asset. onCreate takes the category key from the intent's "name"
 * extra, AddData fills ImagesUrl, and a FullScreenImageAdapter built from that array and the
 * storage flag drives the ViewPager and its dots indicator. The banner request carries AdMob
 * extras that limit ad content to rating G, and the shared interstitial from MainActivity follows
 * a daily two-click cap kept in the "systemDate" preferences. The storage permission is requested
 * on every create on API 23 and up, and onResume rebuilds the adapter at the last selected page.
 */
package com.GalneRel.GirlsHairstyleDesigns;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.GalneRel.GirlsHairstyleDesigns.Adapters.FullScreenImageAdapter;
import com.GalneRel.GirlsHairstyleDesigns.ViewPagerIndicator.DotsIndicator;
import com.GalneRel.GirlsHairstyleDesigns.helper.InternetCheck;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenViewActivity2 extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Whether external-storage write access is held; set by the permission callback and by
     * onResume, and passed to each new adapter.
     */
    boolean savePermission = false;
    long time;
    InterstitialAd mInterstitialAd;
    boolean show = false;
    String nor_date;
    Integer[] myStrings;
    Button share, save, fb, insta;
    String fallbackDate;
    int AdClicks = 0;
    /**
     * Links of the current category, one per page, replaced wholesale by AddData.
     */
    String[] ImagesUrl;
    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    /**
     * Last selected page, saved by onPageSelected and restored in onResume.
     */
    int position;
    AdView adViewBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_ACTION_BAR);


        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_fullscreen_view);
        // The toast is posted through runOnUiThread in case the listener reports off the main
        // thread.
        InternetCheck internetCheck = new InternetCheck(FullScreenViewActivity2.this);
        internetCheck.isInternetConnectionAvailable(new InternetCheck.InternetCheckListener() {
            @Override
            public void onComplete(boolean connect) {
                if (!connect) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(FullScreenViewActivity2.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


        SharedPreferences prefs = getSharedPreferences("systemDate", MODE_PRIVATE);

        // one_time is the date the click cap was last reached, or null if never; counter is the
        // stored click count, capped at 2.
        String one_time = prefs.getString("maxclick_date", null);
        nor_date = prefs.getString("normal_date", fallbackDate);
        int counter = prefs.getInt("click_numbers", 0);


        adViewBanner = findViewById(R.id.adViewBanner);
        Bundle extras = new Bundle();
        // The "G" rating travels in the network extras bundle keyed by AdMobAdapter, asking AdMob
        // to serve this banner only general-audience ads.
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adViewBanner.loadAd(adRequest);
        adViewBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adViewBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adViewBanner.setVisibility(View.GONE);

            }
        });

        InterstitialAd mInterstitialAd = MainActivity.getAd();

        // the interstitial is skipped once the daily click limit has been reached
        if (one_time != null) {
            // A cap date equal to normal_date, or two stored clicks, skips the ad. Two stored
            // clicks on a newer date reset the count to 0 but still skip the ad on this create.
            if (nor_date.equals(one_time) || (counter) >= 2) {
                if (counter >= 2 && !nor_date.equals(one_time)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("click_numbers", 0);
                    editor.commit();

                }
            } else {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show();
                }

            }
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show();
            }
        }
        if (mInterstitialAd != null) {
            // Each time the ad takes the user out of the app, the stored count goes up by one, up
            // to 2; reaching 2 also stores nor_date as maxclick_date.
            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    SharedPreferences prefs = getSharedPreferences("systemDate", MODE_PRIVATE);

                    SharedPreferences.Editor e = prefs.edit();

                    // Trace: stored 0 becomes 1 and is written; stored 1 becomes 2, is written,
                    // and sets the cap date.
                    int counter = prefs.getInt("click_numbers", 0);
                    counter++;
                    if (counter >= 2) {
                        e.putInt("click_numbers", 2);
                        e.commit();
                    } else {
                        e.putInt("click_numbers", counter);
                        e.commit();
                    }
                    Log.d("AdClick=", String.valueOf(counter));
                    if (counter >= 2) {
                        e.putString("maxclick_date", nor_date);
                        e.commit();
                    }
                }
            });
        }


        // This asks on every create on API 23 and up, even when access is already held; in that
        // case the callback still reports the grant under request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //here below we ask for permission
            //Manifest.permission.WRITE_EXTERNAL_STORAGE -- constant string "android.permission.WRITE_EXTERNAL_STORAGE"
            //1  -- its an integer constant to identify a request for permission (you may pass any integer)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET}, 1);

        }

        viewPager = findViewById(R.id.pager);
        DotsIndicator dotsIndicator = findViewById(R.id.dots_indicator);


        Intent i = getIntent();
        String id = i.getStringExtra("name");
        // AddData has to fill ImagesUrl before the adapter is built from it.
        AddData(id);

        // The boolean is copied here; onResume builds the adapter again with the current grant.
        adapter = new FullScreenImageAdapter(this, ImagesUrl, savePermission);
        viewPager.setAdapter(adapter);
        // displaying selected image first
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
        dotsIndicator.setViewPager(viewPager);


    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //request code 1 is the storage permission request
        if (requestCode == 1) {
            // The first result is WRITE_EXTERNAL_STORAGE, the first entry requested; an empty
            // array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //set a boolean to check access is granted or not
                savePermission = true;
            } else {
                //toast message if access is denied
                Toast.makeText(this, "Basic Permissions for app working is Denied!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back presses advance count from 0 to 3 and store isResume as true; the press that finds
        // 3, or any press with later set, resets count to 0.
        final SharedPreferences prefApp = getSharedPreferences("apprater", MODE_PRIVATE);

        SharedPreferences.Editor prefEdit = prefApp.edit();
        prefEdit.putBoolean("isResume", true);

        int launch_count = prefApp.getInt("count", 0);
        boolean hideAskLaterAndNo = prefApp.getBoolean("later", false);


        if ((launch_count == 3) || hideAskLaterAndNo) {
            prefEdit.putInt("count", 0);
            prefEdit.apply();

        } else {
            launch_count++;
            if (prefEdit != null) {
                prefEdit.putInt("count", launch_count);
                prefEdit.commit();
            }
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the grant here picks up access granted while the activity was paused.
        if (checkWriteExternalPermission()) {
            savePermission = true;
        }
        adapter = new FullScreenImageAdapter(this, ImagesUrl, savePermission);
        viewPager.setAdapter(adapter);

        // displaying selected image first
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
    }

    private boolean checkWriteExternalPermission() {
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int res = checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Loads the "one" category whatever page is selected, and leaves the adapter as it is.
     */
    public void PopulateImage() {

        AddData("one");


    }


    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; an
     * IOException is printed and null is returned.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("hairstylewithinstruction.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Maps the category key to an array of objects and copies each one's "link" into ImagesUrl in
     * order. A missing key throws before the array is replaced; a missing link leaves that slot
     * and all later slots null.
     */
    public void AddData(String catname) {
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset());

            JSONArray m_jArry = obj.getJSONArray(catname);
            ImagesUrl = new String[m_jArry.length()];

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                ImagesUrl[i] = jo_inside.getString("link");


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
