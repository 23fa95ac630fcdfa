/*
 * Binds a screen layout with no variables that contains an included title bar. mapBindings finds
 * the include through sIncludes and places its TitleBarLayoutBinding at slot 1, and
 * onFieldChange() treats local field 0 as that included binding. Invalidation, pending checks, the
 * lifecycle owner and each pass are all forwarded to the included binding, so one call on this
 * object keeps both in step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

@SuppressWarnings("unchecked")
public class PocketVideoBinding extends GridSpecialBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 0, the root; its tag name and layout id put its binding at
        // slot 1 of the 6-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"include_pocket_title"}
            , new int[] {1}
            , new int[] {com.bellelin.inpainting.R.layout.include_pocket_title});
        // Views that have ids but no binding tag take slots 2 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bellelin.inpainting.R.id.top_view, 2);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.iv_video_img, 3);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.rv_img, 4);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.tv_to_repair, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PocketVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds));
    }

    private PocketVideoBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the included title binding, which matches
        // the single case in onFieldChange().
        super(bindingComponent, rootView, 1
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (TitleBarLayoutBinding) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // the included title binding points back to this binding
        setContainedBinding(this.pocketTitle);
        rootView.setTag(R.id.dataBinding, this);
        // Sets 0x2 and also invalidates the title binding, so the first pass covers both.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops a pending 0x1, because the full pass runs the include
                // anyway.
                mDirtyFlags = 0x2L;
        }
        // Without this call, the included views would not be rebound when this binding is fully
        // invalidated.
        pocketTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (pocketTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on so the included binding runs under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pocketTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding; any other id is ignored and returns false.
                return onChangePocketTitle((TitleBarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePocketTitle(TitleBarLayoutBinding PocketTitle, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true; other field ids set nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, since no view in this layout depends on
            // them.
            mDirtyFlags = 0;
        }
        // executeBindingsOn() runs the included binding's pending pass, so its views update within
        // this same call.
        executeBindingsOn(pocketTitle);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pocketTitle
        flag 1 (0x2L): null
    flag mapping end*/

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
