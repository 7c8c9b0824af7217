/*
 * Shows the pattern resources from the online config as a vertical scrolling list, rendered by
 * PatternShopAdapter. The list is read once when the view is created, so later config changes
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
import anime.face.changer.cartoon.transformation.adapter.PatternShopAdapter;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.ResPatternObject;

import java.util.ArrayList;

public class PatternShopFragment extends Fragment {


    private RecyclerView recyclerViewPatternShop;

    public PatternShopFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty arguments bundle; nothing in this class reads it.
     */
    public static PatternShopFragment newInstance() {
        PatternShopFragment fragment = new PatternShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pattern_shop, container, false);
        recyclerViewPatternShop = view.findViewById(R.id.recyclerViewPatternShop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewPatternShop.setLayoutManager(linearLayoutManager);
        // Taken directly from the singleton's online config, so the adapter shows the same list
        // object the config holds.
        ArrayList<ResPatternObject> resPatternObjects = SingletonHelper.getInstance().getOnlineConfig().getResPatternObjects();
        PatternShopAdapter adapter = new PatternShopAdapter(getContext(), resPatternObjects);
        recyclerViewPatternShop.setAdapter(adapter);
        return view;
    }
}
