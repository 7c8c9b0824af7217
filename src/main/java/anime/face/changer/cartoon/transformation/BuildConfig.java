package anime.face.changer.cartoon.transformation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "anime.face.changer.cartoon.transformation";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.3";
  public static final String PHOTO_PATH_SAVED_PHOTO = "Anime Face Transformation";
  public static final String PHOTO_PATH_CUT_PHOTO = "KawaiiArtCut";
  public static final String CONFIG_ONLINE_URL = "https://config.example/app/online.json";
  public static final String ADS_ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
  public static final String ADS_ADMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000002";
  public static final String ADS_ADMOB_REWARDED_VIDEO_ID = "ca-app-pub-0000000000000000/0000000003";
  public static final String ADS_ADMOB_NATIVE_ID = "ca-app-pub-0000000000000000/0000000001";
  public static final String ADS_FAN_BANNER_ID = "";
  public static final String ADS_FAN_INTERSTITIAL_ID = "";
  public static final String ADS_FAN_NATIVE_ID = "";
  public static final String ADS_FAN_RECTANGLE_ID = "";
  public static final boolean ENABLE_MODE_COLLAGE = true;
  public static final boolean ENABLE_MODE_SCAPBOOK = false;
  public static final boolean ENABLE_MODE_MIRROR = true;
  public static final boolean ENABLE_MODE_BEAUTY = false;
  public static final boolean ENABLE_MODE_CUT = false;
}
