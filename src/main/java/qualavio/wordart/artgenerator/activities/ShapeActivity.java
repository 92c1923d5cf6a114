/*
 * The grid is the file names under the shapethumb assets folder, sorted without regard to case.
 * This activity passes itself to ShapeRecyclerAdapter as the callback, and the adapter reports a
 * tap through updateWordArt. The position returned only names the right shape if the caller sorts
 * the same list the same way.
 */
package qualavio.wordart.artgenerator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.ShapeCallBackInterface;
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.adapters.ShapeRecyclerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Grid of the shape thumbnails, in the order WordImageActivity.onActivityResult sorts them. A tap
 * returns its position as RESULT_OK with the extra "position"; back returns RESULT_CANCELED.
 */
public class ShapeActivity extends AppCompatActivity implements ShapeCallBackInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape);

        Toolbar toolbar = findViewById(R.id.shape_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.shape_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<String> thumbs = new ArrayList<>();
        // If the listing fails, the grid opens empty.
        try {
            thumbs.addAll(Arrays.asList(getAssets().list("shapethumb")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Collections.sort(thumbs, new Comparator<String>() {
            public int compare(String v1, String v2) {
                // Ignoring case puts a.png before B.png, where plain compareTo would put B first.
                return v1.compareToIgnoreCase(v2);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.shape_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new ShapeRecyclerAdapter(this, thumbs, recyclerView, this));
        // Scrolls so the previously chosen shape is in view.
        recyclerView.scrollToPosition(Utils.shapeID);
    }

    @Override
    public void updateWordArt(int position) {
        Intent intent = new Intent();
        // The caller reads the choice from the "position" extra.
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Lets the caller tell backing out apart from choosing a shape.
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }
}
