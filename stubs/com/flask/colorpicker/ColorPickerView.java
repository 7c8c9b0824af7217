package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's ColorPickerView (not served on Maven Central): only
 * the wheel types that ColorPickerDialogBuilder takes.
 */
public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
