/*
 * Gives typed access to the four views of the home screen's house-ad layout: two image views and
 * two text views. It offers the usual static inflate and bind helpers, which go through
 * DataBindingUtil with this layout's id and its default component. The protected constructor only
 * stores the views that a subclass found and cast.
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
import android.widget.ImageView;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

/**
 * Binding for R.layout.content_native_home_page_ad, the house ad of the home screen.
 */
public abstract class ContentNativeHomePageAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAdFeature;
    @NonNull
    public final ImageView ivAdIcon;
    @NonNull
    public final TextView tvAdDescription;
    @NonNull
    public final TextView tvAdName;

    /**
     * ImageViews come first and TextViews after, in alphabetical field order. Swapping ivAdFeature
     * with ivAdIcon, or the two TextViews, still compiles but fills the wrong field.
     */
    protected ContentNativeHomePageAdBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, ImageView ivAdFeature, ImageView ivAdIcon, TextView tvAdDescription, TextView tvAdName) {
        super(dataBindingComponent, view, localFieldCount);
        this.ivAdFeature = ivAdFeature;
        this.ivAdIcon = ivAdIcon;
        this.tvAdDescription = tvAdDescription;
        this.tvAdName = tvAdName;
    }

    @NonNull
    public static ContentNativeHomePageAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with a parent and attachToParent true adds the ad view to that parent
        // immediately.
        return (ContentNativeHomePageAdBinding) DataBindingUtil.inflate(layoutInflater, R.layout.content_native_home_page_ad, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentNativeHomePageAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Null parent and no attach, so the caller decides where the ad view goes.
        return inflate(layoutInflater, null, false);
    }

    public static ContentNativeHomePageAdBinding bind(@NonNull View view) {
        // Returns the existing binding on the view when one is recorded, so repeated calls give
        // the same object.
        return (ContentNativeHomePageAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_native_home_page_ad);
    }
}
