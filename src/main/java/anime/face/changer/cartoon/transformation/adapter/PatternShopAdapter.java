/*
 * Shows downloadable pattern packs as full-width shop cards with a cover image and a display name.
 * Every card's height is fixed at a 16:9 share of the screen width plus a small margin, using a
 * width read once at construction. A tap puts the chosen object into SingletonHelper's
 * selectedResObject field and then starts ResDialogActivity; the field is assigned before the
 * activity is launched.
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
import anime.face.changer.cartoon.transformation.objects.ResPatternObject;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PatternShopAdapter extends RecyclerView.Adapter<PatternShopAdapter.ViewHolder> {
    Context context;
    ArrayList<ResPatternObject> resPatternObjects;
    int screenWidth;

    public PatternShopAdapter(Context context, ArrayList<ResPatternObject> resPatternObjects) {
        this.context = context;
        this.resPatternObjects = resPatternObjects;

        // The cast means the adapter must be created with an Activity; any other Context throws
        // ClassCastException here.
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
        holder.render(resPatternObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return resPatternObjects.size();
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

        public void render(final ResPatternObject resPatternObj) {
            try {
                // The font is loaded from assets on each bind; if loading fails the exception is
                // swallowed and the name keeps the layout's typeface.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/aqua.ttf");
                name.setTypeface(typeface);
            } catch (Exception ignore) {
            }

            name.setText(resPatternObj.getDisplayName());
            Picasso.with(context).load(resPatternObj.getCover()).into(icon);
            // screenWidth * 9 is integer math before the float division. With a width of 1080:
            // 9720 / 16.0 = 607.5, and if the dp helper returns 9 px the sum 616.5 is truncated to
            // 616.
            container.getLayoutParams().height = (int) ((screenWidth * 9 / 16.0f) + AndroidHelper.convertDpToPixel(3, context));
            container.setOnClickListener(v -> {
                // The selection is shared through the singleton rather than the Intent, so it must
                // be set before startActivity runs.
                SingletonHelper
                        .getInstance()
                        .selectedResObject = resPatternObj;
                Intent intent = new Intent(context, ResDialogActivity.class);
                context.startActivity(intent);
            });
        }
    }
}
