/*
 * Builds the home-ad binding from an inflated tree. mapBindings fills five slots: the LinearLayout
 * root at slot 0 and the four ids in the static block at slots 1 to 4. The constructor casts the
 * id slots into the superclass fields and keeps the root in mboundView0 so its tag can be cleared.
 * Nothing is bound, so the binding only tracks, through mDirtyFlags, whether a requested rebind
 * has run.
 */
package anime.face.changer.cartoon.transformation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anime.face.changer.cartoon.transformation.R;

public class ContentNativeHomePageAdBindingImpl extends ContentNativeHomePageAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Read and written only under the binding's lock. Any non-zero value means pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0, the root, is found by its layout tag.
        sViewsWithIds.put(R.id.ivAdIcon, 1);
        sViewsWithIds.put(R.id.tvAdName, 2);
        sViewsWithIds.put(R.id.tvAdDescription, 3);
        sViewsWithIds.put(R.id.ivAdFeature, 4);
    }

    public ContentNativeHomePageAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root slot 0 plus ivAdIcon, tvAdName, tvAdDescription and ivAdFeature.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContentNativeHomePageAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivAdFeature is passed first but reads slot 4, while ivAdIcon reads slot 1,
        // tvAdDescription slot 3 and tvAdName slot 2.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root marker; setRootTag then makes the binding reachable from the root view.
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
        // Declines every change notification, since no observable is registered for this binding.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
}
