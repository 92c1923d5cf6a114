/*
 * Holds the settings for one word-art picture (word list, colour palette, vertical-rotation ratio,
 * four word-size buckets, font selection, shape and fill flag) and turns them into the providers
 * that a WordProvider combines. init reads each setting from SharedPreferences, or uses built-in
 * defaults when there are no preferences or no stored value. It then builds the colour, font, size
 * and rotation providers and wires them into mWordProvider. Most setters change the live provider
 * and, when preferences are attached, write the same key back with apply(). serialize and
 * deserialize convert the whole object to and from JSON with jackson-jr, stamping the time and an
 * image string first.
 */
package qualavio.wordart.artgenerator.wordview;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.shapes.Shapes;

import com.fasterxml.jackson.jr.ob.JSON;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Instances are created either with preferences, which persists later changes, or through the
 * no-argument constructor used for JSON binding, where mPreferences stays null until
 * initPreferences is called.
 */
public class WordContent implements Serializable {
    /**
     * Public SharedPreferences keys; the same key names are used for reading in init and for
     * writing in the setters and saveToPreferences.
     */
    public static String BIGGEST_SIZE_COUNT = "BiggestSizeCount";
    public static String PALETTE_SETTING = "Palette";
    public static String WORDS = "Words";

    /**
     * Fallback canvas size, used when the shape reports a width or height of zero or less, and
     * always passed to initShape.
     */
    private static int mDefaultCanvasWidth = 1200;
    private static int mDefaultCanvasHeight = 1200;

    private static String ALLOW_FILL = "AllowFill";
    /**
     * Older key that held the words as a single text string; init migrates it into WORDS and then
     * deletes it.
     */
    private static String TEXT_DEPRECATED = "Text";
    private static String VERTICAL_RATIO = "Vertical";
    private static String FONTS = "Fonts";
    private static String SHAPE = "Shape";
    private static String SIZE0 = "Size0";
    private static String SIZE1 = "Size1";
    private static String SIZE2 = "Size2";
    private static String SIZE3 = "Size3";

    private boolean mAllowFill;
    private ArrayList<String> mWords;
    private SharedPreferences mPreferences;
    private int mBorderWidth = 10;
    private TypefaceFactory mTypefaceFactory;
    private Bitmap mBitmap;
    /**
     * These providers are rebuilt on every init call, so any reference taken from them before
     * copyFrom becomes stale afterwards.
     */
    IColorProvider mColorProvider;
    FontProviderImpl mFontProviderImpl;
    VerticalRotationImpl mRotationProvider;
    ISizeProvider mSizeProvider;
    WordProvider mWordProvider;
    private WordsShape mShape;
    /**
     * Static, so every instance shares it; each init overwrites it with the name picked from
     * mShapes.
     */
    public static String shapeClassName;

    public int getBorderWidth(){
        return mBorderWidth;
    }
    // default ct'or needed for json deserialization purposes
    public WordContent() {
        init(null);
    }

    /**
     * The preferences must be assigned before init, because init reads every setting from
     * mPreferences.
     */
    public WordContent(ArrayList<String> words, SharedPreferences preferences) {
        mPreferences = preferences;
        init(words);
    }

    /**
     * Runs init again with the other instance's word list, so words, fonts, sizes and rotation
     * come from the preferences. Only the palette is then copied from the other instance's live
     * provider. The word list is the same ArrayList object, not a copy, so later edits to it
     * affect both instances.
     */
    public void copyFrom(WordContent other) {
        mPreferences = other.mPreferences;
        mTypefaceFactory = other.typefaceFactory();
        init(other.getWords());
        mColorProvider.setColorPalette(other.mColorProvider.getColorPalette());
    }

