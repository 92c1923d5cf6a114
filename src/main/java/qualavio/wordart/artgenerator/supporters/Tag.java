package qualavio.wordart.artgenerator.supporters;

import android.graphics.drawable.Drawable;

/**
 * One word shown as a chip in a TagView.
 */
public class Tag {
    public String text;
    public boolean isDeletable;
    public Drawable background;

    public Tag(String text) {
        this.text = text;
    }
}
