/*
 * Shows saved image files in a grid and switches between a preview mode and a multi-select mode.
 * Each cell is a third of the screen width tall, and Glide loads the image at that item's path
 * into it, showing a progress bar on failure and hiding it once the image is ready. The mode
 * string `from` is read both on every bind and at click time. In "normal" mode a tap opens
 * PreviewImage. In any other mode a tap toggles the item's checked flag, mirrors it into
 * MyCreationActivity's static path list and path-to-position map, and rebinds every row. The
 * activity changes the mode through showAllSelectedView.
 */
package qualavio.wordart.artgenerator.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.activities.MyCreationActivity;
import qualavio.wordart.artgenerator.activities.PreviewImage;
import qualavio.wordart.artgenerator.model.SelectedImagesModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyViewHolder> {

    Context mContext;
    ArrayList<SelectedImagesModel> folderImageStringList;
    private int width;
    private int height;
    Activity activity;
    /**
     * Mode flag compared case-insensitively against "normal", "select", "select all" and "deselect
     * all"; a tap in select mode sets it to "acb", which matches none of the bind branches.
     */
    String from = "normal";


    public MyCreationAdapter(Activity activity, ArrayList<SelectedImagesModel> folderImageStringList) {
        this.mContext = activity;
        this.activity = activity;
        this.folderImageStringList = folderImageStringList;

        WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        Display d = w.getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        // Only the x size is read later, as the base for the cell height.
        width = size.x;
        height = size.y;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.creation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        ViewGroup.LayoutParams layoutParams = holder.main.getLayoutParams();
        // Square-ish cells: on a display 1080 px wide each row's frame gets a height of 1080 / 3 =
        // 360 px.
        layoutParams.height = width / 3;
        holder.main.setLayoutParams(layoutParams);


        Glide.with(mContext)
                .load(folderImageStringList.get(position).getPath())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        holder.progress_my_creation_item.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                        holder.progress_my_creation_item.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The mode is read when the tap happens, not when the row was bound, so a mode
                // change takes effect on taps even before a rebind.
                if (from.equalsIgnoreCase("normal")) {
                    String imageToUri = folderImageStringList.get(position).getPath();
                    Intent intent = new Intent(mContext, PreviewImage.class);
                    intent.putExtra("imgPath", new File(imageToUri).getAbsolutePath());
                    intent.putExtra("from", "From Gallery");
                    mContext.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    // The flag lives in the shared model list, so it survives view recycling and
                    // is what the bind code at the end of this method draws from.
                    folderImageStringList.get(position).setChecked(!folderImageStringList.get(position).isChecked());
                    if (folderImageStringList.get(position).isChecked()) {
                        holder.imageSelector.setVisibility(View.VISIBLE);
                        holder.imageSelector.setBackgroundResource(R.drawable.card_view_selector);
                        holder.imageSelector.setImageResource(R.drawable.ic_baseline_done_24);

                        // The activity's static collections hold the selection as paths; the map
                        // records which adapter position each selected path came from.
                        MyCreationActivity.selectedImagePath.add(folderImageStringList.get(position).getPath());
                        MyCreationActivity.selectedImagePosHashMap.put(folderImageStringList.get(position).getPath(), position);

                    } else {
                        holder.imageSelector.setVisibility(View.VISIBLE);
                        holder.imageSelector.setBackgroundResource(R.drawable.card_view_un_selector);
                        holder.imageSelector.setImageResource(0);

                        MyCreationActivity.selectedImagePath.remove(folderImageStringList.get(position).getPath());
                        MyCreationActivity.selectedImagePosHashMap.remove(folderImageStringList.get(position).getPath());
                    }
                    // Leaving "select all" or "deselect all" here matters: otherwise the rebind
                    // below would force every row's flag back, e.g. after "select all" a tapped
                    // item set to unchecked would be set checked again at bind time.
                    from = "acb";
                    ((MyCreationActivity) mContext).showOrHideDeleteButton();
                    // Rebinds all rows so every selector reflects the new flag and mode.
                    MyCreationAdapter.this.notifyDataSetChanged();
                }
            }
        });

        // First draws the selector from the item's checked flag; the mode block below may then
        // hide or override it.
        if (folderImageStringList.get(position).isChecked()) {
            holder.imageSelector.setVisibility(View.VISIBLE);
            holder.imageSelector.setBackgroundResource(R.drawable.card_view_selector);
            holder.imageSelector.setImageResource(R.drawable.ic_baseline_done_24);
        } else {
            holder.imageSelector.setVisibility(View.VISIBLE);
            holder.imageSelector.setBackgroundResource(R.drawable.card_view_un_selector);
            holder.imageSelector.setImageResource(0);
        }
        // In normal mode the selector is hidden whatever the flag says.
        if (from.equalsIgnoreCase("normal")) {
            holder.imageSelector.setVisibility(View.GONE);
        } else {
            // "select" shows every row as unselected without changing the checked flags.
            if (from.equalsIgnoreCase("select")) {
                holder.imageSelector.setVisibility(View.VISIBLE);
                holder.imageSelector.setBackgroundResource(R.drawable.card_view_un_selector);
                holder.imageSelector.setImageResource(0);
            } else if (from.equalsIgnoreCase("select all")) {
                holder.imageSelector.setVisibility(View.VISIBLE);
                holder.imageSelector.setBackgroundResource(R.drawable.card_view_selector);
                holder.imageSelector.setImageResource(R.drawable.ic_baseline_done_24);
                // The flag is set only as each row is bound, so items not yet bound keep their
                // previous flag until they scroll into view.
                folderImageStringList.get(position).setChecked(true);
            } else if (from.equalsIgnoreCase("deselect all")) {
                holder.imageSelector.setVisibility(View.VISIBLE);
                holder.imageSelector.setBackgroundResource(R.drawable.card_view_un_selector);
                holder.imageSelector.setImageResource(0);
                folderImageStringList.get(position).setChecked(false);
            }
        }
    }

    public void showAllSelectedView(String from) {
        // Stores the mode without rebinding; rows show it only after the caller triggers a rebind
        // such as notifyDataSetChanged.
        this.from = from;
    }

    @Override
    public int getItemCount() {
        return folderImageStringList.size();
    }

    /**
     * Holds the views of one creation_item layout: the sized frame, the image, the selection badge
     * and the progress bar.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout main;
        ImageView imageView, imageSelector;
        ProgressBar progress_my_creation_item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.main);
            imageView = itemView.findViewById(R.id.creation_item);
            imageSelector = itemView.findViewById(R.id.creation_item_selector);
            progress_my_creation_item = itemView.findViewById(R.id.progress_my_creation_item);
        }
    }


}
