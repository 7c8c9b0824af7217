/*
 * Builds one PromotionFragment for each promotion in the online config held by SingletonHelper,
 * all at once in the constructor, and serves them to a ViewPager by index. Each fragment receives
 * its index and promotion object through public fields rather than arguments. The list is fixed at
 * construction, so a later config change only shows up when a new adapter is created.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import anime.face.changer.cartoon.transformation.fragments.PromotionFragment;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.PromotionObject;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends FragmentPagerAdapter {
    /**
     * getItem hands out these same instances instead of creating new ones, so callers holding this
     * list see the fragments the pager uses.
     */
    public List<PromotionFragment> list;

    public PromotionAdapter(FragmentManager fm) {
        super(fm);
        list = new ArrayList<>();
        ArrayList<PromotionObject> listPromotion = SingletonHelper
                .getInstance()
                .getOnlineConfig()
                .getListPromotion();
        for (int i = 0; i < listPromotion.size(); i++) {
            PromotionFragment promotionFragment = new PromotionFragment();
            promotionFragment.pos = i;
            promotionFragment.promotionObject = listPromotion.get(i);
            list.add(promotionFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
