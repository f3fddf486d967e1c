/*
 * Shows one hairstyle category as a swipeable full-screen pager of image links. onCreate reads the
 * category key from the launching intent's "name" extra, AddData fills ImagesUrl from the bundled
 * hairstyle.json asset, and a FullScreenImageAdapter built from that array and the
 * storage-permission flag drives the ViewPager and its dots indicator. A banner ad loads on every
 * create, and a shared interstitial from MainActivity is shown unless the "systemDate" preferences
 * record that the daily click cap was reached. onPageSelected keeps the page index so onResume can
 * rebuild the adapter and return to that page, and onBackPressed advances a counter in the
 * "apprater" preferences before finishing.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.GalneRel.GirlsHairstyleDesigns.Adapters.FullScreenImageAdapter;
import com.GalneRel.GirlsHairstyleDesigns.ViewPagerIndicator.DotsIndicator;
import com.GalneRel.GirlsHairstyleDesigns.helper.InternetCheck;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenViewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Whether external-storage write access is held; set by the permission callback and by
     * onResume, and passed to each newly built adapter.
     */
    boolean savePermission = false;
    long time;
    InterstitialAd mInterstitialAd;
    boolean show = false;
    /**
     * Date read from normal_date; when the click cap is hit it is also written as maxclick_date,
     * so the two compare equal for the rest of that date.
     */
    String nor_date;
    Integer[] myStrings;
    /**
     * Default for the normal_date lookup; it is not assigned in this class, so the lookup yields
     * null when the key is absent.
     */
    String fallbackDate;
    int AdClicks = 0;
    /**
     * Image links of the current category, one per pager page, in asset order; AddData replaces
     * the whole array.
     */
    String[] ImagesUrl;
    private FullScreenImageAdapter adapter;
    private ViewPager viewPager;
    /**
     * Index of the last selected page, written by onPageSelected and restored by onResume.
     */
    int position;
    AdView adViewBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features have to be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);


        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_fullscreen_view);
        InternetCheck internetCheck = new InternetCheck(FullScreenViewActivity.this);
        // The result arrives through a listener, so the toast is posted with runOnUiThread in case
        // that listener runs off the main thread.
        internetCheck.isInternetConnectionAvailable(new InternetCheck.InternetCheckListener() {
            @Override
            public void onComplete(boolean connect) {
                if (!connect) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(FullScreenViewActivity.this, "No Internet Connection!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


        SharedPreferences prefs = getSharedPreferences("systemDate", MODE_PRIVATE);

        // one_time is the date on which the click cap was last reached, or null if it never was;
        // counter is the stored click count, which the listener below caps at 2.
        String one_time = prefs.getString("maxclick_date", null);
        nor_date = prefs.getString("normal_date", fallbackDate);
        int counter = prefs.getInt("click_numbers", 0);


        adViewBanner = findViewById(R.id.adViewBanner);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adViewBanner.loadAd(adRequest);
        // The banner is shown only after a successful load; on failure it is set to GONE so it
        // takes no layout space.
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

        // The interstitial comes from MainActivity and may be null, so each use below is guarded.
        InterstitialAd mInterstitialAd = MainActivity.getAd();

        // the interstitial is skipped once the daily click limit has been reached
        if (one_time != null) {
            // Skips the ad when the cap date equals normal_date or two clicks are stored. If two
            // clicks are stored but the date has moved on, the count is reset to 0 and the ad is
            // still skipped this time: counter 2, maxclick_date A and normal_date B write 0, and
            // the next create, with counter 0 and the dates still differing, shows the ad.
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
            // With no cap date ever stored, the ad is shown whatever the counter holds.
            if (mInterstitialAd != null) {
                mInterstitialAd.show();
            }
        }
        if (mInterstitialAd != null) {
            // onAdLeftApplication fires when the ad sends the user out of the app, and that event
            // is counted here as a click.
            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    SharedPreferences prefs = getSharedPreferences("systemDate", MODE_PRIVATE);

                    SharedPreferences.Editor e = prefs.edit();

                    // The count is read again from preferences rather than reusing the onCreate
                    // value, so writes made since then are included. Trace: stored 1 becomes 2, is
                    // written as 2, and maxclick_date is set to nor_date; stored 2 becomes 3 but
                    // is still written as 2.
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


        // Asks only on API 23 and up, where runtime permissions exist, and only while write access
        // is not yet held; the answer arrives in onRequestPermissionsResult under request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkWriteExternalPermission()) {
            //here below we ask for permission
            //Manifest.permission.WRITE_EXTERNAL_STORAGE -- constant string "android.permission.WRITE_EXTERNAL_STORAGE"
            //1  -- its an integer constant to identify a request for permission (you may pass any integer)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET}, 1);

        }

        viewPager = findViewById(R.id.pager);
        DotsIndicator dotsIndicator = findViewById(R.id.dots_indicator);


        Intent i = getIntent();
        // The "name" extra is the JSON key of the category to show; AddData has to run before the
        // adapter is built so that ImagesUrl is filled.
        String id = i.getStringExtra("name");
        AddData(id);

        // savePermission is a boolean copied at construction, so onResume builds the adapter again
        // with the current grant.
        adapter = new FullScreenImageAdapter(this, ImagesUrl, savePermission);
        viewPager.setAdapter(adapter);
        // displaying selected image first
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
        dotsIndicator.setViewPager(viewPager);


    }

    /**
     * grantResults[0] belongs to WRITE_EXTERNAL_STORAGE, the first entry of the request array, and
     * an empty result counts as a denial. Only the flag changes here; the adapter receives it when
     * onResume builds a new one.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //request code 1 is the storage permission request
        if (requestCode == 1) {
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
        // Each back press stores isResume as true and advances count. Count runs 0, 1, 2, 3, and
        // the press that finds 3, or any press while later is true, writes 0 instead.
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
        // The grant is checked again on every resume, so access granted while the activity was
        // paused is picked up here.
        if (checkWriteExternalPermission()) {
            savePermission = true;
        }
        // Each resume attaches an adapter with the current grant and returns to the selected page.
        adapter = new FullScreenImageAdapter(this, ImagesUrl, savePermission);
        viewPager.setAdapter(adapter);

        // displaying selected image first
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * checkCallingOrSelfPermission falls back to this process's own grant when no IPC call is
     * being handled, so it reports the app's permission.
     */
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
     * Maps page positions 0 to 75 to spelled-out category keys and loads that key through AddData;
     * for example, position 3 loads "four". Any other position leaves ImagesUrl unchanged. Only
     * the array is refilled; the adapter is not rebuilt.
     */
    public void PopulateImage() {

        if (position == 0) {
            AddData("one");
        } else if (position == 1) {
            AddData("two");
        } else if (position == 2) {
            AddData("three");
        } else if (position == 3) {
            AddData("four");
        } else if (position == 4) {
            AddData("five");
        } else if (position == 5) {
            AddData("six");
        } else if (position == 6) {
            AddData("seven");
        } else if (position == 7) {
            AddData("eight");
        } else if (position == 8) {
            AddData("nine");
        } else if (position == 9) {
            AddData("ten");
        } else if (position == 10) {
            AddData("eleven");
        } else if (position == 11) {
            AddData("tweleve");
        } else if (position == 12) {
            AddData("thirteen");
        } else if (position == 13) {
            AddData("fourteen");
        } else if (position == 14) {
            AddData("fifteen");
        } else if (position == 15) {
            AddData("sixteen");
        } else if (position == 16) {
            AddData("seventeen");
        } else if (position == 17) {
            AddData("eighteen");
        } else if (position == 18) {
            AddData("nineteen");
        } else if (position == 19) {
            AddData("twenty");
        } else if (position == 20) {
            AddData("twentyone");
        } else if (position == 21) {
            AddData("twentytwo");
        } else if (position == 22) {
            AddData("twentythree");
        } else if (position == 23) {
            AddData("twentyfour");
        } else if (position == 24) {
            AddData("twentyfive");
        } else if (position == 25) {
            AddData("twentysix");
        } else if (position == 26) {
            AddData("twentyseven");
        } else if (position == 27) {
            AddData("twentyeight");
        } else if (position == 28) {
            AddData("twentynine");
        } else if (position == 29) {
            AddData("thirty");
        } else if (position == 30) {
            AddData("thirtyone");
        } else if (position == 31) {
            AddData("thirtytwo");
        } else if (position == 32) {
            AddData("thirtythree");
        } else if (position == 33) {
            AddData("thirtyfour");
        } else if (position == 34) {
            AddData("thirtyfive");
        } else if (position == 35) {
            AddData("thirtysix");
        } else if (position == 36) {
            AddData("thirtyseven");
        } else if (position == 37) {
            AddData("thirtyeight");
        } else if (position == 38) {
            AddData("thirtynine");
        } else if (position == 39) {
            AddData("fourty");
        } else if (position == 40) {
            AddData("fourtyone");
        } else if (position == 41) {
            AddData("fourtytwo");
        } else if (position == 42) {
            AddData("fourtythree");
        } else if (position == 43) {
            AddData("fourtyfour");
        } else if (position == 44) {
            AddData("fourtyfive");
        } else if (position == 45) {
            AddData("fourtysix");
        } else if (position == 46) {
            AddData("fourtyseven");
        } else if (position == 47) {
            AddData("fourtyeight");
        } else if (position == 48) {
            AddData("fourtynine");
        } else if (position == 49) {
            AddData("fifty");
        } else if (position == 50) {
            AddData("fiftyone");
        } else if (position == 51) {
            AddData("fiftytwo");
        } else if (position == 52) {
            AddData("fiftythree");
        } else if (position == 53) {
            AddData("fiftyfour");
        } else if (position == 54) {
            AddData("fiftyfive");
        } else if (position == 55) {
            AddData("fiftysix");
        } else if (position == 56) {
            AddData("fiftyseven");
        } else if (position == 57) {
            AddData("fiftyeight");
        } else if (position == 58) {
            AddData("fiftynine");
        } else if (position == 59) {
            AddData("sixty");
        } else if (position == 60) {
            AddData("sixtyone");
        } else if (position == 61) {
            AddData("sixtytwo");
        } else if (position == 62) {
            AddData("sixtythree");
        } else if (position == 63) {
            AddData("sixtyfour");
        } else if (position == 64) {
            AddData("sixtyfive");
        } else if (position == 65) {
            AddData("sixtysix");
        } else if (position == 66) {
            AddData("sixtyseven");
        } else if (position == 67) {
            AddData("sixtyeight");
        } else if (position == 68) {
            AddData("sixtynine");
        } else if (position == 69) {
            AddData("seventy");
        } else if (position == 70) {
            AddData("seventyone");
        } else if (position == 71) {
            AddData("seventytwo");
        } else if (position == 72) {
            AddData("seventythree");
        } else if (position == 73) {
            AddData("seventyfour");
        } else if (position == 74) {
            AddData("seventyfive");
        } else if (position == 75) {
            AddData("seventysix");
        }

    }


    /**
     * Reads the whole hairstyle.json asset into a buffer sized by available() and decodes it as
     * UTF-8. An IOException is printed and null is returned.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("hairstyle.json");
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
     * Expects a top-level object whose keys are category names, each mapping to an array of
     * objects with a "link" string. A missing key throws before ImagesUrl is replaced, so the
     * previous array stays; a missing link throws after the new array exists, leaving that slot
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
