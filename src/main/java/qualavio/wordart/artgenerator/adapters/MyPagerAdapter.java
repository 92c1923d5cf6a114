/*
 * Supplies the two tab pages, with a CategoryFragment at position 0 and a SavedFragment at
 * position 1. Both fragments are created once in the constructor and are returned again on every
 * request.
 */
package qualavio.wordart.artgenerator.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import qualavio.wordart.artgenerator.fragments.CategoryFragment;
import qualavio.wordart.artgenerator.fragments.SavedFragment;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private int totalTabs;
    private CategoryFragment categoryFragment;
    private SavedFragment savedFragment;

    public MyPagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.totalTabs = totalTabs;
        categoryFragment = new CategoryFragment(context);
        savedFragment = new SavedFragment(context);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return categoryFragment;

            case 1:
                return savedFragment;


            default:
                // getCount returns the totalTabs given to the constructor, so a count above 2
                // would ask for a position that gets null here.
                return null;
        }
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
