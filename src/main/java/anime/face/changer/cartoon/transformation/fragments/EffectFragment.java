/*
 * Edits a photo's look in two modes: the effect panel, whose bar sets brightness, contrast,
 * saturation or blur in parameterGlobal, and the filter panel, whose horizontal list picks one
 * texture and whose opacity bar sets its alpha. Every change ends in render, which builds a new
 * ARGB_8888 bitmap from sourceBitmap and hands it to the BitmapReadyListener. render does nothing
 * until a photo and the listener have both been set. filterMode chooses the panel, isOut and
 * isOutFilter which half of it shows, and updatePanels applies these flags once the views exist.
 * The blurred photo and the last decoded texture are cached across renders.
 */
package anime.face.changer.cartoon.transformation.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.helpers.BitmapHelper;
import anime.face.changer.cartoon.transformation.helpers.ResourceHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.objects.FilterParamObject;
import anime.face.changer.cartoon.transformation.objects.ResFilterObject;
import anime.face.changer.cartoon.transformation.utils.Parameter;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Renders the photo with the effect values of parameterGlobal (brightness, contrast and
 * saturation through a ColorMatrix, then a box blur) and the textures of listFilterParam drawn
 * over it with their blend mode and alpha. Each render goes to the BitmapReadyListener.
 */
public class EffectFragment extends Fragment {
    public boolean isFromEffectEditor;
    public EffectEditorFragment effectEditorFragment;
    /**
     * setParameters stores a copy here, so the bars never change the caller's Parameter.
     */
    public Parameter parameterGlobal = new Parameter();
    /**
     * Drawn by render in order; onFilterChosen leaves it with at most one entry.
     */
    public ArrayList<FilterParamObject> listFilterParam = new ArrayList<>();
    /**
     * True while no effect panel is open, and while the filter list (not an opacity bar) shows.
     */
    public boolean isOut = true;
    public boolean isOutFilter = true;

    /**
     * Every render starts from this photo and draws into a new bitmap, so it is never drawn on.
     */
    private Bitmap sourceBitmap;
    /**
     * Blurred copy of sourceBitmap at blurRadius, kept so that moving the other bars does not blur
     * again; only setBitmapAndResetBlur or a different radius makes render blur anew.
     */
    private Bitmap blurBitmap;
    private int blurRadius;
    private BitmapReadyListener bitmapReadyListener;
    /**
     * False shows the effect panel, true the filter panel.
     */
    private boolean filterMode;
    /**
     * Button id whose value the effect bar edits; 0 while myClickHandler sets the bar up, so the
     * listener then changes nothing.
     */
    private int currentEffect;
    /**
     * The filter the opacity bar edits, the one held in listFilterParam; null after None.
     */
    private FilterParamObject currentFilter;
    /**
     * Path and bitmap of the last decoded texture, see loadTexture.
     */
    private String loadedTextureFile;
    private Bitmap loadedTexture;
    /**
     * Rows of the filter list; after updateFilterType, position 0 is always null and means None.
     */
    private ArrayList<FilterParamObject> filterItems = new ArrayList<>();

    private View viewEffect, viewSeek, viewFilterSeek;
    private RecyclerView rvFilter;
    private SeekBar seekBarEffect, seekBarFilter;
    private TextView tvSeekTitle;

