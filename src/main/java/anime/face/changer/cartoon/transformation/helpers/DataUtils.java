package anime.face.changer.cartoon.transformation.helpers;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;

public class DataUtils {


    public static ArrayList loadStickersDemo(Context context) {
        ArrayList dataObjects = new ArrayList();
        AssetManager assetManager = context.getResources().getAssets();
        String[] files = null;
        try {
            files = assetManager.list("home/stickers_demo");
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String filename = "file:///android_asset/home/stickers_demo/" + files[i];
                    dataObjects.add(filename);
                }
            }
        } catch (Exception e) {

        }

        return dataObjects;
    }

    public static ArrayList<String> getListFont(Context context) {
        ArrayList<String> dataObjects = new ArrayList<String>();
        AssetManager assetManager = context.getResources().getAssets();
        String[] files = null;
        try {
            files = assetManager.list("fonts");
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Only the bare name is kept, e.g. a.ttf stays a.ttf, so opening the font
                    // requires adding the fonts/ prefix again.
                    dataObjects.add(files[i]);
                }
            }
        } catch (IOException e) {
        }
        return dataObjects;
    }

}
