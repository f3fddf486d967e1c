/*
 * Feeds a ViewPager one full-screen page per entry of imagePaths. Each page inflates
 * fullscreen_image, loads its address through ImageLoaderAsynTask with memory and disk caching,
 * and wires up its Save button. Saving passes the page's address and the bitmap now in the
 * ImageView to ModelGridViewActivity.savePicture, then toasts the returned path or a failure
 * message. savePermission is fixed at construction, so a permission granted later only takes
 * effect in a new adapter.
 */
package com.GalneRel.GirlsHairstyleDesigns.Adapters;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.GalneRel.GirlsHairstyleDesigns.Models.ImageLoaderAsynTask;
import com.GalneRel.GirlsHairstyleDesigns.Models.ModelGridViewActivity;
import com.GalneRel.GirlsHairstyleDesigns.R;

import java.io.File;
import java.io.IOException;

/**
 * One page per picture address, each with a Save button that stores the shown picture when
 * storage permission was handed in.
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private final Activity activity;
    private final String[] imagePaths;
    private final boolean savePermission;

    public FullScreenImageAdapter(Activity activity, String[] imagePaths, boolean savePermission) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.savePermission = savePermission;
    }

    @Override
    public int getCount() {
        return imagePaths.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because this method adds the view itself below. The returned view
        // is also the page key that isViewFromObject compares by identity.
        View viewLayout = LayoutInflater.from(activity).inflate(R.layout.fullscreen_image, container, false);
        final ImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);
        Button btnSave = viewLayout.findViewById(R.id.btnSave);
        ImageLoaderAsynTask.showImageAsynWithAllCacheOpen(imgDisplay, imagePaths[position]);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!savePermission) {
                    Toast.makeText(activity, "Storage permission is needed to save pictures", Toast.LENGTH_SHORT).show();
                } else if (imgDisplay.getDrawable() instanceof BitmapDrawable) {
                    try {
                        // position is the page index captured when the page was built, so the
                        // address passed here matches the picture the page shows.
                        File file = ModelGridViewActivity.getInstance().savePicture(imagePaths[position], ((BitmapDrawable) imgDisplay.getDrawable()).getBitmap());
                        Toast.makeText(activity, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(activity, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
