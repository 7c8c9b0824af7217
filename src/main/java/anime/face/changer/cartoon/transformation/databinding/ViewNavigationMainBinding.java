/*
 * Exposes the views of the view_navigation_main layout as typed final fields, and provides static
 * factories that produce this binding. Inflate overloads all end in DataBindingUtil.inflate with
 * view_navigation_main. Bind overloads all end in ViewDataBinding.bind with the same id. Overloads
 * without a component use DataBindingUtil.getDefaultComponent, and a concrete subclass passes in
 * the located views.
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
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

/**
 * Only the six views held as fields are exposed here; the root view is reached through getRoot.
 */
public abstract class ViewNavigationMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llAbout;
    @NonNull
    public final LinearLayout llFeedback;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llRate;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final TextView tvPrivacy;
    /**
     * Each field is assigned once, in parameter order. Five parameters share the LinearLayout
     * type, so a swapped argument in the subclass would silently attach the wrong view to a field.
     */
    protected ViewNavigationMainBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, LinearLayout llAbout, LinearLayout llFeedback, LinearLayout llHeader, LinearLayout llRate, LinearLayout llShare, TextView tvPrivacy){
        super(dataBindingComponent, view, localFieldCount);
        this.llAbout = llAbout;
        this.llFeedback = llFeedback;
        this.llHeader = llHeader;
        this.llRate = llRate;
        this.llShare = llShare;
        this.tvPrivacy = tvPrivacy;

    }

    @NonNull
    public static ViewNavigationMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Delegates using the default component. attachToParent attaches the root to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only when the binding registered for view_navigation_main is this class.
     */
    @NonNull
    public static ViewNavigationMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable DataBindingComponent dataBindingComponent) {
        return (ViewNavigationMainBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_navigation_main, viewGroup, attachToParent, dataBindingComponent);
    }

    @NonNull
    public static ViewNavigationMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates the views with a null parent and does not attach them.
     */
    @NonNull
    public static ViewNavigationMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        return (ViewNavigationMainBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_navigation_main, null, false, dataBindingComponent);
    }

    public static ViewNavigationMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from view_navigation_main, using the given component.
     */
    public static ViewNavigationMainBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        return (ViewNavigationMainBinding) bind(dataBindingComponent,  view, R.layout.view_navigation_main);
    }
}
