/*
 * Shows a grid of shape thumbnails read from the app's "shapethumb/" asset folder, with each cell
 * sized from the screen width. The selected shape is held in the static field Utils.shapeID. A tap
 * hands the position to ShapeCallBackInterface.updateWordArt, stores the position as the selected
 * shape and rebinds every cell. On each bind the selected thumbnail is tinted white on the
 * selected background and all others black on the unselected background.
 */
package qualavio.wordart.artgenerator.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.ShapeCallBackInterface;
import qualavio.wordart.artgenerator.Utils;
import qualavio.wordart.artgenerator.wordview.WordContent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ShapeRecyclerAdapter extends RecyclerView.Adapter<ShapeRecyclerAdapter.ShapeHolder> {

    ArrayList<String> mThumb;
    Context mContext;
    LayoutInflater inflater;
    RecyclerView recyclerView;
    ShapeCallBackInterface listener;
    ProgressDialog dialog;
    WordContent wordContent;
    /**
     * Stream of the thumbnail being bound; every bind overwrites it before decoding.
     */
    InputStream shapeDraw;
    int position;

    private int width;
    private int height;

    public ShapeRecyclerAdapter(Context mContext, ArrayList<String> mThumb, RecyclerView recyclerView, ShapeCallBackInterface listener) {
        this.mContext = mContext;
        this.mThumb = mThumb;
        inflater = LayoutInflater.from(mContext);
        this.recyclerView = recyclerView;
        this.listener = listener;

        // Only the screen width read here is used, for the cell height.
        WindowManager w = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        width = size.x;
        height = size.y;
    }

    @NonNull
    @Override
    public ShapeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.item_list, parent, false);
        return new ShapeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShapeHolder holder, final int position) {

        ViewGroup.LayoutParams layoutParams = holder.main.getLayoutParams();
        // Four cells across, less a margin: on a display 1080 px wide the height is 1080 / 4 = 270
        // px minus 15 dp converted to pixels.
        layoutParams.height = (width / 4) - Utils.dpToPx(15);
        holder.main.setLayoutParams(layoutParams);

        wordContent = new WordContent();

        try {
            // Entries of mThumb are file names inside the asset folder; an IOException is only
            // logged.
            shapeDraw = mContext.getAssets().open("shapethumb/" + mThumb.get(position));
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.imageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before Utils.shapeID is updated, so during the callback
                // the static field still holds the previous selection.
                listener.updateWordArt(position);

                Utils.shapeID = position;
                // Rebinds every cell so the old selection loses its highlight and the new one
                // gains it.
                ShapeRecyclerAdapter.this.notifyDataSetChanged();
            }
        });

        holder.imageFrame.setImageBitmap(BitmapFactory.decodeStream(shapeDraw));

        if (Utils.shapeID == position) {
            // SRC_IN replaces every opaque pixel of the thumbnail with the tint colour and keeps
            // the image's alpha as the shape's outline.
            holder.imageFrame.setColorFilter(mContext.getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            holder.imageFrame.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_selected_bg));
        } else {
            holder.imageFrame.setColorFilter(mContext.getResources().getColor(R.color.colorBlack), PorterDuff.Mode.SRC_IN);
            holder.imageFrame.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_un_selected_bg));
        }
    }

    @Override
    public int getItemCount() {
        return mThumb.size();
    }

    /**
     * Caches the sized frame and the thumbnail ImageView, which is also the tap target.
     */
    public class ShapeHolder extends RecyclerView.ViewHolder {
        FrameLayout main;
        ImageView imageFrame;

        public ShapeHolder(@NonNull View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.main);
            imageFrame = itemView.findViewById(R.id.imgframe);
        }
    }
}
