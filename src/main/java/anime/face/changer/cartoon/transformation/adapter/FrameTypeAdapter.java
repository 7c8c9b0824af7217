/*
 * Lists frame categories, each with an icon and a name, and forwards taps to a listener. An entry
 * is null, an asset folder path or a File folder. For folders, the icon is read from a file named
 * icon inside that folder, whether it lives in assets or in storage. update swaps in a new list
 * and redraws all rows. Taps only report the index and item; no selection is kept here.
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
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class FrameTypeAdapter extends RecyclerView.Adapter<FrameTypeAdapter.ViewHolder> {

    Context context;
    ArrayList<Object> dataFrame;
    FrameShopObjectChangedListener frameShopObjectChangedListener;

    public FrameTypeAdapter(Context context, ArrayList<Object> dataFrame, FrameShopObjectChangedListener frameShopObjectChangedListener) {
        this.context = context;
        this.dataFrame = dataFrame;
        this.frameShopObjectChangedListener = frameShopObjectChangedListener;

    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_frame_shop, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.render(position);
    }

    @Override
    public int getItemCount() {
        return dataFrame.size();
    }

    public void update(ArrayList<Object> dataFrame) {
        // This replaces the list reference rather than copying the list, so later changes the
        // caller makes to it show up on the next bind.
        this.dataFrame = dataFrame;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewItemShopFrame;
        ImageView frameIcon;
        TextView frameName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            viewItemShopFrame = itemView.findViewById(R.id.viewItemShopFrame);

            frameIcon = itemView.findViewById(R.id.frameIcon);
            frameName = itemView.findViewById(R.id.frameName);
        }

        public void render(final int index) {
            Object item = dataFrame.get(index);
            // A null entry draws a placeholder icon and the label Empty. Its taps still reach the
            // listener, with null as the data.
            if (item == null) {
                frameIcon.setImageResource(R.drawable.ic_none_photo);
                frameName.setText("Empty");
            }else if(item instanceof String){
                String iconUrl = (String) item;
                String iconUrlFull = "file:///android_asset/" + iconUrl + "/icon";
                String name = iconUrl.replace("frames/", "");

                Picasso.with(context).load(iconUrlFull).into(frameIcon);
                frameName.setText(name);

            } else {
                // Any entry that is neither null nor a String must be a File folder. A folder
                // named Old_Film is labelled "Old Film", and its icon is read from Old_Film/icon.
                File file = (File) item;
                String name = file.getName();
                frameName.setText(name.replace('_', ' '));

                File icon = new File(file.getPath() + "/icon");
                Picasso.with(context).load(icon).into(frameIcon);
            }

            viewItemShopFrame.setOnClickListener(v -> {
                frameShopObjectChangedListener.onIndexChanged(index, item);
            });
        }
    }

    public interface FrameShopObjectChangedListener {
        void onIndexChanged(int newIndex, Object data);
    }
}
