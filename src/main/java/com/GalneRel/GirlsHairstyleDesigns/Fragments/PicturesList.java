/*
 * Shows the image files of the "pic" assets folder as a two-column grid and opens a full-screen
 * activity for the tapped image. One static instance is shared through getInstance and dropped by
 * finish. onCreate fixes the folder and category. onCreateView then inflates the layout, sets up
 * the grid in initViews and runs loadLocaldata. That method lists the asset names, wraps each in a
 * picture bean and hands the list to showGrid, which builds the adapter and click handling.
 */
package com.GalneRel.GirlsHairstyleDesigns.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.GalneRel.GirlsHairstyleDesigns.Adapters.RecyclerViewGirdAdapter;
import com.GalneRel.GirlsHairstyleDesigns.FullScreenViewActivity;
import com.GalneRel.GirlsHairstyleDesigns.Models.OnRecycleViewItemClickListener;
import com.GalneRel.GirlsHairstyleDesigns.Models.PictureBean;
import com.GalneRel.GirlsHairstyleDesigns.Models.UtilForListAnimation;
import com.GalneRel.GirlsHairstyleDesigns.R;
import com.GalneRel.GirlsHairstyleDesigns.ViewEmptyRecyclerView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PicturesList extends Fragment {

    /**
     * UI init
     */

    RecyclerViewGirdAdapter gridViewAdapter;
    InterstitialAd interstitialAd;
    private ViewEmptyRecyclerView gridView;
    List<PictureBean.Picture> pictureBeans;
    /**
     * Kept across calls, so every getInstance returns the same fragment until finish sets this
     * back to null.
     */
    private static PicturesList fragment = null;
    /**
     * Value init
     */
    private int categoryId;
    private String folderimage;
    /**
     * UI init
     */
    private TextView titleView;

    /**
     * @return the shared instance of this fragment
     */
    public static PicturesList getInstance() {
        if (fragment == null) {
            fragment = new PicturesList();
        }
        // Runs on each call, so a reused instance also keeps retaining itself across configuration
        // changes.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = 0;
        // Name of the assets folder that loadLocaldata lists and the adapter receives; onCreate
        // runs before onCreateView, so it is set before loading.
        folderimage="pic";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_gridview, container, false);
        initViews(rootView);
        loadLocaldata();


        return rootView;
    }
    private void loadLocaldata() {

        try {
            // The asset manager returns only the entry names inside the folder, not full paths. A
            // failure to list lands in the catch below, and no adapter is set.
            ArrayList<String> postList=new ArrayList<>(Arrays.asList(getActivity().getAssets().list(folderimage)));
            pictureBeans=getPictureBeans(postList);
            Log.d("url size",Integer.toString(pictureBeans.size()));
            if (pictureBeans != null)
                showGrid(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    private List<PictureBean.Picture>  getPictureBeans(ArrayList<String> postList) {
        List<PictureBean.Picture> picList=new ArrayList<>();
        for (String path:postList
             ) {
            picList.add(new PictureBean.Picture(path));
        }
        return picList;
    }

    private void initViews(View superView) {

        gridView = superView.findViewById(R.id.detail_gird);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        gridView.setLayoutManager(manager);
    }


    private void gotoFullActivity(String uri) {
        File file = new File(uri);
        String str = file.getName();
        // Keeps the name up to its first dot, so "braid.v2.jpg" gives "braid". A name with no dot
        // makes indexOf return -1 and substring throw.
        String finalstr = str.substring(0, str.indexOf('.'));
        Intent fullscreenintent = new Intent(getActivity(), FullScreenViewActivity.class);
        fullscreenintent.putExtra("name", finalstr);
        startActivity(fullscreenintent);

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("FragmentOnResume", "OnResume Called!");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void showGrid(final boolean isLocal) {
        gridViewAdapter = new RecyclerViewGirdAdapter(getActivity(), pictureBeans, categoryId,folderimage, isLocal);
        gridViewAdapter.setOnRecycleViewItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void recycleViewItemClickListener(View view, int position) {

                // A tap opens the full-screen view only when the grid was built from local assets;
                // loadLocaldata always calls showGrid with true.
                if (isLocal) {
                    gotoFullActivity(pictureBeans.get(position).getUri());
                }
            }
        });
        gridView.setAdapter(UtilForListAnimation.addScaleandAlphaAnim(gridViewAdapter));

    }


    public void finish() {
        // Clears the shared instance so the next getInstance builds a new fragment.
        fragment = null;

    }
}
