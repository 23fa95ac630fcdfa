/*
 * Binds the VIP recommendation dialog and keeps only a flag saying a pass is pending. mapBindings
 * uses the static id table to put each of five views in its slot. The private constructor then
 * casts the views and hands them, in slot order, to the ImageTextBinding superclass. It then tags
 * the root and schedules the first pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

import app.databinding.ImageTextBinding;

/**
 * Concrete binding of vip_recommend_dialog: a decoration, the close image, the open text and
 * two labels.
 */
public class VipRecommendDialogBinding extends ImageTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_vip_decor, 1);
        sViewsWithIds.put(R.id.iv_vip_close, 2);
        sViewsWithIds.put(R.id.tv_vip_open, 3);
        sViewsWithIds.put(R.id.tv_vip_label_first, 4);
        // The slot numbers also give the order of the superclass constructor's arguments, so
        // adding a view means renumbering here and raising the count of 6 together.
        sViewsWithIds.put(R.id.tv_vip_label_second, 5);
    }
    // 0x1 marks a pending pass; this layout binds no values
    public long dirtyFlags = -1L;

    public VipRecommendDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private VipRecommendDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view missing from the layout leaves its slot null and is passed as null; a view of
        // another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
        );
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The flag starts at -1 and is then set to 1, so it is nonzero from construction until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
