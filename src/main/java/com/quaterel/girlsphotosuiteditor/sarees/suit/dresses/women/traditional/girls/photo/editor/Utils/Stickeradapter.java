package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding.StickeradapterBinding;

import java.io.IOException;

/**
 * The sticker grid of the hair and add-on editor: the files of one category folder of the assets,
 * under "2Stickers" for hair and "4Addons" for add-ons. A tap hands the sticker's asset path,
 * "root/category/file", to the Click that opened the grid.
 */
public class Stickeradapter extends RecyclerView.Adapter<Stickeradapter.StickerHolder> {

    public interface Click {
        void tap(String stickerPath);
    }

    private final Context context;
    private final Click click;
    private final String folder;
    private final String[] files;
    private final int count;

    /**
     * context is the screen, which must implement Click. count is the number of files the caller
     * found in the folder.
     */
    public Stickeradapter(Context context, String category, int count, int stickerType) {
        this.context = context;
        click = (Click) context;
        folder = (stickerType == Const.STICKER_TYPE_HAIR ? "2Stickers/" : "4Addons/") + category;
        String[] list;
        try {
            list = context.getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
            list = new String[0];
        }
        files = list;
        this.count = Math.min(count, files.length);
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        final StickeradapterBinding binding;

        StickerHolder(StickeradapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerHolder(StickeradapterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
        String stickerPath = folder + "/" + files[position];
        Glide.with(context).load(Uri.parse("file:///android_asset/" + stickerPath)).into(holder.binding.stickerImg);
        holder.binding.getRoot().setOnClickListener(view -> click.tap(stickerPath));
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
