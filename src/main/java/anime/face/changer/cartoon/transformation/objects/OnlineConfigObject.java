/*
 * Holds the remote configuration behind ad selection, promotions, ad collections and downloadable
 * resource packs. loadDataFromJson resets the fields through init, then reads each JSON key in its
 * own try block, so a missing or malformed key leaves that setting at its default while later keys
 * still load. getIdAdObject resolves ad unit IDs and ad types lazily. It picks the idAds entry for
 * the running app's package, fills its gaps from the top-level values and caches the result until
 * the next load. The other getters return the stored lists and flags directly.
 */
package anime.face.changer.cartoon.transformation.objects;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.utils.Constants.TBAOnlineConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineConfigObject {
    //region VARIABLE
    private boolean isLoadOnlineConfigSuccessful;
    private TBAOnlineConstants.AdType mainAdType;
    private AppAdObject homePageAppAdObject;
    private TBAOnlineConstants.AdType homePageAdType;
    private ArrayList<PromotionObject> listPromotion;
    private ArrayList<CollectionObject> adsCollection;
    private boolean adsCollectionEnable;
    private boolean showAdLabel;
    /**
     * Only 0, 1 or 2 are ever stored here; getIdAdObject uses it when the chosen IdAdObject has a
     * negative value of its own.
     */
    private int showEditorBanner;
    private ArrayList<IdAdObject> idAds;

    private ArrayList<ResStickerObject> resStickerObjects;
    private ArrayList<ResFrameObject> resFrameObjects;
    private ArrayList<ResPatternObject> resPatternObjects;
    private ArrayList<ResFilterObject> resFilterObjects;

    /**
     * Exact package names for which isBannedApp returns true, which forces Banned ad types and
     * hides the editor banner.
     */
    private ArrayList<String> adByBanned;

    //endregion

    //region REAL
    private IdAdObject idAdObject;
    //endregion

    public OnlineConfigObject() {
        // Running init here means the getters return empty lists and defaults, never null, before
        // any load.
        init();
    }


    /**
     * Parses a config JSON string into this object, replacing whatever a previous call loaded.
     */
    public void loadDataFromJson(String json, boolean isSuccess) {
        // Resetting first keeps results from an earlier load from mixing with this one, and it
        // clears the cached idAdObject so getIdAdObject resolves it again.
        init();
        this.isLoadOnlineConfigSuccessful = isSuccess;
        try {
            // If the string is not a JSON object, the outer catch swallows the error and every
            // setting keeps its init default.
            JSONObject jsonObject = new JSONObject(json);
            try {
                JSONArray ja = jsonObject.getJSONArray("adByBanned");
                if (ja != null) {
                    for (int i = 0; i < ja.length(); i++) {
                        this.adByBanned.add(ja.getString(i));
                    }
                }
            } catch (Exception e) {
            }

            try {
                // Matching is by lowercase substring, with "default" tested first: "AdMob_v2"
                // becomes AdMob, "defaultFan" becomes Default, and an unknown value keeps Default.
                String mainAdTypeStr = jsonObject.getString("mainAdType");
                if (mainAdTypeStr.toLowerCase().contains("default")) {
                    this.mainAdType = TBAOnlineConstants.AdType.Default;
                } else if (mainAdTypeStr.toLowerCase().contains("admob")) {
                    this.mainAdType = TBAOnlineConstants.AdType.AdMob;
                } else if (mainAdTypeStr.toLowerCase().contains("fan")) {
                    this.mainAdType = TBAOnlineConstants.AdType.FAN;
                }
            } catch (Exception e) {
            }
            try {
                String homePageAdTypeStr = jsonObject.getString("homePageAdType");
                if (homePageAdTypeStr.toLowerCase().contains("default")) {
                    this.homePageAdType = TBAOnlineConstants.AdType.Default;
                } else if (homePageAdTypeStr.toLowerCase().contains("admob")) {
                    this.homePageAdType = TBAOnlineConstants.AdType.AdMob;
                } else if (homePageAdTypeStr.toLowerCase().contains("fan")) {
                    this.homePageAdType = TBAOnlineConstants.AdType.FAN;
                }

            } catch (Exception ignored) {
            }

            try {
                // Fills the AppAdObject that init just created, so when the key is missing it
                // stays a blank instance rather than null.
                homePageAppAdObject.loadDataFromJson(jsonObject.getJSONObject("homePageAppAdObject").toString());
            } catch (Exception ignored) {

            }

            try {
                JSONArray ja = jsonObject.getJSONArray("promotion");
                if (ja != null) {
                    // This loop has no per-item catch, so one bad entry stops it and keeps only
                    // the promotions read before it.
                    listPromotion = new ArrayList<>();
                    for (int i = 0; i < ja.length(); i++) {
                        PromotionObject po = new PromotionObject(ja.getJSONObject(i));
                        // Promotions whose photo contains this marker are skipped.
                        if (!po.getPhoto().contains("r021HeartCrownFaceCamera")) {
                            listPromotion.add(po);
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                JSONArray ja = jsonObject.getJSONArray("adsCollection");
                if (ja != null) {
                    for (int i = 0; i < ja.length(); i++) {
                        // Unlike promotions, a bad collection entry is skipped on its own and the
                        // loop goes on.
                        try {

                            CollectionObject co = new CollectionObject();
                            co.loadDataFromJson(ja.getJSONObject(i).toString());
                            this.adsCollection.add(co);
                        } catch (Exception ignore) {
                        }
                    }
                }
                // These flags share the adsCollection try block, so a missing adsCollection array
                // leaves both at their defaults (false and true). A missing adsCollectionEnable
                // also skips showAdLabel. parseBoolean gives true only for "true" in any case.
                adsCollectionEnable = Boolean.parseBoolean(jsonObject.getString("adsCollectionEnable"));
                showAdLabel = Boolean.parseBoolean(jsonObject.getString("showAdLabel"));
            } catch (Exception ignored) {
            }

            try {
                // Any value other than exactly "0", "1" or "2" keeps the init default of 1.
                String showEditorBannerStr = jsonObject.getString("showEditorBanner");
                if (showEditorBannerStr.equals("0")) {
                    this.showEditorBanner = 0;
                } else if (showEditorBannerStr.equals("1")) {
                    this.showEditorBanner = 1;
                } else if (showEditorBannerStr.equals("2")) {
                    this.showEditorBanner = 2;
                }
            } catch (Exception ignored) {
            }

            try {
                JSONArray jsonArray = jsonObject.getJSONArray("idAds");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Bad entries are skipped one by one; the valid ones are later matched by
                        // package name in getIdAdObject.
                        try {
                            IdAdObject idAdObject = new IdAdObject();
                            idAdObject.loadDataFromJson(jsonArray.getJSONObject(i).toString());
                            this.idAds.add(idAdObject);
                        } catch (Exception ignore) {
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                JSONArray ja = jsonObject.getJSONArray("resSticker");
                // The list is replaced only once the key is found, so a missing key keeps init's
                // empty list. An error partway through keeps the entries added before it.
                resStickerObjects = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    resStickerObjects.add(new ResStickerObject(ja.getJSONObject(i)));
                }
            } catch (Exception ignored) {
            }
            try {
                JSONArray ja = jsonObject.getJSONArray("resFrame");
                resFrameObjects = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    resFrameObjects.add(new ResFrameObject(ja.getJSONObject(i)));
                }
            } catch (Exception ignored) {
            }
            try {
                JSONArray ja = jsonObject.getJSONArray("resPattern");
                resPatternObjects = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    resPatternObjects.add(new ResPatternObject(ja.getJSONObject(i)));
                }
            } catch (Exception ignored) {
            }
            // This block has no inner try, so a missing resFilter key falls to the outer catch. As
            // the last step, it skips nothing else.
            JSONArray ja = jsonObject.getJSONArray("resFilter");
            resFilterObjects = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++) {
                resFilterObjects.add(new ResFilterObject(ja.getJSONObject(i)));
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Sets every default that loadDataFromJson relies on when a key is absent.
     */
    private void init() {
        this.adByBanned = new ArrayList<>();
        this.mainAdType = TBAOnlineConstants.AdType.Default;
        this.homePageAdType = TBAOnlineConstants.AdType.Default;
        this.homePageAppAdObject = new AppAdObject();
        this.listPromotion = new ArrayList<>();

        this.adsCollectionEnable = false;
        this.adsCollection = new ArrayList<>();
        this.showAdLabel = true;
        this.showEditorBanner = 1;
        this.idAds = new ArrayList<>();
        this.resStickerObjects = new ArrayList<>();
        this.resFrameObjects = new ArrayList<>();
        this.resPatternObjects = new ArrayList<>();
        this.resFilterObjects = new ArrayList<>();

        // Clearing the cache makes the next getIdAdObject call resolve against the freshly loaded
        // idAds.
        this.idAdObject = null;
    }

    public boolean isLoadOnlineConfigSuccessful() {
        return isLoadOnlineConfigSuccessful;
    }


    /**
     * Returns the per-app resolved value from getIdAdObject, not the raw homePageAdType field, so
     * a ban or an app-specific type takes precedence.
     */
    public TBAOnlineConstants.AdType getHomePageAdType() {
        return getIdAdObject().getHomePageAdType();
    }

    public AppAdObject getHomePageAppAdObject() {
        return homePageAppAdObject;
    }

    /**
     * Same resolution as getHomePageAdType: banned, then app-specific, then the top-level
     * mainAdType.
     */
    public TBAOnlineConstants.AdType getMainAdType() {
        return getIdAdObject().getMainAdType();
    }

    /**
     * Resolves the ad settings for the running app once and caches them. It takes the first idAds
     * entry whose package name matches exactly, or a new blank IdAdObject if none matches, then
     * fills unset values from fixed defaults and top-level fields.
     */
    public IdAdObject getIdAdObject() {
        if (this.idAdObject == null) {
            for (IdAdObject ado : this.idAds) {
                if (ado.getPackageName().equals(MainBaseApplication.getInstance().getPackageName())) {
                    this.idAdObject = ado;
                    break;
                }
            }
            if (this.idAdObject == null) this.idAdObject = new IdAdObject();
            // An ID that is null or shorter than two characters counts as unset: an empty or
            // one-character AdMob ID gets the fixed default.
            if (this.idAdObject.getBannerAdMob() == null || this.idAdObject.getBannerAdMob().length() < 2)
                this.idAdObject.setBannerAdMob("YOUR_ADMOB_BANNER_AD_UNIT_ID");

            if (this.idAdObject.getInterstitialAdMob() == null || this.idAdObject.getInterstitialAdMob().length() < 2)
                this.idAdObject.setInterstitialAdMob("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");

            if (this.idAdObject.getRewardedVideoAdMob() == null || this.idAdObject.getRewardedVideoAdMob().length() < 2)
                this.idAdObject.setRewardedVideoAdMob("YOUR_ADMOB_REWARDED_AD_UNIT_ID");

            if (this.idAdObject.getNativeAdMob() == null || this.idAdObject.getNativeAdMob().length() < 2)
                this.idAdObject.setNativeAdMob("YOUR_ADMOB_NATIVE_AD_UNIT_ID");

            // Unset FAN IDs become the empty string, so later code sees a non-null value.
            if (this.idAdObject.getBannerFAN() == null || this.idAdObject.getBannerFAN().length() < 2)
                this.idAdObject.setBannerFAN("");

            if (this.idAdObject.getInterstitialFAN() == null || this.idAdObject.getInterstitialFAN().length() < 2)
                this.idAdObject.setInterstitialFAN("");

            if (this.idAdObject.getRectangleFAN() == null || this.idAdObject.getRectangleFAN().length() < 2)
                this.idAdObject.setRectangleFAN("");

            if (this.idAdObject.getNativeFAN() == null || this.idAdObject.getNativeFAN().length() < 2)
                this.idAdObject.setNativeFAN("");

            // A negative per-app value means unset and takes the top-level showEditorBanner.
            if (this.idAdObject.getShowEditorBanner() < 0)
                this.idAdObject.setShowEditorBanner(this.showEditorBanner);

            // Default is treated like null here, so an app entry only overrides the top-level type
            // by naming AdMob, FAN or another non-Default type.
            if (this.idAdObject.getHomePageAdType() == null || this.idAdObject.getHomePageAdType() == TBAOnlineConstants.AdType.Default)
                this.idAdObject.setHomePageAdType(this.homePageAdType);

            if (this.idAdObject.getMainAdType() == null || this.idAdObject.getMainAdType() == TBAOnlineConstants.AdType.Default)
                this.idAdObject.setMainAdType(this.mainAdType);

            if (this.idAdObject.getShowEditorBanner() == -1)
                this.idAdObject.setShowEditorBanner(this.showEditorBanner);

            // Applied after all fallbacks so a ban overrides any per-app or top-level setting.
            if (isBannedApp()) {
                this.idAdObject.setHomePageAdType(TBAOnlineConstants.AdType.Banned);
                this.idAdObject.setMainAdType(TBAOnlineConstants.AdType.Banned);
                this.idAdObject.setShowEditorBanner(0);
            }
        }
        return this.idAdObject;
    }

    /**
     * Compares each listed name to the running package with exact, case-sensitive equality; an
     * empty list gives false.
     */
    public boolean isBannedApp() {
        for (String packageName : this.adByBanned) {
            if (packageName.equals(MainBaseApplication.getInstance().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this config.
     */
    public ArrayList<PromotionObject> getListPromotion() {
        return this.listPromotion;
    }

    public ArrayList<CollectionObject> getAdsCollection() {
        return adsCollection;
    }

    public ArrayList<ResStickerObject> getResStickerObjects() {
        return resStickerObjects;
    }

    public ArrayList<ResFrameObject> getResFrameObjects() {
        return resFrameObjects;
    }

    public ArrayList<ResPatternObject> getResPatternObjects() {
        return resPatternObjects;
    }

    public ArrayList<ResFilterObject> getResFilterObjects() {
        return resFilterObjects;
    }

    public boolean isAdsCollectionEnable() {
        return adsCollectionEnable;
    }

    public boolean isShowAdLabel() {
        return showAdLabel;
    }
}
