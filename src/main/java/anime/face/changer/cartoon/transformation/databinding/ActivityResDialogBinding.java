/*
 * Exposes the pack dialog's widgets as public final fields: two buttons, a cover image, two text
 * views and two linear layouts. It offers static inflate and bind helpers that route through
 * DataBindingUtil with the dialog layout's id and its default component. The protected constructor
 * only stores views that a subclass has already found and cast, taking them in alphabetical field
 * order.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

/**
 * Binding for R.layout.activity_res_dialog, the pack dialog.
 */
public abstract class ActivityResDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAction;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout llDemo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final LinearLayout viewColor;

    /**
     * localFieldCount tells the base class how many observable fields to track. Two Buttons, two
     * TextViews and two LinearLayouts share types, so a swapped argument still compiles and
     * silently puts a view in the wrong field.
     */
    protected ActivityResDialogBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, Button btnAction, Button btnClose, ImageView ivCover, LinearLayout llDemo, TextView tvName, TextView tvStatus, LinearLayout viewColor) {
        super(dataBindingComponent, view, localFieldCount);
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.ivCover = ivCover;
        this.llDemo = llDemo;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.viewColor = viewColor;
    }

    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With a non-null viewGroup and attachToParent true, the inflated root is added to
        // viewGroup. Otherwise viewGroup only supplies layout parameters.
        return (ActivityResDialogBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_res_dialog, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a tree that is not attached to any parent.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityResDialogBinding bind(@NonNull View view) {
        // If the view already carries a binding, that binding is returned instead of a second one
        // being made.
        return (ActivityResDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_res_dialog);
    }
}
