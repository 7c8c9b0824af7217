/*
 * Tests the editor's effect and filter panels under Robolectric with native graphics, so bitmaps
 * hold real pixels that can be read back. Each test first calls open, which stores a config and a
 * photo, builds EditorActivity and keeps it and its EffectEditorFragment in the shared fields. The
 * helpers then click views, set seek bars or tap list items, and read pixels from the preview
 * imageView1 or the edited ivPhoto. Colour checks allow three units per channel, so rounding in
 * blends does not fail them.
 */
package anime.face.changer.cartoon.transformation.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import anime.face.changer.cartoon.transformation.BuildConfig;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.TestSupport;
import anime.face.changer.cartoon.transformation.activities.EditorActivity;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EffectEditorFragment with its EffectFragment, hosted in the photo editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {
    /**
     * Used as a plain photo colour. Under the multiply blend each channel c becomes c*128/255, so
     * 100, 150, 200 turn into about 50, 75, 100. Under screen it becomes 255-(255-c)*127/255,
     * about 177, 202, 227.
     */
    private static final int GREY = Color.rgb(100, 150, 200);
    private EditorActivity editor;
    private EffectEditorFragment effectEditor;

    /**
     * Config and selectedUri are stored before the activity is built, so they are in place when
     * setup() runs its lifecycle. The fragment is then taken from effectContainer, and the cast
     * fails if another fragment sits there.
     */
    private void open(String config, Bitmap photo) throws Exception {
        TestSupport.storeConfig(config);
        SingletonHelper.getInstance().selectedUri = TestSupport.writePng(photo, "photo.png");
        editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Waits on ivPhoto having a drawable, so pixel reads come after the photo is shown.
        TestSupport.waitFor(() -> ((ImageView) editor.findViewById(R.id.ivPhoto)).getDrawable() != null);
        effectEditor = (EffectEditorFragment) editor.getSupportFragmentManager().findFragmentById(R.id.effectContainer);
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Idling the main looper runs work the click posted, so the asserts that follow see its
     * result.
     */
    private void click(int id) {
        View view = editor.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setProgress calls the bar's listener at once, with fromUser false, and not at all when the
     * value equals the current one, so no looper idle is needed here.
     */
    private void progress(int seekBarId, int value) {
        ((SeekBar) editor.findViewById(seekBarId)).setProgress(value);
    }

    /**
     * Throws if the view shows no drawable or one that is not a BitmapDrawable.
     */
    private int shown(int imageViewId, int x, int y) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(imageViewId)).getDrawable()).getBitmap().getPixel(x, y);
    }

    /**
     * Checks blue, green and red in turn (shifts 0, 8, 16) and ignores alpha; expected 177 passes
     * against an actual 179 but fails against 181.
     */
    private static void assertColor(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(String.format("expected %06x, was %06x", expected & 0xffffff, actual & 0xffffff),
                    Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) <= 3);
        }
    }

    @Test
    public void adjustmentsAndBlurChangeThePixels() throws Exception {
        open("{}", TestSupport.halves(20, 20));
        click(R.id.btnEffect);
        int before = shown(R.id.imageView1, 2, 10);
        click(R.id.buttonBrightness);
        assertFalse(effectEditor.effectFragment.isOut);
        // Opening a slider leaves the preview as it was; only moving the bar changes it.
        assertEquals(before, shown(R.id.imageView1, 2, 10));
        progress(R.id.seekBarEffect, 150);
        assertColor(Color.rgb(255, 127, 127), shown(R.id.imageView1, 2, 10));
        click(R.id.buttonOk);
        assertTrue(effectEditor.effectFragment.isOut);
        // Opening blur without moving its bar keeps the brightened colour.
        click(R.id.buttonBlur);
        assertColor(Color.rgb(255, 127, 127), shown(R.id.imageView1, 2, 10));

        // Brightness here and saturation below are returned to 100 before the blur, and the check
        // at (2,10) then expects (255, 0, 0).
        click(R.id.buttonBrightness);
        progress(R.id.seekBarEffect, 100);
        click(R.id.buttonSaturation);
        progress(R.id.seekBarEffect, 0);
        int grey = shown(R.id.imageView1, 2, 10);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        progress(R.id.seekBarEffect, 100);

        click(R.id.buttonBlur);
        progress(R.id.seekBarEffect, 2);
        assertColor(Color.rgb(255, 0, 0), shown(R.id.imageView1, 2, 10));
        assertColor(Color.rgb(153, 0, 102), shown(R.id.imageView1, 9, 10));

        // Applying hides the tools panel and carries the preview's blurred pixel over to ivPhoto.
        click(R.id.button_apply_filter);
        assertEquals(View.GONE, editor.findViewById(R.id.viewEffectTools).getVisibility());
        assertColor(Color.rgb(153, 0, 102), shown(R.id.ivPhoto, 9, 10));
    }

    @Test
    public void texturesBlendByTheirModeAndOpacity() throws Exception {
        open("{}", solid(GREY));
        click(R.id.btnFilter);
        // List positions matter: the asserts expect 1 to multiply, 2 to screen, 4 to draw plainly
        // and 0 to empty listFilterParam.
        TestSupport.tapItem(editor, R.id.rvFilter, 1);
        // dark_multiply: grey 128 multiplied.
        assertColor(Color.rgb(50, 75, 100), shown(R.id.imageView1, 5, 5));
        // At bar 0 the texture adds nothing, giving back GREY.
        progress(R.id.seekBarFilter, 0);
        assertColor(GREY, shown(R.id.imageView1, 5, 5));

        click(R.id.buttonBackOK);
        assertTrue(effectEditor.effectFragment.isOutFilter);
        TestSupport.tapItem(editor, R.id.rvFilter, 2);
        // light_screen: grey 128 screened.
        assertColor(Color.rgb(177, 202, 227), shown(R.id.imageView1, 5, 5));
        click(R.id.buttonBackOK);
        TestSupport.tapItem(editor, R.id.rvFilter, 4);
        // plain: drawn over as it is.
        assertColor(Color.BLUE, shown(R.id.imageView1, 5, 5));

        click(R.id.buttonBackOK);
        TestSupport.tapItem(editor, R.id.rvFilter, 0);
        assertTrue(effectEditor.effectFragment.listFilterParam.isEmpty());
        assertColor(GREY, shown(R.id.imageView1, 5, 5));
    }

    @Test
    public void cancelInFilterModeRestoresTheListAndBackClosesPanelsFirst() throws Exception {
        open("{}", solid(GREY));
        click(R.id.btnFilter);
        TestSupport.tapItem(editor, R.id.rvFilter, 1);
        // The open editor covers the tool bar: a tap on OVERLAY, beside SHOP, reaches nothing under it.
        View overlay = editor.findViewById(R.id.btnOverlay);
        int[] at = new int[2];
        overlay.getLocationInWindow(at);
        // DOWN then UP at OVERLAY's centre in window coordinates, sent through the decor view so
        // whatever lies on top gets the touch; time and meta state are 0.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + overlay.getWidth() / 2f, at[1] + overlay.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, editor.findViewById(R.id.overlayTools).getVisibility());
        editor.onBackPressed();
        assertTrue(effectEditor.effectFragment.isOutFilter);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.viewEffectTools).getVisibility());

        // The texture was never applied, so closing the panel must leave ivPhoto GREY and the next
        // open must start with no params.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.viewEffectTools).getVisibility());
        assertColor(GREY, shown(R.id.ivPhoto, 5, 5));
        click(R.id.btnFilter);
        assertTrue(effectEditor.effectFragment.listFilterParam.isEmpty());

        TestSupport.tapItem(editor, R.id.rvFilter, 1);
        click(R.id.button_apply_filter);
        assertColor(Color.rgb(50, 75, 100), shown(R.id.ivPhoto, 5, 5));

        // In effect mode too, back closes the open slider first and keeps the panel.
        click(R.id.btnEffect);
        click(R.id.buttonContrast);
        editor.onBackPressed();
        assertTrue(effectEditor.effectFragment.isOut);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.viewEffectTools).getVisibility());
    }

    @Test
    public void bannerFallsBackBetweenNetworksUntilItsRetriesEnd() throws Exception {
        // Turns the editor banner on and gives AdMob and FAN banner ids under this app's own
        // package name.
        open("{\"showEditorBanner\":\"1\",\"idAds\":[{\"packageName\":\"" + BuildConfig.APPLICATION_ID
                + "\",\"bannerAdMob\":\"admob-banner\",\"bannerFAN\":\"fan-banner\"}]}", solid(GREY));
        // Runs the failure callbacks that both stub AdViews post for each load, so the fallbacks
        // between networks happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, effectEditor.reloadCountBanner);
        LinearLayout banner = editor.findViewById(R.id.viewBannerAd);
        assertEquals(View.GONE, banner.getVisibility());
        // Named in full because com.facebook.ads has an AdView too.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
