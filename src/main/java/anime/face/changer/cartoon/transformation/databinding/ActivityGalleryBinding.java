/*
 * Typed view references for the gallery layout: a back button, a delete button, the photo list and
 * the empty-state text. The constructor receives each view already looked up and stores it in a
 * final field. The static inflate methods build a new layout, and bind attaches to a view that is
 * already inflated.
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
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

/**
 * Binding for R.layout.activity_gallery, the saved photos.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and never reassigned.
     */
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final RecyclerView rvGallery;
    @NonNull
    public final TextView tvEmpty;

    protected ActivityGalleryBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, Button btnBack, Button btnDelete, RecyclerView rvGallery, TextView tvEmpty) {
        super(dataBindingComponent, view, localFieldCount);
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.rvGallery = rvGallery;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Inflates activity_gallery with the default binding component, into viewGroup if
     * attachToParent is true.
     */
    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return (ActivityGalleryBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_gallery, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binds to a view that is already inflated, checking it against activity_gallery.
     */
    public static ActivityGalleryBinding bind(@NonNull View view) {
        return (ActivityGalleryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_gallery);
    }
}
