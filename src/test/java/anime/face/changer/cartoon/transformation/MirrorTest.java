/*
 * Tests the mirror screen on a 20 by 20 photo whose four quarters have different colours, so any
 * mirrored pixel shows which half it came from. The setup stores an empty config, writes the
 * photo, points the singleton at it and waits until the mirror view shows a result. Tests then
 * press mode, border, overlay, text and save buttons and check the displayed bitmap, the saved
 * file or the text layer.
 */
package anime.face.changer.cartoon.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import anime.face.changer.cartoon.transformation.activities.GalleryActivity;
import anime.face.changer.cartoon.transformation.activities.MirrorImageActivity;
import anime.face.changer.cartoon.transformation.activities.TextActivity;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorTest {
    private static final int SIZE = 20;
    /**
     * Built again for every test by setUp, so no test sees another's state.
     */
    private MirrorImageActivity mirror;

    /**
     * Left half red, right half blue, with green added to the top half.
     */
    private static Bitmap quarters() {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                // Red or blue by column, with green added in the top rows: (3, 2) gives 0xFFFF0000
                // | 0xFF00 = yellow, (15, 2) cyan, (3, 15) red and (15, 15) blue.
                bitmap.setPixel(x, y, (x < SIZE / 2 ? 0xFFFF0000 : 0xFF0000FF) | (y < SIZE / 2 ? 0xFF00 : 0));
            }
        }
        return bitmap;
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.storeConfig("{}");
        SingletonHelper.getInstance().selectedUri = TestSupport.writePng(quarters(), "photo.png");
        mirror = Robolectric.buildActivity(MirrorImageActivity.class).setup().get();
        // The mirrored image is made after loading, so reading ivMirror before this wait would
        // find no drawable.
        TestSupport.waitFor(() -> ((ImageView) mirror.findViewById(R.id.ivMirror)).getDrawable() != null);
    }

    private int mirrored(int modeButton, int x, int y) {
        mirror.findViewById(modeButton).performClick();
        // Reads the bitmap currently shown, so the pixel reflects the mode just pressed.
        return ((BitmapDrawable) ((ImageView) mirror.findViewById(R.id.ivMirror)).getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void eachModeMirrorsOneHalfOntoTheOther() {
        int last = SIZE - 1;
        // Left mode copies the left half onto the right, so the top right corner shows the top
        // left yellow.
        assertEquals(Color.YELLOW, mirrored(R.id.btnMirrorLeft, last, 0));
        assertEquals(Color.RED, mirrored(R.id.btnMirrorLeft, last - 3, last));
        // Each mode starts from the original photo: had Right worked on Left's output, the top
        // left would still be yellow, not cyan.
        assertEquals(Color.CYAN, mirrored(R.id.btnMirrorRight, 0, 0));
        assertEquals(Color.BLUE, mirrored(R.id.btnMirrorRight, 3, last));
        // Top mode copies the top half downward, so the bottom left shows yellow.
        assertEquals(Color.YELLOW, mirrored(R.id.btnMirrorTop, 0, last));
        assertEquals(Color.CYAN, mirrored(R.id.btnMirrorTop, last, last - 3));
        // Bottom mode copies the bottom half upward, so the top left shows red.
        assertEquals(Color.RED, mirrored(R.id.btnMirrorBottom, 0, 0));
        assertEquals(Color.BLUE, mirrored(R.id.btnMirrorBottom, last, 3));
    }

    @Test
    public void borderAndOverlayAreOnTheSavedFile() throws Exception {
        // The border and overlay lists sit in a flipper, and the selected tool decides which child
        // is shown.
        ViewFlipper flipper = (ViewFlipper) mirror.findViewById(R.id.rvMirrorBorder).getParent();
        mirror.findViewById(R.id.btnMirrorBorder).performClick();
        assertEquals(1, flipper.getDisplayedChild());
        TestSupport.tapItem(mirror, R.id.rvMirrorBorder, 1);
        mirror.findViewById(R.id.btnMirrorOverlay).performClick();
        assertEquals(2, flipper.getDisplayedChild());
        TestSupport.tapItem(mirror, R.id.rvMirrorOverlay, 1);
        ((SeekBar) mirror.findViewById(R.id.seekbar_transparent)).setProgress(128);

        File folder = FileManagerHelper.getPhotoFramePath();
        mirror.findViewById(R.id.btnMirrorSave).performClick();
        TestSupport.waitFor(() -> shadowOf(mirror).peekNextStartedActivity() != null);
        assertEquals(GalleryActivity.class.getName(), shadowOf(mirror).getNextStartedActivity().getComponent().getClassName());
        List<File> saved = FileManagerHelper.loadFilesFromPath(folder);
        Bitmap result = BitmapFactory.decodeFile(saved.get(0).getPath());
        int size = result.getWidth();
        // Blue border at the edge; the yellow top left half of the photo under the gold overlay at half alpha.
        assertNear(Color.rgb(33, 150, 243), result.getPixel(size / 2, size / 100));
        // A quarter of the way in lies the top left yellow area, tinted by the overlay at roughly
        // half opacity.
        assertNear(Color.rgb(255, 235, 0), result.getPixel(size / 4, size / 4));
    }

    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift <= 16; shift += 8) {
            // Same tolerance as the editor tests: each of blue, green and red may be off by at
            // most 23, and alpha is ignored.
            assertTrue(String.format("expected %06x, was %06x", expected & 0xffffff, actual & 0xffffff),
                    Math.abs(((expected >> shift) & 0xff) - ((actual >> shift) & 0xff)) < 24);
        }
    }

    @Test
    public void textFromTheTextToolReachesTheCanvas() {
        mirror.findViewById(R.id.btnMirrorText).performClick();
        assertEquals(TextActivity.class.getName(), shadowOf(mirror).getNextStartedActivity().getComponent().getClassName());
        // Robolectric does not launch the started intent, so the text screen is built by hand.
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        ((EditText) text.findViewById(R.id.editText)).setText("Mirror");
        text.findViewById(R.id.AviaryAppCompatButtonDone).performClick();
        // Done on the text screen adds the text to the still-open mirror screen's layer directly,
        // with no activity result involved.
        assertEquals(1, ((FrameLayout) mirror.findViewById(R.id.layoutMirrorSticker)).getChildCount());
    }
}
