/*
 * Shows one resource pack, the one stored in SingletonHelper.selectedResObject, and checks whether
 * it is installed on disk. An installed pack shows its demo images and a Use button. Otherwise the
 * pack's folder is deleted and Download is offered. Download fetches the zip with AsyncHttpClient,
 * unpacks it into the pack's folder and checks it again. Use writes the pack name into the
 * singleton field for its type and closes.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.databinding.ActivityResDialogBinding;
import anime.face.changer.cartoon.transformation.helpers.AndroidHelper;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.ResourceHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;
import anime.face.changer.cartoon.transformation.objects.ResFrameObject;
import anime.face.changer.cartoon.transformation.objects.ResObject;
import anime.face.changer.cartoon.transformation.objects.ResPatternObject;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import cz.msebera.android.httpclient.Header;

/**
 * Shows SingletonHelper.selectedResObject: Use when it is installed, else Download, which unpacks
 * the pack's zip (icon, data/..., demo/...) into its resource folder.
 */
public class ResDialogActivity extends AppCompatActivity {
    private ActivityResDialogBinding binding;
    private ResObject resObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_res_dialog);
        // The pack must already be stored in the singleton before this activity starts; it is used
        // without a null check.
        resObject = SingletonHelper.getInstance().selectedResObject;

        binding.tvName.setText(resObject.getDisplayName());
        binding.viewColor.setBackgroundColor(resObject.getColor());
        Picasso.with(this).load(resObject.getCover()).into(binding.ivCover);
        binding.btnClose.setOnClickListener(v -> finish());
        refresh();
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
     * 1: installed, shows the demos and Use. 0: broken, its folder is removed. -1: missing.
     */
    private void refresh() {
        // Old demo views are removed first, so calling refresh again after a download does not add
        // them twice.
        binding.llDemo.removeAllViews();
        // Re-enabled here because download disables the button while it runs.
        binding.btnAction.setEnabled(true);
        if (ResourceHelper.checkResourceAvailable(this, resObject) == 1) {
            int size = (int) AndroidHelper.convertDpToPixel(120, this);
            for (File demo : ResourceHelper.getListFileResDemo(this, resObject)) {
                ImageView imageView = new ImageView(this);
                binding.llDemo.addView(imageView, new LinearLayout.LayoutParams(size, size));
                Picasso.with(this).load(demo).into(imageView);
            }
            binding.btnAction.setText("Use");
            binding.btnAction.setOnClickListener(v -> use());
        } else {
            // Every state other than 1, broken or missing, clears the folder, so a download always
            // unpacks into an empty place.
            FileManagerHelper.deleteRecursive(ResourceHelper.getResourcePath(this, resObject));
            binding.btnAction.setText("Download");
            binding.btnAction.setOnClickListener(v -> download());
        }
    }

    private void download() {
        binding.btnAction.setEnabled(false);
        binding.tvStatus.setText("Downloading...");
        new AsyncHttpClient().get(resObject.getZip(), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                File folder = ResourceHelper.getResourcePath(ResDialogActivity.this, resObject);
                // An unzip error is not reported by itself; the availability check below decides
                // success or failure.
                try {
                    unzip(responseBody, folder);
                } catch (IOException ignored) {
                }
                // Success is judged from what is on disk, not from the HTTP status, so a zip
                // missing required files also counts as failed.
                if (ResourceHelper.checkResourceAvailable(ResDialogActivity.this, resObject) == 1) {
                    binding.tvStatus.setText("");
                    refresh();
                } else {
                    onDownloadFailed();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                onDownloadFailed();
            }
        });
    }

    /**
     * No half pack stays on disk.
     */
    private void onDownloadFailed() {
        FileManagerHelper.deleteRecursive(ResourceHelper.getResourcePath(this, resObject));
        binding.tvStatus.setText("Download failed. Please try again.");
        binding.btnAction.setEnabled(true);
    }

    /**
     * Each entry's name is joined to folder as given; directory entries are created, and file
     * entries get their parent folders made first, because a zip need not list its folders.
     */
    private static void unzip(byte[] zip, File folder) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(zip));
        byte[] buffer = new byte[8192];
        ZipEntry entry;
        while ((entry = zipInputStream.getNextEntry()) != null) {
            File file = new File(folder, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            OutputStream outputStream = new FileOutputStream(file);
            int read;
            // Copies the current entry in 8 KB chunks; read returns -1 at the entry's end, which
            // stops the loop.
            while ((read = zipInputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
        }
        zipInputStream.close();
    }

    /**
     * Stores the pack name in its type's mode string; an editor waiting on the shop picks it up.
     */
    private void use() {
        SingletonHelper singleton = SingletonHelper.getInstance();
        // Only sticker, frame, pattern and filter packs set a mode; a pack of any other type still
        // closes the dialog without setting anything.
        if (resObject instanceof ResStickerObject) {
            singleton.stickerMode = resObject.getName();
        } else if (resObject instanceof ResFrameObject) {
            singleton.frameMode = resObject.getName();
        } else if (resObject instanceof ResPatternObject) {
            singleton.patternMode = resObject.getName();
        } else if (resObject instanceof ResFilterObject) {
            singleton.filterMode = resObject.getName();
        }
        finish();
    }
}
