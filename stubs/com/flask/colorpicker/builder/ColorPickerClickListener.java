// Stand-in for QuadFlask colorpicker's ColorPickerClickListener (not served): the positive button's
// listener, handed the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
