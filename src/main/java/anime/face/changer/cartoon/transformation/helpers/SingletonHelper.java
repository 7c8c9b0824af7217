/*
 * Holds one process-wide instance of shared, mutable state that screens exchange instead of
 * passing it through intents. This includes mode flags, references to the live activities, the
 * selected image and resource, and lazily loaded asset lists. The asset list getters read files
 * through the public context field, so context must be set before they are first called. The
 * texture mode list is derived from the texture list and has to be requested after it.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.activities.EditorActivity;
import anime.face.changer.cartoon.transformation.activities.GalleryActivity;
import anime.face.changer.cartoon.transformation.activities.MainActivity;
import anime.face.changer.cartoon.transformation.activities.MirrorImageActivity;
import anime.face.changer.cartoon.transformation.activities.WarningActivity;
import anime.face.changer.cartoon.transformation.objects.OnlineConfigObject;
import anime.face.changer.cartoon.transformation.objects.ResObject;
import anime.face.changer.cartoon.transformation.utils.Constants;

import java.util.ArrayList;

public class SingletonHelper {
    // Singleton
    private static SingletonHelper singleton;
    //Check action shop resource.
    public boolean isShopFilterAction = false, isShopFrameAction = false, isShopStickerAction = false;
    public boolean isShopPatternAction = false;
    public boolean isShopPatternActionHome = false;
    public boolean isCutBackgroundMode = false;
    public boolean isCutMode = false;
    public boolean isBeautySticker = false;
    public boolean isFramesMode = false;
    public boolean isOverlayMode = false;
    /**
     * These activity and Context references are plain public fields with no lifecycle handling;
     * whoever assigns them is responsible for clearing them.
     */
    public MirrorImageActivity activityMirror;
    public Context context;
    public EditorActivity activityEditor;
    public Bitmap selectedBitmap;
    public Uri selectedUri;
    public MainActivity activityMain;
    public GalleryActivity activityGallery;
    public WarningActivity activityWarning;
    /**
     * Blend mode codes stored in listTexturesModeAsset. They are boxed Integers, so compare them
     * with equals rather than ==.
     */
    public static Integer MODE_NONE = -1;
    public static Integer MODE_MULTIPLY = 1;
    public static Integer MODE_OVERLAY = 2;
    public static Integer MODE_SCREEN = 3;
    private OnlineConfigObject onlineConfig;

    /**
     * These stay null until their getter first runs, which loads them from assets once and caches
     * them for the life of the process.
     */
    private ArrayList<String> listBordersAsset;
    private ArrayList<String> listOverlaysAsset;
    private ArrayList<String> listTexturesAsset;
    private ArrayList<Integer> listTexturesModeAsset;

    public ArrayList<String> listStickerDemo;
    public ResObject selectedResObject;
    public String filterMode;
    public String frameMode;
    public String patternMode;
    public String stickerMode;

    private SingletonHelper() {
        // To prevent calling reflection
        if (singleton != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
        // Init data here if need to reload in activity
        listBordersAsset = null;
        listOverlaysAsset = null;
        listTexturesAsset = null;
        listTexturesModeAsset = null;
        listStickerDemo = new ArrayList<>();
        selectedResObject = null;
        filterMode = null;
        frameMode = null;
        patternMode = null;
        stickerMode = null;
    }

    /**
     * Gets the single instance of {@link SingletonHelper}
     *
     * @return single instance of {@link SingletonHelper}
     */
    public static SingletonHelper getInstance() {
        // To make thread safe
        if (singleton == null) {
            // Checking again inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (SingletonHelper.class) {
                if (singleton == null) {
                    singleton = new SingletonHelper();
                }
            }
        }
        return singleton;
    }

     public ArrayList<String> getListBordersAsset() {
        if (listBordersAsset == null) {
            // Uses the context field, which must already be set or the asset lookup has no Context
            // to read from.
            listBordersAsset = AssetsHelper.getListFilesAndFolders(context, "home/borders");
            // Index 0 is a null entry, so asset positions in the list are shifted by one.
            // Consumers should treat position 0 as no asset selected.
            listBordersAsset.add(0, null);
        }
        return listBordersAsset;
    }

    public ArrayList<String> getListOverlaysAsset() {
        if (listOverlaysAsset == null) {
            listOverlaysAsset = AssetsHelper.getListFilesAndFolders(context, "home/overlays");
            listOverlaysAsset.add(0, null);
        }
        return listOverlaysAsset;
    }

    public ArrayList<String> getListTexturesAsset() {
        if (listTexturesAsset == null) {
            listTexturesAsset = AssetsHelper.getListFilesAndFolders(context, "home/textures");
            listTexturesAsset.add(0, null);
        }
        return listTexturesAsset;
    }

    /**
     * Builds a list parallel to listTexturesAsset, one code per index. It reads that field
     * directly, so getListTexturesAsset must have run first. For [null, "wood_overlay", "paper"]
     * the result is [-1, 2, -1].
     */
    public ArrayList<Integer> getListTexturesModeAsset() {
        if (listTexturesModeAsset == null) {
            listTexturesModeAsset = new ArrayList<>();
            for (int i = 0; i < listTexturesAsset.size(); i++) {
                if (listTexturesAsset.get(i) != null) {
                    // Suffixes are tested in this order, so a name containing both "_overlay" and
                    // "_screen" gets MODE_OVERLAY.
                    if (listTexturesAsset.get(i).contains("_overlay")) {
                        listTexturesModeAsset.add(MODE_OVERLAY);
                    } else if (listTexturesAsset.get(i).contains("_screen")) {
                        listTexturesModeAsset.add(MODE_SCREEN);
                    } else if (listTexturesAsset.get(i).contains("_multiply")) {
                        listTexturesModeAsset.add(MODE_MULTIPLY);
                    } else {
                        listTexturesModeAsset.add(MODE_NONE);
                    }
                } else {
                    // The leading null entry gets MODE_NONE, which keeps both lists the same
                    // length.
                    listTexturesModeAsset.add(MODE_NONE);
                }
            }
        }
        return listTexturesModeAsset;
    }

    public OnlineConfigObject getOnlineConfig() {
        if (onlineConfig == null) {
            // The object is created before parsing, so even when the saved JSON is empty or fails
            // to parse, a non-null default config is cached and returned.
            onlineConfig = new OnlineConfigObject();
            try {
                String configSaved = PreferenceHelper.getString(MainBaseApplication.getInstance().getApplicationContext(),
                        Constants.TBA_ONLINE_SAVED, "");
                // Reads the JSON string saved under Constants.TBA_ONLINE_SAVED, defaulting to an
                // empty string, and any exception from loading it is swallowed.
                onlineConfig.loadDataFromJson(configSaved, false);
            } catch (Exception ex) {
            }
        }
        return onlineConfig;
    }
}
