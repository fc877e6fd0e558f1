/*
 * Shows a RecyclerView list of images loaded from the app's assets/shapes folder, using the file
 * names given at construction. onCreateViewHolder inflates bg_item for each holder. Binding loads
 * the image with Glide, shows or hides a premium badge, and sends taps on the image to the
 * listener with the path and position. The list is held by reference, and its size sets the item
 * count.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnImageClickListener onImageClickListener;

    List<String> imageListoverlay;

    public interface OnImageClickListener {
        void onImageClick(String imagePath, int position);
    }

    public StickerAdapter(Context context, List<String> imageListoverlay, OnImageClickListener onImageClickListener) {
        this.context = context;
        this.onImageClickListener = onImageClickListener;
        this.imageListoverlay = imageListoverlay;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bg_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only returns ImageViewHolder instances.
        onBindViewHolder((ImageViewHolder) holder, position);
    }

    public void onBindViewHolder(ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Without premium, every third item is marked as premium
        if (new Prefs(context).getPremium() == 0) {
            // With 0-based positions, the badge shows at positions 2, 5, 8 and so on; for example,
            // (2 + 1) % 3 == 0.
            if ((position + 1) % 3 == 0) {
                holder.premium.setVisibility(View.VISIBLE);
            } else {
                // Both hide branches are needed because recycled holders may still carry VISIBLE
                // from an earlier position.
                holder.premium.setVisibility(View.GONE);
            }
        }else {
            holder.premium.setVisibility(View.GONE);
        }
        String imagePath = imageListoverlay.get(position);
        Glide.with(context).load("file:///android_asset/shapes/" + imagePath).into(holder.imageView);
        // The listener is replaced on every bind, and it captures the position and path as they
        // were at bind time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(imagePath, position);
                }
            }
        });
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, premium;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            premium = itemView.findViewById(R.id.premium);
        }
    }


    @Override
    public int getItemCount() {
        return imageListoverlay.size();
    }
}
