/*
 * Turns Robolectric's recursive asset listing into Android's one-level listing by keeping only the
 * first path segment of each entry, once.
 */
package anime.face.changer.cartoon.transformation;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Robolectric lists an asset folder with the files of its subfolders ("Simple/icon") where
 * Android lists each subfolder once ("Simple"). The app's asset packs rely on Android's listing,
 * so every test and the start runner get it (robolectric.properties).
 */
@Implements(value = AssetManager.class, isInAndroidSdk = false)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        // Example: "Simple/icon" and "Simple/data/0.png" both become "Simple", and the set keeps
        // it once, in first-seen order. A name with no slash passes through unchanged.
        for (String entry : ShadowArscAssetManager10.nativeList(ptr, path)) {
            names.add(entry.contains("/") ? entry.substring(0, entry.indexOf('/')) : entry);
        }
        return names.toArray(new String[0]);
    }
}
