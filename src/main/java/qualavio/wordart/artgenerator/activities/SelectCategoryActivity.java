package qualavio.wordart.artgenerator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.adapters.MyPagerAdapter;

/**
 * Tab 0 lists the categories, tab 1 the saved word lists. A row opens WordInsertActivity, the
 * button WordInsertAddActivity. Both of those return here by starting a new instance, so this
 * screen finishes when it opens them.
 */
public class SelectCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager's fragments get their Context only through the constructor, so fragments the
        // FragmentManager restored after a rotation would have none: start without that state.
        super.onCreate(null);
        setContentView(R.layout.activity_select_category);

        Toolbar toolbar = findViewById(R.id.select_category_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.select_category_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_categories));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_saved));

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyPagerAdapter(this, getSupportFragmentManager(), 2));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        findViewById(R.id.btn_write_own_words).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SelectCategoryActivity.this, WordInsertAddActivity.class));
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    /**
     * from is "Category" (title and position pick the asset entry) or "Saved" (title is the key
     * of the saved map).
     */
    public void goToWordInsertActivity(String title, int position, String from) {
        Intent intent = new Intent(this, WordInsertActivity.class);
        intent.putExtra("from_activity_back", SelectCategoryActivity.class.getName());
        intent.putExtra("From", from);
        intent.putExtra("Category_Position", position);
        intent.putExtra("Category_Name", title);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.exit);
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
        finish();
        overridePendingTransition(R.anim.back_exit, R.anim.back_enter);
    }
}
