/*
 * Lists the image files in the "instruction_pic" assets folder and shows them in a two-column grid
 * with a scale and alpha animation. Tapping an item opens FullScreenViewActivity2 and passes the
 * file name without its extension. Each onCreateView rebuilds the list from the assets. A static
 * field keeps one retained instance, and finish() clears that field.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.GalneRel.GirlsHairstyleDesigns.Adapters.RecyclerViewGirdAdapter;
import com.GalneRel.GirlsHairstyleDesigns.FullScreenViewActivity2;
import com.GalneRel.GirlsHairstyleDesigns.Models.OnRecycleViewItemClickListener;
import com.GalneRel.GirlsHairstyleDesigns.Models.PictureBean;
import com.GalneRel.GirlsHairstyleDesigns.Models.UtilForListAnimation;
import com.GalneRel.GirlsHairstyleDesigns.R;
import com.GalneRel.GirlsHairstyleDesigns.ViewEmptyRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InstructionPicturesList extends Fragment {
    private static InstructionPicturesList fragment = null;
    private int categoryId;
    private ViewEmptyRecyclerView gridView;
    List<PictureBean.Picture> pictureBeans;
    RecyclerViewGirdAdapter gridViewAdapter;
    private String folderimage;
    private TextView titleView;

    /**
     * Creates the fragment lazily and reuses it on later calls. It marks the instance as retained
     * on every call.
     */
    public static InstructionPicturesList getInstance() {
        if (fragment == null) {
            fragment = new InstructionPicturesList();
        }
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId=0;
        folderimage = "instruction_pic";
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
            // AssetManager.list returns bare file names inside the folder. If listing throws
            // IOException, no adapter is set and the grid stays empty.
            pictureBeans = getPictureBeans(new ArrayList<String>(Arrays.asList(getActivity().getAssets().list(folderimage))));
            Log.d("url size", Integer.toString(pictureBeans.size()));
            // getPictureBeans always returns a list, so showGrid runs whenever listing the
            // assets succeeds.
            if (pictureBeans != null){
                showGrid(true);
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps each asset name in a Picture, keeping the order. An empty folder yields an empty list.
     */
    private List<PictureBean.Picture> getPictureBeans(ArrayList<String> paths) {
        List<PictureBean.Picture> pictureBeans = new ArrayList<>();
        for (String path : paths) {
            PictureBean.Picture picture = new PictureBean.Picture(path);
            pictureBeans.add(picture);
        }
        return pictureBeans;
    }

    private void initViews(View rootView) {
        gridView = rootView.findViewById(R.id.detail_gird);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(gridLayoutManager);

    }

    /**
     * Keeps the text before the first dot, so "braid.step1.jpg" becomes "braid". A name with no
     * dot gives indexOf -1, and substring then throws.
     */
    private void gotoFullActivity(String uri) {
        File file = new File(uri);
        String name = file.getName();
        name = name.substring(0, name.indexOf('.'));
        Intent intent = new Intent();
        intent.setClass(getActivity(), FullScreenViewActivity2.class);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * loadLocaldata always passes true, so every tap opens the full-screen view for the picture at
     * that position.
     */
    private void showGrid(final boolean isLocal) {
        gridViewAdapter = new RecyclerViewGirdAdapter(getActivity(), pictureBeans, categoryId, folderimage, isLocal);
        gridViewAdapter.setOnRecycleViewItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void recycleViewItemClickListener(View view, int position) {
                if (isLocal) {
                    gotoFullActivity(pictureBeans.get(position).getUri());
                }
            }
        });
        gridView.setAdapter(UtilForListAnimation.addScaleandAlphaAnim(gridViewAdapter));
    }


    /**
     * Clearing the static field makes the next getInstance call build a new fragment.
     */
    public void finish() {
        fragment = null;
    }
}
