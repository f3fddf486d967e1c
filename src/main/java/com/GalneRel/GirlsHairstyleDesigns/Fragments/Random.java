/*
 * Inflates a list layout and gives its RecyclerView a two-column vertical grid. It records in
 * onStartOrientation whether the screen was landscape when the view was made, then attaches the
 * catagoriesAdapter field as the adapter.
 */
package com.GalneRel.GirlsHairstyleDesigns.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GalneRel.GirlsHairstyleDesigns.Adapters.Main_List_Adapter;
import com.GalneRel.GirlsHairstyleDesigns.R;

public class Random extends Fragment {
    private View fab;
    boolean VisibleToUser = false;



    LinearLayout main_progress, more, no_internet;
    RelativeLayout no_fav;
    boolean orientation;

    boolean isSearchVisible;


    View rootView;

    boolean viewCreated;


    Main_List_Adapter catagoriesAdapter;
    GridLayoutManager gridlayoutManager;
    RecyclerView video_list;
    boolean onStartOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.videos_activity, container, false);
        // Marks that rootView and video_list now exist for this fragment.
        viewCreated = true;
        video_list = rootView.findViewById(R.id.comingSoon_grid);
        Configuration configuration = getResources().getConfiguration();
        // Both orientations get the same two-column grid, and only onStartOrientation differs. For
        // any other orientation value neither branch runs, so no layout manager is set and
        // onStartOrientation keeps its previous value, false for a new fragment.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onStartOrientation = true;
            gridlayoutManager = new GridLayoutManager(getActivity(), 2);
            gridlayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            video_list.setLayoutManager(gridlayoutManager);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onStartOrientation = false;
            gridlayoutManager = new GridLayoutManager(getActivity(), 2);
            gridlayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            video_list.setLayoutManager(gridlayoutManager);
        }
            video_list.setAdapter(catagoriesAdapter);



        return rootView;
    }


}
