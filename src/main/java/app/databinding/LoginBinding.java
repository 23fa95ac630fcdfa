/*
 * Binds the login screen layout, which declares no variables. The constructor looks up eight views
 * by id through sViewsWithIds, passes them to LoginBindingBase and schedules one rebind pass. That
 * pass only clears the dirty bit, so the binding serves as a holder of typed view references, and
 * hasPendingBindings() reports true only until a pass has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.R;

@SuppressWarnings("unchecked")
public class LoginBinding extends LoginBindingBase  {

    /**
     * Id-to-slot table for mapBindings: slots 1 to 8 hold views that have ids but no binding tag,
     * and slot 0 is kept for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bellelin.inpainting.R.id.top_view, 1);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.iv_login_back, 2);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.tv_app_welcome, 3);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.tv_app_name, 4);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.iv_app_logo, 5);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.ll_login, 6);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.tv_phone_login, 7);
        sViewsWithIds.put(com.bellelin.inpainting.R.id.tv_tips, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // The array size of 9 is the root plus the eight id-mapped views.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9, null, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // while the binding is built. Slot order differs from argument order: slot 5 is passed
        // first and slot 1 fourth.
        super(bindingComponent, rootView, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
        // The root is found through its binding tag, which is cleared right after.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding() return this object from the root view.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and it means nothing more than a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
