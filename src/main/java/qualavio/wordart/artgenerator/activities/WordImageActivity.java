/*
 * Runs the word-art editor: it collects a word list, renders it in a WordView and lets the user
 * change the font size, shape, word colors, palette, rotation and fill before saving the picture
 * as a JPEG. onCreate builds the word list, the shared color tables in Utils and a WordContent,
 * then hands that content to the view and to the font adapter. Option clicks go through onClick,
 * which swaps the visible bottom panel and records the choice in fromActivity; onResume and
 * onActivityResult use that choice to refresh the view and palette. Saving draws the frame into a
 * bitmap off the main thread, then opens the preview screen and ends this activity.
 */
package qualavio.wordart.artgenerator.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.adapters.ColorAdapter;
import qualavio.wordart.artgenerator.adapters.FontTypeAdapter;
import qualavio.wordart.artgenerator.adapters.PalleteAdapter;
import qualavio.wordart.artgenerator.wordview.Fonts;
import qualavio.wordart.artgenerator.wordview.TypefaceFactory;
import qualavio.wordart.artgenerator.wordview.WordColor;
import qualavio.wordart.artgenerator.wordview.WordContent;
import qualavio.wordart.artgenerator.wordview.WordView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class WordImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Icon and label pairs of the four bottom options; the *Selected methods tint one icon and
     * show its matching label.
     */
    private ImageView imgFont, imgShape, img_color, img_bg_color;
    private TextView txtFont, txtShape, txt_color, txt_bg_color;
    private RecyclerView recyclerViewFonts;
    public LinearLayout ll_wordSize;
    public WordContent wordContent;
    /**
     * Slider-to-font-size mapping: each slider step adds FONT_SIZE_STEP points on top of a base of
     * 10 plus one step, and MAX_FONT_SIZE is the slider's top position, not a point size.
     */
    private int FONT_SIZE_STEP = 5;
    private int MAX_FONT_SIZE = 40;
    public ProgressBar wordView_Progress;
    public WordView mWordView;
    Context mContext;
    private FrameLayout mFrameLayout;
    /**
     * img_fill toggles filling and card_view toggles rotation; both are handled in onClick.
     */
    private FloatingActionButton img_fill, card_view;
    /**
     * Value the next rotate tap will apply; onCreate sets it to the opposite of the content's
     * stored rotation.
     */
    private boolean isRotateChecked = true;
    private boolean isFillChecked = false;
    ProgressDialog dialog;
    /**
     * Drawable ids for the color selector, kept index-aligned with Utils.color.
     */
    ArrayList<Integer> images;
    private LinearLayout ll_color, ll_shape, ll_font, ll_img_bg_color, ll_font_size;
    private String shapeName;
    private RecyclerView lv_color_selector, color_pallete;
    private SeekBar sb_size;
    private ColorAdapter color_adapter;
    private PalleteAdapter pallete_adapter;
    /**
     * Last bottom option chosen; onResume refreshes the view and palette only for "ColorPallete",
     * which is also the starting value, so the first resume refreshes too.
     */
    private String fromActivity = "ColorPallete";

    private InterstitialAd interstitialAd;

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a screen opened from the palette panel may have changed shared colors,
        // so the view is redrawn and the palette adapter rebound.
        if (fromActivity.equalsIgnoreCase("ColorPallete")) {
            if (mWordView != null) {
                mWordView.redraw();
            }
            pallete_adapter.notifyDataSetChanged();
            color_pallete.setAdapter(pallete_adapter);
        }
    }

    /**
     * Starts loading the full-screen ad during onCreate, so it may be ready by the time a save
     * finishes.
     */
    void loadFacebookInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(WordImageActivity.this, getString(R.string.full_fb));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // The listener and CacheFlag.ALL are passed through the load config; every callback above
        // is left empty, so load failures are silently ignored.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .withCacheFlags(CacheFlag.ALL)
                        .build());

    }

    /**
     * Called only after a successful save; it does nothing if the ad has not loaded yet or has
     * been invalidated.
     */
    void showFacebookInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // Do not show the ad if it is invalidated
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            // Show the ad
            interstitialAd.show();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad object when the activity ends; the field is null only if onCreate never
        // ran loadFacebookInterstitial.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_image);

        // Order matters below: the word list must be filled and the typeface factory created
        // before drawWordView, because WordContent is built from arrayList and uses the factory.
        loadFacebookInterstitial();
        mContext = WordImageActivity.this;
        preferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);

        //Get the category position of word_art list
        categoryPosition = getIntent().getIntExtra("Category_Position_Last", 0);
        categoryName = getIntent().getStringExtra("Category_Name_Last");
        from = getIntent().getStringExtra("From_Last");
        arrayList = new ArrayList<>();

        // "Saved" takes the list stored under categoryName in preferences; requireNonNull throws
        // if that category is missing. Any other value reads the category's tags from the bundled
        // JSON.
        if (this.from.equalsIgnoreCase("Saved")) {
            final HashMap<String, ArrayList<String>> map = loadMap(this);
            arrayList.addAll(Objects.requireNonNull(map.get(categoryName)));
        } else {
            loadAllTagsFromJson(0);
        }
        Utils.selectedColorID = 0;

        Toolbar toolbar = findViewById(R.id.word_image_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Initialize the images list of Color Selector of word image
        images = new ArrayList<>();
        images.add(R.drawable.ic_color_wheel);
        images.add(R.drawable.ic_black);
        images.add(R.drawable.ic_white);
        images.add(R.drawable.ic_red);
        images.add(R.drawable.ic_blue);
        images.add(R.drawable.ic_aqua);
        images.add(R.drawable.ic_gray);
        images.add(R.drawable.ic_yellow);
        images.add(R.drawable.ic_orange);
        images.add(R.drawable.ic_pink);

        //Initialize the colors matching the color selector images
        Utils.color = new ArrayList<>();
        Utils.color.add(Color.parseColor("#00000000"));
        Utils.color.add(Color.parseColor("#000000"));
        Utils.color.add(Color.parseColor("#ffffff"));
        Utils.color.add(Color.parseColor("#ff0202"));
        Utils.color.add(Color.parseColor("#0202ff"));
        Utils.color.add(Color.parseColor("#02ffff"));
        Utils.color.add(Color.parseColor("#818181"));
        Utils.color.add(Color.parseColor("#ffff02"));
        Utils.color.add(Color.parseColor("#ff9900"));
        Utils.color.add(Color.parseColor("#fc11c0"));

        // Builds five palettes of six colors each; Utils.colorList is given a fresh list before
        // each palette because palleteList keeps references, and clearing one list would empty
        // every palette.
        Utils.colorList = new ArrayList<>();
        Utils.palleteList = new ArrayList<>();

        Utils.colorList.add(new WordColor(Color.parseColor("#FF0000")));
        Utils.colorList.add(new WordColor(Color.parseColor("#00FF00")));
        Utils.colorList.add(new WordColor(Color.parseColor("#0000FF")));
        Utils.colorList.add(new WordColor(Color.parseColor("#FFFF00")));
        Utils.colorList.add(new WordColor(Color.parseColor("#FFAA00")));
        Utils.colorList.add(new WordColor(Color.parseColor("#000000")));
        Utils.palleteList.add(Utils.colorList);

        Utils.colorList = new ArrayList<>();
        Utils.colorList.add(new WordColor(Color.parseColor("#581a46")));
        Utils.colorList.add(new WordColor(Color.parseColor("#910e3f")));
        Utils.colorList.add(new WordColor(Color.parseColor("#c7023a")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ff5834")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffc302")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffffff")));
        Utils.palleteList.add(Utils.colorList);

        Utils.colorList = new ArrayList<>();
        Utils.colorList.add(new WordColor(Color.parseColor("#97ceb4")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffeeae")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ff706a")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffcc5d")));
        Utils.colorList.add(new WordColor(Color.parseColor("#89d8b1")));
        Utils.colorList.add(new WordColor(Color.parseColor("#000000")));
        Utils.palleteList.add(Utils.colorList);

        Utils.colorList = new ArrayList<>();
        Utils.colorList.add(new WordColor(Color.parseColor("#022d52")));
        Utils.colorList.add(new WordColor(Color.parseColor("#18617e")));
        Utils.colorList.add(new WordColor(Color.parseColor("#fff1ce")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ff9313")));
        Utils.colorList.add(new WordColor(Color.parseColor("#ffc302")));
        Utils.colorList.add(new WordColor(Color.parseColor("#65b5c1")));
        Utils.palleteList.add(Utils.colorList);


        Utils.colorList = new ArrayList<>();
        Utils.colorList.add(new WordColor(Color.parseColor("#f56239")));
        Utils.colorList.add(new WordColor(Color.parseColor("#312a50")));
        Utils.colorList.add(new WordColor(Color.parseColor("#1b9c8b")));
        Utils.colorList.add(new WordColor(Color.parseColor("#e71f37")));
        Utils.colorList.add(new WordColor(Color.parseColor("#e7d451")));
        Utils.colorList.add(new WordColor(Color.parseColor("#89d8b1")));
        Utils.palleteList.add(Utils.colorList);


        // The app name doubles as the folder name for saved images in saveWordImage.
        folder = mContext.getString(R.string.app_name);
        wordView_Progress = findViewById(R.id.wordView_Progress);

        card_view = findViewById(R.id.card_view);
        mWordView = findViewById(R.id.wordView);
        ll_font_size = findViewById(R.id.ll_font_size);
        ll_font = findViewById(R.id.ll_font);
        ll_shape = findViewById(R.id.ll_shape);
        ll_color = findViewById(R.id.ll_color);
        ll_img_bg_color = findViewById(R.id.ll_img_bg_color);
        imgFont = findViewById(R.id.img_font);
        img_color = findViewById(R.id.img_color);
        img_bg_color = findViewById(R.id.img_bg_color);
        imgShape = findViewById(R.id.img_shape);
        txtFont = findViewById(R.id.txt_font);
        txt_color = findViewById(R.id.txt_color);
        txt_bg_color = findViewById(R.id.txt_bg_color);
        txtShape = findViewById(R.id.txt_shape);
        lv_color_selector = findViewById(R.id.lv_color_selector);
        color_pallete = findViewById(R.id.color_pallete);
        mFrameLayout = findViewById(R.id.flWordView);
        ll_wordSize = findViewById(R.id.ll_wordSize);
        sb_size = findViewById(R.id.sb_size);
        img_fill = findViewById(R.id.img_fill);

        mTypefaceFactory = new TypefaceFactory(getApplicationContext().getAssets());
        // drawWordView sets this.wordContent, which the rotate flag and the font adapter need on
        // the next lines.
        drawWordView();
        isRotateChecked = !wordContent.getRotation();

        recyclerViewFonts = findViewById(R.id.recycler_view_fonts);
        recyclerViewFonts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The font adapter receives the same WordContent the view draws, so choosing a font
        // changes what the view renders.
        recyclerViewFonts.setAdapter(new FontTypeAdapter(Fonts.getFonts(), mTypefaceFactory, this, wordContent));

        //Setting the color selector from the colors list
        color_adapter = new ColorAdapter(mContext, images);
        pallete_adapter = new PalleteAdapter(mContext, Utils.palleteList);

        lv_color_selector.setLayoutManager(new LinearLayoutManager(WordImageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        color_pallete.setLayoutManager(new LinearLayoutManager(WordImageActivity.this, LinearLayoutManager.HORIZONTAL, false));

        lv_color_selector.setAdapter(color_adapter);
        // The palette panel starts visible, matching fromActivity's initial "ColorPallete".
        color_pallete.setVisibility(View.VISIBLE);

        ll_font.setOnClickListener(this);
        ll_shape.setOnClickListener(this);
        ll_color.setOnClickListener(this);
        ll_img_bg_color.setOnClickListener(this);
        card_view.setOnClickListener(this);
        img_fill.setOnClickListener(this);
    }

    //Getting the saved list from SharedPreferences that are saved by user
    public HashMap<String, ArrayList<String>> loadMap(Context context) {

        Set<String> set = preferences.getStringSet("MySavedTagsList", null);
        HashMap<String, ArrayList<String>> listMap = new HashMap<>();

        if (set != null) {
            List<HashMap<String, ArrayList<String>>> list = new ArrayList(set);
            listMap = list.get(0);
        }
        return listMap;
    }

    /**
     * Folder name set in onCreate and the last saved file; file becomes null when a save fails,
     * and the post-save code checks it.
     */
    private String folder;
    private File file;

    /**
     * Font-size bucket used with the slider; no code in this class assigns it, so it keeps its
     * default of 0.
     */
    private int mBucket;
    /**
     * Sorted names from the "shapethumb" asset folder, rebuilt on each shape result.
     */
    ArrayList<String> thumbs;
    private SharedPreferences preferences;
    private ArrayList<String> arrayList;
    private String categoryName;
    private String from;
    private int categoryPosition = 0;

    //This function is mainly responsible for retrieving the list of tags of the
    // selected category position from the json file and saving them to arrayList.
    public void loadAllTagsFromJson(int selectedPos) {
        try {
            JSONArray jArray = new JSONArray(Utils.loadJSONFromAsset(this, selectedPos))
                    .getJSONObject(categoryPosition).getJSONArray("array");

            for (int i = 0; i < jArray.length(); i++) {
                String name = jArray.getString(i);
                arrayList.add(name);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Function for redraw the wordView when some changes occurred.
    public void reDrawWordArt(int editMode) {
        if (editMode == 0) {
            Utils.glow = false;
        } else {
            Utils.glow = false;
        }
        mWordView.redraw();
    }

    public void reDrawWordArt() {
        mWordView.redraw();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.word_image_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_add) {
            // Passes the category and source back under "*_back" keys so the insert screen can
            // return to the same word list.
            Intent intent = new Intent(WordImageActivity.this, WordInsertActivity.class);
            intent.putExtra("from_activity_back", WordImageActivity.class.getName());
            intent.putExtra("category_position_back", categoryPosition);
            intent.putExtra("from_back", from);
            intent.putExtra("category_name_back", categoryName);
            startActivity(intent);
            overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
            return true;
        } else if (item.getItemId() == R.id.action_save) {

            // A visible progress bar means the word view is still being generated, so saving is
            // refused with a message rather than capturing a half-drawn view.
            if (wordView_Progress.getVisibility() != View.VISIBLE) {
                new AsyncTask<Void, Void, Void>() {

                    ProgressDialog progressDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        progressDialog = new ProgressDialog(WordImageActivity.this);
                        progressDialog.setMessage(getString(R.string.saving));
                        progressDialog.show();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // Sets the file field, or leaves it null when writing failed.
                        saveWordImage();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        progressDialog.dismiss();
                        if (file == null) {
                            Toast.makeText(mContext, R.string.something_want_wrong, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Resets the shared selection state in Utils so the next editing session
                        // starts from the defaults.
                        Utils.selectedPos = 0;
                        Utils.selectedPalleteID = 0;
                        Utils.selectedColorID = 0;
                        Utils.shapeID = 0;
                        Utils.numbersOfAddedWords = 0;

                        // A full-screen dialog stays up for 500 ms, then the runnable opens the
                        // preview with the saved path, shows the interstitial and finishes this
                        // activity.
                        final Dialog dialogTransparent = new Dialog(WordImageActivity.this, android.R.style.Theme_Black);
                        View view2 = LayoutInflater.from(WordImageActivity.this).inflate(R.layout.layout_remove_border, null);

                        dialogTransparent.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogTransparent.getWindow().setBackgroundDrawableResource(R.color.transparent1);

                        dialogTransparent.setContentView(view2);
                        dialogTransparent.setCancelable(false);
                        dialogTransparent.show();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialogTransparent.dismiss();
                                Intent intent = new Intent(WordImageActivity.this, PreviewImage.class);
                                intent.putExtra("editedImgPath", file.getAbsolutePath());
                                intent.putExtra("from", "From Edit");
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                showFacebookInterstitial();
                                WordImageActivity.this.finish();
                            }
                        }, 500);
                    }
                }.execute();
            } else {
                Toast.makeText(mContext, R.string.word_ar_benerating_wait, Toast.LENGTH_SHORT).show();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    //Handles the result of the shape selection: if a shape was picked, opens its asset,
    //then redraws the wordView, refreshes the color pallete and selects the color option.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 123 is the request code used for ShapeActivity in onClick.
            case 123:
                if (resultCode == RESULT_OK) {
                    int position = data.getIntExtra("position", 0);
                    // Position 0 skips the asset lookup; any other position indexes the
                    // case-insensitively sorted thumbnail names, and the same name is opened under
                    // "shape/".
                    if (position != 0) {
                        try {
                            thumbs = new ArrayList<>(Arrays.asList(getAssets().list("shapethumb")));
                            Collections.sort(thumbs, new Comparator<String>() {
                                public int compare(String v1, String v2) {
                                    return v1.compareToIgnoreCase(v2);
                                }
                            });
                            mContext.getAssets().open("shape/" + thumbs.get(position));
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (mWordView != null) {
                        mWordView.redraw();
                    }

                    pallete_adapter.notifyDataSetChanged();
                    color_pallete.setAdapter(pallete_adapter);

                    // After a chosen shape the highlight is cleared and the color option is
                    // clicked, which opens the color selector through onClick; on cancel only the
                    // highlight set by shapeSelected is cleared.
                    noneSelected();
                    ll_color.performClick();
                } else {
                    noneSelected();
                }
                break;
        }
    }

    //Handles clicks on the bottom options and on the rotate and fill buttons
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fill:

                // The new fill state is the inverse of what the content currently holds, so each
                // tap flips it and redraws.
                if (wordContent.getAllowFill()) {
                    isFillChecked = false;
                    wordContent.setAllowFill(isFillChecked);
                    mWordView.redraw();
                } else {
                    isFillChecked = true;
                    wordContent.setAllowFill(isFillChecked);
                    mWordView.redraw();
                }
                break;

            case R.id.card_view:
                lv_color_selector.setVisibility(View.GONE);

                // isRotateChecked holds the value applied on the next tap. It starts as the
                // opposite of the stored rotation, so every tap toggles it.
                if (isRotateChecked) {
                    wordContent.setRotation(isRotateChecked);
                    mWordView.redraw();
                    isRotateChecked = false;
                } else {
                    wordContent.setRotation(isRotateChecked);
                    mWordView.redraw();
                    isRotateChecked = true;
                }
                break;

            case R.id.ll_font:
                fromActivity = "Font";
                fontSelected();
                color_pallete.setVisibility(View.GONE);
                lv_color_selector.setVisibility(View.GONE);
                ll_font_size.setVisibility(View.VISIBLE);
                // The slider is set to the current size before the listener is attached. Example:
                // size 25 gives ((25 - 10) / 5) - 1 = 2.
                sb_size.setMax(MAX_FONT_SIZE);
                sb_size.setProgress(getSliderPosFromFontSize(wordContent.getSize(mBucket)));
                sb_size.setOnSeekBarChangeListener(new WordSizeListener(mBucket, wordContent));
                break;

            case R.id.ll_shape:
                fromActivity = "Shape";
                shapeSelected();
                color_pallete.setVisibility(View.GONE);
                ll_font_size.setVisibility(View.GONE);
                lv_color_selector.setVisibility(View.GONE);
                // The result arrives in onActivityResult with this same request code.
                startActivityForResult(new Intent(WordImageActivity.this, ShapeActivity.class), 123);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;


            case R.id.ll_color:
                fromActivity = "Color";
                colorSelected();
                color_pallete.setVisibility(View.GONE);
                ll_font_size.setVisibility(View.GONE);
                lv_color_selector.setVisibility(View.VISIBLE);
                // These two flags tell the color adapters whether a picked color is meant for the
                // shape or for the background; the palette case below sets them the other way
                // round.
                Utils.isBgColor = false;
                Utils.isshapeColor = true;
                break;

            case R.id.ll_img_bg_color:
                fromActivity = "ColorPallete";
                bgSelected();
                color_pallete.setVisibility(View.VISIBLE);
                ll_font_size.setVisibility(View.GONE);
                lv_color_selector.setVisibility(View.GONE);
                Utils.isshapeColor = false;
                Utils.isBgColor = true;
                break;
        }
    }

    /**
     * Uses the layout-param width and height as pixel sizes, so both must be positive;
     * MATCH_PARENT or WRAP_CONTENT (negative values) would make createBitmap throw.
     */
    public static Bitmap loadBitmapFromView(View v) {

        Bitmap b = Bitmap.createBitmap(v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Last captured picture, overwritten by each save.
     */
    private Bitmap bitmap;

    /**
     * Called from the save task's doInBackground; it sets the file field that onPostExecute and
     * its delayed runnable read.
     */
    public void saveWordImage() {


        //Draw the word art that is currently displayed on the screen into a bitmap
        mFrameLayout.setDrawingCacheEnabled(true);
        mFrameLayout.refreshDrawableState();
        mFrameLayout.buildDrawingCache();
        // The bitmap takes the word view's size while the whole frame is drawn into it, so
        // anything in the frame outside that area is cropped.
        bitmap = Bitmap.createBitmap(mWordView.getWidth(), mWordView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mFrameLayout.draw(canvas);

        String extr = Environment.getExternalStorageDirectory().toString();
        // Images go to a folder named after the app at the top of external storage; mkdirs creates
        // any missing parent folders.
        File mFolder = new File(extr + "/" + folder);
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        // Names range from "word-0.jpg" to "word-9999.jpg"; while the chosen name is taken by an
        // earlier image, another number is drawn, so no saved image is replaced.
        Random random = new Random();
        int r = random.nextInt(10000);
        String s = "word-" + r + ".jpg";
        file = new File(mFolder, s);

        while (file.exists()) {
            file = new File(mFolder, "word-" + random.nextInt(10000) + ".jpg");
        }
        // Try-with-resources closes the stream even when compress or flush throws; quality 100 is
        // the highest JPEG setting.
        try (FileOutputStream out = new FileOutputStream(file.getAbsolutePath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception_error", "" + e);
            // No file was written, so the editor stays open instead of previewing it.
            file = null;
        }
    }


    //When the image color on the bottom is pressed then
    //This method will be called where color will be changed programmatically
    public void bgSelected() {
        // Tints the background option yellow and the others white, and shows only its label; the
        // three methods below follow the same pattern for their own option.
        img_bg_color.setColorFilter(getResources().getColor(R.color.colorYellow), android.graphics.PorterDuff.Mode.SRC_IN);
        img_color.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        imgFont.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        imgShape.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        txt_bg_color.setVisibility(View.VISIBLE);
        txt_color.setVisibility(View.GONE);
        txtFont.setVisibility(View.GONE);
        txtShape.setVisibility(View.GONE);
    }

    //When the font color on the bottom is pressed then
    //This method will be called where color will be changed programmatically
    public void fontSelected() {
        img_bg_color.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        img_color.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        imgFont.setColorFilter(getResources().getColor(R.color.colorYellow), android.graphics.PorterDuff.Mode.SRC_IN);
        imgShape.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        txt_bg_color.setVisibility(View.GONE);
        txt_color.setVisibility(View.GONE);
        txtFont.setVisibility(View.VISIBLE);
        txtShape.setVisibility(View.GONE);
    }

    //When the shape color on the bottom is pressed then
    //This method will be called where color will be changed programmatically
    public void shapeSelected() {
        img_bg_color.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        img_color.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        imgFont.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        imgShape.setColorFilter(getResources().getColor(R.color.colorYellow), android.graphics.PorterDuff.Mode.SRC_IN);
        txt_bg_color.setVisibility(View.GONE);
        txt_color.setVisibility(View.GONE);
        txtFont.setVisibility(View.GONE);
        txtShape.setVisibility(View.VISIBLE);
    }

    //When the color option on the bottom is pressed then
    //This method will be called where color will be changed programmatically
    public void colorSelected() {
        img_bg_color.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        img_color.setColorFilter(getResources().getColor(R.color.colorYellow), android.graphics.PorterDuff.Mode.SRC_IN);
        imgFont.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        imgShape.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        txt_bg_color.setVisibility(View.GONE);
        txt_color.setVisibility(View.VISIBLE);
        txtFont.setVisibility(View.GONE);
        txtShape.setVisibility(View.GONE);
    }

    //When none of the views clicked or no view selected then
    //This method will be called where color will be changed programmatically
    public void noneSelected() {
        // Resets all four icons to white and hides every label, used whenever a panel closes or a
        // shape pick ends.
        img_bg_color.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        img_color.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        imgFont.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        imgShape.setColorFilter(getResources().getColor(R.color.colorWhite), android.graphics.PorterDuff.Mode.SRC_IN);
        txt_bg_color.setVisibility(View.GONE);
        txt_color.setVisibility(View.GONE);
        txtFont.setVisibility(View.GONE);
        txtShape.setVisibility(View.GONE);
    }

    //With the given word list this method will draw the word art view on the screen
    //That given words will be inside the WORDVIEW so that it can be used to perform
    //various stuff with the words. such that changing the colors, Rotating the view,
    //filling the word etc etc
    public void drawWordView() {

        // Builds a new WordContent from arrayList and the "MyPreference" settings, attaches the
        // typeface factory, then binds content and progress bar to the view before redrawing. Any
        // exception is swallowed, which leaves wordContent as it was before the call.
        try {
            WordContent wordContent = new WordContent(arrayList, this.getSharedPreferences("MyPreference", Context.MODE_PRIVATE));
            this.wordContent = wordContent;
            wordContent.initTypefaceFactory(this.mTypefaceFactory);
            this.mWordView.setContent(this.wordContent);
            this.mWordView.setProgressBar(this.wordView_Progress);
            this.mWordView.redraw();
        }catch (Exception ignored){}

    }


    /**
     * Applies slider changes to font-size bucket mNum of the content only when the finger lifts,
     * so dragging does not redraw at every step.
     */
    private class WordSizeListener implements SeekBar.OnSeekBarChangeListener {
        private WordContent mContent;
        private int mNum;
        private Handler mHandler = new Handler();
        private Runnable mRunnable;
        FontLoadTask fontLoadTask;

        public WordSizeListener(int num, WordContent content) {
            mNum = num;
            mContent = content;

            // Redraw posted by FontLoadTask after the new size is stored.
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    mWordView.redraw();
                }
            };
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            fontLoadTask = new FontLoadTask(mNum, seekBar.getProgress());
            fontLoadTask.execute();

        }


        /**
         * Shows a blocking "resizing" dialog, does no background work, then on the main thread
         * stores the new size and schedules a redraw.
         */
        public class FontLoadTask extends AsyncTask<Void, Void, Void> {

            int mNum;
            int progress;

            public FontLoadTask(int mNum, int progress) {
                this.mNum = mNum;
                this.progress = progress;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Stored in the activity-level dialog field, which onPostExecute dismisses.
                dialog = new ProgressDialog(mContext);
                dialog.setMessage(getString(R.string.font_resizing));
                dialog.setCancelable(false);
                dialog.show();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                dialog.dismiss();
                // Example: slider position 2 gives ((2 + 1) * 5) + 10 = 25 points.
                mContent.setSize(mNum, getFontSizeFromSliderPos(progress));
                // Any redraw still pending from an earlier release is dropped, so quick releases
                // lead to one redraw 100 ms after the last.
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 100);
            }
        }
    }

    private TypefaceFactory mTypefaceFactory;

    /**
     * Inverse of getFontSizeFromSliderPos for sizes on the grid; integer division rounds toward
     * zero, so 14 gives (4 / 5) - 1 = -1.
     */
    private int getSliderPosFromFontSize(int fontSize) {
        return ((fontSize - 10) / FONT_SIZE_STEP) - 1;
    }

    /**
     * Slider 0 gives 15 points and slider MAX_FONT_SIZE (40) gives (41 * 5) + 10 = 215.
     */
    private int getFontSizeFromSliderPos(int sliderPos) {
        return ((sliderPos + 1) * FONT_SIZE_STEP) + 10;
    }

    @Override
    public void onBackPressed() {

        // Back closes the open panel first, checking font size, then palette, then color selector;
        // only with no panel open does it ask to discard the work.
        if (ll_font_size.getVisibility() == View.VISIBLE) {
            ll_font_size.setVisibility(View.GONE);
            noneSelected();
        } else if (color_pallete.getVisibility() == View.VISIBLE) {
            color_pallete.setVisibility(View.GONE);
            noneSelected();
        } else if (lv_color_selector.getVisibility() == View.VISIBLE) {
            lv_color_selector.setVisibility(View.GONE);
            noneSelected();
        } else {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Alt_AppTheme);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setMessage(R.string.do_you_want_to_discard).setCancelable(false)
                    .setPositiveButton(R.string.yes_cap, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Discarding goes to the category screen and finishes this editor, so
                            // the unsaved art is dropped.
                            startActivity(new Intent(WordImageActivity.this, SelectCategoryActivity.class));
                            WordImageActivity.this.finish();
                            overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
                        }
                    })
                    .setNegativeButton(R.string.no_cap, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            final AlertDialog alert = builder.create();
            // The button colors are set in onShow because AlertDialog has no buttons to return
            // before it is shown.
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                }
            });
            alert.show();
        }
    }
}
