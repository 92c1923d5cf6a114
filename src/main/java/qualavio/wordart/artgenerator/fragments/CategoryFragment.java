/*
 * Shows a vertical list of category names, read from a per-language JSON asset, and hands a tapped
 * row to the hosting SelectCategoryActivity. The Context constructor fills myFileList using the
 * static lang. onCreateView runs later and builds a MyCategoryListAdapter from that list and the
 * drawable ids, with this fragment as the click callback. An empty list hides the RecyclerView and
 * shows the lineEmpty layout.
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
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.activities.SelectCategoryActivity;
import qualavio.wordart.artgenerator.adapters.MyCategoryListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment implements AdapterCallBackInterface {
    private RecyclerView mRecyclerView;
    private LinearLayout lineEmpty;
    /**
     * Read only by the Context constructor to pick the asset, so it must be set before the
     * fragment is constructed; changing it later does not reload myFileList.
     */
    public static int lang;
    private MyCategoryListAdapter mListadapter;

    /**
     * Holds category names in the order the JSON array lists them. They become the adapter's rows,
     * and an empty list switches the screen to lineEmpty.
     */
    private ArrayList<String> myFileList = new ArrayList<>();

    private Context myContext;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Drawable ids given to the adapter separately from myFileList, so the adapter decides how a
     * name and an icon are paired.
     */
    private int[] categoryImaArray = {R.drawable.ic_good_morning,R.drawable.ic_good_night,R.drawable.ic_valentine_day,
            R.drawable.ic_love,R.drawable.ic_birthday,R.drawable.ic_food,R.drawable.ic_christmas,R.drawable.ic_music,R.drawable.ic_car,
            R.drawable.ic_architecture,R.drawable.ic_fashion,R.drawable.ic_mood,R.drawable.ic_travelling,R.drawable.ic_community,
            R.drawable.ic_relationship,R.drawable.ic_psychology,R.drawable.ic_jewelery,R.drawable.ic_journalism,R.drawable.ic_racism,
            R.drawable.ic_games,R.drawable.ic_vacation,R.drawable.ic_photography,R.drawable.ic_space,R.drawable.ic_reading,
            R.drawable.ic_camping,R.drawable.ic_helth,R.drawable.ic_forest,R.drawable.ic_art,R.drawable.ic_make_up,
            R.drawable.ic_coffee,R.drawable.ic_democracy,R.drawable.ic_war,R.drawable.ic_poker,R.drawable.ic_movies,
            R.drawable.ic_landscape,R.drawable.ic_gym,R.drawable.ic_school,R.drawable.ic_weeding,R.drawable.ic_unemployment,
            R.drawable.ic_bikes,R.drawable.ic_kingdom,R.drawable.ic_discovery,R.drawable.ic_babies,R.drawable.ic_money,
            R.drawable.ic_poverty,R.drawable.ic_engineering,R.drawable.ic_safari,R.drawable.ic_pirates,R.drawable.ic_entertainment,
            R.drawable.ic_office,R.drawable.ic_urban};

    public CategoryFragment() {
    }
    /**
     * Loads here, before any view exists, so the list is already filled when onCreateView runs.
     * The no-argument constructor skips loading and leaves the list empty.
     */
    public CategoryFragment(Context context) {
        myContext = context;
        loadCategory(lang);
        preferences = myContext.getSharedPreferences("MyPreference", Activity.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_category, container, false);

        mRecyclerView = root.findViewById(R.id.text_recycler);
        lineEmpty = root.findViewById(R.id.line_empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Visibility is chosen only once, when the view is built; it is not recomputed if the list
        // changes afterwards.
        if (myFileList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            lineEmpty.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            lineEmpty.setVisibility(View.VISIBLE);
        }

        // Passing this as the callback routes row taps to itemClick below.
        mListadapter = new MyCategoryListAdapter(myFileList, myContext,categoryImaArray, this);
        mRecyclerView.setAdapter(mListadapter);

        return root;
    }


    /**
     * Appends rather than replaces, so calling it twice for one language lists every category
     * twice. A JSONException ends the loop but keeps what was already added: a bad entry at index
     * 3 leaves entries 0 to 2 in the list.
     */
    public void loadLanguageWise(int lang){
        try {
            JSONArray jsonArray = new JSONArray(Utils.loadJSONFromAsset(myContext, lang));
            for(int i=0; i< jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String category = jsonObject.getString("category");
                myFileList.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each value from 0 to 22 loads the asset for that value. Any other value, such as -1 or 23,
     * loads nothing, and the fragment then shows its empty view.
     */
    private void loadCategory(int lang){
        switch (lang){
            case 0:
                loadLanguageWise(lang);
               break;
            case 1:
                loadLanguageWise(lang);
                break;
            case 2:
                loadLanguageWise(lang);
                break;
            case 3:
                loadLanguageWise(lang);
                break;
            case 4:
                loadLanguageWise(lang);
                break;
            case 5:
                loadLanguageWise(lang);
                break;
            case 6:
                loadLanguageWise(lang);
                break;
            case 7:
                loadLanguageWise(lang);
                break;
            case 8:
                loadLanguageWise(lang);
                break;
            case 9:
                loadLanguageWise(lang);
                break;
            case 10:
                loadLanguageWise(lang);
                break;
            case 11:
                loadLanguageWise(lang);
                break;
            case 12:
                loadLanguageWise(lang);
                break;

            case 13:
                loadLanguageWise(lang);
                break;

            case 14:
                loadLanguageWise(lang);
                break;
            case 15:
                loadLanguageWise(lang);
                break;
            case 16:
                loadLanguageWise(lang);
                break;
            case 17:
                loadLanguageWise(lang);
                break;
            case 18:
                loadLanguageWise(lang);
                break;
            case 19:
                loadLanguageWise(lang);
                break;
            case 20:
                loadLanguageWise(lang);
                break;
            case 21:
                loadLanguageWise(lang);
                break;
            case 22:
                loadLanguageWise(lang);
                break;
            default:
                break;


        }
    }


    @Override
    public void itemClick(String title, int position) {
        ((SelectCategoryActivity) myContext).goToWordInsertActivity(title, position, "Category");
    }
    @Override
    public void itemShare(String title) {

    }

    @Override
    public void itemDelete(String filename) {

    }
}
