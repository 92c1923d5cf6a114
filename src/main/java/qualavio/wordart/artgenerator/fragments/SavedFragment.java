/*
 * Lists the names of saved tag entries kept in the "MyPreference" shared preferences and hands a
 * tapped name to the hosting SelectCategoryActivity. The Context constructor opens the
 * preferences. onCreateView then calls loadMap, copies the map's keys into the list that
 * MySavedListAdapter shows, and toggles between that list and the empty layout. Row taps return
 * through itemClick.
 */
package qualavio.wordart.artgenerator.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.AdapterCallBackInterface;
import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.activities.SelectCategoryActivity;
import qualavio.wordart.artgenerator.adapters.MySavedListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SavedFragment extends Fragment implements AdapterCallBackInterface {
    private Context myContext;
    private RecyclerView mRecyclerView;
    private MySavedListAdapter mListadapter;
    private LinearLayout lineEmpty;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Filled by loadMap in onCreateView; key holds its names for display, and value holds the list
     * for whichever name was iterated last.
     */
    private HashMap<String, ArrayList<String>> tagMap;
    private ArrayList<String> key;
    private ArrayList<String> value;
    public SavedFragment() {
    }
    /**
     * preferences must be opened here, because loadMap reads them when the view is created.
     */
    public SavedFragment(Context context) {
        myContext = context;
        tagMap = new HashMap<>();
        key = new ArrayList<>();
        value = new ArrayList<>();
        preferences = myContext.getSharedPreferences("MyPreference", Activity.MODE_PRIVATE);
        editor = preferences.edit();
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View root = inflater.inflate(R.layout.fragment_saved, container, false);

        mRecyclerView = root.findViewById(R.id.text_recycler);
        lineEmpty = root.findViewById(R.id.line_empty);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        tagMap = loadMap(myContext);
        // HashMap iteration order is unspecified, so row order is not fixed. key is not cleared
        // first, so each later call of onCreateView appends the names again.
        for (String name : tagMap.keySet()) {
            key.add(name);
            value = tagMap.get(name);
        }
        // Emptiness is judged on key, so a map with no entries shows lineEmpty.
        if (key.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            lineEmpty.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            lineEmpty.setVisibility(View.VISIBLE);
        }

        mListadapter = new MySavedListAdapter(key, myContext, this);
        mRecyclerView.setAdapter(mListadapter);

        return root;
    }

    /**
     * Returns an empty map when "MySavedTagsList" has never been stored. A Set has no defined
     * order, so which element comes first is not fixed when the set holds more than one.
     */
    public HashMap<String, ArrayList<String>> loadMap(Context con) {
        Set<String> set = preferences.getStringSet("MySavedTagsList", null);
        HashMap<String, ArrayList<String>> outputMap = new HashMap<String, ArrayList<String>>();
        if (set != null) {
            // The first stored entry is treated as the saved tag map
            List<Object> temp = new ArrayList<Object>(set);
            outputMap = (HashMap) temp.get(0);
        }
        return outputMap;
    }

    @Override
    public void itemClick(String title, int position) {
        ((SelectCategoryActivity)myContext).goToWordInsertActivity(title, position, "Saved");
    }

    @Override
    public void itemDelete(String filename) {

    }

    @Override
    public void itemShare(String title) {

    }
}
