/*
 * An adapter that always reports zero rows, so a RecyclerView holding it shows nothing and never
 * creates or binds a holder.
 */
package com.GalneRel.GirlsHairstyleDesigns.Adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter type of the Random and Butterfly pages' catagoriesAdapter fields, which nothing
 * builds. It holds no rows.
 */
public class Main_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around a blank
        // View.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
