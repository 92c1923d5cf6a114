/*
 * Shows one row per category name with the icon resource at the same index, and reports a tap on a
 * row's name area to the AdapterCallBackInterface with that name and its position.
 */
package qualavio.wordart.artgenerator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.AdapterCallBackInterface;
import qualavio.wordart.artgenerator.R;

import java.util.ArrayList;

/**
 * One row per category name, with the icon at the same index of the icon array.
 */
public class MyCategoryListAdapter extends RecyclerView.Adapter<MyCategoryListAdapter.ViewHolder> {

    private ArrayList<String> dataList;
    /**
     * Read at the same position as dataList, so it must hold at least as many resource ids as
     * there are names, or binding a later row throws.
     */
    private int[] iconList;
    private AdapterCallBackInterface listener;

    public MyCategoryListAdapter(ArrayList<String> data, Context context, int[] icons, AdapterCallBackInterface listener) {
        this.dataList = data;
        this.iconList = icons;
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView textViewText;
        LinearLayout linName;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.category_icon);
            textViewText = itemView.findViewById(R.id.name);
            linName = itemView.findViewById(R.id.line_name);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_category_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.imgIcon.setImageResource(iconList[position]);
        holder.textViewText.setText(dataList.get(position));
        // The listener is set on the linName view only, not on the whole item view.
        holder.linName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and position are the ones captured at bind time, with the name read from
                // dataList again when tapped.
                listener.itemClick(dataList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows dataList alone; an empty list shows no rows.
        return dataList.size();
    }
}
