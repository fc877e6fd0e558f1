// Stand-in for QuadFlask colorpicker's ColorPickerDialogBuilder (not served): builds an AlertDialog
// with the colour wheel, a lightness bar and, when asked, a hex field (#RRGGBB); the positive button
// hands the picked colour to its listener.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private int initialColor;
    private int density = 10;
    private OnColorSelectedListener onColorSelectedListener;
    private CharSequence positiveText, negativeText;
    private ColorPickerClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private boolean showColorEdit;
    private Integer colorEditTextColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /** The one wheel type there is, CIRCLE, is the one drawn. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        // The argument is ignored here, so the wheel is a circle whatever is asked; QuadFlask's
        // builder uses it to choose between its FLOWER and CIRCLE renderers.
        return this;
    }

    /** Rings of the wheel, from the white centre to the full colours at the rim. */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int colorEditTextColor) {
        this.colorEditTextColor = colorEditTextColor;
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        ColorPickerView picker = new ColorPickerView(context, density, initialColor);
        layout.addView(picker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A plain SeekBar takes the place of QuadFlask's LightnessSlider view. This builder also
        // offers no alpha slider, which QuadFlask's builder does.
        SeekBar lightness = new SeekBar(context);
        lightness.setMax(100);
        lightness.setProgress(Math.round(picker.getLightness() * 100));
        lightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) picker.setLightness(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(lightness, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText colorEdit = showColorEdit ? new EditText(context) : null;
        if (colorEdit != null) {
            colorEdit.setSingleLine(true);
            colorEdit.setText(hex(initialColor));
            if (colorEditTextColor != null) colorEdit.setTextColor(colorEditTextColor);
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    Integer color = parse(text.toString());
                    if (color == null || color == picker.getSelectedColor()) return;
                    picker.setSelectedColor(color);
                    lightness.setProgress(Math.round(picker.getLightness() * 100));
                }
            });
            layout.addView(colorEdit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        picker.setOnColorSelectedListener(color -> {
            // A colour typed in the field is left as typed; one picked elsewhere is written there.
            if (colorEdit != null && !Integer.valueOf(color).equals(parse(colorEdit.getText().toString())))
                colorEdit.setText(hex(color));
            if (onColorSelectedListener != null) onColorSelectedListener.onColorSelected(color);
        });
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(positiveText, (dialog, which) -> positiveListener.onClick(dialog,
                        picker.getSelectedColor(), new Integer[]{picker.getSelectedColor()}))
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }

    private static String hex(int color) {
        return String.format("#%06X", color & 0xffffff);
    }

    /** The opaque colour written as #RRGGBB (the # optional), or null for other text. */
    private static Integer parse(String text) {
        return text.matches("#?[0-9a-fA-F]{6}") ? 0xff000000 | Integer.parseInt(text.replace("#", ""), 16) : null;
    }
}
