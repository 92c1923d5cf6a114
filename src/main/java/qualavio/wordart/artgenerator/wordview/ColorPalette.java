/*
 * Holds a list of word colours and a background colour, each wrapped in a WordColor, and converts
 * palettes to and from JSON with Jackson jr. Constructors can wrap raw ints, adopt a given list,
 * or copy another palette colour by colour. The serialization helpers return null when Jackson jr
 * throws an IOException instead of passing the exception on.
 */
package qualavio.wordart.artgenerator.wordview;

import com.fasterxml.jackson.jr.ob.JSON;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ColorPalette implements Serializable
{
    private List<WordColor> mColors;

    WordColor mBackground;

    /**
     * The no-argument form, which the Jackson jr bean reader uses, sets only a background of 0.
     * The colour list stays null until setColors assigns one.
     */
    public ColorPalette()
    {
        this.mBackground = new WordColor(0);
    }

    public ColorPalette(int color, int backgroundColor)
    {
        this(new int[] { color }, backgroundColor);
    }

    public ColorPalette(int[] colors, int backgroundColor)
    {
        mColors = new ArrayList<WordColor>();

        for(int color : colors)
            mColors.add(new WordColor(color));

        mBackground = new WordColor(backgroundColor);
    }

    /**
     * Adopts the caller's list directly, so later changes made through either reference are seen
     * by both.
     */
    public ColorPalette(List<WordColor> colors, int backgroundColor)
    {
        setColors(colors);
        mBackground = new WordColor(backgroundColor);
    }

    /**
     * Builds new WordColor objects for every colour and for the background, so editing the copy
     * leaves the source palette unchanged.
     */
    public ColorPalette(ColorPalette colorPalette)
    {
        mColors = new ArrayList<WordColor>();

        for(int i = 0; i < colorPalette.getColors().size(); i++)
            mColors.add(new WordColor(colorPalette.getColors().get(i).getColor()));

        mBackground = new WordColor(colorPalette.getBackground().getColor());
    }

    public void setColors(List<WordColor> colors)
    {
        mColors = colors;
    }

    /**
     * An index at or past the end inserts a new WordColor at that index. A smaller index changes
     * the existing WordColor in place, so every holder of that object sees the new colour.
     */
    public void setColor(int colorNumber, int color)
    {
        if(colorNumber >= mColors.size())
        {
            mColors.add(colorNumber, new WordColor(color));
        }
        else
        {
            WordColor wordColor = mColors.get(colorNumber);
            wordColor.setColor(color);
        }
    }

    public List<WordColor> getColors()
    {
        return this.mColors;
    }

    public WordColor getBackground()
    {
        return this.mBackground;
    }

    public void setBackground(WordColor background)
    {
        this.mBackground = background;
    }

    /**
     * Changes the current background object in place, unlike setBackground, which replaces it.
     */
    public void updateBackgroundColor(int colorVal){
        this.mBackground.setColor(colorVal);
    }


    /**
     * Returns null if Jackson jr throws an IOException, so callers must check the result.
     */
    public static String serialize(ColorPalette colorPalette){
        try {
            return JSON.std.asString(colorPalette);
        } catch (IOException e) {
            return null;
        }
    }

    public static String serialize(List<ColorPalette> colorPalette){
        try {
            return JSON.std.asString(colorPalette);
        } catch (IOException e) {
            return null;
        }
    }

    public static ColorPalette deserialize(String colorPalette){
        try {
            return JSON.std.beanFrom(ColorPalette.class, colorPalette);
        } catch (IOException e) {
            return null;
        }
    }

    public static List<ColorPalette> deserializeList(String colorPalette){
        try {
            return JSON.std.listOfFrom(ColorPalette.class, colorPalette);
        } catch (IOException e) {
            return null;
        }
    }



}
