/*
 * Shows the saved photos in a 3-column grid, read once from the photo folder into files. That same
 * list drives the grid and is changed in place by delete, which then refreshes the adapter and the
 * empty label. The Delete button toggles the adapter's delete mode, and onItemClick tells a tap on
 * the delete mark from a tap on the photo by the tapped view's id. saveAndShow is the editors'
 * entry point: it saves the canvas and opens this screen only after the save succeeds.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.adapter.GalleryAdapter;
import anime.face.changer.cartoon.transformation.async.SaveBitmapAsyncTask;
import anime.face.changer.cartoon.transformation.databinding.ActivityGalleryBinding;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.SettingHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.interfaces.HandleResult;

import java.io.File;
import java.util.List;

/**
 * The photos saved by the editors. A tap opens one in a viewer; in delete mode a tap on its mark
 * deletes it, after a confirm unless the user chose not to be asked again.
 */
public class GalleryActivity extends AppCompatActivity {
    private ActivityGalleryBinding binding;
    private GalleryAdapter adapter;
    private List<File> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().activityGallery = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);

        // Read only here, so photos saved while this screen is open appear on the next launch.
        files = FileManagerHelper.loadFilesFromPath(FileManagerHelper.getPhotoFramePath());
        adapter = new GalleryAdapter(files, (parent, view, position, id) -> onItemClick(view, position), this);
        binding.rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvGallery.setAdapter(adapter);

        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.btnDelete.setOnClickListener(v -> {
            // While delete mode is on the button reads OK, and pressing it again turns the mode
            // off.
            adapter.deleteMode = !adapter.deleteMode;
            binding.btnDelete.setText(adapter.deleteMode ? R.string.ok : R.string.delete);
            // A full refresh, so every cell redraws for the new mode.
            adapter.notifyDataSetChanged();
        });
        updateEmpty();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    /**
     * Saves a snapshot of the editor's canvas into the photo folder, then shows the gallery.
     */
    public static void saveAndShow(Activity activity, View canvas) {
        new SaveBitmapAsyncTask(activity, canvas, new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                activity.startActivity(new Intent(activity, GalleryActivity.class));
            }

            @Override
            public void onFail(Object error) {
                Toast.makeText(activity, "Oops! please try again.", Toast.LENGTH_SHORT).show();
            }
        }).execute();
    }

    private void onItemClick(View view, int position) {
        // Ignores positions outside the list, such as a tap on a cell that has just been removed.
        if (position < 0 || position >= files.size()) return;
        File file = files.get(position);
        // The id of the tapped child decides between deleting and viewing.
        if (view.getId() == R.id.viewDelete) {
            if (SettingHelper.isGalleryDeleteWithoutConfirm()) {
                delete(file);
                return;
            }
            CheckBox dontAsk = new CheckBox(this);
            dontAsk.setText("Don't ask again");
            new AlertDialog.Builder(this)
                    .setTitle("Delete photo")
                    .setMessage("Would you like to delete this photo?")
                    .setView(dontAsk)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                        // The preference is stored only when the user confirms with the box
                        // ticked; Cancel leaves it as is, so the dialog keeps appearing.
                        if (dontAsk.isChecked()) SettingHelper.setGalleryDeleteWithoutConfirm(true);
                        delete(file);
                    }).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            startActivity(intent);
        }
    }

    private void delete(File file) {
        file.delete();
        // Removed from the shared list before the refresh so the grid and the empty label match
        // what is left.
        files.remove(file);
        adapter.notifyDataSetChanged();
        updateEmpty();
    }

    private void updateEmpty() {
        binding.tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
