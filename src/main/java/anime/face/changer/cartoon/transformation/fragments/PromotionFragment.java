/*
 * Renders one promotion card, with photo, title in a custom font, subtitle and an optional ad
 * label, from a PromotionObject the caller assigns before the view is built. A tap on the photo
 * acts on the promotion's key. Keys containing "http" open as URLs. Other keys are looked up as
 * filter or sticker resource ids in the online config, and a match is handed to ResDialogActivity
 * through the shared singleton.
 */
package anime.face.changer.cartoon.transformation.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.activities.ResDialogActivity;
import anime.face.changer.cartoon.transformation.helpers.PlayStoresHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.PromotionObject;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PromotionFragment extends Fragment {


    public int pos;
    /**
     * Read only in onCreateView; if it is still null then, the card stays blank and has no click
     * handler.
     */
    public PromotionObject promotionObject;

    public PromotionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_promotion, container, false);
        ImageView ivPhoto = view.findViewById(R.id.ivPhoto);
        TextView tvSubTitle = view.findViewById(R.id.tvSubTitle);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        View viewAdWatermark = view.findViewById(R.id.viewAdWatermark);
        if (promotionObject != null) {
            Picasso.with(getContext()).load(promotionObject.getPhoto()).into(ivPhoto);
            tvTitle.setText(promotionObject.getTitle());
            try {
                // The title falls back to the default typeface if the asset font cannot be loaded.
                Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/aqua.ttf");
                tvTitle.setTypeface(customFont);
            } catch (Exception e) {
            }

            tvSubTitle.setText(promotionObject.getSubTitle());
            // The label shows only when the config flag is on and the key contains "http" in any
            // letter case.
            if (SingletonHelper.getInstance().getOnlineConfig().isShowAdLabel()) {
                if (promotionObject.getKey().toLowerCase().contains("http")) {
                    viewAdWatermark.setVisibility(View.VISIBLE);
                } else {
                    viewAdWatermark.setVisibility(View.GONE);
                }
            } else {
                viewAdWatermark.setVisibility(View.GONE);
            }

            ivPhoto.setOnClickListener(v -> {
                // This test is case-sensitive, unlike the lowercased test used for the label
                // above.
                if (promotionObject.getKey().contains("http")) {
                    PlayStoresHelper.openUrl(getContext(), promotionObject.getKey());
                } else {
                    // Non-URL keys are resource ids: any containing "f" in any case are searched
                    // among filters, and only the rest containing "s" are searched among stickers.
                    // A key with both letters is therefore looked up only among filters.
                    if (promotionObject.getKey().toLowerCase().contains("f")) {
                        ArrayList<ResFilterObject> list = SingletonHelper.getInstance().getOnlineConfig().getResFilterObjects();
                        for (int i = 0; i < list.size(); i++) {
                            // Exact match against the original key; the first matching resource is
                            // stored and the dialog opens, and no match does nothing.
                            if (list.get(i).getId().equals(promotionObject.getKey())) {
                                SingletonHelper.getInstance().selectedResObject = list.get(i);
                                startActivity(new Intent(getActivity(), ResDialogActivity.class));
                                break;
                            }
                        }
                    } else if (promotionObject.getKey().toLowerCase().contains("s")) {
                        ArrayList<ResStickerObject> list = SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId().equals(promotionObject.getKey())) {
                                SingletonHelper.getInstance().selectedResObject = list.get(i);
                                startActivity(new Intent(getActivity(), ResDialogActivity.class));
                                break;
                            }
                        }
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
