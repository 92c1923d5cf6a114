/*
 * Shows one image resource per entry of images. On a tap it writes the colour at the same index of
 * Utils.color into the static WordDrawer.DEF_COLOR and asks the host to redraw. Utils.color needs
 * at least as many entries as images, or a tap throws IndexOutOfBoundsException.
 */
package qualavio.wordart.artgenerator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.activities.WordImageActivity;
import qualavio.wordart.artgenerator.wordview.WordDrawer;

import java.util.ArrayList;

/**
 * The editor's colour swatches. A tap makes the swatch's colour (Utils.color at the same position)
 * the shape outline colour and redraws the word art.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorHolder> {

    /**
     * Must be a WordImageActivity, because a tap casts it to one.
     */
    private Context context;
    private ArrayList<Integer> images;

    public ColorAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColorHolder holder, final int position) {
        // Each entry is a drawable resource id.
        holder.swatch.setImageResource(images.get(position));
        // A new listener is set on every bind, so it holds the position this row is bound to now.
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 (the colour wheel) makes WordDrawer use its fallback colour.
                WordDrawer.DEF_COLOR = Utils.color.get(position);
                ((WordImageActivity) context).reDrawWordArt();
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {
        ImageView swatch;

        public ColorHolder(@NonNull View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.img_color_swatch);
        }
    }
}
