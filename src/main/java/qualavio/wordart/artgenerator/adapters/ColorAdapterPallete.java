/*
 * The last colour of the palette is reported to the callback in the constructor, before any row
 * binds. Each row shows one of the other colours as a flat background fill.
 */
package qualavio.wordart.artgenerator.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.PalleteAdapterCallBackInterface;
import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.wordview.WordColor;

import java.util.ArrayList;

/**
 * The colours of one palette row: the word colours as swatches. The last colour is the
 * background, which is reported through the callback instead of being shown as a swatch.
 */
public class ColorAdapterPallete extends RecyclerView.Adapter<ColorAdapterPallete.PalleteColorHolder> {

    private Activity context;
    private ArrayList<WordColor> palette;

    public ColorAdapterPallete(Activity context, ArrayList<WordColor> palette, PalleteAdapterCallBackInterface callBack) {
        this.context = context;
        this.palette = palette;
        // The palette must have at least one colour, since get(-1) throws on an empty list. With 5
        // colours, colour 4 is reported and 4 swatches show.
        callBack.bgColorSet(palette.get(palette.size() - 1).getColor());
    }

    @NonNull
    @Override
    public PalleteColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PalleteColorHolder(LayoutInflater.from(context).inflate(R.layout.item_color_pallete, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PalleteColorHolder holder, int position) {
        // getColor's int is used as the background colour of a plain view.
        holder.color.setBackgroundColor(palette.get(position).getColor());
    }

    @Override
    public int getItemCount() {
        // Leaves out the last colour, the background, so the swatch rows never show it.
        return palette.size() - 1;
    }

    public static class PalleteColorHolder extends RecyclerView.ViewHolder {
        View color;

        public PalleteColorHolder(@NonNull View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.view_pallete_color);
        }
    }
}
