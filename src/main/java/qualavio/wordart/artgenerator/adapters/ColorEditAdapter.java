/*
 * Shows every palette entry except the last as a swatch, label and mark, with the shared static
 * Utils.selectedColorID as the selected index. A tap stores its position there, has
 * ColorPalleteEdit clear the background row's selection and load that colour into its picker, then
 * rebinds all rows so only the new entry carries the mark.
 */
package qualavio.wordart.artgenerator.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.activities.ColorPalleteEdit;
import qualavio.wordart.artgenerator.wordview.WordColor;

import java.util.ArrayList;

/**
 * The word colours of the edited palette with their labels (the last entry, the background, has
 * its own row on the screen). A tap selects the entry, marks it and loads it into the picker.
 */
public class ColorEditAdapter extends RecyclerView.Adapter<ColorEditAdapter.EditHolder> {

    private ColorPalleteEdit activity;
    private ArrayList<WordColor> palette;
    private String[] labels;

    /**
     * labels is read by the same index as palette, so it needs at least palette.size() - 1
     * entries; the list itself is held, so the activity's edits to it appear on the next bind.
     */
    public ColorEditAdapter(ColorPalleteEdit activity, ArrayList<WordColor> palette, String[] labels) {
        this.activity = activity;
        this.palette = palette;
        this.labels = labels;
        // Makes the picker's changes reach this palette; registered once per screen.
        activity.setBgColorSecond(palette);
    }

    @NonNull
    @Override
    public EditHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditHolder(LayoutInflater.from(activity).inflate(R.layout.item_color_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EditHolder holder, final int position) {
        holder.color.setBackgroundColor(palette.get(position).getColor());
        holder.label.setText(labels[position]);
        // The mark comes from the static index, not from holder state, so a recycled holder shows
        // it correctly.
        holder.selected.setVisibility(Utils.selectedColorID == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.selectedColorID = position;
                activity.unSelectBG();
                activity.setColorInColorPicker(palette, position);
                // A full rebind is needed because the previously marked row can be anywhere in the
                // list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Five colours give four rows at positions 0 to 3; entry 4 is left for the background row.
        return palette.size() - 1;
    }

    public static class EditHolder extends RecyclerView.ViewHolder {
        ImageView color, selected;
        TextView label;

        public EditHolder(@NonNull View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.img_edit_color);
            selected = itemView.findViewById(R.id.img_edit_color_selected);
            label = itemView.findViewById(R.id.txt_edit_color);
        }
    }
}
