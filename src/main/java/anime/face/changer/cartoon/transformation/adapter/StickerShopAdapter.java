/*
 * Shows sticker packs as shop cards with a cover image and a display name, sized to the screen
 * width read once in the constructor. A tap records the chosen pack in SingletonHelper's
 * selectedResObject field and then opens ResDialogActivity, so the field is set before the
 * activity starts. Card layout and font handling follow the same steps on every bind.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class StickerShopAdapter extends RecyclerView.Adapter<StickerShopAdapter.ViewHolder> {
    Context context;
    ArrayList<ResStickerObject> resStickerObjects;
    int screenWidth;

    public StickerShopAdapter(Context context, ArrayList<ResStickerObject> resStickerObjects) {
        this.context = context;
        this.resStickerObjects = resStickerObjects;
        // The constructor casts the context to Activity, so building this adapter from an
        // application or service context throws ClassCastException.
        screenWidth = AndroidHelper.getScreenWidth((Activity) context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.render(resStickerObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return resStickerObjects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }

        public void render(final ResStickerObject resStickerObj) {
            try {
                // The asset font is re-created on each bind; a failure is ignored and the label
                // falls back to the layout's typeface.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(typeface);
            } catch (Exception ignored) {
            }
            name.setText(resStickerObj.getDisplayName());
            Picasso.with(context).load(resStickerObj.getCover()).into(icon);
            // The height is 9/16 of the screen width plus 3 dp converted to pixels. For example, a
            // width of 720 gives 6480 / 16.0 = 405, plus 6 px if the helper returns that, for a
            // height of 411.
            container.getLayoutParams().height = (int) ((screenWidth * 9 / 16.0f) + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener(v -> {
                // The selected pack travels through the shared singleton rather than Intent
                // extras, so this assignment has to happen before startActivity.
                SingletonHelper
                        .getInstance()
                        .selectedResObject = resStickerObj;
                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);
            });
        }
    }
}
