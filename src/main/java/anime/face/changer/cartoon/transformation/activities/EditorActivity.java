/*
 * Builds a square canvas from stacked layers and fills them from tool panels. The photo named by
 * SingletonHelper.selectedUri loads asynchronously into sourceBitmap and the photo layer, and the
 * effect and filter tools stay inert until it arrives. Frame, overlay and background panels each
 * pair a list of pack types with a list of that pack's images, built through packItems and loaded
 * through loadImage. The effect fragment always starts from sourceBitmap and returns a finished
 * bitmap plus its Parameter. Trips to the shop are tracked by flags that openShop sets on the
 * singleton and onResume reads and then clears.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.adapter.BackgroundAdapter;
import anime.face.changer.cartoon.transformation.adapter.BackgroundTypeAdapter;
import anime.face.changer.cartoon.transformation.adapter.FrameAdapter;
import anime.face.changer.cartoon.transformation.adapter.FrameTypeAdapter;
import anime.face.changer.cartoon.transformation.adapter.OverlayAdapter;
import anime.face.changer.cartoon.transformation.adapter.OverlayTypeAdapter;
import anime.face.changer.cartoon.transformation.adapter.StickerPagerAdapter;
import anime.face.changer.cartoon.transformation.async.DownloadBitmapAsyncTask;
import anime.face.changer.cartoon.transformation.databinding.EditorActivityBinding;
import anime.face.changer.cartoon.transformation.fragments.EffectEditorFragment;
import anime.face.changer.cartoon.transformation.fragments.StickerFragment;
import anime.face.changer.cartoon.transformation.helpers.AndroidHelper;
import anime.face.changer.cartoon.transformation.helpers.AssetsHelper;
import anime.face.changer.cartoon.transformation.helpers.BitmapHelper;
import anime.face.changer.cartoon.transformation.helpers.ResourceHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.helpers.StickerHelper;
import anime.face.changer.cartoon.transformation.interfaces.HandleResult;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;
import anime.face.changer.cartoon.transformation.objects.ResFrameObject;
import anime.face.changer.cartoon.transformation.objects.ResPatternObject;
import anime.face.changer.cartoon.transformation.objects.ResStickerObject;
import anime.face.changer.cartoon.transformation.utils.Parameter;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo editor: the photo of SingletonHelper.selectedUri on a square canvas of background, photo,
 * overlay, frame and stickers, with the tools that fill each layer.
 */
public class EditorActivity extends AppCompatActivity implements StickerFragment.OnFragmentInteractionListener {
    /**
     * Request code for picking a background photo from the gallery; onActivityResult acts only on
     * this code.
     */
    private static final int REQUEST_BACKGROUND_PHOTO = 1;

    private EditorActivityBinding binding;
    /**
     * Null until the download succeeds; effects always start from this unedited bitmap, never from
     * what ivPhoto currently shows.
     */
    private Bitmap sourceBitmap;
    /**
     * Settings of the last applied effect, passed back to the fragment so the next session reopens
     * with them.
     */
    private Parameter parameter = new Parameter();
    private StickerPagerAdapter stickerPagerAdapter;
    private FrameTypeAdapter frameTypeAdapter;
    private BackgroundTypeAdapter backgroundTypeAdapter;
    private EffectEditorFragment effectEditorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SingletonHelper.getInstance().activityEditor = this;
        binding = DataBindingUtil.setContentView(this, R.layout.editor_activity);

        // The canvas becomes a square whose side is the screen width, e.g. 1080 px wide gives 1080
        // x 1080, and the saved snapshot has that size.
        int size = AndroidHelper.getScreenWidth(this);
        binding.viewCanvas.getLayoutParams().width = size;
        binding.viewCanvas.getLayoutParams().height = size;

