/*
 * Values live in static fields, so every screen in the process sees and changes the same copy
 * until the process ends. The helpers convert dp to pixels with the system display density and
 * read a category JSON from assets.
 */
package qualavio.wordart.artgenerator;

import android.content.Context;
import android.content.res.Resources;

import qualavio.wordart.artgenerator.wordview.WordColor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * State shared between the editor, its adapters and the drawing code, and two small helpers.
 */
public class Utils {
    /**
     * A list of palettes, each an ordered list of WordColor.
     */
    public static ArrayList<ArrayList<WordColor>> palleteList = new ArrayList<>();
    public static ArrayList<WordColor> colorList = new ArrayList<>();
    /**
     * Read by ColorAdapter at the tapped swatch's position, so its order must match the swatch
     * images.
     */
    public static ArrayList<Integer> color = new ArrayList<>();
    public static int selectedPalleteID;
    public static int selectedColorID;
    public static int selectedPos;
    /**
     * ShapeActivity scrolls its grid to this position when it opens.
     */
    public static int shapeID;
    public static int numbersOfAddedWords;
    public static boolean glow;
    public static boolean isBgColor;
    public static boolean isshapeColor;

    public static int dpToPx(int dp) {
        // The cast truncates: 10 dp at density 2.0 is 20 px, and 3 dp at 1.5 is 4 px, because 4.5
        // is truncated.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // The category data of one language: assets/categories_<lang>.json. Null when it can't be read.
    public static String loadJSONFromAsset(Context context, int lang) {
        try (InputStream is = context.getAssets().open("categories_" + lang + ".json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = is.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decodes only after the whole file is buffered, so a multi-byte UTF-8 character split
            // across two reads still comes out whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
