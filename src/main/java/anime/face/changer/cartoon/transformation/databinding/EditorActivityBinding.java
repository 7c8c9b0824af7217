/*
 * Exposes every view of the photo editor layout as a public final field: 14 buttons, 5 linear
 * layouts, 3 frame layouts, 4 image views, 6 recycler views, a seek bar and a view pager. It also
 * gives the static inflate and bind helpers that create or find an instance through
 * DataBindingUtil, keyed by R.layout.editor_activity. The protected constructor takes the 34 views
 * already found and cast by a subclass and only stores them. It holds no behaviour of its own, so
 * keeping the field list, the parameter list and the assignments in step is the main rule when
 * views are added or removed.
 */
package anime.face.changer.cartoon.transformation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import anime.face.changer.cartoon.transformation.R;

/**
 * Binding for R.layout.editor_activity, the photo editor.
 */
public abstract class EditorActivityBinding extends ViewDataBinding {
    /**
     * Fields are declared and assigned in alphabetical order, which is also the constructor's
     * parameter order. A new view must go in the same position in all three places.
     */
    @NonNull
    public final LinearLayout backgroundTools;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnBackground;
    @NonNull
    public final Button btnBackgroundShop;
    @NonNull
    public final Button btnDeleteSticker;
    @NonNull
    public final Button btnEffect;
    @NonNull
    public final Button btnFilter;
    @NonNull
    public final Button btnFilterShop;
    @NonNull
    public final Button btnFrame;
    @NonNull
    public final Button btnFrameShop;
    @NonNull
    public final Button btnOverlay;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnSticker;
    @NonNull
    public final Button btnStickerShop;
    @NonNull
    public final Button btnText;
    @NonNull
    public final FrameLayout effectContainer;
    @NonNull
    public final LinearLayout frameTools;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivFrame;
    @NonNull
    public final ImageView ivOverlay;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final FrameLayout layoutSticker;
    @NonNull
    public final LinearLayout overlayTools;
    @NonNull
    public final RecyclerView rvBackground;
    @NonNull
    public final RecyclerView rvBackgroundType;
    @NonNull
    public final RecyclerView rvFrame;
    @NonNull
    public final RecyclerView rvFrameType;
    @NonNull
    public final RecyclerView rvOverlay;
    @NonNull
    public final RecyclerView rvOverlayType;
    @NonNull
    public final SeekBar seekbarOverlay;
    @NonNull
    public final ViewPager stickerPager;
    @NonNull
    public final LinearLayout stickerTools;
    @NonNull
    public final FrameLayout viewCanvas;
    @NonNull
    public final LinearLayout viewEffectTools;

    /**
     * Many parameters share a type (fourteen Buttons, six RecyclerViews), so an argument in the
     * wrong position compiles and quietly binds the wrong view. localFieldCount goes straight to
     * the base class.
     */
    protected EditorActivityBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, LinearLayout backgroundTools, Button btnBack, Button btnBackground, Button btnBackgroundShop, Button btnDeleteSticker, Button btnEffect, Button btnFilter, Button btnFilterShop, Button btnFrame, Button btnFrameShop, Button btnOverlay, Button btnSave, Button btnSticker, Button btnStickerShop, Button btnText, FrameLayout effectContainer, LinearLayout frameTools, ImageView ivBackground, ImageView ivFrame, ImageView ivOverlay, ImageView ivPhoto, FrameLayout layoutSticker, LinearLayout overlayTools, RecyclerView rvBackground, RecyclerView rvBackgroundType, RecyclerView rvFrame, RecyclerView rvFrameType, RecyclerView rvOverlay, RecyclerView rvOverlayType, SeekBar seekbarOverlay, ViewPager stickerPager, LinearLayout stickerTools, FrameLayout viewCanvas, LinearLayout viewEffectTools) {
        super(dataBindingComponent, view, localFieldCount);
        this.backgroundTools = backgroundTools;
        this.btnBack = btnBack;
        this.btnBackground = btnBackground;
        this.btnBackgroundShop = btnBackgroundShop;
        this.btnDeleteSticker = btnDeleteSticker;
        this.btnEffect = btnEffect;
        this.btnFilter = btnFilter;
        this.btnFilterShop = btnFilterShop;
        this.btnFrame = btnFrame;
        this.btnFrameShop = btnFrameShop;
        this.btnOverlay = btnOverlay;
        this.btnSave = btnSave;
        this.btnSticker = btnSticker;
        this.btnStickerShop = btnStickerShop;
        this.btnText = btnText;
        this.effectContainer = effectContainer;
        this.frameTools = frameTools;
        this.ivBackground = ivBackground;
        this.ivFrame = ivFrame;
        this.ivOverlay = ivOverlay;
        this.ivPhoto = ivPhoto;
        this.layoutSticker = layoutSticker;
        this.overlayTools = overlayTools;
        this.rvBackground = rvBackground;
        this.rvBackgroundType = rvBackgroundType;
        this.rvFrame = rvFrame;
        this.rvFrameType = rvFrameType;
        this.rvOverlay = rvOverlay;
        this.rvOverlayType = rvOverlayType;
        this.seekbarOverlay = seekbarOverlay;
        this.stickerPager = stickerPager;
        this.stickerTools = stickerTools;
        this.viewCanvas = viewCanvas;
        this.viewEffectTools = viewEffectTools;
    }

    @NonNull
    public static EditorActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Builds the binding class registered for the editor layout and casts it. With
        // attachToParent true and a non-null viewGroup, the root is added to that group.
        return (EditorActivityBinding) DataBindingUtil.inflate(layoutInflater, R.layout.editor_activity, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditorActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns an unattached tree, as when an activity passes the root to setContentView
        // itself.
        return inflate(layoutInflater, null, false);
    }

    public static EditorActivityBinding bind(@NonNull View view) {
        // Looks up a binding already recorded on the view first, and only builds a new one when
        // there is none.
        return (EditorActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.editor_activity);
    }
}
