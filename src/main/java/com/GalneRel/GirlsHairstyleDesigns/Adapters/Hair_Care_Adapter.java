/*
 * Binds each title to the text1 view of the platform's simple_list_item_1 row, one row per array
 * entry.
 */
package com.GalneRel.GirlsHairstyleDesigns.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the hair-care tip titles. Taps are caught by the page that shows the list.
 */
public class Hair_Care_Adapter extends RecyclerView.Adapter<Hair_Care_Adapter.ViewHolder> {

    private final Activity activity;
    private final String[] titles;

    public Hair_Care_Adapter(Activity activity, String[] titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, because RecyclerView adds
        // rows itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No click listener is set here, so taps on a row reach only the touch handling placed on
        // the RecyclerView itself.
        holder.title.setText(titles[position]);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * text1 is looked up once per inflated row, so rebinding only sets the text.
         */
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
