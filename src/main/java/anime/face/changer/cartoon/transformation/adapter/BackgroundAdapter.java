/*
 * RecyclerView adapter that shows background thumbnails and marks one tapped item. Each item is
 * either a String asset path, loaded with Picasso from the app's assets, or a File loaded from
 * storage. A tap stores the position as the single selection and rebinds every row so only that
 * row is highlighted. It then passes the position and raw item to the listener.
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
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    /**
     * Mixed list: any item that is not a String is cast to File, so other types throw
     * ClassCastException when rendered.
     */
    private ArrayList<Object> files;

    private BackgroundObjectChangedListener backgroundObjectChangedListener;

    private Context context;

    /**
     * Position of the highlighted row. NO_POSITION (-1) never equals a bound position, so no row
     * is highlighted at first.
     */
    private int selectedIndex;
    /**
     * These hold resource ids, not colour values, because they are passed to
     * setBackgroundResource.
     */
    private int colorSelected, colorDefault;
    private RecyclerView recycleView;

    public BackgroundAdapter(Context context, ArrayList<Object> files, BackgroundObjectChangedListener backgroundObjectChangedListener) {
        this.context = context;
        this.files = files;
        this.backgroundObjectChangedListener = backgroundObjectChangedListener;
        colorDefault = R.color.d_while;
        colorSelected = R.color.primary;
        // Nothing is highlighted until the first tap.
        selectedIndex = RecyclerView.NO_POSITION;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recycleView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recycler_view_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(position);
        // The highlight is set on every bind, because recycled holders would otherwise keep a
        // stale background.
        if (selectedIndex == position) {
            holder.view.setBackgroundResource(colorSelected);
        } else {
            holder.view.setBackgroundResource(colorDefault);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;
        View view;

        public ViewHolder(View view) {
            super(view);
            bgImage = view.findViewById(R.id.image_view_collage_icon);
            this.view = view.findViewById(R.id.viewBackgroundType);
        }

        public void render(int position) {
            // The click listener is re-created on each bind with this position and item.
            final Object item = files.get(position);

            if (item instanceof String) {
                String uri = "file:///android_asset/" + item;
                Picasso.with(context).load(uri).into(bgImage);
            }
            else {
                File file = (File) item;
                Picasso.with(context).load(file).into(bgImage);
            }

            itemView.setOnClickListener(v -> {
                // The index is moved and every row rebound before the listener is called, so the
                // old row loses its highlight and the new one gains it.
                getAdapter().selectedIndex = position;
                getAdapter().notifyDataSetChanged();
                this.getAdapter().backgroundObjectChangedListener.onIndexChanged(position, item);
            });
        }

        private BackgroundAdapter getAdapter() {
            return BackgroundAdapter.this;
        }
    }

    public interface BackgroundObjectChangedListener {
        void onIndexChanged(int position, Object data);
    }
}
