/*
 * Shows the pictures of one asset folder in a grid. Each bind joins the folder and the Picture's
 * uri into an asset address and hands it, with the cell's ImageView, to ModelGridViewActivity for
 * loading. Taps go to the OnRecycleViewItemClickListener set after construction, together with the
 * row's current adapter position.
 */
package com.GalneRel.GirlsHairstyleDesigns.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.GalneRel.GirlsHairstyleDesigns.Models.ModelGridViewActivity;
import com.GalneRel.GirlsHairstyleDesigns.Models.OnRecycleViewItemClickListener;
import com.GalneRel.GirlsHairstyleDesigns.Models.PictureBean;
import com.GalneRel.GirlsHairstyleDesigns.R;

import java.util.List;

/**
 * Grid of the pictures in one asset folder. A tap reports the picture's position to the listener.
 */
public class RecyclerViewGirdAdapter extends RecyclerView.Adapter<RecyclerViewGirdAdapter.ViewHolder> {

    private final Activity activity;
    private final List<PictureBean.Picture> pictures;
    private final String folder;
    /**
     * Optional and can be set at any time. While it is null, taps are ignored.
     */
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;

    public RecyclerViewGirdAdapter(Activity activity, List<PictureBean.Picture> pictures, int categoryId, String folder, boolean isLocal) {
        this.activity = activity;
        this.pictures = pictures;
        this.folder = folder;
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.gridview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ModelGridViewActivity.getInstance().showGridLocalImageAsyn(holder.imageView, "assets://" + folder + "/" + pictures.get(position).getUri());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleViewItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind time, since a
                    // holder can be rebound or moved. It is NO_POSITION (-1) when the row has been
                    // removed but not yet laid out again.
                    onRecycleViewItemClickListener.recycleViewItemClickListener(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_image);
        }
    }
}
