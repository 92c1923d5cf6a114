package com.flask.colorpicker;

/**
 * Stand-in for the listener of the flask colour picker library: told the picked colour.
 */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