    public interface BitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect, container, false);
        viewEffect = view.findViewById(R.id.viewEffect);
        viewSeek = view.findViewById(R.id.viewSeek);
        viewFilterSeek = view.findViewById(R.id.viewFilterSeek);
        tvSeekTitle = view.findViewById(R.id.tvSeekTitle);
        seekBarEffect = view.findViewById(R.id.seekBarEffect);
        seekBarFilter = view.findViewById(R.id.seekBarFilter);
        // Opacity is an alpha value from 0 to 255, passed as it is to Paint.setAlpha in render.
        seekBarFilter.setMax(255);
        rvFilter = view.findViewById(R.id.rvFilter);
        rvFilter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvFilter.setAdapter(new FilterAdapter());

        seekBarEffect.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ranges are set in myClickHandler: blur uses 0 to 25 as it is, the others 0 to
                // 200 shifted by -100, so progress 130 on contrast gives contrast 30.
                if (currentEffect == R.id.buttonBlur) parameterGlobal.blur = progress;
                else if (currentEffect == R.id.buttonBrightness) parameterGlobal.brightness = progress - 100;
                else if (currentEffect == R.id.buttonContrast) parameterGlobal.contrast = progress - 100;
                else if (currentEffect == R.id.buttonSaturation) parameterGlobal.saturation = progress - 100;
                // Every change renders again, including those that setMax and setProgress cause.
                render();
            }
        });
        seekBarFilter.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // No filter chosen yet, or None: nothing to change.
                if (currentFilter == null) return;
                currentFilter.setValue(progress);
                render();
            }
        });
        // Fills the rows before the panels show; the adapter set above is told of them.
        updateFilterType();
        // Applies flags that setFilterMode or a reset may have set before the views existed, when
        // updatePanels returned early.
        updatePanels();
        return view;
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    /**
     * Dropping blurBitmap makes the next render with blur above 0 blur the new photo.
     */
    public void setBitmapAndResetBlur(Bitmap bitmap) {
        sourceBitmap = bitmap;
        blurBitmap = null;
    }

    public void setParameters(Parameter parameter) {
        // Renders at once with the new values.
        parameterGlobal = new Parameter(parameter);
        render();
    }

    public void setFilterMode(boolean filterMode) {
        this.filterMode = filterMode;
        updatePanels();
    }

    public void setBitmapReadyListener(BitmapReadyListener bitmapReadyListener) {
        this.bitmapReadyListener = bitmapReadyListener;
    }

    /**
     * Back to neutral values and closed panels, without a new render.
     */
    public void resetParametersWithoutChange() {
        // Zero is neutral for all four values: it shows as progress 100 on the 0-to-200 bars and 0
        // on the blur bar.
        parameterGlobal.brightness = parameterGlobal.contrast = parameterGlobal.saturation = parameterGlobal.blur = 0;
        isOut = true;
        isOutFilter = true;
        updatePanels();
    }

    /**
     * Handles the panel buttons passed in by id: an effect button opens the bar set to that
     * effect's value, buttonOk closes it, buttonBackOK goes from the opacity bar back to the
     * filter list, and any other id is ignored.
     */
    public void myClickHandler(int viewId) {
        if (viewId == R.id.buttonBrightness || viewId == R.id.buttonContrast
                || viewId == R.id.buttonSaturation || viewId == R.id.buttonBlur) {
            // setMax and setProgress call the listener: no effect takes the bar's old value.
            currentEffect = 0;
            isOut = false;
            updatePanels();
            if (viewId == R.id.buttonBlur) {
                // Blur bar runs from 0 to 25 with its value as it is.
                seekBarEffect.setMax(25);
                seekBarEffect.setProgress(parameterGlobal.blur);
            } else {
                // Other bars run from 0 to 200 with 100 neutral: brightness -40 shows as 60.
                seekBarEffect.setMax(200);
                seekBarEffect.setProgress(100 + (viewId == R.id.buttonBrightness ? parameterGlobal.brightness
                        : viewId == R.id.buttonContrast ? parameterGlobal.contrast : parameterGlobal.saturation));
            }
            // Set only once the bar holds the right value, so from here on its moves edit this
            // effect.
            currentEffect = viewId;
            // The title copies the pressed button's label; getView must not be null, so this works
            // only after onCreateView.
            tvSeekTitle.setText(((TextView) getView().findViewById(viewId)).getText());
        } else if (viewId == R.id.buttonOk) {
            isOut = true;
            updatePanels();
        } else if (viewId == R.id.buttonBackOK) {
            isOutFilter = true;
            updatePanels();
        }
    }

    /**
     * Shows exactly one of the four panels, chosen by filterMode and that mode's flag; before
     * onCreateView the views are null and nothing happens.
     */
    private void updatePanels() {
        if (viewEffect == null) return;
        viewEffect.setVisibility(!filterMode && isOut ? View.VISIBLE : View.GONE);
        viewSeek.setVisibility(!filterMode && !isOut ? View.VISIBLE : View.GONE);
        rvFilter.setVisibility(filterMode && isOutFilter ? View.VISIBLE : View.GONE);
        viewFilterSeek.setVisibility(filterMode && !isOutFilter ? View.VISIBLE : View.GONE);
    }

    /**
     * None, the bundled textures with their blend mode, then the images of the downloaded
     * Filters packs (drawn plain).
     */
    public void updateFilterType() {
        // A new list each call, so calling again does not add rows twice.
        filterItems = new ArrayList<>();
        // Row 0 is None; choosing it passes null to onFilterChosen, which clears the filters.
        filterItems.add(null);
        ArrayList<String> textures = SingletonHelper.getInstance().getListTexturesAsset();
        ArrayList<Integer> modes = SingletonHelper.getInstance().getListTexturesModeAsset();
        // Entry 0 of the asset lists is not used, and modes is read at the same index as textures,
        // so both lists need the same length.
        for (int i = 1; i < textures.size(); i++) {
            String name = new File(textures.get(i)).getName();
            // Display name drops the extension, so "paper.jpg" gives "paper"; a name with no dot,
            // or only a leading one, stays whole.
            filterItems.add(new FilterParamObject(name.substring(0, name.lastIndexOf('.') > 0 ? name.lastIndexOf('.') : name.length()),
                    textures.get(i), "", "", i, 255, toPorterDuffMode(modes.get(i))));
        }
        // Each folder under the filter resource path is one downloaded pack whose images sit in
        // its data folder; every image gets the pack name with underscores turned into spaces.
        File folder = ResourceHelper.getResourcePath(SingletonHelper.getInstance().context, ResFilterObject.getTypeNameStatic());
        for (File pack : ResourceHelper.getResFiles(folder.getPath())) {
            for (File file : ResourceHelper.getResFiles(pack.getPath() + "/data")) {
                // The index is the row the item takes; pack images have no mode.
                filterItems.add(new FilterParamObject(pack.getName().replace('_', ' '), file.getPath(), "", "",
                        filterItems.size(), 255, null));
            }
        }
        // Before onCreateView there is no list to update.
        if (rvFilter != null) rvFilter.getAdapter().notifyDataSetChanged();
    }

    /**
     * Maps a stored mode to its PorterDuff mode; any other value gives null, and render then draws
     * the texture with a default paint.
     */
    private static PorterDuff.Mode toPorterDuffMode(Integer mode) {
        if (SingletonHelper.MODE_MULTIPLY.equals(mode)) return PorterDuff.Mode.MULTIPLY;
        if (SingletonHelper.MODE_OVERLAY.equals(mode)) return PorterDuff.Mode.OVERLAY;
        if (SingletonHelper.MODE_SCREEN.equals(mode)) return PorterDuff.Mode.SCREEN;
        return null;
    }

    /**
     * None empties listFilterParam; any other choice becomes its only entry, with its opacity bar.
     */
    private void onFilterChosen(FilterParamObject item) {
        listFilterParam.clear();
        currentFilter = FilterParamObject.cloneItem(item);
        // With None there is no opacity bar: the list stays shown and the photo renders with no
        // texture.
        if (currentFilter != null) {
            listFilterParam.add(currentFilter);
            isOutFilter = false;
            // The bar starts at the filter's value, 255 for every row built by updateFilterType;
            // setProgress reaches the bar's listener when the value changes.
            seekBarFilter.setProgress(currentFilter.getValue());
            updatePanels();
        }
        // Renders for None too, so the old texture disappears.
        render();
    }

    /**
     * Nothing happens until both the photo and the listener are set; each call makes a new bitmap.
     */
    private void render() {
        if (sourceBitmap == null || bitmapReadyListener == null) return;
        Bitmap base = sourceBitmap;
        // Blur 0 means none and the photo is used as it is.
        if (parameterGlobal.blur > 0) {
            // Blurs again only after a radius change or a dropped cache: moving the blur bar from
            // 5 to 6 blurs once at 6.
            if (blurBitmap == null || blurRadius != parameterGlobal.blur) {
                blurRadius = parameterGlobal.blur;
                blurBitmap = blur(sourceBitmap, blurRadius);
            }
            base = blurBitmap;
        }
        // The blurred copy has the photo's size, so both give the same size.
        int width = base.getWidth();
        int height = base.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix(parameterGlobal)));
        canvas.drawBitmap(base, 0, 0, paint);
        for (FilterParamObject filter : listFilterParam) {
            // A texture that could not be decoded is skipped.
            Bitmap texture = loadTexture(filter.getFileName());
            if (texture == null) continue;
            // Blended at full strength first, then laid over the photo with the filter's alpha,
            // so that opacity 0 leaves the photo as it is whatever the mode.
            Bitmap blended = result.copy(Bitmap.Config.ARGB_8888, true);
            Paint texturePaint = new Paint();
            // Without a mode the texture is drawn over the copy with the default paint, covering
            // it where opaque.
            if (filter.getMode() != null) texturePaint.setXfermode(new PorterDuffXfermode(filter.getMode()));
            // The whole texture, with a null source rect, is stretched to the photo's size.
            new Canvas(blended).drawBitmap(texture, null, new Rect(0, 0, width, height), texturePaint);
            Paint alphaPaint = new Paint();
            // Alpha 128 gives roughly half photo, half blended result.
            alphaPaint.setAlpha(filter.getValue());
            canvas.drawBitmap(blended, 0, 0, alphaPaint);
        }
        // The listener gets a new bitmap each time; this fragment keeps no reference to it.
        bitmapReadyListener.onBitmapReady(result);
    }

    /**
     * The last texture stays decoded, so that moving its opacity bar does not read it again.
     */
    private Bitmap loadTexture(String file) {
        // Compared by path; loadedTextureFile starts null, so the first call always decodes. A
        // failed decode is kept as null too, so the same path is not read again.
        if (!file.equals(loadedTextureFile)) {
            loadedTexture = BitmapHelper.getBitmapFromPath(SingletonHelper.getInstance().context, file);
            loadedTextureFile = file;
        }
        return loadedTexture;
    }

    /**
     * Saturation, then contrast around mid grey, then brightness as an offset of up to 255.
     */
    static ColorMatrix colorMatrix(Parameter parameter) {
        ColorMatrix matrix = new ColorMatrix();
        // Factor 1 leaves colours unchanged and 0 makes them grey: saturation -100 gives 0, 100
        // gives 2.
        matrix.setSaturation((parameter.saturation + 100) / 100f);
        float scale = (parameter.contrast + 100) / 100f;
        // Contrast 50 gives scale 1.5 and translate -64, so 128 stays 128 while 200 becomes 236;
        // brightness 20 then adds 51 to each channel.
        float translate = (1 - scale) * 128 + parameter.brightness * 255 / 100f;
        // postConcat applies this after the saturation step; alpha passes unchanged.
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0}));
        return matrix;
    }

    /**
     * Box blur of the given radius, one horizontal and one vertical pass.
     */
    static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Horizontal pass from pixels into pass, then vertical pass from pass back into pixels.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        // Rows: width pixels each, one apart, rows width apart.
        boxBlur(pixels, pass, width, height, radius, 1, width);
        // Columns: height pixels each, width apart, columns one apart.
        boxBlur(pass, pixels, height, width, radius, width, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each line of `length` pixels (step apart) over the window of the given radius,
     * clamped at the edges; `lines` lines start `lineStep` apart.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clamped to the line, so edges average fewer pixels: radius 2 at i
                // 0 averages k 0 to 2, three pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int color = in[start + k * step];
                    // Unsigned shift, so alpha reads as 0 to 255 and is not sign-extended.
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                // Each average is truncated; count is never 0, since k equal to i is always in the
                // window.
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    /**
     * Empty touch callbacks, so the listeners above need only onProgressChanged.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Shows filterItems; a click on a row passes its item to onFilterChosen.
     */
    private class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_shop, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            FilterParamObject item = filterItems.get(position);
            if (item == null) {
                holder.icon.setImageResource(R.drawable.ic_none_photo);
                holder.name.setText("None");
            } else {
                holder.name.setText(item.getFilterName());
                // Absolute paths are downloaded files and anything else an asset path, the same
                // split BitmapHelper.getBitmapFromPath makes.
                if (item.getFileName().startsWith("/")) {
                    Picasso.with(getContext()).load(new File(item.getFileName())).into(holder.icon);
                } else {
                    Picasso.with(getContext()).load("file:///android_asset/" + item.getFileName()).into(holder.icon);
                }
            }
            // Row 0 passes null, which clears the filters.
            holder.itemView.setOnClickListener(v -> onFilterChosen(item));
        }

        @Override
        public int getItemCount() {
            return filterItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.frameIcon);
                name = itemView.findViewById(R.id.frameName);
            }
        }
    }
}
