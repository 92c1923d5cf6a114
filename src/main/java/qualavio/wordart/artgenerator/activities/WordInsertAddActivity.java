/*
 * Screen where the user builds an ordered list of word tags and saves it under a name in shared
 * preferences before WordImageActivity opens. Tags come from typed words or from a chosen category
 * whose word list is read from a JSON asset. The tags list and the TagView hold the same tags in
 * the same order, and every insert, delete and clear updates both. One bottom sheet is reused for
 * the save prompt and the clear-data prompts, so whichever setup method ran last decides what its
 * OK and Cancel buttons do. Tracked keyboard visibility decides whether menu, back and cancel
 * actions first clear the input and hide the keyboard, often followed by a 500 ms delay.
 */
package qualavio.wordart.artgenerator.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import qualavio.wordart.artgenerator.adapters.MyArrayAdapter;
import qualavio.wordart.artgenerator.supporters.Tag;
import qualavio.wordart.artgenerator.supporters.TagView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordInsertAddActivity extends AppCompatActivity implements View.OnClickListener {

    private AutoCompleteTextView autoText;
    private ImageView add_tag;

    private String categoryName;

    /**
     * Index of the last picked category in dataList and in the category JSON array; it stays 0
     * until a category is picked and is passed on as an extra when the screen is left after
     * saving.
     */
    private int categoryPosition = 0;
    /**
     * Category names in the same order as the JSON array loaded from asset index 0, so an index
     * here is also an index into that array.
     */
    private List<String> dataList;
    private ArrayAdapter adapter;

    private AlertDialog.Builder alertBuilder;

    private BottomSheetBehavior sheetBehavior;
    private LinearLayout layoutBottomSheet;
    private TextView txtCancel, txtOk;
    private TextView txtTitle, txtMsg;
    private EditText sheetEdit;
    private TagView tag_group;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Name-to-words map; it is reloaded from preferences just before each save, so entries saved
     * earlier are kept and the new one is added or replaces one with the same name.
     */
    private HashMap<String, ArrayList<String>> tagMap;
    /**
     * Mirror of the tags shown in tag_group, index for index; the delete listener removes by
     * position from both, which only works while the two stay aligned.
     */
    private ArrayList<Tag> tags;

    /**
     * Shared by every LoadDataAsyncTask: onPreExecute creates and shows it, and onPostExecute
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Used as a flag: 0 means no category has been loaded since the last clear, so a pick loads at
     * once; 1 means a later pick first asks through the clear-data sheet.
     */
    private int startingTagSize = 0;

    /**
     * Updated by the KeyboardUtils toggle listener registered in onCreate; read by the menu, back
     * and sheet cancel handlers.
     */
    private boolean keyboardVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_insert_add);

        // Private preferences file that holds the saved tag map under the key used by saveMap and
        // loadMap.
        preferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        editor = preferences.edit();

        Toolbar toolbar = findViewById(R.id.enter_word_add_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //Bottom sheet layout
        layoutBottomSheet = findViewById(R.id.bottom_sheet);
        txtTitle = findViewById(R.id.sheet_title);
        txtMsg = findViewById(R.id.sheet_msg);
        sheetEdit = findViewById(R.id.sheet_edit);
        txtCancel = findViewById(R.id.sheet_cancel);
        txtOk = findViewById(R.id.sheet_ok);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

        add_tag = findViewById(R.id.add_tag);
        tag_group = findViewById(R.id.tag_group);
        // Starts with an empty tag view so it matches the new, empty tags list.
        tag_group.removeAll();
        add_tag.setOnClickListener(this);

        tagMap = new HashMap<>();
        tags = new ArrayList<>();
        tag_group.setOnTagDeleteListener(new TagView.OnTagDeleteListener() {
            @Override
            public void onTagDeleted(final TagView view, Tag tag, int position) {
                // The view and the list are both removed at the same position, keeping the index
                // mirror between them.
                view.remove(position);
                tags.remove(position);
            }
        });

        autoText = findViewById(R.id.autoCompleteTextView);
        // Suggestions from dataList appear after a single typed character.
        autoText.setThreshold(1);

        dataList = new ArrayList<>();
        // Must fill dataList before the adapter is built on it.
        getAllCategoryFromJson();

        adapter = new MyArrayAdapter(this, R.layout.select_dialog_item, dataList);
        autoText.setAdapter(adapter);

        autoText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Clears both the tags list and the tag view, leaving the screen with no tags when it
        // opens.
        removeTag();

        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                keyboardVisible = isVisible;
            }
        });

        // Keeps the soft keyboard hidden when the window first gets focus, so the user must tap
        // the field to type.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        autoText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The sheet is collapsed when typing starts so it does not stay open over the
                // input.
                if (hasFocus == true) {
                    if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }
        });

        autoText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter from a hardware key event or the IME Done action adds the typed word
                // through the same path as tapping add_tag.
                if((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){
                    add_tag.performClick();
                }
                // Returning true for every action marks it handled, so the editor's default
                // handling is skipped even for actions other than Enter and Done.
                return true;
            }
        });
    }

    /**
     * Reads asset index 0 as a JSON array and appends each element's "category" string in array
     * order. On a JSONException, names read before the failure stay in dataList and the rest are
     * skipped.
     */
    private void getAllCategoryFromJson() {
        JSONArray obj = null;
        try {
            obj = new JSONArray(Utils.loadJSONFromAsset(this, 0));
            for (int i = 0; i < obj.length(); i++) {
                JSONObject jo_inside = obj.getJSONObject(i);
                String category = jo_inside.getString("category");
                dataList.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_word_menu, menu);
        return true;
    }

    /**
     * Home goes through onBackPressed. Clear and Save act at once when the keyboard is hidden;
     * when it is shown they first empty and unfocus the input, hide the keyboard, and run the
     * prompt 500 ms later.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.action_clear) {
            if (keyboardVisible) {
                autoText.setText("");
                autoText.clearFocus();
                hideSoftKeyboard(autoText);
                if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearDataBottomSheet();
                    }
                }, 500);
            }
            else {
                if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                clearDataBottomSheet();
            }
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            if (keyboardVisible) {
                autoText.setText("");
                autoText.clearFocus();
                hideSoftKeyboard(autoText);
                // Unlike the clear branch, the sheet is not collapsed here, because initializeTag
                // expands it anyway when there are tags.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initializeTag();
                    }
                }, 500);
            }
            else {
                if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                initializeTag();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (keyboardVisible==true){
            autoText.setText("");
            autoText.clearFocus();
            hideSoftKeyboard(autoText);
        }else {
            if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }else {
                startActivity(new Intent(WordInsertAddActivity.this, SelectCategoryActivity.class));
                finish();
                overridePendingTransition(R.anim.back_exit,R.anim.back_enter);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_tag) {
            // Input that is empty or only whitespace, for example "   ", trims to length 0, shows
            // a toast and is wiped instead of becoming a tag.
            if (autoText.getText().toString().trim().length() == 0 || autoText.getText().toString().trim().equals("")) {
                Toast.makeText(WordInsertAddActivity.this, R.string.please_enter_text,Toast.LENGTH_SHORT).show();
                autoText.setText("");
            } else {
                // Typed words go to the front of both the tag view and the tags list.
                insertTagFirstPos(autoText.getText().toString().trim());
                autoText.setText("");
            }
        }
    }

    /**
     * Loads the JSON array at asset fileIndex, takes the object at the given position and appends
     * each string of its "array" to the end of the tags in JSON order. A bad position or missing
     * key throws JSONException, which is caught, so any tags appended before the failure stay.
     */
    public void loadAllTagsFromJson(int position, int fileIndex) {
        JSONArray array_inside = null;
        try {
            JSONArray obj = new JSONArray(Utils.loadJSONFromAsset(this, fileIndex));
            JSONObject jo_inside = obj.getJSONObject(position);
            array_inside = jo_inside.getJSONArray("array");

            for (int i = 0; i < array_inside.length(); i++) {
                insertTag(array_inside.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the map as the only element of a set stored under "MySavedTagsList"; commit writes
     * synchronously before the method returns.
     */
    private void saveMap(HashMap<String, ArrayList<String>> inputMap) {
        ArrayList<HashMap<String, ArrayList<String>>> list = new ArrayList<>();
        list.add(inputMap);
        Set set = new HashSet<>(list);
        editor.putStringSet("MySavedTagsList", set);
        editor.commit();
    }

    /**
     * Returns a new empty map when nothing is stored under the key; otherwise returns the first
     * element of the stored set, cast to the map type.
     */
    public HashMap<String, ArrayList<String>> loadMap(Context context) {
        Set set = preferences.getStringSet("MySavedTagsList", null);
        HashMap<String, ArrayList<String>> outputMap = new HashMap<>();

        if (set != null) {
            ArrayList list = new ArrayList<>(set);
            outputMap = (HashMap<String, ArrayList<String>>) list.get(0);
        }
        return outputMap;
    }

    /**
     * Appends to the end of both tags and tag_group, so loaded category words keep their JSON
     * order after any typed words.
     */
    private void insertTag(String tagText) {
        Tag tag = new Tag(tagText);
        tag.isDeletable = true;
        tag.background = getResources().getDrawable(R.drawable.tag_background);
        tags.add(tag);
        tag_group.addTag(tag);
    }

    /**
     * Prepends to both tags and tag_group, so the newest typed word is shown first: typing "a"
     * then "b" gives tags b, a.
     */
    private void insertTagFirstPos(String tagText) {
        Tag tag = new Tag(tagText);
        tag.isDeletable = true;
        tag.background = getResources().getDrawable(R.drawable.tag_background);
        tags.add(0, tag);
        tag_group.addTagOnFirstPos(tag);
    }

    /**
     * Shows the save prompt only when at least one tag exists; otherwise it only shows a toast. It
     * replaces the sheet's OK and Cancel listeners, so any earlier clear-data handlers on those
     * buttons stop working.
     */
    public void initializeTag() {
        if (tags != null && tags.size() > 0) {

            txtTitle.setText(R.string.save);
            txtMsg.setText(R.string.enter_file_name);
            sheetEdit.setVisibility(View.VISIBLE);
            txtCancel.setText(R.string.do_not_save_cap);
            txtOk.setText(R.string.save_cap);
            if (sheetBehavior.getState()!=BottomSheetBehavior.STATE_EXPANDED){
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoText.setText("");
                    autoText.clearFocus();
                    hideSoftKeyboard(autoText);
                    // A name that trims to empty only shows a toast and leaves the sheet open, so
                    // the user can type a name and tap again.
                    if (sheetEdit.getText().toString().trim().isEmpty()) {
                        Toast.makeText(WordInsertAddActivity.this, R.string.enter_word_art_name,Toast.LENGTH_SHORT).show();
                    } else {
                        if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        tagMap = loadMap(WordInsertAddActivity.this);
                        ArrayList<String> tagArrayList = new ArrayList<String>();
                        // Collects the tag texts in display order, so the saved list is in the
                        // same order as on screen.
                        for (int i = 0; i < tags.size(); i++) {
                            tagArrayList.add(tags.get(i).text);
                        }
                        // The untrimmed text is the key, so "cats" and "cats " are saved as two
                        // different entries, while an exact repeat replaces the earlier word list.
                        tagMap.put(sheetEdit.getText().toString(), tagArrayList);
                        saveMap(tagMap);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reads the sheet text again after the delay, so it uses whatever
                                // the field holds at that moment.
                                startWordImageActivity(sheetEdit.getText().toString());
                            }
                        }, 500);
                    }
                }
            });

            // Do-not-save only closes the sheet; the tags stay on screen.
            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (keyboardVisible) {
                        autoText.setText("");
                        autoText.clearFocus();
                        hideSoftKeyboard(autoText);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                }
                            }
                        }, 500);
                    }
                    else {
                        if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                }
            });

        } else {
            Toast.makeText(getApplicationContext(), R.string.please_add_word, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The parameter is the name typed in the save sheet and is sent as Category_Name_Last,
     * together with the last picked category index and the "Saved" marker; this screen finishes
     * after starting the next one.
     */
    private void startWordImageActivity(String categoryName) {
        Intent intent = new Intent(WordInsertAddActivity.this, WordImageActivity.class);
        intent.putExtra("Category_Position_Last", categoryPosition);
        intent.putExtra("Category_Name_Last", categoryName);
        intent.putExtra("From_Last", "Saved");
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.enter,R.anim.exit);
    }

    /**
     * Empties the list and the view together; the size check only skips clearing an already empty
     * list.
     */
    public void removeTag() {
        if (tags != null && tags.size() > 0) {
            tags.clear();
        }
        tag_group.removeAll();
    }

    /**
     * Empties and unfocuses the input, hides the keyboard, and looks up the clicked name's index
     * in dataList; indexOf returns the first match for duplicate names and -1 for an unknown name.
     * After 500 ms the first pick loads at once and sets the flag, while later picks show the
     * clear-data sheet first.
     */
    public void itemClick(String clickItem, int position) {
        autoText.setText("");
        autoText.clearFocus();
        hideSoftKeyboard(autoText);
        categoryPosition = dataList.indexOf(clickItem);
        categoryName = clickItem;
        // Copied into a final local so the delayed runnable can use the index as it was at click
        // time.
        final int pos = categoryPosition;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (startingTagSize == 0) {
                    startingTagSize = 1;
                    LoadDataAsyncTask loadDataAsyncTask = new LoadDataAsyncTask(pos);
                    loadDataAsyncTask.execute();
                } else {
                    overrideDataBottomSheet(pos);
                }
            }
        }, 500);
    }

    private void overrideDataDialog(final int position) {
        final Dialog customExitDialog = new Dialog(WordInsertAddActivity.this, R.style.Alt_AppTheme);
        customExitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customExitDialog.setContentView(R.layout.custom_override_dialog);

        customExitDialog.setCancelable(true);
        customExitDialog.setCanceledOnTouchOutside(false);

        TextView cancel = customExitDialog.findViewById(R.id.sheet_cancel);
        TextView ok = customExitDialog.findViewById(R.id.sheet_ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customExitDialog.dismiss();
                removeTag();
                LoadDataAsyncTask loadDataAsyncTask = new LoadDataAsyncTask(position);
                loadDataAsyncTask.execute();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        customExitDialog.dismiss();
                    }
                }, 100);
            }
        });

        customExitDialog.show();
    }

    /**
     * Reuses the sheet as a clear-data prompt for a new category pick. OK collapses the sheet and,
     * 500 ms later, clears all tags and loads the picked category, so loaded tags replace the
     * current ones instead of adding to them; Cancel keeps the current tags.
     */
    private void overrideDataBottomSheet(final int position) {

        txtTitle.setText(R.string.clear_data);
        txtMsg.setText(R.string.you_will_clear_all_data);
        sheetEdit.setVisibility(View.GONE);
        txtCancel.setText(R.string.cancel_cap);
        txtOk.setText(R.string.ok_cap);
        if (sheetBehavior.getState()!=BottomSheetBehavior.STATE_EXPANDED){
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        removeTag();
                        LoadDataAsyncTask loadDataAsyncTask = new LoadDataAsyncTask(position);
                        loadDataAsyncTask.execute();
                    }
                }, 500);
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, loads the category's tags from asset index 0 at the
     * given position, and dismisses the dialog afterwards.
     */
    private class LoadDataAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Category index into the JSON array, fixed when the task is created.
         */
        private int position = 0;

        public LoadDataAsyncTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(WordInsertAddActivity.this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Tags are added to views, so the loading itself runs on the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // File index 0 matches the file getAllCategoryFromJson reads, so the positions
                    // in dataList line up with the JSON objects read here.
                    loadAllTagsFromJson(position,0);
                }
            });
            return "success";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("async", " s is ;: " + s);
            if (s.equalsIgnoreCase("success")) {
                progressDialog.dismiss();
            } else {
                Toast.makeText(WordInsertAddActivity.this, R.string.something_want_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reuses the sheet as a confirm-clear prompt. OK removes all tags and resets startingTagSize
     * to 0, so the next category pick loads without asking; if there are no tags it only shows a
     * toast.
     */
    private void clearDataBottomSheet() {
        txtTitle.setText(R.string.clear_data);
        txtMsg.setText(R.string.you_will_clear_all_data);
        sheetEdit.setVisibility(View.GONE);
        txtCancel.setText(R.string.cancel_cap);
        txtOk.setText(R.string.ok_cap);
        if (sheetBehavior.getState()!=BottomSheetBehavior.STATE_EXPANDED){
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                if (tags != null && tags.size() > 0) {
                    startingTagSize = 0;
                    removeTag();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.alrady_empty, Toast.LENGTH_SHORT).show();
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState()==BottomSheetBehavior.STATE_EXPANDED){
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }

    /**
     * Hides the keyboard for the window that holds the given view; the flag 0 asks for no extra
     * hide conditions.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
