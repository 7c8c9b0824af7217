/*
 * Builds one square promotional tile, half the screen wide, in one of three modes chosen by which
 * public field the caller filled before the view is created. If collectionObject is set, the tile
 * shows a collection image that opens a link. Otherwise, if resFilterObject is set, it shows a
 * filter resource that opens ResDialogActivity. If neither is set, it shows the demo sticker at
 * position pos. The fields are read only in onCreateView, so they must be assigned before the
 * fragment's view is built.
 */
package anime.face.changer.cartoon.transformation.fragments;

import android.content.Intent;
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
import anime.face.changer.cartoon.transformation.helpers.AndroidHelper;
import anime.face.changer.cartoon.transformation.helpers.PlayStoresHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.CollectionObject;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;

import com.squareup.picasso.Picasso;

public class EditorChoiceFragment extends Fragment {


    /**
     * Index into SingletonHelper's listStickerDemo, read only when both collectionObject and
     * resFilterObject are null.
     */
    public int pos;
    public CollectionObject collectionObject;
    public ResFilterObject resFilterObject;

    public EditorChoiceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_editor_choice, container, false);
        View rootView = view.findViewById(R.id.rootView);
        ImageView ivStickerDemo = view.findViewById(R.id.ivStickerDemo);
        ImageView ivForeground = view.findViewById(R.id.ivForeground);
        TextView tvContent = view.findViewById(R.id.tvContent);
        View viewAdWatermark = view.findViewById(R.id.viewAdWatermark);

        // Width is half the screen width, e.g. a 1080-pixel-wide screen gives 540; the height
        // below copies the outer inflated view's layout width, not this value.
        rootView.getLayoutParams().width = AndroidHelper.getScreenWidth(getActivity()) / 2;
        rootView.getLayoutParams().height = view.getLayoutParams().width;
        // collectionObject wins when both objects are set, so resFilterObject is then ignored.
        if (collectionObject != null) {
            Picasso.with(getContext()).load(collectionObject.getPhotoUrl()).into(ivStickerDemo);
            tvContent.setText(collectionObject.getText());
            if (SingletonHelper.getInstance().getOnlineConfig().isShowAdLabel()) {
                viewAdWatermark.setVisibility(View.VISIBLE);
            } else {
                viewAdWatermark.setVisibility(View.GONE);
            }
            ivForeground.setOnClickListener(v -> {
                // A link containing "/" is opened as a URL; a value with no slash, such as a
                // dotted package id, goes to openPlayApp instead.
                if (collectionObject.getLinkUrl().contains("/")) {
                    PlayStoresHelper.openUrl(getContext(), collectionObject.getLinkUrl());
                } else {
                    PlayStoresHelper.openPlayApp(getContext(), collectionObject.getLinkUrl());
                }
            });
        } else if (resFilterObject != null) {
            Picasso.with(getContext()).load(resFilterObject.getCover()).into(ivStickerDemo);
            tvContent.setText(resFilterObject.getDisplayName());
            ivForeground.setOnClickListener(v -> {
                // The chosen filter is handed over through the shared singleton field, which is
                // assigned before the activity is started.
                SingletonHelper.getInstance().selectedResObject = resFilterObject;
                startActivity(new Intent(getActivity(), ResDialogActivity.class));
            });
        } else {
            // A missing list or an out-of-range pos throws here and is swallowed, leaving the
            // image empty.
            try {
                Picasso.with(getContext()).load(SingletonHelper.getInstance().listStickerDemo.get(pos)).into(ivStickerDemo);
                tvContent.setText("");
            } catch (Exception e) {
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
