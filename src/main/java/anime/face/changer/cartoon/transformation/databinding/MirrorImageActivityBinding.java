/*
 * Exposes the views of the mirror_image_activity layout as typed final fields, and provides static
 * factories that create or attach this binding. Every inflate overload ends in
 * DataBindingUtil.inflate with the mirror_image_activity layout id. Every bind overload ends in
 * ViewDataBinding.bind with the same id. The shorter overloads fill in the process-wide default
 * component, and the overloads without a parent pass a null parent and do not attach. A concrete
 * subclass supplies the view references through the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.utils.CustomViewFlipper;

/**
 * Abstract so that DataBindingUtil builds whichever concrete subclass is registered for this
 * layout; callers receive that instance through the casts in the factories below.
 */
public abstract class MirrorImageActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout flFull;
    @NonNull
    public final RelativeLayout layoutMirrorActivity;
    @NonNull
    public final LinearLayout linearAds;
    @NonNull
    public final RelativeLayout mirrorEffectFragmentContainer;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View mirrorHeader;
    @NonNull
    public final CustomViewFlipper mirrorViewFlipper;
    @NonNull
    public final SeekBar seekbarTransparent;
    @NonNull
    public final RelativeLayout textViewFragmentContainer;
    @NonNull
    public final RelativeLayout viewEditorContainer;
    @NonNull
    public final RelativeLayout viewStickerTools;
    /**
     * Each view argument is stored once and never reassigned. localFieldCount is handed to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    protected MirrorImageActivityBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount
                                         , RelativeLayout flFull, RelativeLayout layoutMirrorActivity , LinearLayout linearAds, RelativeLayout mirrorEffectFragmentContainer, View mirrorHeader, CustomViewFlipper mirrorViewFlipper, SeekBar seekbarTransparent, RelativeLayout textViewFragmentContainer, RelativeLayout viewEditorContainer, RelativeLayout viewStickerTools){
        super(dataBindingComponent, view, localFieldCount);
        this.flFull = flFull;
        this.layoutMirrorActivity = layoutMirrorActivity;
        this.linearAds = linearAds;
        this.mirrorEffectFragmentContainer = mirrorEffectFragmentContainer;
        this.mirrorHeader = mirrorHeader;
        this.mirrorViewFlipper = mirrorViewFlipper;
        this.seekbarTransparent = seekbarTransparent;
        this.textViewFragmentContainer = textViewFragmentContainer;
        this.viewEditorContainer = viewEditorContainer;
        this.viewStickerTools = viewStickerTools;

    }

    @NonNull
    public static MirrorImageActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Uses the process-wide default component. attachToParent needs a non-null viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the binding registered for mirror_image_activity is this type; any
     * other registration throws ClassCastException here.
     */
    @NonNull
    public static MirrorImageActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent dataBindingComponent) {
        return (MirrorImageActivityBinding) DataBindingUtil.inflate(layoutInflater, R.layout.mirror_image_activity, viewGroup, attachToParent, dataBindingComponent);
    }

    @NonNull
    public static MirrorImageActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached because the parent is null and attachToParent is false, so the caller must
     * add the returned root view to a hierarchy itself.
     */
    @NonNull
    public static MirrorImageActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        return (MirrorImageActivityBinding) DataBindingUtil.inflate(layoutInflater, R.layout.mirror_image_activity, null, false, dataBindingComponent);
    }

    public static MirrorImageActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from mirror_image_activity; the layout id decides which binding
     * class is built for that view.
     */
    public static MirrorImageActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        return (MirrorImageActivityBinding) bind(dataBindingComponent,  view, R.layout.mirror_image_activity);
    }
}
