/*
 * Binds one PhotoSpecialBean to a card: its avatar and cover images and its nickname and title
 * texts. setPhotoSpecial, or setVariable with id 2, stores the bean and sets bit 0x1.
 * invalidateAll sets bit 0x2, and each of them requests a rebind. executeBindings takes and clears
 * the bits under the lock. When either bit was set, it reads the four strings and pushes them into
 * the views in one pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellelin.arch.model.bean.PhotoSpecialBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.inpainting.R;

/**
 * Binds a photo special card to its avatar, cover, nickname and title.
 */
public class PhotoSpecialCardBinding extends PhotoSpecialCardBaseBinding {

    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout root;

    public PhotoSpecialCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes and no id map are passed, so all five slots come from the views' layout
        // tags: the root is 0, the cover 1, the title 2, the avatar 3 and the nickname 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private PhotoSpecialCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[3]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Clears the tags that placed these views in their slots.
        this.avatarView.setTag(null);
        this.coverView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nicknameView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // Copying and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so every getter below works on the same bean even if
        // setPhotoSpecial runs meanwhile.
        PhotoSpecialBean photoSpecial = this.photoSpecial;

        // Mask 0x3 takes both the setter bit 0x1 and the invalidateAll bit 0x2. For example, after
        // invalidateAll the flags are 0x2, so 0x2 & 0x3 = 0x2 and all four views are refreshed.
        long photoSpecialDirtyFlags = dirtyFlags & 0x3L;
        String photoSpecialCover = null;
        String photoSpecialAvatar = null;
        String photoSpecialTitle = null;
        String photoSpecialNickname = null;
        if (photoSpecialDirtyFlags != 0) {
            // With a null bean the getters are skipped, and all four values stay null and are
            // passed on as they are.
            if (photoSpecial != null) {
                photoSpecialCover = photoSpecial.getCover();
                photoSpecialAvatar = photoSpecial.getAvatar();
                photoSpecialTitle = photoSpecial.getTitle();
                photoSpecialNickname = photoSpecial.getNickname();
            }
        }
        if (photoSpecialDirtyFlags != 0) {
            // Each image call gets its string from the bean plus a drawable loaded from that image
            // view's own context.
            DataBindUtils.loadImage(this.avatarView, photoSpecialAvatar, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_profile_avatar));
            DataBindUtils.loadImage(this.coverView, photoSpecialCover, AppCompatResources.getDrawable(this.coverView.getContext(), R.drawable.icon_rectangle_placeholder));
            TextViewBindingAdapter.setText(this.nicknameView, photoSpecialNickname);
            TextViewBindingAdapter.setText(this.titleView, photoSpecialTitle);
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
            // Assigns, so an earlier 0x1 is folded into the full refresh that 0x2 already selects.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    // variable setters
    @Override
    public void setPhotoSpecial(@Nullable PhotoSpecialBean photoSpecial) {
        this.photoSpecial = photoSpecial;
        synchronized (this) {
            // ORs, so a pending 0x2 from invalidateAll survives next to the setter's bit.
            this.dirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for this bean.
        notifyPropertyChanged(2);
        requestRebind();
    }

    // property ids: 2 photoSpecial
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the binding untouched. A value of the wrong type
        // here fails the cast.
        if (variableId == 2) {
            setPhotoSpecial((PhotoSpecialBean) variable);
            return true;
        }
        return false;
    }
}
