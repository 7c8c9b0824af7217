/*
 * Shows one shop page per pack type, plus a My materials list of installed packs that the same
 * button toggles in place of the pages. The page shown first is the type name passed in
 * EXTRA_TYPE. When the shop was opened on behalf of an editor and a pack of that type has since
 * been chosen, it closes itself on resume.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.adapter.MaterialsAdapter;
import anime.face.changer.cartoon.transformation.fragments.FilterShopFragment;
import anime.face.changer.cartoon.transformation.fragments.FrameShopFragment;
import anime.face.changer.cartoon.transformation.fragments.PatternShopFragment;
import anime.face.changer.cartoon.transformation.fragments.StickerShopFragment;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;
import anime.face.changer.cartoon.transformation.objects.ResFrameObject;
import anime.face.changer.cartoon.transformation.objects.ResPatternObject;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import java.util.Arrays;
import java.util.List;

/**
 * The shop: one page per pack type, opening on the type name given in EXTRA_TYPE, and the
 * installed packs under My materials. It closes itself once a pack was chosen for an editor.
 */
public class ShopActivity extends AppCompatActivity {
    public static final String EXTRA_TYPE = "type";
    /**
     * The order of this list is the page order: it must match the positions in getItem, and it
     * gives the page titles.
     */
    public static final List<String> TYPES = Arrays.asList(ResStickerObject.getTypeNameStatic(),
            ResFrameObject.getTypeNameStatic(), ResPatternObject.getTypeNameStatic(), ResFilterObject.getTypeNameStatic());

    private ViewPager viewPagerShop;
    private View viewMaterials;
    private RecyclerView rvMaterials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        viewPagerShop = findViewById(R.id.viewPagerShop);
        viewMaterials = findViewById(R.id.viewMaterials);
        rvMaterials = findViewById(R.id.rvMaterials);
        rvMaterials.setLayoutManager(new LinearLayoutManager(this));

        viewPagerShop.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 give the sticker, frame and pattern pages; every other position
                // gives the filter page.
                switch (position) {
                    case 0:
                        return StickerShopFragment.newInstance();
                    case 1:
                        return FrameShopFragment.newInstance();
                    case 2:
                        return PatternShopFragment.newInstance();
                    default:
                        return FilterShopFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TYPES.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TYPES.get(position);
            }
        });
        // A missing or unknown type makes indexOf return -1, and max turns that into page 0; for
        // example, a frame type name opens page 1.
        viewPagerShop.setCurrentItem(Math.max(0, TYPES.indexOf(getIntent().getStringExtra(EXTRA_TYPE))));

        findViewById(R.id.btnBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnMyMaterials).setOnClickListener(v -> {
            // Each press swaps which of the two views is visible: the materials list and the pager
            // are never shown together.
            boolean showMaterials = viewMaterials.getVisibility() != View.VISIBLE;
            viewMaterials.setVisibility(showMaterials ? View.VISIBLE : View.GONE);
            viewPagerShop.setVisibility(showMaterials ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
        SingletonHelper singleton = SingletonHelper.getInstance();
        // Each pair means the shop was opened for that pack type and a pack name of that type has
        // been stored, which ResDialogActivity does on Use; since this runs when the dialog
        // closes, the shop closes straight after.
        if ((singleton.isShopStickerAction && singleton.stickerMode != null)
                || (singleton.isShopFrameAction && singleton.frameMode != null)
                || (singleton.isShopPatternAction && singleton.patternMode != null)
                || (singleton.isShopFilterAction && singleton.filterMode != null)) {
            finish();
            return;
        }
        // Rebuilt on each resume, so a pack installed in the dialog shows up.
        rvMaterials.setAdapter(new MaterialsAdapter(this, findViewById(R.id.tvNotFound)));
    }

    @Override
    protected void onPause() {
        // Clears the current activity before the base pause runs.
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }
}
