/*
 * The adapter holds imageList by reference, so the grid updates when that list is refilled in
 * place and notifyDataSetChanged is called. The selection lives in two static collections that
 * MyCreationAdapter also changes. Reloading, deleting and each menu action clear the selection
 * first and rebuild it where needed. Except for the up arrow, each of these ends with
 * showOrHideDeleteButton, so the button tracks selectedImagePath.
 */
package qualavio.wordart.artgenerator.activities;

import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.adapters.MyCreationAdapter;
import qualavio.wordart.artgenerator.model.SelectedImagesModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Grid of the JPEGs the editor saved in the app's folder on external storage, newest first. The
 * menu switches the grid into select mode, selects all or deselects all; the delete button shows
 * while something is selected and deletes the selected files.
 */
public class MyCreationActivity extends AppCompatActivity {
    /** Paths of the checked images; MyCreationAdapter adds and removes them on taps. */
    public static ArrayList<String> selectedImagePath = new ArrayList<>();
    /**
     * Maps each selected path to its grid index; select all fills it for every image.
     */
    public static HashMap<String, Integer> selectedImagePosHashMap = new HashMap<>();
    /**
     * Final and shared with the adapter, so it is only cleared and refilled, never replaced.
     */
    private final ArrayList<SelectedImagesModel> imageList = new ArrayList<>();
    private MyCreationAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private Button deleteButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        setSupportActionBar(findViewById(R.id.my_creation_toolbar));
        getSupportActionBar().setTitle(R.string.home_my_creations);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.recyclerView = findViewById(R.id.rv_my_creation);
        this.emptyView = findViewById(R.id.txt_no_creation);
        this.deleteButton = findViewById(R.id.btn_delete_creation);
        // Three columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new MyCreationAdapter(this, this.imageList);
        this.recyclerView.setAdapter(this.adapter);
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCreationActivity.this.deleteSelected();
            }
        });
    }

    // Reloaded on every resume so images saved since the last visit show up.
    protected void onResume() {
        super.onResume();
        loadImages();
    }

    private void loadImages() {
        // The folder is named after the app_name string, at the root of external storage.
        // listFiles returns null if the folder is missing or can't be listed, and that case gives
        // an empty grid.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File[] files = folder.listFiles();
        ArrayList<File> jpegs = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                // The lower-casing also matches .JPG; files ending in .jpeg are not listed.
                if (f.isFile() && f.getName().toLowerCase().endsWith(".jpg")) {
                    jpegs.add(f);
                }
            }
        }
        // Newest first.
        Collections.sort(jpegs, new Comparator<File>() {
            public int compare(File a, File b) {
                // Comparing b with a sorts in descending order, so a file modified at 200 comes
                // before one at 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        this.imageList.clear();
        for (File f : jpegs) {
            this.imageList.add(new SelectedImagesModel(f.getAbsolutePath()));
        }
        // Positions change after a reload, so any selection from before it is dropped.
        clearSelection();
        // Puts the adapter back in its normal, non-selecting mode.
        this.adapter.showAllSelectedView("normal");
        this.adapter.notifyDataSetChanged();
        this.emptyView.setVisibility(this.imageList.isEmpty() ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(this.imageList.isEmpty() ? View.GONE : View.VISIBLE);
        showOrHideDeleteButton();
    }

    /**
     * Empties both static collections and unchecks every current model, so the two stay in step.
     */
    private void clearSelection() {
        selectedImagePath.clear();
        selectedImagePosHashMap.clear();
        for (SelectedImagesModel model : this.imageList) {
            model.setChecked(false);
        }
    }

    public void showOrHideDeleteButton() {
        this.deleteButton.setVisibility(selectedImagePath.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void deleteSelected() {
        // The result of delete is not checked; a file that survives shows again after the reload
        // below.
        for (String path : new ArrayList<>(selectedImagePath)) {
            new File(path).delete();
        }
        // Reloading from disk also clears the selection and hides the delete button.
        loadImages();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_creation_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_select || id == R.id.action_deselect_all) {
            clearSelection();
            this.adapter.showAllSelectedView(id == R.id.action_select ? "select" : "deselect all");
        } else if (id == R.id.action_select_all) {
            clearSelection();
            // The adapter marks the models as their rows bind; the paths are recorded here for
            // all of them, bound or not.
            for (int i = 0; i < this.imageList.size(); i++) {
                this.imageList.get(i).setChecked(true);
                selectedImagePath.add(this.imageList.get(i).getPath());
                selectedImagePosHashMap.put(this.imageList.get(i).getPath(), i);
            }
            this.adapter.showAllSelectedView("select all");
        } else {
            // Unhandled items go to the superclass and skip the refresh below.
            return super.onOptionsItemSelected(item);
        }
        // Rebinds every row so the checkmarks and mode match the new selection.
        this.adapter.notifyDataSetChanged();
        showOrHideDeleteButton();
        return true;
    }

    public void onBackPressed() {
        finish();
        // Called right after finish so that closing plays the back animation pair.
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }
}
