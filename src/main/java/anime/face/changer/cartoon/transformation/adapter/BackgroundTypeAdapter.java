/*
 * RecyclerView adapter for background categories. The first three entries are built-in types
 * labelled Empty, Color and Photo; each is a String holding a drawable resource id. Later String
 * entries name asset folders, and File entries are directories. For those, the folder's "icon"
 * file is loaded with Picasso. A tap passes the position and raw entry to the listener. The
 * adapter keeps no selection of its own, and update swaps the whole list and rebinds.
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

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class BackgroundTypeAdapter extends RecyclerView.Adapter<BackgroundTypeAdapter.ViewHolder> {
    ArrayList<Object> files;

    BackgroundTypeObjectChangedListener backgroundTypeObjectChangedListener;

    Context context;

    public BackgroundTypeAdapter(Context context, ArrayList<Object> files, BackgroundTypeObjectChangedListener backgroundTypeObjectChangedListener) {
        this.context = context;
        this.files = files;
        this.backgroundTypeObjectChangedListener = backgroundTypeObjectChangedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recycler_view_item, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.render(position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void update(ArrayList<Object> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewBackgroundType;
        View itemType;

        ImageView backgroundIcon;
        ImageView icon;
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            viewBackgroundType = itemView.findViewById(R.id.viewBackgroundType);
            itemType = itemView.findViewById(R.id.itemType);
            backgroundIcon = itemView.findViewById(R.id.image_view_collage_icon);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
        }

        public void render(int position) {
            // Reset on every bind because holders are recycled. A row that showed one of the first
            // three types would otherwise keep its label panel visible.
            itemType.setVisibility(View.GONE);
            final Object iconFile = files.get(position);

            if (iconFile instanceof String) {
                String icon = (String) iconFile;
                // The first three entries are built-in types whose string holds a drawable resource id
                if (position < 3) {
                    itemType.setVisibility(View.VISIBLE);
                    this.icon.setImageResource(Integer.parseInt(icon));

                    switch (position) {
                        case 0 :
                            text.setText("Empty");
                            break;
                        case 1 :
                            text.setText("Color");
                            break;
                        case 2:
                            text.setText("Photo");
                            break;
                    }
                }
                else {
                    String uri = "file:///android_asset/" + icon + "/icon";
                    Picasso.with(context).load(uri).into(backgroundIcon);
                }
            }
            else {
                File file = (File) iconFile;
                // The File is a directory; its thumbnail is the "icon" file inside it.
                File icon = new File(file.getPath()+"/icon");
                Picasso.with(context).load(icon).into(backgroundIcon);
            }

            // The listener is on the inner viewBackgroundType view, not the whole item, and it
            // reports the raw entry: a String or a File.
            viewBackgroundType.setOnClickListener(view -> this.getAdapter().backgroundTypeObjectChangedListener.onIndexChanged(position, iconFile));
        }

        private BackgroundTypeAdapter getAdapter() {
            return BackgroundTypeAdapter.this;
        }
    }

    public interface BackgroundTypeObjectChangedListener {
        void onIndexChanged(int position, Object data);
    }
}
