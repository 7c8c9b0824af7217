/*
 * Typed view references for the home layout: the editor, mirror, photos, shop and menu buttons,
 * the drawer, an editor choice row, a gallery switch and a promotion pager. homeAd and navigation
 * are kept as plain View, so using them as anything more specific needs a cast. The constructor
 * stores each view it is given, and the static inflate and bind methods create or attach the
 * binding for activity_main.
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
import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import anime.face.changer.cartoon.transformation.R;

/**
 * Binding for R.layout.activity_main, the home screen and its drawer.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor and never reassigned.
     */
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnMenu;
    @NonNull
    public final Button btnMirror;
    @NonNull
    public final Button btnMyPhotos;
    @NonNull
    public final Button btnShop;
    /**
     * The drawer that navigation sits in; btnMenu is the home screen's menu button.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final View homeAd;
    @NonNull
    public final LinearLayout llEditorChoice;
    @NonNull
    public final View navigation;
    @NonNull
    public final Switch switchGallery;
    @NonNull
    public final ViewPager viewPagerPromotion;

    /**
     * The views arrive in alphabetical order of their ids, and callers must keep that order
     * because several have the same type.
     */
    protected ActivityMainBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, Button btnEdit, Button btnMenu, Button btnMirror, Button btnMyPhotos, Button btnShop, DrawerLayout drawerLayout, View homeAd, LinearLayout llEditorChoice, View navigation, Switch switchGallery, ViewPager viewPagerPromotion) {
        super(dataBindingComponent, view, localFieldCount);
        this.btnEdit = btnEdit;
        this.btnMenu = btnMenu;
        this.btnMirror = btnMirror;
        this.btnMyPhotos = btnMyPhotos;
        this.btnShop = btnShop;
        this.drawerLayout = drawerLayout;
        this.homeAd = homeAd;
        this.llEditorChoice = llEditorChoice;
        this.navigation = navigation;
        this.switchGallery = switchGallery;
        this.viewPagerPromotion = viewPagerPromotion;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binds to a view that is already inflated, checking it against activity_main.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
