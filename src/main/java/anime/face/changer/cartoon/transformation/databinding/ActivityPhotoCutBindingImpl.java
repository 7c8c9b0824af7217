/*
 * Binds the photo-cut layout, which has a single slot. mapBindings finds the root by its tag, and
 * the constructor casts it to FrameLayout, stores it as rootView and marks the binding dirty.
 * Nothing is bound, so the dirty flag only records whether a requested rebind has run yet.
 */
package anime.face.changer.cartoon.transformation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ActivityPhotoCutBindingImpl extends ActivityPhotoCutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left empty because no view besides the root takes a slot, so slot 0 is the only array entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // Slot 0, the root, is found by its layout tag.
    }

    public ActivityPhotoCutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 1 covers just the root slot. Adding an id to the table would need this
        // count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityPhotoCutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
        // rootView is the root itself here, so this clears the layout marker on the same view that
        // setRootTag then tags with this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * No expressions are bound, so executing only clears the pending state.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int index, Object localFieldObject, int bindingId) {
        // Returns false, so no field change ever marks this binding dirty; localFieldCount 0 means
        // nothing is observed.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
