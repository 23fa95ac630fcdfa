/*
 * Binds one profile menu row from a CommonMenuBean. setCommonMenu stores the bean and sets bit
 * 0x1, invalidateAll sets 0x2, and a pass on either bit pushes the bean's icon, name and
 * description into the three views. All three views are located by binding tags, so no id table is
 * passed to mapBindings.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bellelin.arch.model.bean.CommonMenuBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.inpainting.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding of profile_menu_item: a CommonMenuBean's icon, name and description. Bit 0x1 marks a new
 * bean and 0x2 a full rebind.
 */
public class ProfileMenuItemBinding extends ViewDataBinding {

    public long dirtyFlags = -1L;
    @NonNull
    public final RoundedImageView menuImage;
    @NonNull
    public final TextView menuName;
    @NonNull
    public final TextView menuDesc;
    @Nullable
    protected CommonMenuBean mCommonMenu;

    public ProfileMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: root 0, then image, name and description in slots 1 to 3; the null id table
        // means every view is found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProfileMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.menuImage = (RoundedImageView) bindings[1];
        this.menuName = (TextView) bindings[2];
        this.menuDesc = (TextView) bindings[3];
        root.setTag(null);
        // Clears those binding tags once the views are captured.
        this.menuImage.setTag(null);
        this.menuName.setTag(null);
        this.menuDesc.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and clears the flags under the lock, so a concurrent setCommonMenu re-marks
            // 0x1 for a later pass instead of being wiped.
            this.dirtyFlags = 0;
        }
        CommonMenuBean commonMenu = this.mCommonMenu;
        if ((dirtyFlags & 0x3L) != 0) {
            Drawable menuIcon = commonMenu != null ? commonMenu.getMenuIcon() : null;
            // The image comes from the bean's drawable, and a null bean passes a null drawable.
            DataBindUtils.loadImage(this.menuImage, "", menuIcon);
            // A null bean passes null text to both views.
            TextViewBindingAdapter.setText(this.menuName, commonMenu != null ? commonMenu.getMenuName() : null);
            TextViewBindingAdapter.setText(this.menuDesc, commonMenu != null ? commonMenu.getMenuDesc() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    public CommonMenuBean getCommonMenu() {
        return mCommonMenu;
    }

    public void setCommonMenu(@Nullable CommonMenuBean commonMenu) {
        // The bean is stored before the flag is set, so the pass scheduled below reads the new
        // bean.
        this.mCommonMenu = commonMenu;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    // property ids: 2 commonMenu
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setCommonMenu((CommonMenuBean) variable);
            return true;
        }
        return false;
    }
}
