/*
 * Process-wide singleton that delegates asynchronous image display to ImageLoaderAsynTask and
 * saves bitmaps as PNG files in a folder under the public Pictures directory. Saved files are
 * named by the hash code of their URL, which lets hasSavedFile find a picture that savePicture
 * wrote.
 */
package com.GalneRel.GirlsHairstyleDesigns.Models;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ModelGridViewActivity {

    private static ModelGridViewActivity gridViewActivityModel;

    List< PictureBean.Picture > pictureBeans;
     private OnLoadPicFinishListener onLoadPicFinishListener;
     private  final String CATEGORY ="categoryid";

    /**
     * Computed when the singleton is first built; the trailing slash lets file names be appended
     * directly.
     */
    private String root = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/MyDollsArt/");


    private ModelGridViewActivity() {

    }

    public static ModelGridViewActivity getInstance() {
        if (gridViewActivityModel == null) {
            gridViewActivityModel = new ModelGridViewActivity();
        }
        return gridViewActivityModel;
    }


    public void showGridLocalImageAsyn(ImageView imageView, String url) {
        ImageLoaderAsynTask.showImageAsynWithAllCacheOpen(imageView, url);
    }

    /**
     * Writes the picture of url as a PNG under root, named as hasSavedFile looks for it.
     */
    public File savePicture(String url, Bitmap bitmap) throws IOException {
        new File(root).mkdirs();
        // A URL whose hashCode is -42 becomes "-42.png", since negative hashes keep their minus
        // sign.
        File file = new File(root + url.hashCode() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // Closed in finally, so the stream is released even if compress throws.
            out.close();
        }
        return file;
    }

    private boolean hasSavedFile(String url) {
        int hashCode = url.hashCode();
        String filePath = root + hashCode + ".png";
        File file = new File(filePath);
        if (file.exists()) return true;
        else return false;
    }

    public  interface OnLoadPicFinishListener {
        public void LoadPicFinish(List<PictureBean.Picture> pics);

        public void LoadPicFailed(String error);
    }

}
