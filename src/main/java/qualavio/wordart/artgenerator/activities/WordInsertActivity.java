/*
 * Lets the user build an ordered list of words shown as deletable tags, then saves it by name in
 * shared preferences and opens WordImageActivity with it. onCreate fills the list from a stored
 * set read through loadMap or from a JSON asset picked by category position and language, then
 * records the starting words. The caller's extras decide which of two parallel field groups is
 * live: the return path from WordImageActivity or the category path. One bottom sheet serves the
 * clear prompt and both save prompts, and each rewrites the sheet's texts and listeners. The save
 * menu item runs initializeTagWordImageActivity or initializeTag, which compare the words with the
 * snapshot, store them through saveMap and start WordImageActivity.
 */
package qualavio.wordart.artgenerator.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import qualavio.wordart.artgenerator.KeyboardUtils;
import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.supporters.Tag;
import qualavio.wordart.artgenerator.supporters.TagView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener only for the add button, which onCreate registers; the sheet buttons
 * get their own anonymous listeners.
 */
public class WordInsertActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Reloaded from preferences by loadMap just before each save, so a new entry joins the sets
     * already stored instead of replacing them all, and then written back through saveMap.
     */
    private HashMap<String, ArrayList<String>> tagMap;
    /**
     * startingTags holds the words right after loading. The save step compares the current words,
     * in order, with them.
     */
    private ArrayList<String> startingTags;
    /**
     * categoryPosition and categoryPositionWordImageActivity both index the top-level JSON array
     * of the asset, and fromActivity decides which one is used. selectedLanguage is read from
     * "Language_Position" in preferences and is 0 when nothing is stored.
     */
    private int categoryPosition = 0, categoryPositionWordImageActivity = 0, selectedLanguage = 0;
    /**
     * fromWordImageActivity and from hold the list's source: "Saved", with case ignored, means the
     * words came from the stored map under the category name, and any other value means the JSON
     * asset. Only one of the two is set, depending on fromActivity.
     */
    private String fromWordImageActivity, categoryName, fromActivity, categoryNameWordImageActivity, from;
    private EditText edt_words, sheetEdit;
    private ImageView add_tag;
    private TagView tag_group;
    /**
     * Mirrors the tags shown in tag_group in the same order. The delete listener removes by index
     * from both, and tagTexts reads this list, so the two must never drift apart.
     */
    private ArrayList<Tag> tags;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private boolean keyboardVisible = false;
    private TextView txtTitle, txtMsg, txtCancel, txtOk;
    private LinearLayout layoutBottomSheet;
    /**
     * Every prompt expands this same sheet and sets its own texts and OK/Cancel listeners, so the
     * prompt shown last decides what the buttons do.
     */
    private BottomSheetBehavior sheetBehavior;
    private AlertDialog.Builder alertBuilder;
    private AdView adView;

    /**
     * Builds the banner with the unit id from resources, adds it to banner_container and starts
     * loading. The view is kept in adView so onDestroy can release it.
     */
    void loadFacebookbannerads() {
        adView = new AdView(this, this.getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Releases the banner before the activity goes away.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_insert);

        loadFacebookbannerads();

        // The same preference file holds the language index read below and the saved word sets
        // under "MySavedTagsList".
        preferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();

        Toolbar toolbar = findViewById(R.id.enter_word_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        layoutBottomSheet = findViewById(R.id.bottom_sheet);
        txtTitle = findViewById(R.id.sheet_title);
        txtMsg = findViewById(R.id.sheet_msg);
        sheetEdit = findViewById(R.id.sheet_edit);
        txtCancel = findViewById(R.id.sheet_cancel);
        txtOk = findViewById(R.id.sheet_ok);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        edt_words = findViewById(R.id.edt_words);
        add_tag = findViewById(R.id.add_tag);
        tag_group = findViewById(R.id.tag_group);
        tag_group.removeAll();
        add_tag.setOnClickListener(this);
        tagMap = new HashMap<>();
        tags = new ArrayList<>();

        // Every caller must supply this extra, because the test below calls equalsIgnoreCase on it
        // without a null check.
        fromActivity = getIntent().getStringExtra("from_activity_back");
        selectedLanguage = preferences.getInt("Language_Position", 0);

        // Returning from WordImageActivity reads the *_back extras into the ...WordImageActivity
        // fields. Any other caller supplies "From", "Category_Position" and "Category_Name". The
        // save menu item branches on this same test later.
        if (fromActivity.equalsIgnoreCase(WordImageActivity.class.getName())) {
            fromWordImageActivity = getIntent().getStringExtra("from_back");
            categoryNameWordImageActivity = getIntent().getStringExtra("category_name_back");
            categoryPositionWordImageActivity = getIntent().getIntExtra("category_position_back", 0);

            if (fromWordImageActivity.equalsIgnoreCase("Saved")) {
                // Empties both tags and the view first, so the saved words are not appended to
                // anything already shown.
                removeTag();
                HashMap<String, ArrayList<String>> savedMap = loadMap(this);
                // The category name must already be a key of the saved map.
                for (int i = 0; i < savedMap.get(categoryNameWordImageActivity).size(); i++) {
                    insertTag(savedMap.get(categoryNameWordImageActivity).get(i));
                }
            } else {
                // The position comes from the intent here, while the one-argument overload reads
                // the categoryPosition field.
                loadAllTagsFromJson(categoryPositionWordImageActivity, selectedLanguage);
            }
            // Up navigation is hidden on this path; the category path below keeps it enabled.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        } else {
            from = getIntent().getStringExtra("From");
            categoryPosition = getIntent().getIntExtra("Category_Position", 0);
            categoryName = getIntent().getStringExtra("Category_Name");
            if (from.equalsIgnoreCase("Saved")) {
                removeTag();
                HashMap<String, ArrayList<String>> savedMap = loadMap(this);
                for (int i = 0; i < savedMap.get(categoryName).size(); i++) {
                    insertTag(savedMap.get(categoryName).get(i));
                }
            } else {
                // This overload reads categoryPosition, so the assignment two lines above must
                // come first.
                loadAllTagsFromJson(selectedLanguage);
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Taken after all inserts. insertTag appends, so the snapshot keeps the source order.
        // Example: a source of [a, b] gives [a, b]; typing c later makes tagTexts [c, a, b], which
        // no longer matches, so saving prompts.
        startingTags = tagTexts();

        tag_group.setOnTagDeleteListener(new TagView.OnTagDeleteListener() {
            @Override
            public void onTagDeleted(final TagView view, final Tag tag, final int position) {
                // The same index is removed from the view and from tags so the two stay aligned;
                // removing from only one would shift every later position out of step.
                view.remove(position);
                tags.remove(position);
            }
        });

        // keyboardVisible decides whether menu actions and back first close the keyboard instead of
        // acting.
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                keyboardVisible = isVisible;
            }
        });

        // Keeps the keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        edt_words.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the word field collapses an open prompt sheet so it does not stay over
                // the input.
                if (hasFocus) {
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }
        });

        edt_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event or the IME Done action adds the word through the add button's
                // click path. Returning true consumes every editor action, including ones that add
                // nothing.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    add_tag.performClick();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_word_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar arrow goes through onBackPressed, so it closes the keyboard or sheet
            // before leaving.
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_clear) {
            // With the keyboard open, the typed text is dropped and the clear prompt opens 500 ms
            // later, after the keyboard has been asked to hide. Without it, the prompt opens at
            // once.
            if (keyboardVisible) {
                edt_words.setText("");
                edt_words.clearFocus();
                hideSoftKeyboard(edt_words);
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        overrideDataBottomSheet();
                    }
                }, 500);
            } else {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                overrideDataBottomSheet();
            }
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            if (keyboardVisible) {
                // Text still in edt_words is discarded, not added as a tag. The save step then
                // runs 500 ms later, once the keyboard has been asked to hide.
                edt_words.setText("");
                edt_words.clearFocus();
                hideSoftKeyboard(edt_words);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same test as in onCreate: the return path uses its own save step and
                        // field group.
                        if (fromActivity.equalsIgnoreCase(WordImageActivity.class.getName())) {
                            initializeTagWordImageActivity();
                        } else {
                            initializeTag();
                        }
                    }
                }, 500);
            } else {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                if (fromActivity.equalsIgnoreCase(WordImageActivity.class.getName())) {
                    initializeTagWordImageActivity();
                } else {
                    initializeTag();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns the shared sheet into a clear confirmation. It hides the name field and binds OK to
     * removeTag, replacing whatever listeners a save prompt set before.
     */
    private void overrideDataBottomSheet() {
        txtTitle.setText(R.string.clear_data);
        txtMsg.setText(R.string.you_will_clear_all_data);
        sheetEdit.setVisibility(View.GONE);
        txtCancel.setText(R.string.cancel_cap);
        txtOk.setText(R.string.ok_cap);

        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                edt_words.setText("");
                edt_words.clearFocus();
                hideSoftKeyboard(edt_words);
                // Clearing a list that is already empty only shows a toast.
                if (tags != null && tags.size() > 0) {
                    removeTag();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.alrady_empty, Toast.LENGTH_SHORT).show();
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back works in layers. It first closes the keyboard and drops the typed text, then
        // collapses an open sheet. Only after that does it go to SelectCategoryActivity and finish
        // this screen, whichever screen opened it.
        if (keyboardVisible) {
            edt_words.setText("");
            edt_words.clearFocus();
            hideSoftKeyboard(edt_words);
        } else {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                startActivity(new Intent(this, SelectCategoryActivity.class));
                finish();
                overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_tag) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            // Input is trimmed before the check, so blank input is refused with a toast and the
            // field is emptied.
            if (edt_words.getText().toString().trim().length() == 0 || edt_words.getText().toString().trim().equals("")) {
                Toast.makeText(this, R.string.please_enter_text, Toast.LENGTH_SHORT).show();
                edt_words.setText("");
            } else {
                // The trimmed word goes to the front of both lists. Nothing checks for duplicates,
                // so the same word can be added more than once.
                insertTagFirstPos(edt_words.getText().toString().trim());
                edt_words.setText("");
            }
        }
    }

    /**
     * Reads the asset text for the given language through Utils, takes the object at
     * categoryPosition in the top-level array, and appends each string of its "array" member in
     * order. removeTag runs first, so on a JSON error the list holds only the words inserted
     * before the failure; the error is printed and not passed on.
     */
    public void loadAllTagsFromJson(int selected_Language) {
        removeTag();
        try {
            String jsonString = Utils.loadJSONFromAsset(this, selected_Language);
            JSONObject jsonObj = new JSONArray(jsonString).getJSONObject(categoryPosition);
            JSONArray jsonArray = jsonObj.getJSONArray("array");
            for (int j = 0; j < jsonArray.length(); j++) {
                insertTag(jsonArray.getString(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the overload above, but the array index comes from pos instead of the
     * categoryPosition field.
     */
    public void loadAllTagsFromJson(int pos, int language) {
        removeTag();
        try {
            String jsonString = Utils.loadJSONFromAsset(this, language);
            JSONObject jsonObj = new JSONArray(jsonString).getJSONObject(pos);
            JSONArray jsonArray = jsonObj.getJSONArray("array");
            for (int j = 0; j < jsonArray.length(); j++) {
                insertTag(jsonArray.getString(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the whole map as the single element of a set under "MySavedTagsList". commit writes
     * synchronously, so the data is written before the delayed start of the next screen.
     */
    private void saveMap(HashMap<String, ArrayList<String>> inputMap) {
        ArrayList<Object> set = new ArrayList();
        set.add(inputMap);
        Set<String> savedSet = new HashSet(set);
        editor.putStringSet("MySavedTagsList", savedSet);
        editor.commit();
    }

    /**
     * Returns a new empty map when nothing is stored yet. Otherwise it returns element 0 of the
     * stored set cast to the map type, matching the single element saveMap puts there. preferences
     * must already be set, as onCreate does.
     */
    public HashMap<String, ArrayList<String>> loadMap(Context context) {
        Set<String> savedSet = preferences.getStringSet("MySavedTagsList", null);
        HashMap<String, ArrayList<String>> inputMap = new HashMap<>();
        if (savedSet != null) {
            List<Object> inputMapData = new ArrayList(savedSet);
            inputMap = (HashMap<String, ArrayList<String>>) inputMapData.get(0);
        }
        return inputMap;
    }

    private void insertTag(String s) {
        // Appends at the end of both tags and the view, keeping the load order. Each tag is marked
        // deletable and gets the shared tag background.
        Tag tag = new Tag(s);
        tag.isDeletable = true;
        tag.background = getResources().getDrawable(R.drawable.tag_background);
        tags.add(tag);
        tag_group.addTag(tag);
    }

    /**
     * The new tag is shown first in the tag view and inserted first in tags, the list that saves
     * and deletes read, so both keep the same order.
     */
    private void insertTagFirstPos(String s) {
        Tag tag = new Tag(s);
        tag.isDeletable = true;
        tag.background = getResources().getDrawable(R.drawable.tag_background);
        tags.add(0, tag);
        tag_group.addTagOnFirstPos(tag);
    }


    /**
     * Save step for a screen reached from WordImageActivity. With no tags it only shows a toast,
     * and with unchanged words it goes straight on. A saved set is offered for overwrite under
     * its own name. Otherwise a new name is asked for.
     */
    public void initializeTagWordImageActivity() {
        if (tags != null && tags.size() > 0) {
            // List equality compares element by element, and order counts. Example: [a, b] against
            // [b, a] is a change, as is any added or deleted word; only an identical list skips
            // saving.
            if (startingTags.equals(tagTexts())) {
                startWordImageActivityTagWordImageActivity(categoryNameWordImageActivity, fromWordImageActivity);
            } else {
                if (fromWordImageActivity.equalsIgnoreCase("Saved")) {
                    txtTitle.setText(R.string.save);
                    txtMsg.setText(R.string.do_you_want_to_save);
                    sheetEdit.setVisibility(View.GONE);
                    txtCancel.setText(R.string.do_not_save_cap);
                    txtOk.setText(R.string.save_cap);
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edt_words.setText("");
                            edt_words.clearFocus();
                            hideSoftKeyboard(edt_words);

                            // Reloaded before put so the other stored sets survive. Putting under
                            // the same name replaces that set's words.
                            tagMap = loadMap(WordInsertActivity.this);
                            ArrayList<String> tagTxt = tagTexts();
                            tagMap.put(categoryNameWordImageActivity, tagTxt);
                            saveMap(tagMap);

                            // Leaves 500 ms later, after the keyboard has been asked to hide.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startWordImageActivityTagWordImageActivity(categoryNameWordImageActivity, fromWordImageActivity);
                                }
                            }, 500);
                        }
                    });
                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edt_words.setText("");
                            edt_words.clearFocus();
                            hideSoftKeyboard(edt_words);
                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startWordImageActivityTagWordImageActivity(categoryNameWordImageActivity, fromWordImageActivity);
                                }
                            }, 500);
                        }
                    });

                } else {
                    txtTitle.setText(R.string.save);
                    txtMsg.setText(R.string.enter_file_name);
                    sheetEdit.setVisibility(View.VISIBLE);
                    txtCancel.setText(R.string.do_not_save_cap);
                    txtOk.setText(R.string.save_cap);
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edt_words.setText("");
                            edt_words.clearFocus();
                            hideSoftKeyboard(edt_words);
                            // Switched to "Saved" only once a name is given, so an empty name
                            // leaves the list's source unchanged for "do not save". The next
                            // screen receives "Saved" together with the new name.
                            if (!sheetEdit.getText().toString().trim().isEmpty()) {
                                fromWordImageActivity = "Saved";
                                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                }

                                tagMap = loadMap(WordInsertActivity.this);
                                ArrayList<String> tagTxt = tagTexts();
                                // The untrimmed name text is the key, and the same text goes to
                                // the next screen. A name already in the map has its words
                                // replaced.
                                tagMap.put(sheetEdit.getText().toString(), tagTxt);
                                saveMap(tagMap);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the name field again when it runs;
                                        // fromWordImageActivity is "Saved" by then, so the next
                                        // screen loads the stored set.
                                        startWordImageActivityTagWordImageActivity(sheetEdit.getText().toString(), fromWordImageActivity);
                                    }
                                }, 500);
                            } else {
                                Toast.makeText(WordInsertActivity.this, R.string.enter_word_art_name, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edt_words.setText("");
                            edt_words.clearFocus();
                            hideSoftKeyboard(edt_words);
                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Cancel on the name prompt asks for confirmation. Yes leaves
                                    // with the old name and source, and the dialog cannot be
                                    // dismissed without choosing.
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(WordInsertActivity.this,
                                            R.style.Alt_AppTheme);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setMessage(R.string.do_you_want_to_continue_without_saving)
                                            .setCancelable(false)
                                            .setPositiveButton(R.string.yes_cap, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    startWordImageActivityTagWordImageActivity(categoryNameWordImageActivity, fromWordImageActivity);
                                                }
                                            })
                                            .setNegativeButton(R.string.no_cap, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    // Choosing No runs the save step again. As the words
                                                    // still differ from startingTags, the name sheet
                                                    // reopens.
                                                    initializeTagWordImageActivity();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(DialogInterface dialog) {
                                            // The buttons are looked up in the show listener
                                            // because AlertDialog creates them only when the
                                            // dialog is shown.
                                            Button buttonNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                                            buttonNegative.setTextColor(getResources().getColor(R.color.colorPrimary));
                                            Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                                            buttonPositive.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        }
                                    });
                                    alert.show();
                                }
                            }, 500);
                        }
                    });
                }
            }
        } else {
            // An empty list is never saved or passed on, and the screen stays open.
            Toast.makeText(getApplicationContext(), R.string.please_add_word, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the position received from the intent unchanged, plus the given name and source, as
     * the *_Last extras. It then finishes, so this screen does not stay under WordImageActivity.
     */
    private void startWordImageActivityTagWordImageActivity(String categoryNameWordImageActivity, String fromWordImageActivity) {
        Intent intent = new Intent(this, WordImageActivity.class);
        intent.putExtra("Category_Position_Last", categoryPositionWordImageActivity);
        intent.putExtra("Category_Name_Last", categoryNameWordImageActivity);
        intent.putExtra("From_Last", fromWordImageActivity);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Save step for the category path. It has the same branches and prompts as
     * initializeTagWordImageActivity but uses from, categoryName and categoryPosition, and leaves
     * through startWordImageActivity.
     */
    public void initializeTag() {
        if (tags != null && tags.size() > 0) {
            if (startingTags.equals(tagTexts())) {
                startWordImageActivity(categoryName);
            } else {
                if (from.equalsIgnoreCase("Saved")) {
                    txtTitle.setText(R.string.save);
                    txtMsg.setText(R.string.do_you_want_to_save);
                    sheetEdit.setVisibility(View.GONE);
                    txtCancel.setText(R.string.do_not_save_cap);
                    txtOk.setText(R.string.save_cap);
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edt_words.setText("");
                            edt_words.clearFocus();
                            hideSoftKeyboard(edt_words);


                            tagMap = loadMap(WordInsertActivity.this);
                            ArrayList<String> tagTxt = tagTexts();
                            // Replaces the stored set under categoryName with the current words in
                            // display order.
                            tagMap.put(categoryName, tagTxt);
                            saveMap(tagMap);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Leaves after the same 500 ms delay used by the other save
                                    // branches.
                                    startWordImageActivity(categoryName);
                                }
                            }, 500);
                        }
                    });
                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edt_words.setText("");
                            edt_words.clearFocus();
                            hideSoftKeyboard(edt_words);
                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startWordImageActivity(categoryName);
                                }
                            }, 500);
                        }
                    });
                } else {
                    txtTitle.setText(R.string.save);
                    txtMsg.setText(R.string.enter_file_name);
                    sheetEdit.setVisibility(View.VISIBLE);
                    txtCancel.setText(R.string.do_not_save_cap);
                    txtOk.setText(R.string.save_cap);
                    if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    txtOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edt_words.setText("");
                            edt_words.clearFocus();
                            hideSoftKeyboard(edt_words);
                            // Set only once a name is given, as in the other save step, so an
                            // empty name leaves it unchanged.
                            if (!sheetEdit.getText().toString().trim().isEmpty()) {
                                from = "Saved";
                                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                }

                                tagMap = loadMap(WordInsertActivity.this);
                                ArrayList<String> tagTxt = tagTexts();
                                // As on the other path, the untrimmed name is the key, and an
                                // existing name is replaced.
                                tagMap.put(sheetEdit.getText().toString(), tagTxt);
                                saveMap(tagMap);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The name field is read again when the delayed start
                                        // runs.
                                        startWordImageActivity(sheetEdit.getText().toString());
                                    }
                                }, 500);
                            } else {
                                Toast.makeText(WordInsertActivity.this, R.string.enter_word_art_name, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edt_words.setText("");
                            edt_words.clearFocus();
                            hideSoftKeyboard(edt_words);
                            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Same confirmation as the other path: Yes leaves without
                                    // saving, No reopens the name prompt.
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(WordInsertActivity.this,
                                            R.style.Alt_AppTheme);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setMessage(R.string.do_you_want_to_continue_without_saving)
                                            .setCancelable(false)
                                            .setPositiveButton(R.string.yes_cap, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    startWordImageActivity(categoryName);
                                                }
                                            })
                                            .setNegativeButton(R.string.no_cap, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                    // Reopens the name prompt, since the words still
                                                    // differ from startingTags.
                                                    initializeTag();
                                                }
                                            });
                                    final AlertDialog alert = builder.create();
                                    alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                        @Override
                                        public void onShow(DialogInterface dialog) {
                                            Button buttonNegative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                                            buttonNegative.setTextColor(getResources().getColor(R.color.colorPrimary));
                                            Button buttonPositive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                                            buttonPositive.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        }
                                    });
                                    alert.show();
                                }
                            }, 500);
                        }
                    });
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.please_add_word, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends categoryPosition and the current value of from. After a named save, from is "Saved",
     * so the next screen reads the stored set under the new name.
     */
    private void startWordImageActivity(String categoryName) {
        Intent intent = new Intent(this, WordImageActivity.class);
        intent.putExtra("Category_Position_Last", categoryPosition);
        intent.putExtra("Category_Name_Last", categoryName);
        intent.putExtra("From_Last", from);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Returns the tag texts in display order. The result is used for the startingTags snapshot,
     * the change check and the saved value.
     */
    private ArrayList<String> tagTexts() {
        ArrayList<String> texts = new ArrayList<>();
        for (Tag tag : tags) {
            texts.add(tag.text);
        }
        return texts;
    }

    public void removeTag() {
        // The view is always emptied. tags is cleared only when non-empty, which gives the same
        // end state for an empty list.
        if (tags != null && tags.size() > 0) {
            tags.clear();
        }
        tag_group.removeAll();
    }

    public void hideSoftKeyboard(View view) {
        // Hides the keyboard for the window that holds the given view, used after the word field
        // is cleared and unfocused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