    public void initPreferences(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public void initTypefaceFactory(TypefaceFactory typefaceFactory) {
        mTypefaceFactory = typefaceFactory;
    }

    public Bitmap bitmap() {
        return mBitmap;
    }

    public void initBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Load order matters: stored words are read first, then the deprecated text is migrated only
     * if that gives nothing, then a non-null argument overrides both. Every provider is created
     * new, so earlier provider state is dropped.
     */
    private void init(ArrayList<String> words) {
        SharedPreferences preferences = mPreferences;

        // A stored palette that fails to deserialize, or that deserializes with no colours, falls
        // through to the built-in palette below.
        String paletteString = preferences == null ? null : preferences.getString(PALETTE_SETTING, null);
        ColorPalette colorPalette = paletteString != null ? ColorPalette.deserialize(paletteString) : null;
        if (colorPalette == null || colorPalette.getColors().size() == 0) {
            colorPalette = new ColorPalette(ColorPalettes.getBreakfastey(), 0xFFFFFFFF);
        }

        int verticalRatio = preferences == null ? VerticalRotationImpl.DEFAULT_HORIZONTAL_TO_VERTICAL_RATIO : preferences.getInt(VERTICAL_RATIO, VerticalRotationImpl.DEFAULT_HORIZONTAL_TO_VERTICAL_RATIO);

        // Defaults for the four size buckets, largest first: index 0 gets 120 and index 3 gets 30.
        int size0 = preferences == null ? 120 : preferences.getInt(SIZE0, 120);
        int size1 = preferences == null ? 70 : preferences.getInt(SIZE1, 70);
        int size2 = preferences == null ? 40 : preferences.getInt(SIZE2, 40);
        int size3 = preferences == null ? 30 : preferences.getInt(SIZE3, 30);

        // When no font set is stored, three fixed fonts are selected, so a fresh instance never
        // starts with an empty selection.
        Set<String> fonts = preferences == null ? null : preferences.getStringSet(FONTS, null);

        if (fonts == null) {
            fonts = new HashSet<>();
            fonts.add(Fonts.getInterestingFont1().getFontName());
            fonts.add(Fonts.getInterestingFont2().getFontName());
            fonts.add(Fonts.getInterestingFont3().getFontName());
        }

        int biggestSizeCount = preferences == null ? 3 : preferences.getInt(BIGGEST_SIZE_COUNT, 3);

        mAllowFill = preferences == null ? true : preferences.getBoolean(ALLOW_FILL, true);

        // An empty stored string means the words were deliberately cleared, so it gives an empty
        // list without calling the parser. A missing key leaves mWords as it was.
        String wordsString = preferences == null ? null : preferences.getString(WORDS, null);
        if (wordsString != null) {
            if (wordsString.isEmpty()) {
                mWords = new ArrayList<>();
            } else {
                mWords = SingleWordParser.parse(wordsString);
            }
        }

        // setString is safe here even before the providers exist, because it only parses and
        // persists the word list. For example, a stored text "a,b;c" is split on newline, comma
        // and semicolon into three words and written under WORDS.
        if ((mWords == null || mWords.size() == 0)) {
            String textString = preferences == null ? null : preferences.getString(TEXT_DEPRECATED, null);
            if (textString != null && !textString.isEmpty()) {

                // for backward compatibility purpose
                // preferences can contain text. need to separate it to single words
                setString(textString);
                // then remove that deprecated option
                removeDeprecatedTags();
            }
        }

        // A given list replaces the stored words; without one, the stored words are kept.
        if (words != null) {
            mWords = words;
        }
        // Guarantees a non-null list for getString, setWords and prepare. Without preferences and
        // without an argument, this gives an empty list.
        if (mWords == null) {
            mWords = new ArrayList<>();
        }

        //construct our word wrapper.
        mColorProvider = new RandomColorGenerator(colorPalette);
        // Fonts.getCommonFont is passed alongside the full font list. setFonts must run after this
        // line, because it writes into the new FontProviderImpl.
        mFontProviderImpl = new FontProviderImpl(Fonts.getFonts(), Fonts.getCommonFont());
        setFonts(fonts);

        mRotationProvider = new VerticalRotationImpl(verticalRatio);

        // The shape is looked up from the static index Utils.shapeID in mShapes, not from the
        // SHAPE preference. An index outside the array throws ArrayIndexOutOfBoundsException.
        shapeClassName = mShapes[Utils.shapeID];
        mShape = WordShapes.getShape(shapeClassName);

        mSizeProvider = new RandomSizeProviderExceptForBiggest(biggestSizeCount, size0, size1, size2, size3);

        // The word provider receives the very provider instances held in the fields, so later
        // palette, size, rotation and font changes made through this class reach it directly.
        mWordProvider = new WordProvider(mColorProvider, mFontProviderImpl, mSizeProvider, mRotationProvider);
    }

    /**
     * Hands the current word list to the word provider; call it after any change of words and
     * before layout, since setWords here does not update the provider itself.
     */
    public void prepare() {
        mWordProvider.setWords(mWords);
    }

    /**
     * Uses the same separator that setWords stores with and that init's single-argument parse
     * reads, so the string round-trips through preferences.
     */
    public String getString() {
        return TextUtils.join(SingleWordParser.SEPARATOR, mWords);
    }

    /**
     * Accepts newline, comma or semicolon as separators, unlike init, which parses the stored
     * string with the parser's default.
     */
    public void setString(String value) {
        mWords = SingleWordParser.parse(value, "\n,;");
        setWords(mWords);
    }

    public ArrayList<String> getWords() {
        return mWords;
    }

    /**
     * Persists the joined list but does not pass it to mWordProvider; prepare does that.
     */
    public void setWords(ArrayList<String> words) {
        mWords = words;
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(WORDS, TextUtils.join(SingleWordParser.SEPARATOR, mWords));
            editor.apply();
        }
    }

