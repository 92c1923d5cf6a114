/*
 * Lets the user edit one palette's colors in place. A horizontal list of the palette entries sits
 * beside a color picker, and a separate background swatch shows the palette's last entry. The
 * palette index arrives as the "position" intent extra, while the shared Utils.selectedPalleteID
 * and Utils.selectedColorID say which entry the picker is editing. The listener that
 * setBgColorSecond attaches writes each picked color straight back into the shared lists, so
 * leaving by back or by save keeps the edits and nothing more has to be stored.
 */
package qualavio.wordart.artgenerator.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.adapters.ColorEditAdapter;
import qualavio.wordart.artgenerator.wordview.WordColor;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

import java.util.ArrayList;

public class ColorPalleteEdit extends AppCompatActivity {
    public LinearLayout color_option_bg;
    public ColorPickerView colorPickerView;
    public LinearLayout linearLayout;
    private ColorEditAdapter color_edit_adapter;
    private ImageView imageView, imageViewSelected;
    private RecyclerView recyclerView;
    /**
     * Index into Utils.palleteList of the palette being edited, read from the intent; it is 0 when
     * no extra was sent.
     */
    private int position = 0;
    private AdView adView;

    /**
     * Hides the selection marker that a tap on the background swatch makes visible.
     */
    public void unSelectBG() {
        this.imageViewSelected.setVisibility(View.GONE);
    }

    void loadFacebookbannerads() {
        // The banner's placement id comes from a string resource, and the banner is added to
        // banner_container before loading so it has a place to draw.
        this.adView = new AdView(this, getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
    }

    protected void onDestroy() {
        // Null only if onCreate never reached loadFacebookbannerads; the ad is released before the
        // activity itself is torn down.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_pallete_edit);
        loadFacebookbannerads();
        setSupportActionBar(findViewById(R.id.color_pallete_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.colorPickerView = findViewById(R.id.color_picker_view);
        this.recyclerView = findViewById(R.id.edit_rv_pallete);
        this.linearLayout = findViewById(R.id.background_color_pallete);
        this.color_option_bg = findViewById(R.id.color_option_bg);
        this.imageView = findViewById(R.id.back_color_pallete);
        this.imageViewSelected = findViewById(R.id.back_color_pallete_selected);
        this.position = getIntent().getIntExtra("position", 0);
        // The six font strings go to the adapter as its category labels.
        String[] category = new String[]{getString(R.string.font_1), getString(R.string.font_2), getString(R.string.font_3), getString(R.string.font_4), getString(R.string.font_5), getString(R.string.font_6)};
        boolean backgroundSelected = false;
        // The palette colors scroll sideways.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.color_edit_adapter = new ColorEditAdapter(this, Utils.palleteList.get(this.position), category);
        // 99 marks the background color, stored as the last entry of the palette
        if (Utils.selectedColorID == 99) {
            backgroundSelected = true;
        }
        if (backgroundSelected) {
            // For the background, the entry index is the last one, taken from the size of the
            // palette at position; for a palette of 6 entries it is 5. The false flag keeps change
            // listeners from firing, so this first display writes nothing back.
            this.colorPickerView.setColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.palleteList.get(this.position).size() - 1).getColor(), false);
        } else {
            // Otherwise Utils.selectedColorID is used directly as the entry index in the selected
            // palette.
            this.colorPickerView.setColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.selectedColorID).getColor(), false);
        }
        this.recyclerView.setAdapter(this.color_edit_adapter);
        // Tapping the background area switches editing to the background entry. It shows the
        // marker, sets the 99 code, loads that color into the picker, and refreshes the adapter so
        // its items can redraw their selection state.
        this.linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorPalleteEdit.this.imageViewSelected.setVisibility(View.VISIBLE);
                Utils.selectedColorID = 99;
                ColorPalleteEdit.this.colorPickerView.setColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.palleteList.get(ColorPalleteEdit.this.position).size() - 1).getColor(), false);
                ColorPalleteEdit.this.color_edit_adapter.notifyDataSetChanged();
            }
        });
        // The swatch starts out with the palette's last entry, the background color.
        this.imageView.setBackgroundColor(Utils.palleteList.get(Utils.selectedPalleteID).get(Utils.palleteList.get(this.position).size() - 1).getColor());
    }

    public void setColorInColorPicker(ArrayList<WordColor> arrayList, int position) {
        // The true flag lets change listeners fire, so once setBgColorSecond has attached one, the
        // shown color is also written back into the palette.
        this.colorPickerView.setColor(arrayList.get(position).getColor(), true);
    }

    public void setColorInColorPickerSecond(int color) {
        this.colorPickerView.setColor(color, true);
    }

    public void setBgColor(ArrayList<WordColor> arrayList) {
        // Paints the swatch with the last entry of the given list, its background color.
        this.imageView.setBackgroundColor(arrayList.get(arrayList.size() - 1).getColor());
    }

    public void setBgColorSecond(final ArrayList<WordColor> arrayList) {
        // Each picker change is stored right away, and which entry it overwrites depends on
        // Utils.selectedColorID at the moment of the change.
        this.colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
            public void onColorChanged(int selectedColor) {
                // In background mode the swatch is repainted and the last entry of the given list
                // is replaced with a new WordColor.
                if (Utils.selectedColorID == 99) {
                    ColorPalleteEdit.this.imageView.setBackgroundColor(ColorPalleteEdit.this.colorPickerView.getSelectedColor());
                    arrayList.set(arrayList.size() - 1, new WordColor(ColorPalleteEdit.this.colorPickerView.getSelectedColor()));
                    ColorPalleteEdit.this.color_edit_adapter.notifyDataSetChanged();
                    return;
                }
                // Otherwise the entry at Utils.selectedColorID in the selected palette is
                // replaced.
                Utils.palleteList.get(Utils.selectedPalleteID).set(Utils.selectedColorID, new WordColor(ColorPalleteEdit.this.colorPickerView.getSelectedColor()));
                ColorPalleteEdit.this.color_edit_adapter.notifyDataSetChanged();
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Home and save both close the screen with the same animation; edits have already been written
     * by the picker listener.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
            overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
            return true;
        }
    }

    /**
     * Back ends the activity with the reverse transition in place of the default one.
     */
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }
}
