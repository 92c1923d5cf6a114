/*
 * Shows a list of strings, one text row per entry, and reports taps on a row's container to an
 * AdapterCallBackInterface as the tapped string and its position. The list reference can be
 * swapped with updateData, and binding and taps read whichever list is current.
 */
package qualavio.wordart.artgenerator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.AdapterCallBackInterface;
import qualavio.wordart.artgenerator.R;

import java.util.ArrayList;

public class MySavedListAdapter extends RecyclerView.Adapter<MySavedListAdapter.ViewHolder> {

    // Define variables
    private ArrayList<String> dataList;
    /**
     * Receives itemClick for every tapped row.
     */
    private AdapterCallBackInterface listener;

    // create constructor to get data
    public MySavedListAdapter(ArrayList<String> data, Context context, AdapterCallBackInterface listener) {
        this.dataList = data;
        this.listener = listener;
    }


    // Update data method
    void updateData(ArrayList<String> newData) {
        dataList = newData;
    }

    // Inner item view holder class
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewText;
        LinearLayout linName;

        ViewHolder(View itemView) {
            super(itemView);
            textViewText = itemView.findViewById(R.id.name);
            linName = itemView.findViewById(R.id.line_name);
        }
    }

    // onCreateViewHolder method
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_saved_item_layout, parent, false);
        return new ViewHolder(view);
    }

    // onBindViewHolder method
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final String item = dataList.get(position);
        // Uses the string as-is for the row text.
        holder.textViewText.setText(item);

        holder.linName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the item at tap time, so if updateData replaced the list after this row
                // was bound, the string comes from the new list at the bound position.
                String item = dataList.get(position);
                listener.itemClick(item, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the current list, including after updateData.
        return dataList.size();
    }


}
