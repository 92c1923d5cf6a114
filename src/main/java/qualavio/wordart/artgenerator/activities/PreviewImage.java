/*
 * Opens at the size that fits the screen, and the user can zoom from there. When the path is
 * missing the view stays empty.
 */
package qualavio.wordart.artgenerator.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import qualavio.wordart.artgenerator.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * Shows one saved image, zoomable. "from" tells which extra holds the file: "From Edit" (just
 * saved by the editor) reads "editedImgPath", "From Gallery" (My Creations) reads "imgPath".
 */
public class PreviewImage extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        setSupportActionBar(findViewById(R.id.preview_toolbar));
        getSupportActionBar().setTitle(R.string.creation_preview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ImageViewTouch imageView = findViewById(R.id.preview_image);
        // Scales the image to fit the screen when it first shows.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        String path;
        // The constant comes first, so a missing "from" extra (null) falls through to "imgPath".
        if ("From Edit".equals(getIntent().getStringExtra("from"))) {
            path = getIntent().getStringExtra("editedImgPath");
        } else {
            path = getIntent().getStringExtra("imgPath");
        }
        if (path != null) {
            // decodeFile returns null for a file it can't read, which leaves the view without an
            // image.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so both ways out play the same animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }
}
