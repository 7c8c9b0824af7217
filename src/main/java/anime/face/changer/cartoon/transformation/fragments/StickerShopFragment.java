/*
 * Shows the sticker packs from the online config as a vertical list. onCreateView inflates the
 * layout, gives the RecyclerView a vertical LinearLayoutManager and hands the config's
 * ResStickerObject list to a StickerShopAdapter. The list is read once each time the view is
 * created, so later config changes appear only after the view is rebuilt.
 */
package anime.face.changer.cartoon.transformation.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.adapter.StickerShopAdapter;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link StickerShopFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StickerShopFragment extends Fragment {

    private RecyclerView recyclerViewStickerShop;
    
    /**
     * Creates the fragment with an empty argument bundle; this class reads no arguments back.
     */
    public static StickerShopFragment newInstance() {
        StickerShopFragment fragment = new StickerShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_sticker_shop, container, false);
        recyclerViewStickerShop = root.findViewById(R.id.recyclerViewStickerShop);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewStickerShop.setLayoutManager(layoutManager);

        // The list is taken from the SingletonHelper instance's online config at the moment the
        // view is built.
        ArrayList<ResStickerObject> listStickerShop = SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects();
        StickerShopAdapter adapter = new StickerShopAdapter(getContext(), listStickerShop);
        recyclerViewStickerShop.setAdapter(adapter);
        return root;
    }

}
