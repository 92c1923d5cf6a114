/*
 * Holds only a titled toolbar with an up arrow; the policy text itself comes from the
 * activity_privacy_policy layout.
 */
package qualavio.wordart.artgenerator.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import qualavio.wordart.artgenerator.R;

/**
 * Shows the privacy policy text; back (or the toolbar's up arrow) closes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setSupportActionBar(findViewById(R.id.privacy_toolbar));
        getSupportActionBar().setTitle(R.string.home_privacy_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it closes the screen with the same animation
        // as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        // Finishes before setting the transition, so the back animation plays as this screen
        // closes.
        finish();
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }
}
