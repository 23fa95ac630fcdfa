/*
 * Binds the cut layout: a ConstraintLayout root with an included pocket title, a CutView, an image
 * and a to-repair text. It declares no variables. The constructor maps six slots, links the title
 * as a contained binding and calls invalidateAll. dirtyFlags uses 0x1 for a title change and 0x2
 * for invalidateAll, and both bits are written under the binding's lock. executeBindings clears
 * the bits and forwards to the title, and hasPendingBindings checks both bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bellelin.inpainting.CutView;
import com.bellelin.inpainting.R;

/**
 * Binds the cut layout, which includes the pocket title layout.
 */
public class CutBinding extends CutBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: the root is 0 and the pocket title include is 1. The id map fills
        // the rest: top_view is 2, iv_img is 3, cv is 4 and tv_to_repair is 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"include_pocket_title"}, new int[] {1}, new int[] {R.layout.include_pocket_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.iv_img, 3);
        sViewsWithIds.put(R.id.cv, 4);
        sViewsWithIds.put(R.id.tv_to_repair, 5);
    }
    /**
     * All bits are set at first. invalidateAll in the constructor replaces this with 2L.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout root;

    public CutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base's parameter order, not slot order: cv is 4, iv_img 3, the
        // title 1, top_view 2 and tv_to_repair 5. top_view is passed in, but the base stores no
        // field for it.
        super(bindingComponent, root, 1
            , (CutView) bindings[4]
            , (ImageView) bindings[3]
            , (TitleBarLayoutBinding) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[5]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Links the title to this binding as its container before invalidateAll, which then
        // invalidates both.
        setContainedBinding(this.pocketTitle);
        // This root is the constructor parameter, not the field. Tagging it lets the binding be
        // found from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
                // No bit chooses any view update, so clearing them is the whole local step before
                // the title runs its pending bindings.
                this.dirtyFlags = 0;
        }
        executeBindingsOn(pocketTitle);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending here too.
        if (pocketTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns, so a pending 0x1 is dropped. The title is invalidated as well, so both
                // rebind from one request.
                this.dirtyFlags = 2L;
        }
        pocketTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePocketTitle((TitleBarLayoutBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangePocketTitle(TitleBarLayoutBinding variable, int fieldId) {
        // Field id 0 of the title sets 0x1 and returns true. Every other id is ignored and returns
        // false.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on keeps the title under the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        pocketTitle.setLifecycleOwner(lifecycleOwner);
    }

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
