/*
 * Reads the app's bundled assets: one method lists the entries of an asset folder as
 * folder-prefixed paths, and the other decodes one asset file into a Bitmap. A failed listing
 * gives a partial or empty list, and a failed decode gives null.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetsHelper {

    /**
     * Each entry is returned with the folder as prefix, e.g. folder stickers with entry a.png
     * gives stickers/a.png, ready for getBitmapFromAsset. An exception stops the loop and returns
     * whatever was gathered so far.
     */
    public static ArrayList<String> getListFilesAndFolders(Context context, String folder) {
        ArrayList<String> dataAssets = new ArrayList<String>();
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(folder);
            for (String filename : files) {
                dataAssets.add(folder + "/" + filename);
            }
        } catch (Exception e) {
        }
        return dataAssets;
    }

    /**
     * Returns null for a null name, an asset that cannot be opened, or data that BitmapFactory
     * cannot decode.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        if (strName == null) return null;

        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try (InputStream istr = assetManager.open(strName)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


}
