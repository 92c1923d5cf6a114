/*
 * Robolectric tests for the saved creations grid and the image preview. Test images are written as
 * solid-colour JPEGs with set modification times into the Word Art Generator folder on external
 * storage. MyCreationActivity is then built, and its grid, menu and delete button are driven, with
 * a short looper advance after each action so posted work finishes. Preview checks build
 * PreviewImage from an intent and sample the middle pixel of its drawn image view.
 */
package qualavio.wordart.artgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import qualavio.wordart.artgenerator.activities.MyCreationActivity;
import qualavio.wordart.artgenerator.activities.PreviewImage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {

    // Writes a JPEG where WordImageActivity.saveWordImage puts them.
    private static File save(String name, int width, int color, long modified) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Word Art Generator");
        // mkdirs returns false when the folder already exists, as it does from the second save on;
        // the write below still succeeds.
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Modification times order the grid: with word-2 at 2000000 ms and word-1 at 1000000 ms,
        // position 0 is word-2, the newest.
        file.setLastModified(modified);
        return file;
    }

    private static void idle() {
        // Advances the main looper clock by 100 ms, so work posted with short delays runs as well
        // as work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RecyclerView grid(MyCreationActivity activity) {
        return activity.findViewById(R.id.rv_my_creation);
    }

    private static View cell(MyCreationActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition is null for a position with no bound view, so this
        // throws NullPointerException for such a position.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tap(MyCreationActivity activity, int position) {
        cell(activity, position, R.id.creation_item).performClick();
        idle();
    }

    private static boolean deleteShown(MyCreationActivity activity) {
        return activity.findViewById(R.id.btn_delete_creation).getVisibility() == View.VISIBLE;
    }

    private static MyCreationActivity open() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void gridListsSavedJpegsIncludingNewOnesElseEmptyView() throws Exception {
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        MyCreationActivity activity = controller.get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_creation).getVisibility());
        assertEquals(0, grid(activity).getAdapter().getItemCount());

        // Files are written while the activity is stopped, so the two items appear only if
        // restarting reloads the folder.
        controller.pause().stop();
        save("word-1.jpg", 40, Color.RED, 1000000L);
        save("word-2.jpg", 40, Color.BLUE, 2000000L);
        controller.restart().start().resume();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_creation).getVisibility());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void tapOpensPreviewOfThatFile() throws Exception {
        save("word-1.jpg", 40, Color.RED, 1000000L);
        File newest = save("word-2.jpg", 60, Color.BLUE, 2000000L);
        MyCreationActivity activity = open();
        tap(activity, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImage.class.getName(), intent.getComponent().getClassName());
        // The preview receives the file as its absolute path in the imgPath extra.
        assertEquals(newest.getAbsolutePath(), intent.getStringExtra("imgPath"));
        assertShows(intent, Color.BLUE);
    }

    @Test
    public void previewShowsFileSavedByEditor() throws Exception {
        File saved = save("word-7.jpg", 50, Color.GREEN, 1000000L);
        // Mirrors how the editor opens the preview: the path goes in editedImgPath, together with
        // from set to From Edit.
        Intent intent = new Intent().putExtra("editedImgPath", saved.getAbsolutePath()).putExtra("from", "From Edit");
        assertShows(intent, Color.GREEN);
    }

    // Draws the preview's image view and checks the file's colour is what shows in its middle.
    private static void assertShows(Intent intent, int color) {
        // setClass retargets the given intent to PreviewImage, which lets an intent captured from
        // the grid be replayed here.
        PreviewImage preview = Robolectric.buildActivity(PreviewImage.class, intent.setClass(
                RuntimeEnvironment.getApplication(), PreviewImage.class)).setup().get();
        idle();
        View view = preview.findViewById(R.id.preview_image);
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int pixel = shown.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // Each channel may differ by less than 8 because JPEG compression alters the colour
        // slightly.
        assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) < 8 && Math.abs(Color.blue(pixel) - Color.blue(color)) < 8
                && Math.abs(Color.green(pixel) - Color.green(color)) < 8);
    }

    @Test
    public void selectModesToggleAndDeleteRemovesSelectedFiles() throws Exception {
        File a = save("word-1.jpg", 40, Color.RED, 1000000L);
        File b = save("word-2.jpg", 40, Color.BLUE, 2000000L);
        File c = save("word-3.jpg", 40, Color.GREEN, 3000000L);
        MyCreationActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.my_creation_toolbar);
        assertEquals("Select all", toolbar.getMenu().findItem(R.id.action_select_all).getTitle().toString());
        assertFalse(deleteShown(activity));

        shadowOf(activity).clickMenuItem(R.id.action_select);
        idle();
        ImageView check = (ImageView) cell(activity, 0, R.id.creation_item_selector);
        assertEquals(View.VISIBLE, check.getVisibility());
        // In select mode every cell shows its selector view, with no image until the cell is
        // selected.
        assertNull(check.getDrawable());
        tap(activity, 0);
        assertNotNull(((ImageView) cell(activity, 0, R.id.creation_item_selector)).getDrawable());
        assertTrue(deleteShown(activity));
        // A tap in select mode toggles selection instead of opening the preview.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(activity, 0);
        // A second tap clears the only selection, which hides the delete button again.
        assertFalse(deleteShown(activity));

        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        idle();
        assertTrue(deleteShown(activity));
        // selectedImagePath is static on the activity and holds one path per selected file after
        // select all.
        assertEquals(3, MyCreationActivity.selectedImagePath.size());
        shadowOf(activity).clickMenuItem(R.id.action_deselect_all);
        idle();
        assertFalse(deleteShown(activity));
        assertNull(((ImageView) cell(activity, 2, R.id.creation_item_selector)).getDrawable());

        // Selects the middle cell, which is word-2 in newest-first order, so only file b is
        // deleted.
        tap(activity, 1);
        activity.findViewById(R.id.btn_delete_creation).performClick();
        idle();
        assertFalse(b.exists());
        assertTrue(a.exists() && c.exists());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertFalse(deleteShown(activity));

        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        idle();
        activity.findViewById(R.id.btn_delete_creation).performClick();
        idle();
        // Deleting every file empties the grid and brings back the empty text.
        assertFalse(a.exists() || c.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_creation).getVisibility());
    }
}
