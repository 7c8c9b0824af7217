/*
 * Shows the frame resources from the online config as a vertical scrolling list, rendered by
 * FrameShopAdapter. The list is read once when the view is created, so later config changes appear
 * only after the view is rebuilt.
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
import anime.face.changer.cartoon.transformation.adapter.FrameShopAdapter;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.ResFrameObject;

import java.util.ArrayList;

public class FrameShopFragment extends Fragment {


    private RecyclerView recyclerViewFrameShop;

    public FrameShopFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty arguments bundle; nothing in this class reads it.
     */
    public static FrameShopFragment newInstance() {
        FrameShopFragment fragment = new FrameShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame_shop, container, false);
        recyclerViewFrameShop = view.findViewById(R.id.recyclerViewFrameShop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFrameShop.setLayoutManager(linearLayoutManager);
        // Taken directly from the singleton's online config, so the adapter shows the same list
        // object the config holds.
        ArrayList<ResFrameObject> resFrameObjects = SingletonHelper.getInstance().getOnlineConfig().getResFrameObjects();
        FrameShopAdapter adapter = new FrameShopAdapter(getContext(), resFrameObjects);
        recyclerViewFrameShop.setAdapter(adapter);
        return view;
    }
}
