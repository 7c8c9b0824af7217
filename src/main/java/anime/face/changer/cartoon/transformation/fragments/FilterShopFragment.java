/*
 * Shows the filter resources from the online config as a vertical scrolling list, rendered by
 * FilterShopAdapter. The list is read once when the view is created, so later config changes
 * appear only after the view is rebuilt.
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
import anime.face.changer.cartoon.transformation.adapter.FilterShopAdapter;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;

import java.util.ArrayList;

public class FilterShopFragment extends Fragment {


    private RecyclerView recyclerViewFilterShop;

    public FilterShopFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty arguments bundle; nothing in this class reads it.
     */
    public static FilterShopFragment newInstance() {
        FilterShopFragment fragment = new FilterShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_shop, container, false);
        recyclerViewFilterShop = view.findViewById(R.id.recyclerViewFilterShop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFilterShop.setLayoutManager(layoutManager);
        // Taken directly from the singleton's online config, so the adapter shows the same list
        // object the config holds.
        ArrayList<ResFilterObject> listResFilterObjects = SingletonHelper.getInstance().getOnlineConfig().getResFilterObjects();
        FilterShopAdapter adapter = new FilterShopAdapter(getContext(), listResFilterObjects);
        recyclerViewFilterShop.setAdapter(adapter);
        return view;
    }
}
