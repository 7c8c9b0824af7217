/*
 * Holds typed references to the text tool's widgets: an edit field, four image views, a spinner, a
 * seek bar, a button and a text view. Callers get an instance in one of three ways: inflate with a
 * parent, inflate without one, or bind to a view already inflated from R.layout.activity_text. All
 * three go through DataBindingUtil with its default component and cast the result to this type.
 * The protected constructor only stores the views it receives.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

/**
 * Binding for R.layout.activity_text, the text tool.
 */
public abstract class ActivityTextBinding extends ViewDataBinding {
    @NonNull
    public final Button AviaryAppCompatButtonDone;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView ivBold;
    @NonNull
    public final ImageView ivColor;
    @NonNull
    public final ImageView ivItalic;
    @NonNull
    public final ImageView ivUnderline;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final SeekBar textSeekBar;
    @NonNull
    public final TextView tvCancel;

    /**
     * Four ImageView parameters sit side by side, so the compiler cannot catch a swapped argument.
     * The subclass must pass them in exactly this order, which matches the field names'
     * alphabetical order.
     */
    protected ActivityTextBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, Button AviaryAppCompatButtonDone, EditText editText, ImageView ivBold, ImageView ivColor, ImageView ivItalic, ImageView ivUnderline, Spinner spinner, SeekBar textSeekBar, TextView tvCancel) {
        super(dataBindingComponent, view, localFieldCount);
        this.AviaryAppCompatButtonDone = AviaryAppCompatButtonDone;
        this.editText = editText;
        this.ivBold = ivBold;
        this.ivColor = ivColor;
        this.ivItalic = ivItalic;
        this.ivUnderline = ivUnderline;
        this.spinner = spinner;
        this.textSeekBar = textSeekBar;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static ActivityTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // DataBindingUtil builds the binding registered for R.layout.activity_text. Passing
        // another layout's id would hand back a different binding type, and the cast would throw
        // ClassCastException.
        return (ActivityTextBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_text, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a detached tree; the caller must add getRoot() to a parent itself.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityTextBinding bind(@NonNull View view) {
        // Reuses a binding already recorded on the view rather than creating a second one.
        return (ActivityTextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_text);
    }
}
