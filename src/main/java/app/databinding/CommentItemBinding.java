/*
 * Binds one comment entry to its row layout. setComment stores the bean and marks it dirty, and
 * executeBindings later copies the bean's avatar, name and content into the views. A long of dirty
 * bits records what changed between passes. Setters set bits under the binding's lock, and each
 * pass takes and clears them under the same lock, so a setter call made during a pass is not lost.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellelin.arch.model.bean.MemberCommentsBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.inpainting.R;

public class CommentItemBinding extends CommentItemBaseBinding {

    public final android.widget.TextView contentView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // flag 0 (0x1L): comment, flag 1 (0x2L): full rebind
    public long dirtyFlags = -1;

    public CommentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's views into a four-slot array. The private constructor
        // reads slot 0 as the root layout, passes slots 1 and 2 to the base class, and takes slot
        // 3 as the content view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (android.widget.TextView) bindings[3];
        this.contentView.setTag(null);
        this.nameView.setTag(null);
        // Registers this binding on its root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone means a full rebind. executeBindings treats it like a comment change
            // because both bits fall in its 0x3 mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass, since invalidateAll leaves 0x2
            // set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setComment(MemberCommentsBean Comment) {
        this.comment = Comment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 2 is the same comment id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed to super is 0), so a field change
        // never needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any bit set during this pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String commentAvatar = null;
        MemberCommentsBean comment = this.comment;
        java.lang.String commentName = null;
        java.lang.String commentContent = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null comment leaves all three values null, so loadImage gets a null url along with
            // the default avatar drawable, and both texts get null. Example: setComment(bean) on a
            // clean binding sets 0x1, and 0x1 & 0x3 is nonzero, so all three views are rewritten.
            if (comment != null) {
                // read comment.content
                commentContent = comment.getContent();
                // read comment.name
                commentName = comment.getName();
                // read comment.avatar
                commentAvatar = comment.getAvatar();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindUtils.loadImage(this.avatarView, commentAvatar, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_profile_avatar));
            TextViewBindingAdapter.setText(this.contentView, commentContent);
            TextViewBindingAdapter.setText(this.nameView, commentName);
        }
    }

    // property ids: 2 comment
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setComment((MemberCommentsBean) variable);
            return true;
        }
        return false;
    }
}
