/*
 * Builds the text tool binding. mapBindings walks the inflated tree and fills ten slots: slot 0 is
 * the LinearLayout root found by its tag, and slots 1 to 9 come from the id table. The constructor
 * casts those slots into the superclass fields in parameter order, clears the root's marker tag,
 * records this binding on the root and requests a first rebind. No values are bound, so executing
 * only clears mDirtyFlags.
 */
package anime.face.changer.cartoon.transformation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

public class ActivityTextBindingImpl extends ActivityTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Non-zero from the start, so a freshly built binding already reports pending bindings.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0, the root; it is kept so its layout tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0, the root, is found by its layout tag.
        sViewsWithIds.put(R.id.tvCancel, 1);
        sViewsWithIds.put(R.id.AviaryAppCompatButtonDone, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.ivBold, 4);
        sViewsWithIds.put(R.id.ivItalic, 5);
        sViewsWithIds.put(R.id.ivUnderline, 6);
        sViewsWithIds.put(R.id.ivColor, 7);
        sViewsWithIds.put(R.id.textSeekBar, 8);
        sViewsWithIds.put(R.id.spinner, 9);
    }

    public ActivityTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivColor is the second ImageView argument but reads slot 7, while ivItalic reads slot 5
        // and ivUnderline slot 6. The slot table and this call must be edited together.
        super(bindingComponent, root, 0, (Button) bindings[2], (EditText) bindings[3], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[6], (Spinner) bindings[9], (SeekBar) bindings[8], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings matched on, then setRootTag attaches this binding to the same
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // Sets the flag before requesting the rebind, so the run that follows finds work pending.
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
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
