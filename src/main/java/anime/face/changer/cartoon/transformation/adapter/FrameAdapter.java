/*
 * Shows a list of frames as images loaded through Picasso, where each item is either an asset path
 * string or a File, and highlights the row the user last tapped. A tap stores that row's position
 * in selectedIndex and asks every row to rebind, so onBindViewHolder paints the one highlighted
 * background. It then reports the position and item to the listener given at construction. The
 * adapter keeps the caller's list reference, so it shows whatever that list holds at bind time.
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

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {

    /**
     * NO_POSITION means nothing is highlighted.
     */
    private int selectedIndex;

    /**
     * Both hold color resource ids, not color values, because they are passed to
     * setBackgroundResource.
     */
    private int colorDefault;
    private int colorSelected;

    public interface FrameObjectChangedListener {
        void onIndexChanged(int newIndex, Object data);
    }

    RecyclerView recycleView;
    Context context;
    ArrayList<Object> files;
    FrameObjectChangedListener frameObjectChangedListener;

    public FrameAdapter(Context context, ArrayList<Object> files, FrameObjectChangedListener frameObjectChangedListener) {
        this.context = context;
        this.files = files;
        this.frameObjectChangedListener = frameObjectChangedListener;

        colorDefault = R.color.d_while;
        colorSelected = R.color.primary;
        selectedIndex = RecyclerView.NO_POSITION;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        recycleView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_frame, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.render(position);

        // Both branches set a background on every bind, because a recycled holder may still carry
        // the highlight of another row.
        if (selectedIndex == position) {
            viewHolder.view.setBackgroundResource(colorSelected);
        } else {
            viewHolder.view.setBackgroundResource(colorDefault);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameImage = itemView.findViewById(R.id.frameImage);
            view = itemView.findViewById(R.id.frameView);
        }

        public void render(final int index) {
            Object item = files.get(index);
            if (item instanceof String) {
                String url = "file:///android_asset/" + item;
                Picasso.with(context).load(url).into(frameImage);
            } else {
                File file = (File) item;
                Picasso.with(context).load(file).into(frameImage);
            }

            // The index captured here is the position at bind time. notifyDataSetChanged requests
            // a rebind of all rows, so the old highlight clears and the new one is painted.
            itemView.setOnClickListener(view -> {
                selectedIndex = index;
                notifyDataSetChanged();
                frameObjectChangedListener.onIndexChanged(index, item);
            });
        }
    }
}