        binding.btnBack.setOnClickListener(v -> onBackPressed());
        // The whole canvas view is snapshotted, so every layer, stickers included, ends up in the
        // saved image.
        binding.btnSave.setOnClickListener(v -> GalleryActivity.saveAndShow(this, binding.viewCanvas));
        // Removes whichever sticker is selected in layoutSticker; the delete button is passed
        // along with it.
        binding.btnDeleteSticker.setOnClickListener(v -> StickerHelper.removeSelected(binding.layoutSticker, binding.btnDeleteSticker));
        binding.btnSticker.setOnClickListener(v -> showTools(binding.stickerTools));
        binding.btnFrame.setOnClickListener(v -> showTools(binding.frameTools));
        binding.btnOverlay.setOnClickListener(v -> showTools(binding.overlayTools));
        binding.btnBackground.setOnClickListener(v -> showTools(binding.backgroundTools));
        binding.btnText.setOnClickListener(v -> startActivity(new Intent(this, TextActivity.class)));
        binding.btnEffect.setOnClickListener(v -> openEffect(false));
        binding.btnFilter.setOnClickListener(v -> openEffect(true));
        binding.btnStickerShop.setOnClickListener(v -> openShop(ResStickerObject.getTypeNameStatic()));
        binding.btnFrameShop.setOnClickListener(v -> openShop(ResFrameObject.getTypeNameStatic()));
        binding.btnBackgroundShop.setOnClickListener(v -> openShop(ResPatternObject.getTypeNameStatic()));
        binding.btnFilterShop.setOnClickListener(v -> openShop(ResFilterObject.getTypeNameStatic()));

        // Sticker pages live in a pager; a chosen sticker comes back through
        // onFragmentInteraction.
        stickerPagerAdapter = new StickerPagerAdapter(getSupportFragmentManager(), this);
        binding.stickerPager.setAdapter(stickerPagerAdapter);

        horizontal(binding.rvFrameType, binding.rvFrame, binding.rvOverlayType, binding.rvOverlay,
                binding.rvBackgroundType, binding.rvBackground);
        frameTypeAdapter = new FrameTypeAdapter(this, frameTypes(), this::onFrameTypeChanged);
        binding.rvFrameType.setAdapter(frameTypeAdapter);

        ArrayList<String> overlayTypes = AssetsHelper.getListFilesAndFolders(this, "overlays");
        // The null at index 0 is the "none" entry; choosing it clears the overlay image and
        // empties its item list.
        overlayTypes.add(0, null);
        binding.rvOverlayType.setAdapter(new OverlayTypeAdapter(this, overlayTypes, (pos, folder) -> {
            if (folder == null) {
                binding.ivOverlay.setImageBitmap(null);
                binding.rvOverlay.setAdapter(null);
                return;
            }
            ArrayList<String> overlays = new ArrayList<>();
            // Overlay types are always asset folder names, so packItems returns Strings here and
            // the cast holds.
            for (Object item : packItems(folder)) overlays.add((String) item);
            binding.rvOverlay.setAdapter(new OverlayAdapter(this, overlays,
                    (p, file) -> binding.ivOverlay.setImageBitmap(loadImage(file))));
        }));
        binding.seekbarOverlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setImageAlpha takes 0 (transparent) to 255 (opaque), so the bar's progress is
                // applied as is.
                binding.ivOverlay.setImageAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        backgroundTypeAdapter = new BackgroundTypeAdapter(this, backgroundTypes(), this::onBackgroundTypeChanged);
        binding.rvBackgroundType.setAdapter(backgroundTypeAdapter);

        effectEditorFragment = new EffectEditorFragment();
        // commitNow attaches the fragment at once, so it is ready before its listener is set and
        // before openEffect can call it.
        getSupportFragmentManager().beginTransaction().add(R.id.effectContainer, effectEditorFragment).commitNow();
        effectEditorFragment.setFullBitmapReadyListener(new EffectEditorFragment.FullBitmapReady() {
            @Override
            public void onBitmapReady(Bitmap bitmap, Parameter newParameter) {
                // The new parameter replaces the old one, while sourceBitmap stays the untouched
                // original.
                parameter = newParameter;
                binding.ivPhoto.setImageBitmap(bitmap);
                binding.viewEffectTools.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                binding.viewEffectTools.setVisibility(View.GONE);
            }
        });

        // Without a photo the editor has nothing to work on, so a failed load ends the activity
        // after the toast.
        new DownloadBitmapAsyncTask(this, SingletonHelper.getInstance().selectedUri, new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                sourceBitmap = (Bitmap) result;
                binding.ivPhoto.setImageBitmap(sourceBitmap);
            }

