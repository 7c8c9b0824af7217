/*
 * Concrete binding for mirror_image_activity that locates the layout's views once, passes them to
 * the base constructor, and keeps a dirty flag that drives rebinding. The layout binds no
 * variables or observable fields, so executeBindings only clears the flag.
 */
package anime.face.changer.cartoon.transformation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.utils.CustomViewFlipper;

public class MirrorImageActivityBindingImpl extends MirrorImageActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 have no entry
     * here; they hold the root and the view flipper.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with all bits set, so hasPendingBindings is already true before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.mirror_header, 2);
        sViewsWithIds.put(R.id.text_view_fragment_container, 3);
        sViewsWithIds.put(R.id.linearAds, 4);
        sViewsWithIds.put(R.id.fl_full, 5);
        sViewsWithIds.put(R.id.viewEditorContainer, 6);
        sViewsWithIds.put(R.id.view_sticker_tools, 7);
        sViewsWithIds.put(R.id.seekbar_transparent, 8);
        sViewsWithIds.put(R.id.mirror_effect_fragment_container, 9);
    }

    public MirrorImageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,@NonNull View root) {
        // The array size of 10 covers slots 0 through 9, which are read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MirrorImageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the id map. For example, fl_full was put at 5, so bindings[5] becomes
        // flFull, and bindings[0], the root, becomes layoutMirrorActivity.
        super(bindingComponent, root, 0,
                (RelativeLayout) bindings[5], (RelativeLayout) bindings[0], (LinearLayout) bindings[4],  (RelativeLayout) bindings[9], (View) bindings[2], (CustomViewFlipper) bindings[1], (SeekBar) bindings[8], (RelativeLayout) bindings[3], (RelativeLayout) bindings[6], (RelativeLayout) bindings[7]);
        this.layoutMirrorActivity.setTag(null);
        this.mirrorViewFlipper.setTag(null);
        // Stores this binding on the root view, so later lookups of the same view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requests a rebind outside the lock.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    /**
     * Zeroing the flags here is what makes hasPendingBindings return false after a rebind.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    protected boolean onFieldChange(int index, Object localFieldObject, int bindingId) {
        return false;
    }

    /**
     * Returns true for every id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
