/*
 * Builds the pack dialog binding from an inflated tree. mapBindings fills eight slots using the
 * root tag and the id table. The constructor casts slots 1 to 7 into the superclass fields and
 * keeps slot 0, the LinearLayout root, in its own field. With no variables or observed fields, the
 * only state is the dirty flag, which is set at construction and cleared when the binding
 * executes.
 */
package anime.face.changer.cartoon.transformation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

public class ActivityResDialogBindingImpl extends ActivityResDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 and 1 both count as pending; only executeBindings brings the flag to 0.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0; the superclass has no field for the root, so it is held here and used to clear its
     * tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0, the root, is found by its layout tag.
        sViewsWithIds.put(R.id.viewColor, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.llDemo, 5);
        sViewsWithIds.put(R.id.tvStatus, 6);
        sViewsWithIds.put(R.id.btnAction, 7);
    }

    public ActivityResDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus the seven ids put in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityResDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers and parameter order differ. btnAction is the first argument but reads slot
        // 7, while viewColor is the last and reads slot 1.
        super(bindingComponent, root, 0, (Button) bindings[7], (Button) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[6], (LinearLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker from the root before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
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
        // No observable is registered, so this always declines and never requests a rebind.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
