/*
 * Tests the home screen, which builds its drawer links, promotion pager, editor's choice cards and
 * house ad from a JSON config stored before the activity starts. The click helper presses a view
 * and takes the next started intent, which removes it from the queue, so each check sees only what
 * that click started. Photo picking is driven by feeding activity results through the shadow. For
 * the camera path, a stub content provider answers the media-scan call at the media store
 * authority.
 */
package anime.face.changer.cartoon.transformation;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.activities.EditorActivity;
import anime.face.changer.cartoon.transformation.activities.ResDialogActivity;
import anime.face.changer.cartoon.transformation.adapter.PromotionAdapter;
import anime.face.changer.cartoon.transformation.activities.GalleryActivity;
import anime.face.changer.cartoon.transformation.activities.MainActivity;
import anime.face.changer.cartoon.transformation.activities.MirrorImageActivity;
import anime.face.changer.cartoon.transformation.activities.ShopActivity;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PACKAGE = BuildConfig.APPLICATION_ID;

    private static MainActivity start(String config) throws Exception {
        // The config must be stored before the activity is built, since the home screen reads it
        // while it is set up.
        TestSupport.storeConfig(config);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerEntriesStartTheirIntents() throws Exception {
        MainActivity main = start("{}");
        main.findViewById(R.id.llAbout).performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        // The about dialog's message includes the app's version name.
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString().contains(BuildConfig.VERSION_NAME));

        assertEquals("market://details?id=" + PACKAGE, click(main, R.id.llRate).getData().toString());
        // Share starts a chooser, and the actual ACTION_SEND intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent share = click(main, R.id.llShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PACKAGE));
        Intent feedback = click(main, R.id.llFeedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        Intent privacy = click(main, R.id.tvPrivacy);
        assertEquals(main.getString(R.string.privacy_url), privacy.getData().toString());
        // No activity is left in the queue, so each entry started exactly one activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void configFillsPromotionsCardsAndHouseAd() throws Exception {
        // The first promotion's key is a web link and the second's matches the id of the filter in
        // resFilter, which makes the two promotions act differently when clicked.
        MainActivity main = start("{\"promotion\":[{\"photo\":\"p1\",\"title\":\"One\",\"key\":\"http://a\"},{\"photo\":\"p2\",\"title\":\"Two\",\"key\":\"f1\"}],"
                + "\"adsCollection\":[{\"text\":\"Col\",\"photoUrl\":\"c\",\"linkUrl\":\"com.other\"}],\"adsCollectionEnable\":\"true\",\"showAdLabel\":\"true\","
                + "\"resFilter\":[{\"id\":\"f1\",\"name\":\"Warm_Tone\"}],"
                + "\"homePageAppAdObject\":{\"appId\":\"com.house.ad\",\"appName\":\"House\",\"description\":\"Best app\"}}");
        ViewPager promotions = main.findViewById(R.id.viewPagerPromotion);
        assertEquals(View.VISIBLE, promotions.getVisibility());
        assertEquals(2, promotions.getAdapter().getCount());
        PromotionAdapter promotionAdapter = (PromotionAdapter) promotions.getAdapter();
        promotionAdapter.list.get(0).getView().findViewById(R.id.ivPhoto).performClick();
        assertEquals("http://a", shadowOf(main).getNextStartedActivity().getData().toString());
        promotionAdapter.list.get(1).getView().findViewById(R.id.ivPhoto).performClick();
        assertEquals(ResDialogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A promotion whose key matches a resource id selects that resource in the singleton and
        // opens the resource dialog instead of a link.
        assertEquals("f1", SingletonHelper.getInstance().selectedResObject.getId());

        LinearLayout cards = main.findViewById(R.id.llEditorChoice);
        // One card from adsCollection and one from resFilter, in that order.
        assertEquals(2, cards.getChildCount());
        assertEquals("Col", ((TextView) cards.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        // The ad marker shows because the config sets showAdLabel to "true".
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.viewAdWatermark).getVisibility());
        // Underscores in the resource name are shown as spaces: Warm_Tone becomes Warm Tone.
        assertEquals("Warm Tone", ((TextView) cards.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());

        View homeAd = main.findViewById(R.id.homeAd);
        assertEquals(View.VISIBLE, homeAd.getVisibility());
        assertEquals("House", ((TextView) homeAd.findViewById(R.id.tvAdName)).getText().toString());
        assertEquals("market://details?id=com.house.ad", click(main, R.id.homeAd).getData().toString());
    }

    @Test
    public void emptyConfigHidesPromotionsAndAdAndShowsStickerDemos() throws Exception {
        MainActivity main = start("{}");
        assertEquals(View.GONE, main.findViewById(R.id.viewPagerPromotion).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.homeAd).getVisibility());
        // With no config entries, the cards come from the bundled sticker demo assets, one card
        // for each asset.
        int demos = main.getAssets().list("home/stickers_demo").length;
        assertTrue(demos > 0);
        assertEquals(demos, SingletonHelper.getInstance().listStickerDemo.size());
        assertEquals(demos, ((LinearLayout) main.findViewById(R.id.llEditorChoice)).getChildCount());
    }

    @Test
    public void nonDefaultHomeAdTypeHidesTheHouseAd() throws Exception {
        // Even with an ad object present, a home ad type other than the default one hides the
        // house ad.
        MainActivity main = start("{\"homePageAdType\":\"admob\",\"homePageAppAdObject\":{\"appName\":\"House\"}}");
        assertEquals(View.GONE, main.findViewById(R.id.homeAd).getVisibility());
    }

    @Test
    public void pickedPhotoReachesTheEditors() throws Exception {
        MainActivity main = start("{}");
        ShadowActivity shadow = shadowOf(main);
        // The switch starts checked, which makes the edit button pick a photo from the gallery.
        assertTrue(((Switch) main.findViewById(R.id.switchGallery)).isChecked());

        Intent pick = click(main, R.id.btnEdit);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        // Returning a picked uri sends it to the editor through the singleton.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(EditorActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(photo, SingletonHelper.getInstance().selectedUri);

        // The platform turns the camera's file: output into a content: uri through the media provider.
        Robolectric.setupContentProvider(MediaScanProvider.class, MediaStore.AUTHORITY);
        // Unchecking the switch makes the mirror button use the camera instead of the gallery.
        main.findViewById(R.id.switchGallery).performClick();
        Intent camera = click(main, R.id.btnMirror);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(MediaScanProvider.SCANNED, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera returns no data; the photo is read from the temporary file, whose uri is
        // placed in the singleton for the mirror screen.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(MirrorImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(FileManagerHelper.getUriTempFile(), SingletonHelper.getInstance().selectedUri);

        // A cancelled pick starts nothing.
        shadow.receiveResult(click(main, R.id.btnEdit), Activity.RESULT_CANCELED, null);
        assertEquals(null, shadow.getNextStartedActivity());
        assertEquals(GalleryActivity.class.getName(), click(main, R.id.btnMyPhotos).getComponent().getClassName());
        assertEquals(ShopActivity.class.getName(), click(main, R.id.btnShop).getComponent().getClassName());
    }

    /**
     * Answers the media scan that the platform asks for a file: camera output.
     */
    public static class MediaScanProvider extends ContentProvider {
        /**
         * The fixed uri that every call answers with, so the test can compare the camera intent's
         * output with it.
         */
        static final Uri SCANNED = Uri.parse("content://media/external/images/media/7");

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as loaded once it is registered.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
