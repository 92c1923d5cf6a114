package qualavio.wordart.artgenerator.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import qualavio.wordart.artgenerator.activities.WordInsertAddActivity;

import java.util.List;

/**
 * The category names offered by WordInsertAddActivity's text field, filtered by what is typed.
 * Choosing a suggestion hands its name and its position among the shown suggestions to
 * WordInsertAddActivity.itemClick.
 */
public class MyArrayAdapter extends ArrayAdapter<String> {

    private WordInsertAddActivity activity;

    public MyArrayAdapter(WordInsertAddActivity activity, int layout, List<String> data) {
        super(activity, layout, data);
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final String item = getItem(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.itemClick(item, position);
            }
        });
        return view;
    }
}
