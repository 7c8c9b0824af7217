package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's listener (not served on Maven Central): called each
 * time the colour in the dialog changes.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