    public ColorPalette getColorPalette() {
        return mColorProvider.getColorPalette();
    }

    /**
     * The provider is updated even when no preferences are attached, so the change is live for
     * this instance either way.
     */
    public void setColorPalette(ColorPalette palette) {
        mColorProvider.setColorPalette(palette);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(PALETTE_SETTING, ColorPalette.serialize(palette));
            editor.apply();
        }
    }

    /**
     * Any positive ratio counts as rotation on, so a stored non-default ratio still reads as true.
     */
    public boolean getRotation() {
        return mRotationProvider.getHorizontalToVerticalRatio() > 0;
    }

    /**
     * Turning rotation on always restores the default ratio, not any earlier custom value; turning
     * it off stores 0.
     */
    public void setRotation(boolean value) {
        int newRatio = value ? VerticalRotationImpl.DEFAULT_HORIZONTAL_TO_VERTICAL_RATIO : 0;
        this.mRotationProvider.setHorizontalToVerticalRatio(newRatio);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putInt(VERTICAL_RATIO, newRatio);
            editor.apply();
        }
    }

    public boolean getAllowFill() {
        return mAllowFill;
    }

    public void setAllowFill(boolean allowFill) {
        mAllowFill = allowFill;
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(ALLOW_FILL, allowFill);
            editor.apply();
        }
    }

    /**
     * The list length follows the provider's bucket count, not the four stored keys. With the
     * defaults it would be [120, 70, 40, 30] if the provider has four buckets.
     */
    public List<Integer> getSizes() {
        int n = mSizeProvider.getBucketsCount();
        ArrayList<Integer> ret = new ArrayList<>(n);
        for (int i = 0; i < n; ++i) {

            ret.add(mSizeProvider.getSize(i));
        }
        return ret;
    }

    /**
     * Changes the provider only, without writing to preferences. Each list element goes to the
     * bucket with the same index, so the list must not be longer than the provider accepts.
     */
    public void setSizes(List<Integer> sizes) {
        for (int i = 0; i < sizes.size(); ++i) {
            mSizeProvider.setSize(i, sizes.get(i));
        }
    }

    public int getSize(int index) {
        return mSizeProvider.getSize(index);
    }

    /**
     * Only indices 0 to 3 have a preference key. Any other index changes the provider but is not
     * persisted.
     */
    public void setSize(int index, int value) {
        mSizeProvider.setSize(index, value);
        if (mPreferences != null) {
            String prefName = getSizePreferenceName(index);

            if (prefName != null) {
                SharedPreferences.Editor editor = mPreferences.edit();
                editor.putInt(prefName, value);
                editor.apply();
            }
        }
    }

    /**
     * Maps a bucket index to its preference key, returning null for any index outside 0 to 3.
     */
    private String getSizePreferenceName(int index) {
        String prefName = null;
        switch (index) {
            case 0:
                prefName = SIZE0;
                break;
            case 1:
                prefName = SIZE1;
                break;
            case 2:
                prefName = SIZE2;
                break;
            case 3:
                prefName = SIZE3;
                break;
        }
        return prefName;
    }

    public Set<String> getFonts() {
        return mFontProviderImpl.getSelectedFonts();
    }

    public void setFonts(Collection<String> names) {
        mFontProviderImpl.setSelectedFonts(names);
    }

    /**
     * Toggles one font and then writes the whole resulting selection, not just the changed font.
     */
    public boolean selectOrUnselectFont(FontDetails fd) {
        boolean selected = mFontProviderImpl.selectOrUnselectFont(fd);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putStringSet(FONTS, getFonts());
            editor.apply();
        }
        return selected;
    }

    public boolean isFontSelected(FontDetails fd) {
        return mFontProviderImpl.isFontSelected(fd);
    }

    /**
     * Returns the fully qualified class name, the same form that mShapes holds and that setShape
     * and saveToPreferences store.
     */
    public String getShape() {
        return mShape.getClass().getName();
    }

    public WordsShape shape() {
        return mShape;
    }

    /**
     * Stores the class name of the shape that WordShapes actually returned, which is what later
     * reads of SHAPE will see.
     */
    public void setShape(String className) {
        this.mShape = WordShapes.getShape(className);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(SHAPE, this.mShape.getClass().getName());
            editor.apply();
        }
    }

    public int getBiggestSizeCount() {
        return mSizeProvider.getBiggestSizeCount();
    }

    /**
     * Writes back the value read from the provider after setting it, so the stored count matches
     * whatever the provider kept.
     */
    public void setBiggestSizeCount(int value) {
        mSizeProvider.setBiggestSizeCount(value);
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putInt(BIGGEST_SIZE_COUNT, mSizeProvider.getBiggestSizeCount());
            editor.apply();
        }
    }

    /**
     * A shape with width 0 or less falls back to 1200; for example, a shape reporting 0 gives
     * 1200.
     */
    public int getCanvasWidth() {
        return mShape.getWidth() > 0 ? mShape.getWidth() : mDefaultCanvasWidth;
    }

    public int getCanvasHeight() {
        return mShape.getHeight() > 0 ? mShape.getHeight() : mDefaultCanvasHeight;
    }

    private String mImage;

    public String getImage() {
        return mImage;
    }

    public void setImage(String value) {
        mImage = value;
    }

    private long mTimestamp;

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long value) {
        mTimestamp = value;
    }

    public WordProvider getWordProvider() {
        return mWordProvider;
    }

    /**
     * Always initialises the shape at the 1200 by 1200 default, whatever size the shape later
     * reports through getCanvasWidth or getCanvasHeight.
     */
    public WordsShape initShape() {
        mShape.initShape(mDefaultCanvasWidth, mDefaultCanvasHeight);
        return shape();
    }

    public TypefaceFactory typefaceFactory() {
        return mTypefaceFactory;
    }

    /**
     * Needs attached preferences: it calls edit() without a null check. It writes every setting in
     * one editor and one apply(), and asks the size provider for buckets 0 to 3 directly.
     */
    public void saveToPreferences() {
        SharedPreferences.Editor editor = mPreferences.edit();

        editor.putString(WORDS, TextUtils.join(SingleWordParser.SEPARATOR, mWords));
        editor.putString(PALETTE_SETTING, ColorPalette.serialize(getColorPalette()));
        editor.putInt(VERTICAL_RATIO, mRotationProvider.getHorizontalToVerticalRatio());
        editor.putInt(getSizePreferenceName(0), mSizeProvider.getSize(0));
        editor.putInt(getSizePreferenceName(1), mSizeProvider.getSize(1));
        editor.putInt(getSizePreferenceName(2), mSizeProvider.getSize(2));
        editor.putInt(getSizePreferenceName(3), mSizeProvider.getSize(3));
        editor.putStringSet(FONTS, this.getFonts());
        editor.putString(SHAPE, this.mShape.getClass().getName());
        editor.putInt(BIGGEST_SIZE_COUNT, mSizeProvider.getBiggestSizeCount());
        editor.putBoolean(ALLOW_FILL, mAllowFill);

        editor.apply();
    }

    /**
     * No-op when there are no preferences; init calls it only after the old text has been migrated
     * into WORDS.
     */
    private void removeDeprecatedTags() {
        if (mPreferences != null) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.remove(TEXT_DEPRECATED);
            editor.apply();
        }
    }

    /**
     * Changes props itself, setting the timestamp to the current time in milliseconds since the
     * epoch and storing the image before converting. On an IOException it returns null rather than
     * throwing, so callers must check for null.
     */
    public static String serialize(WordContent props, String image) {
        try {
            props.setTimestamp(Calendar.getInstance().getTime().getTime());
            props.setImage(image);
            return JSON.std.asString(props);
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * jackson-jr builds the object through the no-argument constructor, so it starts from defaults
     * with mPreferences null. Setters called while binding therefore write nothing to preferences.
     * Returns null when the JSON cannot be read.
     */
    public static WordContent deserialize(String args) {
        try {
            return JSON.std.beanFrom(WordContent.class, args);
        } catch (IOException ignored) {
        }
        return null;
    }
    /**
     * Utils.shapeID is an index into this array, so entries must keep their order: inserting or
     * removing one shifts which shape every existing index selects. Index 0 is the square shape
     * and index 1 the heart.
     */
    private static String[] mShapes = {
            SquareShape.class.getName(),
            Shapes.HeartWordsShape.class.getName(),

            Shapes.Halloween_1.class.getName(),
            Shapes.Halloween_2.class.getName(),
            Shapes.Halloween_3.class.getName(),
            Shapes.Halloween_4.class.getName(),
            Shapes.Halloween_5.class.getName(),
            Shapes.Halloween_6.class.getName(),
            Shapes.Halloween_7.class.getName(),
            Shapes.Halloween_8.class.getName(),
            Shapes.Halloween_9.class.getName(),
            Shapes.Halloween_10.class.getName(),
            Shapes.Halloween_11.class.getName(),
            Shapes.Halloween_12.class.getName(),
            Shapes.Halloween_13.class.getName(),
            Shapes.Halloween_14.class.getName(),
            Shapes.Halloween_15.class.getName(),
            Shapes.Halloween_16.class.getName(),
            Shapes.Halloween_17.class.getName(),
            Shapes.Halloween_18.class.getName(),
            Shapes.Halloween_19.class.getName(),
            Shapes.Halloween_20.class.getName(),
            Shapes.Halloween_21.class.getName(),

    Shapes.shape_puzzle.class.getName(),
    Shapes.question_mark.class.getName(),
    Shapes.sad_face.class.getName(),
    Shapes.shape_bell_1.class.getName(),
    Shapes.shape_circle_love.class.getName(),
    Shapes.shape_face_love.class.getName(),
    Shapes.shape_fir_tree_3.class.getName(),
    Shapes.shape_fir_tree_4.class.getName(),
    Shapes.shape_fir_tree_toy_ball_1.class.getName(),
    Shapes.shape_ghost_4.class.getName(),
    Shapes.shape_halloween_cat.class.getName(),
    Shapes.shape_heart_2.class.getName(),
    Shapes.shape_heart_3.class.getName(),
    Shapes.shape_heart_4.class.getName(),
    Shapes.shape_heart_5.class.getName(),
    Shapes.shape_heart_6.class.getName(),
    Shapes.shape_heart_keyhole.class.getName(),
    Shapes.shape_holly.class.getName(),
    Shapes.shape_human_skull.class.getName(),
    Shapes.shape_human_skull_2.class.getName(),
    Shapes.shape_human_skull_3.class.getName(),
    Shapes.shape_kiss_2.class.getName(),
    Shapes.shape_love_letter.class.getName(),
    Shapes.shape_love_lock.class.getName(),
    Shapes.shape_love_pin.class.getName(),
    Shapes.shape_love_pin_2.class.getName(),
    Shapes.shape_mars_sign.class.getName(),
    Shapes.shape_mitten.class.getName(),
    Shapes.shape_pumpkin.class.getName(),
    Shapes.shape_pumpkin_2.class.getName(),
    Shapes.shape_pumpkin_3.class.getName(),
    Shapes.shape_pumpkin_4.class.getName(),
    Shapes.shape_pumpkin_5.class.getName(),
    Shapes.shape_pumpkin_face.class.getName(),
    Shapes.shape_pumpkin_face_2.class.getName(),
    Shapes.shape_snowflakes_1.class.getName(),
    Shapes.shape_snowflakes_2.class.getName(),
    Shapes.shape_speech_bubble_love.class.getName(),
    Shapes.shape_star.class.getName(),

            Shapes.number_1.class.getName(),
            Shapes.number_2.class.getName(),
            Shapes.number_3.class.getName(),
            Shapes.number_4.class.getName(),
            Shapes.number_5.class.getName(),
            Shapes.number_6.class.getName(),
            Shapes.number_7.class.getName(),
            Shapes.number_8.class.getName(),
            Shapes.number_9.class.getName(),
            Shapes.number_10.class.getName(),

            Shapes.airplane.class.getName(),
            Shapes.alarm_clock.class.getName(),
            Shapes.anchor.class.getName(),
            Shapes.apple_logo.class.getName(),
            Shapes.battery_charging.class.getName(),
            Shapes.beverage_cocktail.class.getName(),
            Shapes.beverage_juice.class.getName(),
            Shapes.book.class.getName(),
            Shapes.bow_arrow.class.getName(),
            Shapes.bulb_on.class.getName(),
            Shapes.calender.class.getName(),
            Shapes.camera.class.getName(),
            Shapes.carnival_mask.class.getName(),
            Shapes.church.class.getName(),
            Shapes.cloud.class.getName(),
            Shapes.color_picker.class.getName(),
            Shapes.count_two_hand.class.getName(),
            Shapes.cube.class.getName(),
            Shapes.desktop.class.getName(),
            Shapes.devil.class.getName(),
            Shapes.dionysus.class.getName(),

            Shapes.dress_girl.class.getName(),
            Shapes.flag.class.getName(),
            Shapes.gold.class.getName(),
            Shapes.graduation.class.getName(),
            Shapes.grass.class.getName(),
            Shapes.greek_cross.class.getName(),
            Shapes.guiter.class.getName(),

            Shapes.hand.class.getName(),
            Shapes.hand_welcome.class.getName(),
            Shapes.heart_shepd_pendant.class.getName(),
            Shapes.horse_standing.class.getName(),
            Shapes.ic_gallery.class.getName(),
            Shapes.ink_quill.class.getName(),
            Shapes.insect.class.getName(),
            Shapes.keyboard.class.getName(),
            Shapes.kledy.class.getName(),
            Shapes.lion_head_symbol.class.getName(),
            Shapes.lion_head_side.class.getName(),
            Shapes.magic_wand.class.getName(),
            Shapes.maple_leaf.class.getName(),
            Shapes.men.class.getName(),
            Shapes.microphone.class.getName(),
            Shapes.money.class.getName(),
            Shapes.money_bag.class.getName(),
            Shapes.moon.class.getName(),

            Shapes.paint_brush.class.getName(),
            Shapes.parachute.class.getName(),
            Shapes.pen.class.getName(),
            Shapes.pen_feather.class.getName(),
            Shapes.present_box.class.getName(),
            Shapes.psi_1.class.getName(),

            Shapes.recycle_bin.class.getName(),
            Shapes.royal_crown.class.getName(),
            Shapes.rubber_stamp.class.getName(),
            Shapes.shape_loading.class.getName(),
            Shapes.shape_flower.class.getName(),
            Shapes.shield.class.getName(),
            Shapes.shopping_cart.class.getName(),
            Shapes.spider_man.class.getName(),
            Shapes.target.class.getName(),
            Shapes.television.class.getName(),
            Shapes.thumbs_up.class.getName(),
            Shapes.toy.class.getName(),
            Shapes.tram.class.getName(),
            Shapes.tree.class.getName(),
            Shapes.umbrella.class.getName(),
            Shapes.user_shield.class.getName(),
            Shapes.view_eye.class.getName(),
            Shapes.virgo_zodiac.class.getName(),
            Shapes.weather_snow.class.getName(),
            Shapes.woman_hair.class.getName(),

            Shapes.Alphabet_a.class.getName(),
            Shapes.Alphabet_b.class.getName(),
            Shapes.Alphabet_c.class.getName(),
            Shapes.Alphabet_d.class.getName(),
            Shapes.Alphabet_e.class.getName(),
            Shapes.Alphabet_f.class.getName(),
            Shapes.Alphabet_g.class.getName(),
            Shapes.Alphabet_h.class.getName(),
            Shapes.Alphabet_i.class.getName(),
            Shapes.Alphabet_j.class.getName(),
            Shapes.Alphabet_k.class.getName(),
            Shapes.Alphabet_l.class.getName(),
            Shapes.Alphabet_m.class.getName(),
            Shapes.Alphabet_n.class.getName(),
            Shapes.Alphabet_o.class.getName(),
            Shapes.Alphabet_p.class.getName(),
            Shapes.Alphabet_q.class.getName(),
            Shapes.Alphabet_r.class.getName(),
            Shapes.Alphabet_s.class.getName(),
            Shapes.Alphabet_t.class.getName(),
            Shapes.Alphabet_u.class.getName(),
            Shapes.Alphabet_v.class.getName(),
            Shapes.Alphabet_w.class.getName(),
            Shapes.Alphabet_x.class.getName(),
            Shapes.Alphabet_y.class.getName(),
            Shapes.Alphabet_z.class.getName(),
    };

}
