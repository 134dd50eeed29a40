/*
 * Binds a list of image links to a grid. Each row inflates custom_image and Glide loads its link
 * into it. A tap records the row's position in a static field, then passes that row's link to the
 * screen's ImageClickRecycleview callback.
 */
package com.gartanix.shool.free.routine_runtine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows each image link of the grid screens. A tap stores the item's position in img_position and
 * then hands the link to the screen.
 */
public class WallpaperImageAdapter extends RecyclerView.Adapter<WallpaperImageAdapter.ViewHolder> {
    /**
     * Static, so it holds the last tap from any adapter instance on any screen, and the next tap
     * anywhere overwrites it.
     */
    public static int img_position;
    /**
     * Counts image taps across all grid screens; every third one goes through the interstitial.
     */
    public static int img_countclick;
    private final ArrayList<String> list;
    private final ImageClickRecycleview imageClickRecycleview;

    public WallpaperImageAdapter(ArrayList<String> list, ImageClickRecycleview imageClickRecycleview) {
        this.list = list;
        this.imageClickRecycleview = imageClickRecycleview;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Glide tied to the view replaces any load left from the row this holder showed before it
        // was recycled.
        Glide.with(holder.imageView).load(list.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not the bound position, so a row that moved
                // since binding still reports where it is now.
                img_position = holder.getAdapterPosition();
                imageClickRecycleview.imgClickedRecycle(list.get(img_position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ImageClickRecycleview {
        void imgClickedRecycle(String image);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);
        }
    }
}
