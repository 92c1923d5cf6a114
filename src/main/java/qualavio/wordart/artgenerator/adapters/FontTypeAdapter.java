/*
 * Binds each FontDetails to a row showing the font's file name without ".ttf", drawn in the
 * Typeface that TypefaceFactory returns for it. Selection lives in WordContent: binding reads
 * isFontSelected to choose the highlight and text colours, and a tap toggles it through
 * selectOrUnselectFont, rebinds that one row and has WordImageActivity redraw the word art with
 * the new set of fonts.
 */
package qualavio.wordart.artgenerator.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.activities.WordImageActivity;
import qualavio.wordart.artgenerator.wordview.FontDetails;
import qualavio.wordart.artgenerator.wordview.TypefaceFactory;
import qualavio.wordart.artgenerator.wordview.WordContent;

/**
 * The editor's font list: each font's name shown in its own typeface. A tap selects or unselects
 * the font for the word art and redraws it; selected fonts are highlighted.
 */
public class FontTypeAdapter extends RecyclerView.Adapter<FontTypeAdapter.FontHolder> {

    private FontDetails[] fonts;
    private TypefaceFactory typefaceFactory;
    private WordImageActivity activity;
    private WordContent wordContent;

    public FontTypeAdapter(FontDetails[] fonts, TypefaceFactory typefaceFactory, WordImageActivity activity, WordContent wordContent) {
        this.fonts = fonts;
        this.typefaceFactory = typefaceFactory;
        this.activity = activity;
        this.wordContent = wordContent;
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(activity).inflate(R.layout.item_font_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FontHolder holder, int position) {
        final FontDetails fd = fonts[position];
        // replace removes every ".ttf" in the name, so "Roboto.ttf" shows as "Roboto".
        holder.name.setText(fd.getFontName().replace(".ttf", ""));
        holder.name.setTypeface(typefaceFactory.getTypeface(fd));

        boolean selected = wordContent.isFontSelected(fd);
        // 0 is a fully transparent colour; it clears a highlight a recycled holder may still
        // carry.
        holder.name.setBackgroundColor(selected ? ContextCompat.getColor(activity, R.color.font_item_selected) : 0);
        holder.name.setTextColor(ContextCompat.getColor(activity, selected ? R.color.font_item_selected_text : R.color.font_item_text));

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordContent.selectOrUnselectFont(fd);
                // The holder's current adapter position is used instead of the bind-time one,
                // which can be stale once rows move; the toggle must come first so the rebind
                // reads the new state.
                notifyItemChanged(holder.getAdapterPosition());
                activity.reDrawWordArt();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        TextView name;

        public FontHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_font_name);
        }
    }
}
