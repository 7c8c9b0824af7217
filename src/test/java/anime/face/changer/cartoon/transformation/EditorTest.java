/*
 * Exercises the photo editor under Robolectric with native graphics, so bitmaps are really drawn
 * and decoded. Each test writes a synthetic photo through open(), which points the shared
 * SingletonHelper at it and waits until the editor shows the photo. The tests then drive the tool
 * buttons and lists, or make the calls those views make. Results are read back from the saved
 * file, the layer views or the singleton. Colours are compared with a per-channel tolerance
 * because blending and PNG encoding shift exact values.
 */
package anime.face.changer.cartoon.transformation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import anime.face.changer.cartoon.transformation.activities.EditorActivity;
import anime.face.changer.cartoon.transformation.activities.GalleryActivity;
import anime.face.changer.cartoon.transformation.activities.ShopActivity;
import anime.face.changer.cartoon.transformation.async.SaveBitmapAsyncTask;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.ResourceHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.interfaces.HandleResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from an empty JSON config, so the editor's tool lists hold only what
        // the app ships with plus any packs a test installs.
        TestSupport.storeConfig("{}");
    }

    private static ActivityController<EditorActivity> open(Bitmap photo) throws Exception {
        // The editor reads the photo uri from the singleton rather than from its intent, so it
        // must be set before the activity is built.
        SingletonHelper.getInstance().selectedUri = TestSupport.writePng(photo, "photo.png");
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class).setup();
        // The photo appears only after loading finishes, not during setup(), so later taps would
        // act on an empty canvas without this wait.
        TestSupport.waitFor(() -> ((ImageView) controller.get().findViewById(R.id.ivPhoto)).getDrawable() != null);
        return controller;
    }

    /**
     * A downloaded pack of the type with one image, as the shop unpacks it.
     */
    private static void installPack(String type, String name) throws Exception {
        // Lays out the pack as <resource path for type>/<name>/data/image.png.
        File data = new File(ResourceHelper.getResourcePath(RuntimeEnvironment.getApplication(), type), name + "/data");
        // mkdirs returns false when the folder already exists, so each pack name can be installed
        // only once per test.
        assertTrue(data.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(data, "image.png"))) {
            TestSupport.halves(8, 8).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int count(EditorActivity editor, int listId) {
        // Counts adapter items rather than child views, so entries scrolled out of sight still
        // count.
        return ((RecyclerView) editor.findViewById(listId)).getAdapter().getItemCount();
    }

    private static void assertColor(int expected, int actual) {
        // Checks blue, green and red in turn (shifts 0, 8 and 16) and ignores alpha; each channel
        // may differ by at most 23, so 0x795548 against 0x7a5a48 passes with differences 0, 5 and
        // 1.
        for (int shift = 0; shift <= 16; shift += 8) {
            int difference = Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff));
            assertTrue(String.format("expected %06x, was %06x", expected & 0xffffff, actual & 0xffffff), difference < 24);
        }
    }

    @Test
    public void layersArePlacedAndFoundOnTheSavedFile() throws Exception {
        // A 40 by 20 photo, so the saved square size comes from the canvas view and not from the
        // photo.
        EditorActivity editor = open(TestSupport.halves(40, 20)).get();

        editor.findViewById(R.id.btnSticker).performClick();
        TestSupport.tapItem(editor, R.id.rv, 0);
        FrameLayout stickers = editor.findViewById(R.id.layoutSticker);
        // One tap on the first sticker entry adds exactly one view to the sticker layer.
        assertEquals(1, stickers.getChildCount());

        editor.findViewById(R.id.btnFrame).performClick();
        TestSupport.tapItem(editor, R.id.rvFrameType, 1);
        TestSupport.tapItem(editor, R.id.rvFrame, 0);

        editor.findViewById(R.id.btnOverlay).performClick();
        TestSupport.tapItem(editor, R.id.rvOverlayType, 1);
        TestSupport.tapItem(editor, R.id.rvOverlay, 0);
        ((SeekBar) editor.findViewById(R.id.seekbarOverlay)).setProgress(128);

        editor.findViewById(R.id.btnBackground).performClick();
        TestSupport.tapItem(editor, R.id.rvBackgroundType, 3);
        TestSupport.tapItem(editor, R.id.rvBackground, 0);

        File folder = FileManagerHelper.getPhotoFramePath();
        editor.findViewById(R.id.btnSave).performClick();
        // Saving finishes off the main thread, and its only visible sign is the start of the
        // gallery.
        TestSupport.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(GalleryActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        List<File> saved = FileManagerHelper.loadFilesFromPath(folder);
        // Exactly one file is expected, so the folder must hold nothing else when this test saves.
        assertEquals(1, saved.size());
        Bitmap result = BitmapFactory.decodeFile(saved.get(0).getPath());
        // The saved image is square with sides equal to the canvas view's width, whatever the
        // photo's shape.
        int size = editor.findViewById(R.id.viewCanvas).getWidth();
        assertEquals(size, result.getWidth());
        assertEquals(size, result.getHeight());

        // Frame (brown ring) at the edge, sticker (pink heart) in the middle, the red half of the
        // photo and the purple pattern above it, each under the cyan overlay at half alpha.
        assertColor(Color.rgb(121, 85, 72), result.getPixel(size / 2, size / 100));
        assertColor(Color.rgb(233, 30, 99), result.getPixel(size / 2, size / 2));
        // Red (255, 0, 0) half covered by cyan (0, 255, 255) gives about (127.5, 127.5, 127.5) per
        // channel, within the tolerance of (127, 128, 128).
        assertColor(Color.rgb(127, 128, 128), result.getPixel(size / 5, size / 2));
        // 18 percent of the way down the middle column lies inside the frame ring and above the
        // sticker.
        assertColor(Color.rgb(78, 147, 215), result.getPixel(size / 2, size * 18 / 100));
    }

    @Test
    public void savingUnderAnExistingNameReplacesTheFile() throws Exception {
        EditorActivity editor = open(TestSupport.halves(20, 20)).get();
        // A 40 by 40 file already sits at the path, so the 8 by 6 size read back later shows it
        // was replaced and not kept.
        File file = new File(TestSupport.writePng(TestSupport.halves(40, 40), "named.png").getPath());
        List<Object> results = new ArrayList<>();
        // Both callbacks add to the same list, so a failure also ends the wait, and the next
        // assertion then fails because the error is not the file uri.
        new SaveBitmapAsyncTask(editor, TestSupport.halves(8, 6), file.getPath(), new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                results.add(result);
            }

            @Override
            public void onFail(Object error) {
                results.add(error);
            }
        }).execute();
        TestSupport.waitFor(() -> !results.isEmpty());
        assertEquals(Uri.fromFile(file), results.get(0));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(8, saved.getWidth());
        assertEquals(6, saved.getHeight());
    }

    @Test
    public void stickerPagesWorkAfterTheEditorIsRecreated() throws Exception {
        ActivityController<EditorActivity> controller = open(TestSupport.halves(20, 20));
        controller.get().findViewById(R.id.btnSticker).performClick();
        TestSupport.tapItem(controller.get(), R.id.rv, 0);
        // recreate() throws away the activity and builds a new one, so controller.get() must be
        // read again afterwards.
        controller.recreate();
        EditorActivity editor = controller.get();
        editor.findViewById(R.id.btnSticker).performClick();
        TestSupport.tapItem(editor, R.id.rv, 1);
        // Only the sticker tapped after recreation is on the layer: the new editor's sticker pages
        // work, and the earlier sticker was not carried over.
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.layoutSticker)).getChildCount());
    }

    @Test
    public void shopRoundTripSelectsThePackInstalledMeanwhile() throws Exception {
        ActivityController<EditorActivity> controller = open(TestSupport.halves(20, 20));
        EditorActivity editor = controller.get();
        editor.findViewById(R.id.btnFrameShop).performClick();
        Intent shop = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("Frames", shop.getStringExtra(ShopActivity.EXTRA_TYPE));
        // Opening the shop from the frame tool sets this singleton flag, which the editor reads
        // when it resumes.
        assertTrue(SingletonHelper.getInstance().isShopFrameAction);

        // While the shop is open, the Gold frame pack is installed and chosen.
        controller.pause();
        installPack("Frames", "Gold");
        SingletonHelper.getInstance().frameMode = "Gold";
        controller.resume();

        // The installed Gold pack adds one entry to the frame types.
        assertEquals(3, count(editor, R.id.rvFrameType));
        TestSupport.tapItem(editor, R.id.rvFrame, 0);
        assertTrue(((ImageView) editor.findViewById(R.id.ivFrame)).getDrawable() != null);
        assertFalse(SingletonHelper.getInstance().isShopFrameAction);
        // Resuming uses the flag and the chosen pack once and then clears both, so a later resume
        // does not select the pack again.
        assertNull(SingletonHelper.getInstance().frameMode);

        // The shop opened from the sticker tool has every page: packs of other tools show on return.
        int backgrounds = count(editor, R.id.rvBackgroundType);
        int filters = count(editor, R.id.rvFilter);
        editor.findViewById(R.id.btnStickerShop).performClick();
        controller.pause();
        installPack("Frames", "Silver");
        installPack("Pattern", "Dots");
        installPack("Filters", "Warm");
        installPack("Stickers", "Cats");
        SingletonHelper.getInstance().stickerMode = "Cats";
        ViewPager pager = editor.findViewById(R.id.stickerPager);
        // Page 1 is selected before resuming, so the move back to page 0 can only come from the
        // resume choosing the installed pack.
        pager.setCurrentItem(1);
        controller.resume();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Cats", pager.getAdapter().getPageTitle(0).toString());
        // Gold and Silver together give one more frame type than the three counted earlier.
        assertEquals(4, count(editor, R.id.rvFrameType));
        // The Pattern pack shows up among the backgrounds and the Filters pack among the filters,
        // although the shop was opened from the sticker tool.
        assertEquals(backgrounds + 1, count(editor, R.id.rvBackgroundType));
        assertEquals(filters + 1, count(editor, R.id.rvFilter));
    }

    @Test
    public void stickersAreDraggedAndRemoved() throws Exception {
        EditorActivity editor = open(TestSupport.halves(20, 20)).get();
        // Adds stickers the same way a sticker page does, by asset path, without opening the
        // sticker tool.
        editor.onFragmentInteraction("stickers/1. Cute/heart.png");
        editor.onFragmentInteraction("stickers/1. Cute/star.png");
        FrameLayout stickers = editor.findViewById(R.id.layoutSticker);
        View heart = stickers.getChildAt(0);
        heart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Dragging from (10, 10) to (40, 25) moves the sticker by (30, 15), the difference between
        // the two touch points.
        heart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 25, 0));
        assertEquals(30, heart.getTranslationX(), 0.01);
        assertEquals(15, heart.getTranslationY(), 0.01);

        View remove = editor.findViewById(R.id.btnDeleteSticker);
        remove.performClick();
        assertEquals(1, stickers.getChildCount());
        assertEquals(View.INVISIBLE, remove.getVisibility());
        // The delete button takes out the heart, the sticker that was dragged, leaves the star and
        // hides itself until a sticker is touched again.
        assertTrue(stickers.getChildAt(0) != heart);
    }

    @Test
    public void unreadablePhotoClosesTheEditorWithAMessage() throws Exception {
        // Points at a file that does not exist, so loading the photo fails.
        SingletonHelper.getInstance().selectedUri = Uri.fromFile(new File("/no/such/photo.png"));
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // The failure is reported after loading, so the test waits for finish() rather than
        // checking right after setup.
        TestSupport.waitFor(editor::isFinishing);
        assertEquals("Cannot open this photo.", ShadowToast.getTextOfLatestToast());
    }
}
