/*
 * Lists downloadable frame packs as cards, each showing a name in a custom font and a cover image
 * in a box sized to a 16:9 share of the screen width. Tapping a card stores its ResFrameObject in
 * the selectedResObject field of the shared SingletonHelper instance and then starts
 * ResDialogActivity.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.activities.ResDialogActivity;
import anime.face.changer.cartoon.transformation.helpers.AndroidHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.ResFrameObject;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class FrameShopAdapter extends RecyclerView.Adapter<FrameShopAdapter.ViewHolder> {

    Context context;
    ArrayList<ResFrameObject> resFrameObjects;
    int screenWidth;

    public FrameShopAdapter(Context context, ArrayList<ResFrameObject> resFrameObjects) {
        this.context = context;
        this.resFrameObjects = resFrameObjects;
        // The cast means the adapter must be built with an Activity context. The width is read
        // once here and reused for every card.
        screenWidth = AndroidHelper.getScreenWidth((Activity) context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_shop, viewGroup, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.render(resFrameObjects.get(position));

    }

    @Override
    public int getItemCount() {
        return resFrameObjects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View container;
        ImageView icon;
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);

        }

        public void render(final ResFrameObject resFrameObject) {
            // The font is loaded from assets again on every bind. If loading throws, the exception
            // is swallowed and the name keeps the typeface it already had.
            try {
                Typeface face = Typeface.createFromAsset(context.getAssets(),
                        "fonts/aqua.ttf");
                name.setTypeface(face);
            } catch (Exception e) {
                // Nothing to do.
            }

            name.setText(resFrameObject.getDisplayName());
            Picasso.with(context).load(resFrameObject.getCover()).into(icon);


            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Height is 9/16 of the screen width plus 3dp. For a 1080 px wide screen that is 9720
            // / 16f = 607.5, plus the pixel value of 3dp, truncated to int.
            params.height = (int) (screenWidth * 9 / 16f + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener(v -> {
                // This is set before startActivity, so the selection is already stored when the
                // new activity is launched.
                SingletonHelper.getInstance().selectedResObject = resFrameObject;

                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);
            });
        }
    }
}
