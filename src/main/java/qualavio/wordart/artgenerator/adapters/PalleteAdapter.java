/*
 * Shows colour palettes as rows, each holding a horizontal nested RecyclerView of that palette's
 * colours with the palette's last colour as its background. Selection is kept in static fields of
 * Utils. Tapping a row that is not already selected stores its position in Utils.selectedPalleteID
 * and Utils.selectedPos, asks WordImageActivity to redraw the word art with it, and rebinds. After
 * the rebind only the selected row shows its edit icon, and tapping that icon opens
 * ColorPalleteEdit for that palette. A transparent overlay is sized to each colour row after
 * layout so that it takes the taps meant for the row.
 */
package qualavio.wordart.artgenerator.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.PalleteAdapterCallBackInterface;
import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.activities.ColorPalleteEdit;
import qualavio.wordart.artgenerator.activities.WordImageActivity;
import qualavio.wordart.artgenerator.wordview.WordColor;

import java.util.ArrayList;

public class PalleteAdapter extends RecyclerView.Adapter<PalleteAdapter.MyViewHolder> {

    private ArrayList<ArrayList<WordColor>> palleteList;
    private Activity context;


    /**
     * The cast needs an Activity here and the tap handler needs a WordImageActivity; any other
     * context throws ClassCastException.
     */
    public PalleteAdapter(Context context, ArrayList<ArrayList<WordColor>> palleList) {
        this.context = (Activity) context;
        this.palleteList = palleList;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public RelativeLayout item_click;
        public ImageView imageclick, edit_color;
        public RelativeLayout rl_pallete_item;

        public MyViewHolder(View v) {
            super(v);
            recyclerView = v.findViewById(R.id.palleet_item_rv);
            imageclick = v.findViewById(R.id.imageclick);
            edit_color = v.findViewById(R.id.edit_color);
            rl_pallete_item = v.findViewById(R.id.rl_pallete_item);
        }
    }


    @NonNull
    @Override
    public PalleteAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new PalleteAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.pallete_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Each bind sets a new horizontal layout manager and colour adapter on the nested list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(layoutManager);

        // Lets the inner colour adapter repaint this row's background through the callback.
        ColorAdapterPallete colorAdapterPallete = new ColorAdapterPallete(context, palleteList.get(position), new PalleteAdapterCallBackInterface() {
                    @Override
                    public void bgColorSet(int colorBgColor) {
                        holder.recyclerView.setBackgroundColor(colorBgColor);
                    }
                }
        );
        holder.recyclerView.setAdapter(colorAdapterPallete);

        // Reads the background from Utils.palleteList rather than this adapter's list, taking its
        // last colour, so that list must hold a non-empty palette at every position shown here:
        // for a palette of 5 colours, index 4 is used.
        int colorBgColor = Utils.palleteList.get(position).get(Utils.palleteList.get(position).size() - 1).getColor();
        holder.recyclerView.setBackgroundColor(colorBgColor);


        // Size the click overlay to match the color row once it is laid out
        holder.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself on its first call, so the overlay is sized once per
                // bind; releases older than Jelly Bean only offer removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    holder.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // Measured sizes exist only after layout, which is why this runs in the layout
                // callback; the overlay then covers exactly the colour row.
                int width = holder.recyclerView.getMeasuredWidth();
                int height = holder.recyclerView.getMeasuredHeight();

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageclick.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
                holder.imageclick.setLayoutParams(layoutParams);
            }
        });

        holder.imageclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit icon is visible only on the selected row, so a tap on the palette that
                // is already selected is ignored.
                if (holder.edit_color.getVisibility() != View.VISIBLE) {
                    Utils.selectedPalleteID = position;
                    Utils.selectedPos = position;
                    ((WordImageActivity) context).reDrawWordArt(position);
                    // Rebinding all rows moves the edit icon to the newly selected row.
                    notifyDataSetChanged();
                }
            }
        });

        holder.edit_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen opens only for the palette currently stored as selected, and
                // receives its index as the "position" extra.
                if (Utils.selectedPalleteID == position) {
                    Intent intent = new Intent(context, ColorPalleteEdit.class);
                    intent.putExtra("position", position);
                    Utils.selectedPalleteID = position;
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });

        // Edit icon visibility is decided on every bind from Utils.selectedPos, so a recycled row
        // cannot keep a stale icon.
        if (Utils.selectedPos == position) {
            holder.edit_color.setVisibility(View.VISIBLE);
        } else {
            holder.edit_color.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return palleteList.size();
    }
}
