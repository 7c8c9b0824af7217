/*
 * Tests the gallery of saved photos, which lists files in the photo frame folder. The setup names
 * two timestamped files there, and each test creates only the ones it needs before opening the
 * activity, which lists the folder when it starts. Items are read through a grid that is laid out
 * by hand. Dialog buttons are pressed and then the main looper is drained, so that deletion and
 * the saved "don't ask" setting take effect before the checks.
 */
package anime.face.changer.cartoon.transformation;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import anime.face.changer.cartoon.transformation.activities.GalleryActivity;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.SettingHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File first, second;

    @Before
    public void setUp() throws Exception {
        // Clears the shared singleton, since the gallery registers itself there and earlier tests
        // may have left values behind.
        TestSupport.resetSingleton();
        File folder = FileManagerHelper.getPhotoFramePath();
        // The files are only named here; tests call createNewFile themselves, so emptyFolderSaysSo
        // finds the folder empty.
        first = new File(folder, "20261215120000.jpg");
        second = new File(folder, "20261215120001.jpg");
    }

    private GalleryActivity open() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The gallery registers itself in the singleton during setup.
        assertEquals(gallery, SingletonHelper.getInstance().activityGallery);
        return gallery;
    }

    private static View item(GalleryActivity gallery, int position, int viewId) {
        RecyclerView grid = gallery.findViewById(R.id.rvGallery);
        // A fixed 480 by 800 measure and layout makes the layout manager place item views; without
        // it findViewByPosition finds no view.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid.getLayoutManager().findViewByPosition(position).findViewById(viewId);
    }

    private static AlertDialog confirm() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work posted by the button click so that the deletion and the saved setting are
        // done before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedPhotosAppearAndOpenInAViewer() throws Exception {
        assertTrue(first.createNewFile() && second.createNewFile());
        GalleryActivity gallery = open();
        assertEquals(2, ((RecyclerView) gallery.findViewById(R.id.rvGallery)).getAdapter().getItemCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.tvEmpty).getVisibility());
        // The delete overlays stay hidden until delete mode is turned on.
        assertEquals(View.GONE, item(gallery, 0, R.id.viewDelete).getVisibility());

        View photo = item(gallery, 1, R.id.ivPhoto);
        photo.performClick();
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("image/*", viewer.getType());
        // Does not say which of the two photos opens, only that the viewer gets an existing jpg
        // file.
        assertTrue(viewer.getData().getPath().endsWith(".jpg"));
        assertTrue(new File(viewer.getData().getPath()).exists());
    }

    @Test
    public void deleteAsksUnlessToldNotToAgain() throws Exception {
        assertTrue(first.createNewFile() && second.createNewFile());
        GalleryActivity gallery = open();
        // Turns on delete mode, which shows the delete overlay on each item.
        gallery.findViewById(R.id.btnDelete).performClick();
        assertEquals(View.VISIBLE, item(gallery, 0, R.id.viewDelete).getVisibility());

        item(gallery, 0, R.id.viewDelete).performClick();
        press(confirm(), AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the confirmation keeps both files.
        assertTrue(first.exists() && second.exists());

        item(gallery, 0, R.id.viewDelete).performClick();
        AlertDialog dialog = confirm();
        // The "don't ask again" checkbox is found by type inside the dialog's views.
        CheckBox dontAsk = TestSupport.find(dialog.getWindow().getDecorView(), CheckBox.class);
        dontAsk.setChecked(true);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // Confirming with the box checked deletes one file and stores the choice in the settings.
        assertEquals(1, FileManagerHelper.loadFilesFromPath(FileManagerHelper.getPhotoFramePath()).size());
        assertTrue(SettingHelper.isGalleryDeleteWithoutConfirm());

        item(gallery, 0, R.id.viewDelete).performClick();
        assertFalse(first.exists() || second.exists());
        // No new dialog was shown: the latest dialog is still the one confirmed before, so the
        // second file was deleted without asking.
        assertEquals(dialog, confirm());
        // Once the last photo is gone, the empty message becomes visible.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void emptyFolderSaysSo() {
        GalleryActivity gallery = open();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.tvEmpty).getVisibility());
    }
}
