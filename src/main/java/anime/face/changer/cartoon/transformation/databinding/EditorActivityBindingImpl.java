/*
 * Builds the photo editor binding from an inflated tree. The public constructor has mapBindings
 * fill a 35-slot array, using the root's tag for slot 0 and the id table for slots 1 to 34. The
 * private constructor casts each slot to its widget type and passes them to the superclass in its
 * alphabetical parameter order. It keeps the FrameLayout root itself, clears the root's marker
 * tag, records this binding on the root and requests a first rebind. No expressions or variables
 * exist, so mDirtyFlags is the only state: it is set by invalidateAll and cleared by
 * executeBindings, always under the binding's lock.
 */
package anime.face.changer.cartoon.transformation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import anime.face.changer.cartoon.transformation.R;

public class EditorActivityBindingImpl extends EditorActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 34, and each is the index the private constructor reads for that
     * id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Initial -1 is non-zero, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0, the FrameLayout root; the superclass has no field for it.
     */
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Slot 0, the root, is found by its layout tag.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.btnDeleteSticker, 2);
        sViewsWithIds.put(R.id.btnSave, 3);
        sViewsWithIds.put(R.id.viewCanvas, 4);
        sViewsWithIds.put(R.id.ivBackground, 5);
        sViewsWithIds.put(R.id.ivPhoto, 6);
        sViewsWithIds.put(R.id.ivOverlay, 7);
        sViewsWithIds.put(R.id.ivFrame, 8);
        sViewsWithIds.put(R.id.layoutSticker, 9);
        sViewsWithIds.put(R.id.stickerTools, 10);
        sViewsWithIds.put(R.id.btnStickerShop, 11);
        sViewsWithIds.put(R.id.stickerPager, 12);
        sViewsWithIds.put(R.id.frameTools, 13);
        sViewsWithIds.put(R.id.btnFrameShop, 14);
        sViewsWithIds.put(R.id.rvFrameType, 15);
        sViewsWithIds.put(R.id.rvFrame, 16);
        sViewsWithIds.put(R.id.overlayTools, 17);
        sViewsWithIds.put(R.id.rvOverlayType, 18);
        sViewsWithIds.put(R.id.rvOverlay, 19);
        sViewsWithIds.put(R.id.seekbarOverlay, 20);
        sViewsWithIds.put(R.id.backgroundTools, 21);
        sViewsWithIds.put(R.id.btnBackgroundShop, 22);
        sViewsWithIds.put(R.id.rvBackgroundType, 23);
        sViewsWithIds.put(R.id.rvBackground, 24);
        sViewsWithIds.put(R.id.btnSticker, 25);
        sViewsWithIds.put(R.id.btnText, 26);
        sViewsWithIds.put(R.id.btnFrame, 27);
        sViewsWithIds.put(R.id.btnOverlay, 28);
        sViewsWithIds.put(R.id.btnBackground, 29);
        sViewsWithIds.put(R.id.btnEffect, 30);
        sViewsWithIds.put(R.id.btnFilter, 31);
        sViewsWithIds.put(R.id.viewEffectTools, 32);
        sViewsWithIds.put(R.id.effectContainer, 33);
        sViewsWithIds.put(R.id.btnFilterShop, 34);
    }

    public EditorActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is root slot 0 plus the 34 ids in the static block. If an id is added without raising
        // this count, its slot number falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private EditorActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backgroundTools, the first argument, reads slot 21, and btnBack, the second, reads slot
        // 1. Each index must equal the number put for that id in the static block, and each cast
        // type must match the view in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[21], (Button) bindings[1], (Button) bindings[29], (Button) bindings[22], (Button) bindings[2], (Button) bindings[30], (Button) bindings[31], (Button) bindings[34], (Button) bindings[27], (Button) bindings[14], (Button) bindings[28], (Button) bindings[3], (Button) bindings[25], (Button) bindings[11], (Button) bindings[26], (FrameLayout) bindings[33], (LinearLayout) bindings[13], (ImageView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[7], (ImageView) bindings[6], (FrameLayout) bindings[9], (LinearLayout) bindings[17], (RecyclerView) bindings[24], (RecyclerView) bindings[23], (RecyclerView) bindings[16], (RecyclerView) bindings[15], (RecyclerView) bindings[19], (RecyclerView) bindings[18], (SeekBar) bindings[20], (ViewPager) bindings[12], (LinearLayout) bindings[10], (FrameLayout) bindings[4], (LinearLayout) bindings[32]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's marker tag before setRootTag stores this binding on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        // Called after the flag is set, so the rebind it schedules finds pending work and clears
        // it.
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
        // Always false: no observable field is registered, so no change can mark the binding
        // dirty.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        // Stores nothing and reports true for every id.
        return true;
    }
}
