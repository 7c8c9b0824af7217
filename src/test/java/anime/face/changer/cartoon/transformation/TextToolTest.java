/*
 * Tests the text tool. It styles the text, and on Done the result is cropped to the drawn text and
 * placed as a sticker in the editor. setUp stores an empty config and writes a 40 by 40 photo as
 * the selected Uri. It then opens the editor, waits for the photo to load and opens TextActivity
 * on top of it. Done adds an image to the editor's layoutSticker, and the tests inspect that
 * image.
 */
package anime.face.changer.cartoon.transformation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import anime.face.changer.cartoon.transformation.activities.EditorActivity;
import anime.face.changer.cartoon.transformation.activities.TextActivity;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The text tool, opened from the photo editor that receives its bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolTest {
    private EditorActivity editor;
    private TextActivity text;
    private EditText editText;

    @Before
    public void setUp() throws Exception {
        TestSupport.storeConfig("{}");
        // The editor loads the photo off the main thread, so the wait pumps the looper until
        // ivPhoto has a drawable.
        SingletonHelper.getInstance().selectedUri = TestSupport.writePng(TestSupport.halves(40, 40), "photo.png");
        editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        TestSupport.waitFor(() -> ((ImageView) editor.findViewById(R.id.ivPhoto)).getDrawable() != null);
        text = Robolectric.buildActivity(TextActivity.class).setup().get();
        editText = text.findViewById(R.id.editText);
    }

    private FrameLayout stickers() {
        return editor.findViewById(R.id.layoutSticker);
    }

    /**
     * Opens the colour picker and taps its first hue (red).
     */
    private AlertDialog pickRed() {
        text.findViewById(R.id.ivColor).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The hue swatches sit in the first child of the lightness SeekBar's parent, and the line
        // below taps the first of them.
        SeekBar lightness = TestSupport.find(dialog.getWindow().getDecorView(), SeekBar.class);
        ((ViewGroup) ((ViewGroup) lightness.getParent()).getChildAt(0)).getChildAt(0).performClick();
        return dialog;
    }

    @Test
    public void styledTextReachesTheEditorCropped() throws Exception {
        editText.setText("Hi");
        ((Spinner) text.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(Typeface.DEFAULT, editText.getTypeface());
        text.findViewById(R.id.ivBold).performClick();
        text.findViewById(R.id.ivItalic).performClick();
        text.findViewById(R.id.ivUnderline).performClick();
        // Bold followed by italic gives the combined BOLD_ITALIC style.
        assertEquals(Typeface.BOLD_ITALIC, editText.getTypeface().getStyle());
        assertTrue((editText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        ((SeekBar) text.findViewById(R.id.textSeekBar)).setProgress(60);
        // The slider sets the size in sp, so 60 becomes 60 times scaledDensity in pixels.
        assertEquals(60 * text.getResources().getDisplayMetrics().scaledDensity, editText.getTextSize(), 0.01);
        pickRed().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, editText.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idle();

        text.findViewById(R.id.AviaryAppCompatButtonDone).performClick();
        assertTrue(text.isFinishing());
        assertEquals(1, stickers().getChildCount());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) stickers().getChildAt(0)).getDrawable()).getBitmap();
        // The image is smaller than the EditText in both directions, so the empty space was
        // trimmed away.
        assertTrue(bitmap.getWidth() < editText.getWidth() && bitmap.getHeight() < editText.getHeight());
        // Placed at its own size, so the size chosen shows on the photo.
        assertEquals(bitmap.getWidth(), stickers().getChildAt(0).getLayoutParams().width);
        // Looks only at non-transparent pixels. The crop is tight if some of them touch column 0
        // and row 0, and some are clearly red.
        boolean red = false, leftEdge = false, topEdge = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) == 0) continue;
                red |= Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
                leftEdge |= x == 0;
                topEdge |= y == 0;
            }
        }
        assertTrue(red && leftEdge && topEdge);
    }

    @Test
    public void emptyTextClosesWithoutABitmap() {
        // With no text entered, Done closes the tool and adds nothing.
        text.findViewById(R.id.AviaryAppCompatButtonDone).performClick();
        assertTrue(text.isFinishing());
        assertEquals(0, stickers().getChildCount());
    }

    @Test
    public void colourIsAppliedOnlyOnOk() {
        // Cancel throws away the chosen red, and the text keeps its default white.
        pickRed().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, editText.getCurrentTextColor());
    }
}