            @Override
            public void onFail(Object error) {
                Toast.makeText(EditorActivity.this, "Cannot open this photo.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }).execute();
    }

    private void horizontal(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    private void showTools(View tools) {
        // Exactly one panel is visible afterwards; a view not in this array would hide all four.
        for (View panel : new View[]{binding.stickerTools, binding.frameTools, binding.overlayTools, binding.backgroundTools}) {
            panel.setVisibility(panel == tools ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * None, the bundled frames/ packs, then the downloaded Frames packs.
     */
    private ArrayList<Object> frameTypes() {
        // Index 0 (null) is "none"; Strings are asset folders and Files are downloaded packs,
        // which packItems and findPack tell apart by type.
        ArrayList<Object> types = new ArrayList<>();
        types.add(null);
        types.addAll(AssetsHelper.getListFilesAndFolders(this, "frames"));
        types.addAll(ResourceHelper.getResFiles(ResourceHelper.getResourcePath(this, ResFrameObject.getTypeNameStatic()).getPath()));
        return types;
    }

    /**
     * Empty, Color and Photo (their strings hold drawable ids), the bundled patterns/ packs, then
     * the downloaded Pattern packs.
     */
    private ArrayList<Object> backgroundTypes() {
        ArrayList<Object> types = new ArrayList<>();
        // Positions 0 to 2 are fixed, and onBackgroundTypeChanged branches on these positions, so
        // their order must not change.
        types.add(String.valueOf(R.drawable.ic_bg_empty));
        types.add(String.valueOf(R.drawable.ic_bg_color));
        types.add(String.valueOf(R.drawable.ic_bg_photo));
        types.addAll(AssetsHelper.getListFilesAndFolders(this, "patterns"));
        types.addAll(ResourceHelper.getResFiles(ResourceHelper.getResourcePath(this, ResPatternObject.getTypeNameStatic()).getPath()));
        return types;
    }

    /**
     * The images of a pack: an asset folder without its icon, or a downloaded folder's data/.
     */
    private ArrayList<Object> packItems(Object pack) {
        ArrayList<Object> items = new ArrayList<>();
        // For an asset folder, entries ending in "/icon" are the pack's thumbnail and are left out
        // of the item list.
        if (pack instanceof String) {
            for (String file : AssetsHelper.getListFilesAndFolders(this, (String) pack)) {
                if (!file.endsWith("/icon")) items.add(file);
            }
        } else {
            // A downloaded pack keeps its images in the "data" subfolder of the pack folder.
            items.addAll(ResourceHelper.getResFiles(((File) pack).getPath() + "/data"));
        }
        return items;
    }

    private Bitmap loadImage(Object item) {
        // Files are loaded by their path and Strings as given, which covers asset paths and the
        // sticker strings from onFragmentInteraction.
        return BitmapHelper.getBitmapFromPath(this, item instanceof File ? ((File) item).getPath() : (String) item);
    }

    private void onFrameTypeChanged(int index, Object data) {
        // The "none" entry clears both the frame image and the item list.
        if (data == null) {
            binding.ivFrame.setImageBitmap(null);
            binding.rvFrame.setAdapter(null);
            return;
        }
        binding.rvFrame.setAdapter(new FrameAdapter(this, packItems(data),
                (i, item) -> binding.ivFrame.setImageBitmap(loadImage(item))));
    }

    private void onBackgroundTypeChanged(int position, Object data) {
        // Cleared first so that only pack types (position 3 and up) show an item list.
        binding.rvBackground.setAdapter(null);
        if (position == 0) {
            binding.ivBackground.setImageDrawable(null);
        } else if (position == 1) {
            // Cancel leaves the current background unchanged; OK replaces it with a plain color
            // drawable.
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .initialColor(Color.WHITE)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(8)
                    .setPositiveButton("ok", (dialog, selectedColor, allColors) ->
                            binding.ivBackground.setImageDrawable(new ColorDrawable(selectedColor)))
                    .setNegativeButton("cancel", (dialog, which) -> {
                    })
                    .build().show();
        } else if (position == 2) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // The picked photo arrives in onActivityResult under REQUEST_BACKGROUND_PHOTO.
            startActivityForResult(intent, REQUEST_BACKGROUND_PHOTO);
        } else {
            binding.rvBackground.setAdapter(new BackgroundAdapter(this, packItems(data),
                    (i, item) -> binding.ivBackground.setImageBitmap(loadImage(item))));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker, or a result without data, leaves the background as it was.
        if (requestCode == REQUEST_BACKGROUND_PHOTO && resultCode == RESULT_OK && data != null) {
            binding.ivBackground.setImageBitmap(BitmapHelper.getBitmapFromUri(this, data.getData()));
        }
    }

    private void openEffect(boolean filterMode) {
        // Does nothing until sourceBitmap has loaded.
        if (sourceBitmap == null) return;
        binding.viewEffectTools.setVisibility(View.VISIBLE);
        // The filter shop button shows only in filter mode.
        binding.btnFilterShop.setVisibility(filterMode ? View.VISIBLE : View.GONE);
        // Every session restarts from sourceBitmap, so effects do not stack; the stored parameter
        // brings back the previous settings.
        effectEditorFragment.setBitmapWithParameter(sourceBitmap, parameter, 0);
        effectEditorFragment.setFilterMode(filterMode);
    }

    /**
     * Flags the type, so that on return the lists reload and the chosen pack is selected.
     */
    private void openShop(String type) {
        SingletonHelper singleton = SingletonHelper.getInstance();
        // For the four known types exactly one flag ends up true.
        singleton.isShopStickerAction = type.equals(ResStickerObject.getTypeNameStatic());
        singleton.isShopFrameAction = type.equals(ResFrameObject.getTypeNameStatic());
        singleton.isShopPatternAction = type.equals(ResPatternObject.getTypeNameStatic());
        singleton.isShopFilterAction = type.equals(ResFilterObject.getTypeNameStatic());
        startActivity(new Intent(this, ShopActivity.class).putExtra(ShopActivity.EXTRA_TYPE, type));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
        SingletonHelper singleton = SingletonHelper.getInstance();
        // The shop has every page: each list reloads, and only the tool that opened it selects the pack.
        boolean fromShop = singleton.isShopStickerAction || singleton.isShopFrameAction
                || singleton.isShopPatternAction || singleton.isShopFilterAction;
        if (fromShop) {
            // The sticker pages reload; the pack chosen in the shop is selected if the sticker
            // tool opened it and named one, otherwise the page returned by update, and a negative
            // position leaves the pager where it is.
            String current = stickerPagerAdapter.update(true, binding.stickerPager.getCurrentItem());
            int stickerPosition = stickerPagerAdapter.findPosition(singleton.isShopStickerAction && singleton.stickerMode != null ? singleton.stickerMode : current);
            if (stickerPosition >= 0) binding.stickerPager.setCurrentItem(stickerPosition);

            ArrayList<Object> frames = frameTypes();
            frameTypeAdapter.update(frames);
            // findPack returns -1 unless the frame tool opened the shop with a name, so only then
            // is a pack selected and its items shown.
            int framePosition = findPack(frames, singleton.isShopFrameAction ? singleton.frameMode : null);
            if (framePosition >= 0) onFrameTypeChanged(framePosition, frames.get(framePosition));

            ArrayList<Object> backgrounds = backgroundTypes();
            backgroundTypeAdapter.update(backgrounds);
            int backgroundPosition = findPack(backgrounds, singleton.isShopPatternAction ? singleton.patternMode : null);
            if (backgroundPosition >= 0) onBackgroundTypeChanged(backgroundPosition, backgrounds.get(backgroundPosition));

            effectEditorFragment.updateFilterType();
        }
        // Flags and names are reset on every resume, so a later plain return, for example from
        // TextActivity, reloads nothing.
        singleton.isShopStickerAction = singleton.isShopFrameAction = false;
        singleton.isShopPatternAction = singleton.isShopFilterAction = false;
        singleton.stickerMode = singleton.frameMode = singleton.patternMode = singleton.filterMode = null;
    }

    /**
     * Only downloaded packs (Files) can match, by folder name; e.g. [null, "frames/a", File
     * ".../Love"] with "Love" gives 2, and a null name always gives -1.
     */
    private static int findPack(ArrayList<Object> types, String name) {
        for (int i = 0; i < types.size(); i++) {
            if (name != null && types.get(i) instanceof File && ((File) types.get(i)).getName().equals(name)) return i;
        }
        return -1;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the application no longer points at this activity while
        // it is paused.
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    public void onFragmentInteraction(String uri) {
        Bitmap bitmap = loadImage(uri);
        // Stickers whose image fails to load are skipped.
        if (bitmap != null) StickerHelper.addSticker(binding.layoutSticker, bitmap, binding.btnDeleteSticker);
    }

    public void onResultTextBitmap(Bitmap bitmap) {
        // Text bitmaps are added with their own width passed as the size.
        StickerHelper.addSticker(binding.layoutSticker, bitmap, binding.btnDeleteSticker, bitmap.getWidth());
    }

    /**
     * Layout clicks of the effect editor (android:onClick) go on to it.
     */
    public void myClickHandler(View view) {
        effectEditorFragment.myClickHandler(view);
    }

    @Override
    public void onBackPressed() {
        // While the effect tools are open, Back goes to the fragment instead of closing the
        // editor.
        if (binding.viewEffectTools.getVisibility() == View.VISIBLE) {
            effectEditorFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
