/*
 * Loads the photo chosen earlier in the background and shows it with one half mirrored onto the
 * other, in a square editor. Borders, overlays, stickers and text are then layered over the
 * mirrored photo. sourceBitmap keeps the loaded photo, and photoBitmap is the image the mirror is
 * built from; the effect editor replaces photoBitmap when it returns. mirrorMode records the last
 * mode button pressed, so every redraw, after loading and after effects, reuses it. The activity
 * also registers itself in SingletonHelper and as the application's current activity while it is
 * resumed.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.adapter.FrameAdapter;
import anime.face.changer.cartoon.transformation.adapter.OverlayAdapter;
import anime.face.changer.cartoon.transformation.adapter.StickerPagerAdapter;
import anime.face.changer.cartoon.transformation.async.DownloadBitmapAsyncTask;
import anime.face.changer.cartoon.transformation.databinding.MirrorImageActivityBinding;
import anime.face.changer.cartoon.transformation.fragments.EffectEditorFragment;
import anime.face.changer.cartoon.transformation.fragments.StickerFragment;
import anime.face.changer.cartoon.transformation.helpers.AndroidHelper;
import anime.face.changer.cartoon.transformation.helpers.AssetsHelper;
import anime.face.changer.cartoon.transformation.helpers.BitmapHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.helpers.StickerHelper;
import anime.face.changer.cartoon.transformation.interfaces.HandleResult;
import anime.face.changer.cartoon.transformation.utils.Parameter;

import java.util.ArrayList;

/**
 * Mirror editor: the photo with one half mirrored onto the other, plus borders, overlays,
 * stickers, text and effects. mirrorViewFlipper shows one tool panel at a time.
 */
public class MirrorImageActivity extends AppCompatActivity implements StickerFragment.OnFragmentInteractionListener {
    /**
     * These values double as indexes into the mode button array in onCreate, so that array's order
     * must stay left, right, top, bottom; mirrorBitmap treats any other value like
     * MODE_BOTTOM_TO_TOP.
     */
    public static final int MODE_LEFT_TO_RIGHT = 0;
    public static final int MODE_RIGHT_TO_LEFT = 1;
    public static final int MODE_TOP_TO_BOTTOM = 2;
    public static final int MODE_BOTTOM_TO_TOP = 3;

    private MirrorImageActivityBinding binding;
    /**
     * The photo as loaded; the effect editor always starts from it, so effects are never applied
     * on top of earlier effects.
     */
    private Bitmap sourceBitmap;
    /**
     * The image that is mirrored for display, either sourceBitmap or the effect editor's last
     * result; it is null until loading succeeds.
     */
    private Bitmap photoBitmap;
    /**
     * The effect settings last returned by the effect editor, handed back to it when it is opened
     * again so its controls resume where they were.
     */
    private Parameter parameter = new Parameter();
    private int mirrorMode = MODE_LEFT_TO_RIGHT;
    private ImageView ivMirror, ivBorder, ivOverlay;
    private FrameLayout layoutSticker;
    private View btnDeleteSticker;
    private EffectEditorFragment effectEditorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this activity in the shared singleton before any view is set up.
        SingletonHelper.getInstance().activityMirror = this;
        binding = DataBindingUtil.setContentView(this, R.layout.mirror_image_activity);
        ivMirror = findViewById(R.id.ivMirror);
        ivBorder = findViewById(R.id.ivMirrorBorder);
        ivOverlay = findViewById(R.id.ivMirrorOverlay);
        layoutSticker = findViewById(R.id.layoutMirrorSticker);
        btnDeleteSticker = findViewById(R.id.btnMirrorDeleteSticker);

        // The editor container is forced to a square as wide as the screen.
        int size = AndroidHelper.getScreenWidth(this);
        binding.viewEditorContainer.getLayoutParams().width = size;
        binding.viewEditorContainer.getLayoutParams().height = size;

