/*
 * Connects the main screen's inflated view tree to typed fields and tracks whether a rebind is
 * pending. The public constructor has mapBindings fill an 11-slot array, using the root's layout
 * tag for slot 0 and sViewsWithIds for the rest. The private constructor casts each slot to its
 * widget type, hands them to the superclass and marks the binding dirty. No expressions or
 * variables are bound, so mDirtyFlags only moves between pending and clear: invalidateAll sets it
 * and executeBindings clears it.
 */
package anime.face.changer.cartoon.transformation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import anime.face.changer.cartoon.transformation.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is non-zero, so hasPendingBindings already reports true before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0, the root, is found by its layout tag.
        sViewsWithIds.put(R.id.btnMenu, 1);
        sViewsWithIds.put(R.id.btnShop, 2);
        sViewsWithIds.put(R.id.viewPagerPromotion, 3);
        sViewsWithIds.put(R.id.btnEdit, 4);
        sViewsWithIds.put(R.id.btnMirror, 5);
        sViewsWithIds.put(R.id.btnMyPhotos, 6);
        sViewsWithIds.put(R.id.switchGallery, 7);
        sViewsWithIds.put(R.id.llEditorChoice, 8);
        sViewsWithIds.put(R.id.homeAd, 9);
        sViewsWithIds.put(R.id.navigation, 10);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots means root slot 0 plus slots 1 to 10 from the id table. A view that the walk
        // does not find leaves its slot null, and that null is passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot. For example, btnMenu was put at slot 1, so bindings[1] is
        // cast to Button. Renumbering an id in the static block means changing the matching index
        // here.
        super(bindingComponent, root, 0, (Button) bindings[4], (Button) bindings[1], (Button) bindings[5], (Button) bindings[6], (Button) bindings[2], (DrawerLayout) bindings[0], (View) bindings[9], (LinearLayout) bindings[8], (View) bindings[10], (Switch) bindings[7], (ViewPager) bindings[3]);
        // Clears the plain tag that let mapBindings recognise the root as slot 0. setRootTag then
        // records this binding on the root view so it can be looked up from the view later.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // The flag is set under the lock before the rebind is requested, so the scheduled
        // executeBindings sees a pending state.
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
