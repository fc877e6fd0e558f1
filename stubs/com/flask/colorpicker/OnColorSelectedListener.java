// Stand-in for QuadFlask colorpicker's OnColorSelectedListener (not served): told each colour the
// user picks while the dialog is open.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