        binding.mirrorHeader.findViewById(R.id.btnMirrorBack).setOnClickListener(v -> onBackPressed());
        binding.mirrorHeader.findViewById(R.id.btnMirrorSave).setOnClickListener(v -> GalleryActivity.saveAndShow(this, binding.viewEditorContainer));
        btnDeleteSticker.setOnClickListener(v -> StickerHelper.removeSelected(layoutSticker, btnDeleteSticker));
        // The position in this array is the flipper child shown, so the mode, border, overlay and
        // sticker panels must sit in this order inside mirrorViewFlipper.
        int[] tools = {R.id.btnMirrorMode, R.id.btnMirrorBorder, R.id.btnMirrorOverlay, R.id.btnMirrorSticker};
        for (int i = 0; i < tools.length; i++) {
            final int child = i;
            findViewById(tools[i]).setOnClickListener(v -> binding.mirrorViewFlipper.setDisplayedChild(child));
        }
        findViewById(R.id.btnMirrorText).setOnClickListener(v -> startActivity(new Intent(this, TextActivity.class)));
        findViewById(R.id.btnMirrorEffect).setOnClickListener(v -> openEffect());
        // Index i becomes the mode, so button 0 maps to MODE_LEFT_TO_RIGHT through button 3 to
        // MODE_BOTTOM_TO_TOP.
        int[] modes = {R.id.btnMirrorLeft, R.id.btnMirrorRight, R.id.btnMirrorTop, R.id.btnMirrorBottom};
        for (int i = 0; i < modes.length; i++) {
            final int mode = i;
            findViewById(modes[i]).setOnClickListener(v -> setMirrorMode(mode));
        }

        RecyclerView rvBorder = findViewById(R.id.rvMirrorBorder);
        rvBorder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBorder.setAdapter(new FrameAdapter(this, new ArrayList<>(SingletonHelper.getInstance().getListBordersAsset()),
                (index, data) -> ivBorder.setImageBitmap(AssetsHelper.getBitmapFromAsset(this, (String) data))));
        RecyclerView rvOverlay = findViewById(R.id.rvMirrorOverlay);
        rvOverlay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOverlay.setAdapter(new OverlayAdapter(this, SingletonHelper.getInstance().getListOverlaysAsset(),
                (pos, file) -> ivOverlay.setImageBitmap(AssetsHelper.getBitmapFromAsset(this, file))));
        binding.seekbarTransparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress goes straight to setImageAlpha, which takes 0 to 255, so the bar's
                // maximum caps how opaque the overlay can get.
                ivOverlay.setImageAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        ViewPager stickerPager = binding.viewStickerTools.findViewById(R.id.mirrorStickerPager);
        stickerPager.setAdapter(new StickerPagerAdapter(getSupportFragmentManager(), this));

        effectEditorFragment = new EffectEditorFragment();
        // commitNow attaches the fragment at once, so the listener below and a later openEffect
        // find it ready.
        getSupportFragmentManager().beginTransaction().add(R.id.mirror_effect_fragment_container, effectEditorFragment).commitNow();
        effectEditorFragment.setFullBitmapReadyListener(new EffectEditorFragment.FullBitmapReady() {
            @Override
            public void onBitmapReady(Bitmap bitmap, Parameter newParameter) {
                // The edited bitmap replaces photoBitmap and is mirrored again with the current
                // mode, so the chosen mode survives applying effects.
                parameter = newParameter;
                photoBitmap = bitmap;
                ivMirror.setImageBitmap(mirrorBitmap(photoBitmap, mirrorMode));
                binding.mirrorEffectFragmentContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                binding.mirrorEffectFragmentContainer.setVisibility(View.GONE);
            }
        });

