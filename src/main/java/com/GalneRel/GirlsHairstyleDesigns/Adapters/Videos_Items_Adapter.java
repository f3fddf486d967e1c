/*
 * Shows each Data_Model_Videos entry's title in a one-line row. On a tap it starts an ACTION_VIEW
 * intent for the YouTube watch address built from the entry's id, and the system picks the app
 * that opens it. The list is kept by reference, so a caller that adds entries has to notify the
 * adapter itself.
 */
package com.GalneRel.GirlsHairstyleDesigns.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalneRel.GirlsHairstyleDesigns.Models.Data_Model_Videos;

import java.util.ArrayList;

/**
 * Lists playlist entries by title. A tap opens the video on YouTube.
 */
public class Videos_Items_Adapter extends RecyclerView.Adapter<Videos_Items_Adapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<Data_Model_Videos> videos;

    public Videos_Items_Adapter(Activity activity, ArrayList<Data_Model_Videos> videos, boolean isSearchVisible, boolean isSearchResult) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final at each bind, so a tap opens the video the row showed when it was last
        // bound.
        final Data_Model_Videos video = videos.get(position);
        holder.title.setText(video.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getVideoId())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
