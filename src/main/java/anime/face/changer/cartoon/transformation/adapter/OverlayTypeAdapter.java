/*
 * Lists overlay folders as tiles with an icon and a label and reports which one was tapped. The
 * icon is loaded from "<folder>/icon" inside the assets, and the label is the folder path with
 * "overlays/" removed. A null entry in the list becomes a placeholder tile with a stock drawable
 * and the text "Empty", and it stays clickable.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class OverlayTypeAdapter extends RecyclerView.Adapter<OverlayTypeAdapter.ViewHolder> {
    Context context;
    ArrayList<String> overlayFolders;
    OverlayTypeObjectChangedListener overlayTypeObjectChangedListener;

    /**
     * Adapter for overlay folders. A null entry in overlayFolders is shown as an "Empty" item.
     */
    public OverlayTypeAdapter(Context context, ArrayList<String> overlayFolders, OverlayTypeObjectChangedListener overlayTypeObjectChangedListener) {
        this.context = context;
        this.overlayFolders = overlayFolders;
        this.overlayTypeObjectChangedListener = overlayTypeObjectChangedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_frame_shop, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(position);
    }

    @Override
    public int getItemCount() {
        return overlayFolders.size();
    }

    public interface OverlayTypeObjectChangedListener {
        void onIndexChanged(int pos, String folder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewItemShopFrame;
        ImageView frameIcon;
        TextView frameName;

        public ViewHolder(View itemView) {
            super(itemView);
            viewItemShopFrame = itemView.findViewById(R.id.viewItemShopFrame);
            frameIcon = itemView.findViewById(R.id.frameIcon);
            frameName = itemView.findViewById(R.id.frameName);
        }

        public void render(final int position) {
            final String folder = overlayFolders.get(position);
            // The path is built before the null check, so for a null folder it contains the text
            // "null"; it is only used in the non-null branch.
            String iconPath = "file:///android_asset/" + folder + "/icon";
            if (folder == null) {
                frameIcon.setImageResource(R.drawable.ic_none_photo);
                frameName.setText("Empty");
            } else {
                // For example "overlays/cats" is shown as "cats"; replace removes every occurrence
                // of the substring, not only a leading one.
                frameName.setText(folder.replace("overlays/", ""));
                Picasso.with(context)
                        .load(iconPath)
                        .into(frameIcon);
            }
            // The listener also fires for the placeholder tile, passing a null folder, so
            // implementations must accept null as the "no overlay" choice.
            viewItemShopFrame.setOnClickListener(v -> overlayTypeObjectChangedListener.onIndexChanged(position, folder));
        }
    }
}