        // Until this task succeeds photoBitmap and sourceBitmap stay null, so mode presses only
        // record the mode and the effect button does nothing.
        new DownloadBitmapAsyncTask(this, SingletonHelper.getInstance().selectedUri, new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                sourceBitmap = (Bitmap) result;
                photoBitmap = sourceBitmap;
                // Redraws with whichever mode was pressed while the photo was loading.
                setMirrorMode(mirrorMode);
            }

            @Override
            public void onFail(Object error) {
                Toast.makeText(MirrorImageActivity.this, "Cannot open this photo.", Toast.LENGTH_SHORT).show();
                // A photo that cannot be loaded closes the editor.
                finish();
            }
        }).execute();
    }

    /**
     * Records the mode even before a photo exists, and redraws only once photoBitmap is set.
     */
    private void setMirrorMode(int mode) {
        mirrorMode = mode;
        if (photoBitmap != null) ivMirror.setImageBitmap(mirrorBitmap(photoBitmap, mode));
    }

    /**
     * The source with one half replaced by the mirror image of the other: MODE_LEFT_TO_RIGHT
     * copies the left half, flipped, onto the right one, and so on.
     */
    public static Bitmap mirrorBitmap(Bitmap source, int mode) {
        // The result is a new ARGB_8888 bitmap of the source's size, and the source is left
        // untouched.
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The whole source is drawn first, so the half kept unchanged is already in place.
        canvas.drawBitmap(source, 0, 0, null);
        boolean horizontal = mode == MODE_LEFT_TO_RIGHT || mode == MODE_RIGHT_TO_LEFT;
        // The clip picks the half that will be overwritten; later drawing lands only there.
        switch (mode) {
            case MODE_LEFT_TO_RIGHT:
                canvas.clipRect(width / 2f, 0, width, height);
                break;
            case MODE_RIGHT_TO_LEFT:
                canvas.clipRect(0, 0, width / 2f, height);
                break;
            case MODE_TOP_TO_BOTTOM:
                canvas.clipRect(0, height / 2f, width, height);
                break;
            default:
                canvas.clipRect(0, 0, width, height / 2f);
                break;
        }
        // Flips around the centre on one axis, so a point x maps to width - x. For example, with
        // width 100 in MODE_LEFT_TO_RIGHT the clip is x 50 to 100, and the source pixel at x 10 is
        // drawn at x 90.
        canvas.scale(horizontal ? -1 : 1, horizontal ? 1 : -1, width / 2f, height / 2f);
        // This second draw goes through the flip and the clip, filling the clipped half with the
        // other half mirrored.
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }

    private void openEffect() {
        // Nothing opens before the photo has loaded.
        if (sourceBitmap == null) return;
        binding.mirrorEffectFragmentContainer.setVisibility(View.VISIBLE);
        // Hands over the unedited source and the last settings, so the editor rebuilds the result
        // from scratch.
        effectEditorFragment.setBitmapWithParameter(sourceBitmap, parameter, 0);
        effectEditorFragment.setFilterMode(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this activity as current for the application while it is in the foreground;
        // onPause clears it again.
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    public void onFragmentInteraction(String uri) {
        // The sticker string is read as a file path; a bitmap that fails to load adds no sticker.
        Bitmap bitmap = BitmapHelper.getBitmapFromPath(this, uri);
        if (bitmap != null) StickerHelper.addSticker(layoutSticker, bitmap, btnDeleteSticker);
    }

    public void onResultTextBitmap(Bitmap bitmap) {
        // Text comes back as a bitmap and is placed as a sticker, with its own width passed as the
        // size.
        StickerHelper.addSticker(layoutSticker, bitmap, btnDeleteSticker, bitmap.getWidth());
    }

    /**
     * Layout clicks of the effect editor (android:onClick) go on to it.
     */
    public void myClickHandler(View view) {
        effectEditorFragment.myClickHandler(view);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the effect editor first while it is open, so it can close itself instead of
        // the whole activity.
        if (binding.mirrorEffectFragmentContainer.getVisibility() == View.VISIBLE) {
            effectEditorFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
