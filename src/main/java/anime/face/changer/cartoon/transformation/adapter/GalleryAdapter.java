/*
 * Shows image files as square, center-cropped thumbnails as wide as the screen, with a delete
 * marker visible only while deleteMode is on. Taps on the row, the photo or the delete marker all
 * go to one AdapterView.OnItemClickListener. The tapped view's id is passed as the id argument, so
 * the caller can tell the three targets apart.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.helpers.AndroidHelper;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private List<File> mDataSet;
    AdapterView.OnItemClickListener listener;
    Context context;
    int maxWidth;
    /**
     * This is read only when a row is bound, so after changing it the caller must rebind the rows
     * for the markers to appear or hide.
     */
    public boolean deleteMode;

    public GalleryAdapter(List<File> mDataSet, AdapterView.OnItemClickListener listener, Context context) {
        this.mDataSet = mDataSet;
        this.listener = listener;
        this.context = context;
        // The context must be an Activity for this cast. The screen width is used as both the
        // target width and the target height in render.
        this.maxWidth = AndroidHelper.getScreenWidth((Activity) context);
        this.deleteMode = false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_gallery, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.render(mDataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            ivDelete = itemView.findViewById(R.id.viewDelete);
            itemView.findViewById(R.id.viewDelete).setOnClickListener(onClickListener);
            itemView.findViewById(R.id.ivPhoto).setOnClickListener(onClickListener);
            itemView.setOnClickListener((v) -> {
                // The parent argument is always null here. getAdapterPosition is read at click
                // time, so it reflects moves since binding, and it can be NO_POSITION while an
                // update is pending.
                listener.onItemClick(null, v, getAdapterPosition(), v.getId());
            });
        }

        public void render(File file) {
            if (deleteMode) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
            Picasso.with(context).load(file)
                    .resize(maxWidth, maxWidth)
                    .centerCrop()
                    .into(ivPhoto);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(null, v, getAdapterPosition(), v.getId());
            }
        };
    }
}
