/*
 * Shows asset file names as a scrollable row of thumbnails and tracks which one the user picked.
 * Each bind loads the image from the APK assets through Picasso and paints the row's background
 * according to selectedIndex. A tap stores the tapped position, rebinds every row so the highlight
 * moves, and then hands the position and file name to the listener given at construction.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anime.face.changer.cartoon.transformation.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.ViewHolder> {
    Context context;
    ArrayList<String> files;
    private int colorDefault;
    private int colorSelected;
    /**
     * Position of the highlighted row, or RecyclerView.NO_POSITION when none; only row taps change
     * it, and onBindViewHolder compares each row against it.
     */
    private int selectedIndex;
    OverlayObjectChangedListener overlayObjectChangedListener;
    RecyclerView recycleView;

    public OverlayAdapter(Context context, ArrayList<String> files, OverlayObjectChangedListener overlayObjectChangedListener) {
        this.context = context;
        this.files = files;
        this.overlayObjectChangedListener = overlayObjectChangedListener;

        // These are color resource ids, not resolved color values, which is why they are passed to
        // setBackgroundResource rather than setBackgroundColor.
        colorDefault = R.color.d_while;
        colorSelected = R.color.primary;
        // No row is highlighted until the first tap.
        selectedIndex = RecyclerView.NO_POSITION;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recycleView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(position);
        // Both branches set the background because a recycled holder keeps its previous row's
        // color; without the else branch a reused view could stay highlighted.
        if (selectedIndex == position)
            holder.view.setBackgroundResource(colorSelected);
        else
            holder.view.setBackgroundResource(colorDefault);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface OverlayObjectChangedListener {
        void onIndexChanged(int pos, String file);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frameImage);
            view = itemView.findViewById(R.id.frameView);
        }

        public void render(final int position) {
            final String fileName = files.get(position);
            String resPath = "file:///android_asset/" + fileName;
            Picasso.with(context).load(resPath).into(frameImage);
            // The click handler captures the position at bind time; the full refresh below rebinds
            // every visible row, so each handler is replaced with its current position.
            itemView.setOnClickListener(v -> {
                selectedIndex = position;
                // Refreshing everything repaints both the previously highlighted row and the new
                // one; this runs before the listener is notified.
                OverlayAdapter.this.notifyDataSetChanged();
                overlayObjectChangedListener.onIndexChanged(position, fileName);
            });
        }
    }
}
