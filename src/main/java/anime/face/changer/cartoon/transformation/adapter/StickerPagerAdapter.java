/*
 * Feeds sticker categories to a ViewPager from one mixed list: downloaded sticker folders as File
 * objects first, then asset folder names under "stickers" as Strings. update rebuilds that list
 * and returns the name of the entry that was at a given index beforehand, which a caller can pass
 * to findPosition to locate the same category after a reload. Page titles come from the file name
 * or from the asset name with a numeric prefix removed.
 */
package anime.face.changer.cartoon.transformation.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import anime.face.changer.cartoon.transformation.fragments.StickerFragment;
import anime.face.changer.cartoon.transformation.helpers.ResourceHelper;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    /**
     * Every element is either a File or a String, and update, getPageTitle and findPosition each
     * branch on which one it is.
     */
    public ArrayList<Object> dataSticker;
    String[] folders;
    ArrayList<File> stickerFiles;

    public StickerPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        update();
    }

    private void update() {
        update(false, -1);
    }

    /**
     * The name is taken from the old list before it is replaced; with selectedIndex below 0 the
     * result is null. The first call comes from the constructor while dataSticker is still null,
     * which works only because the index is -1.
     */
    public String update(boolean isReload, int selectedIndex) {
        String curSelected = null;
        if (selectedIndex >= 0) {
            Object cur = dataSticker.get(selectedIndex);
            if (cur != null) {
                if (cur instanceof File)
                    curSelected = ((File) cur).getName();
                else
                    curSelected = (String) cur;
            }
        }
        dataSticker = new ArrayList<>();
        stickerFiles = ResourceHelper.getResFiles(ResourceHelper.getResourcePath(mContext, ResStickerObject.getTypeNameStatic()).getPath());
        dataSticker.addAll(stickerFiles);
        // If listing the assets fails, only the downloaded entries remain, and folders keeps
        // whatever value it had before.
        try {
            folders = mContext.getAssets().list("stickers");
            dataSticker.addAll(Arrays.asList(folders));
        } catch (Exception e) {
        }
        // Only reloads notify the pager; the constructor's call runs before any pager uses the
        // adapter.
        if (isReload) notifyDataSetChanged();

        return curSelected;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment bound to this adapter and position;
        // FragmentStatePagerAdapter handles saving and destroying them.
        return new StickerFragment(this, position);
    }

    @Override
    public int getCount() {
        return dataSticker.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        if (dataSticker.get(position) instanceof File) {
            File file = (File) dataSticker.get(position);
            // Underscores become spaces, so "cute_cats" is titled "cute cats".
            title = file.getName().replace('_', ' ');
        } else {
            title = (String) dataSticker.get(position);
            try {
                // Removes an ordering prefix: "1. Cats" becomes "Cats", and "12. Dogs" becomes
                // "Dogs". Both checks run, the second on the already shortened string. A title too
                // short to index throws, the exception is caught, and the title keeps its current
                // value.
                if (title.toCharArray()[1] == '.')
                    title = title.substring(3, title.length());
                if (title.toCharArray()[2] == '.')
                    title = title.substring(4, title.length());
            } catch (Exception e) {
            }
        }
        return title;
    }

    /**
     * A File entry matches when its path contains data as a substring, while a String entry must
     * equal data exactly; the first match wins. With no match, or a null data causing an exception
     * that is caught, the result is -1.
     */
    public int findPosition(String data) {
        try {
            for (int i = 0; i < dataSticker.size(); i++)
                if (dataSticker.get(i) instanceof File) {
                    File file = (File) dataSticker.get(i);
                    if (file.getPath().contains(data)) return i;
                } else if (data.equals(dataSticker.get(i)))
                    return i;
        } catch (Exception e) {
        }
        return -1;
    }
}
