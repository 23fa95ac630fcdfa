/*
 * Shows one PhotoSpecialBean in a list item: a cover image loaded through DataBindUtils with a
 * placeholder drawable, plus three text views. setPhotoSpecial() stores the bean and requests a
 * rebind, invalidateAll() requests a full one, and executeBindings() writes the views on the next
 * pass. The fields are routed as follows: cname fills titleView, desc fills subtitleView and title
 * fills nicknameView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bellelin.arch.model.bean.PhotoSpecialBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.inpainting.R;

/**
 * Binds one PhotoSpecialBean to a cover image and three text views. Bit 0x1 marks a new bean and
 * 0x2 marks a full rebind; executeBindings() touches the views only while one of them is set.
 */
@SuppressWarnings("unchecked")
public class PhotoSpecialItemBinding extends PhotoSpecialTitleBaseBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PhotoSpecialItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        // mapBindings returns 5 slots: the root at slot 0 and four views found by their binding
        // tags in slots 1 to 4.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5, null, null));
    }

    private PhotoSpecialItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed; the slots are passed to the base in
        // the order 1, 4, 3, 2.
        super(bindingComponent, rootView, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clearing the binding tags that mapBindings matched frees each view's tag for other code.
        this.coverView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.nicknameView.setTag(null);
        // DataBindingUtil.getBinding() on the root view can now return this binding.
        rootView.setTag(R.id.dataBinding, this);
        // Leaves 0x2 set, so the next executeBindings() binds every view, with null values if no bean has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs: a pending 0x1 is covered because the full rebind
            // reads the bean too.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while either bit is set, until executeBindings() clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never marks anything dirty.
        return false;
    }

    @Override
    public void setPhotoSpecial(@Nullable PhotoSpecialBean PhotoSpecial) {
        this.photoSpecial = PhotoSpecial;
        synchronized (this) {
            // The OR keeps a pending 0x2; right after construction the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Fires property callbacks for id 2, the photoSpecial id used in setVariable().
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a bit set by a setter during this
            // pass triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String photoSpecialGetDesc1 = null;
        // A single read of the field keeps all four getters on the same bean.
        com.bellelin.arch.model.bean.PhotoSpecialBean photoSpecial = this.photoSpecial;
        java.lang.String photoSpecialGetCover1 = null;
        java.lang.String photoSpecialGetCname1 = null;
        java.lang.String photoSpecialGetTitle1 = null;

        // The mask 0x3 matches the bean bit and the full-rebind bit; with neither set, the views
        // are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves all four strings null, so the cover value passed on is null
                // and the texts are set to null.
                if (photoSpecial != null) {
                    // read photoSpecial.cover
                    photoSpecialGetCover1 = photoSpecial.getCover();
                    // read photoSpecial.cname
                    photoSpecialGetCname1 = photoSpecial.getCname();
                    // read photoSpecial.title
                    photoSpecialGetTitle1 = photoSpecial.getTitle();
                    // read photoSpecial.desc
                    photoSpecialGetDesc1 = photoSpecial.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder is resolved on every pass from the cover view's context through
            // AppCompatResources, which also loads vector drawables on older API levels.
            DataBindUtils.loadImage(this.coverView, photoSpecialGetCover1, AppCompatResources.getDrawable(this.coverView.getContext(), R.drawable.icon_rectangle_placeholder));
            // TextViewBindingAdapter.setText writes only when the text differs from what the view
            // already shows.
            TextViewBindingAdapter.setText(this.titleView, photoSpecialGetCname1);
            TextViewBindingAdapter.setText(this.subtitleView, photoSpecialGetDesc1);
            TextViewBindingAdapter.setText(this.nicknameView, photoSpecialGetTitle1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): photoSpecial
        flag 1 (0x2L): null
    flag mapping end*/

    // property ids: 2 photoSpecial
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException for a wrong type and accepts null; any other id
        // returns false.
        if (variableId == 2) {
            setPhotoSpecial((PhotoSpecialBean) variable);
            return true;
        }
        return false;
    }
}
