/*
 * Gives typed access to the photo-cut layout, whose only exposed view is its FrameLayout root. It
 * also offers static entry points that inflate that layout, or attach to it, through
 * DataBindingUtil with its default binding component. A subclass finds the root and passes it in
 * through the protected constructor.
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
import android.widget.FrameLayout;

import anime.face.changer.cartoon.transformation.R;

/**
 * Binding for R.layout.activity_photo_cut. Cut mode is off in BuildConfig, so it holds only the root.
 */
public abstract class ActivityPhotoCutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootView;

    protected ActivityPhotoCutBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, FrameLayout rootView) {
        super(dataBindingComponent, view, localFieldCount);
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout id tells DataBindingUtil which binding class to build. The cast holds because
        // that id maps to a subclass of this type.
        return (ActivityPhotoCutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_photo_cut, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoCutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with attachToParent false returns a detached tree; the caller adds
        // getRoot() to a parent itself.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPhotoCutBinding bind(@NonNull View view) {
        // Returns the binding already recorded on the view if there is one, otherwise builds one
        // for this layout.
        return (ActivityPhotoCutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_photo_cut);
    }
}
