/*
 * Shows one cell per entry of fonts and reports taps to FontClick by the cell's current adapter
 * position. Loaded typefaces are cached in an array parallel to fonts and kept for the adapter's
 * lifetime, so scrolling back to a row reuses the loaded typeface instead of reading the asset
 * again.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.FontClick;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding.ItemFontstyleBinding;

/**
 * The font grid of the add-text dialog: each cell shows a sample in one font of assets/fonts. The
 * first cell shows the default typeface, which is what FinalActivity applies for position 0.
 */
public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.FontHolder> {

    private final Context context;
    private final String[] fonts;
    private final FontClick fontClick;
    private final Typeface[] typefaces;

    public FontsAdapter(Context context, String[] fonts, FontClick fontClick) {
        this.context = context;
        this.fonts = fonts;
        this.fontClick = fontClick;
        // Every slot starts null and is filled on that row's first bind; fonts[0] is never used as
        // a file name, since row 0 gets Typeface.DEFAULT.
        typefaces = new Typeface[fonts.length];
    }

    static class FontHolder extends RecyclerView.ViewHolder {
        final ItemFontstyleBinding binding;

        FontHolder(ItemFontstyleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return new FontHolder(ItemFontstyleBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        // Each font file is loaded once, on its first bind.
        if (typefaces[position] == null) {
            // Any other row loads from the fonts folder of the assets: for position 3 the path is
            // "fonts/" followed by fonts[3].
            typefaces[position] = position == 0 ? Typeface.DEFAULT
                    : Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[position]);
        }
        holder.binding.tvTextfontitem.setTypeface(typefaces[position]);
        // The position is read when the click happens, not when the row is bound, so a recycled or
        // moved holder reports the row it shows now. During a pending change this can be
        // RecyclerView.NO_POSITION (-1).
        holder.binding.getRoot().setOnClickListener(view -> fontClick.onFontClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }
}
