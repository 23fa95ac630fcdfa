/*
 * Binds the photo style layout and routes clicks on the to-repair text to a NoRepeatClickListener.
 * The constructor maps eight slots, links the included pocket title and creates one ClickCallback
 * for this binding with id 1, then calls invalidateAll. In dirtyFlags, 0x1 marks a title change,
 * 0x2 a new listener and 0x4 invalidateAll. executeBindings attaches the click callback only on
 * 0x4 and always forwards to the title. The listener is read at click time in onCallbackClick, so
 * replacing it needs no reattachment.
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
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import com.bellelin.arch.utils.NoRepeatClickListener;
import com.bellelin.inpainting.R;
import com.bellelin.inpainting.ScrollerImagesView;
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer;

/**
 * Binds the photo style layout, which includes the pocket title layout.
 */
public class PhotoStyleBinding extends PhotoStyleBaseBinding implements ClickCallback.ClickCallbackListener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in the root, index 0, and fills slot 2. The id map fills slots 3 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"include_pocket_title"}, new int[] {2}, new int[] {R.layout.include_pocket_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.video_player, 4);
        sViewsWithIds.put(R.id.siv, 5);
        sViewsWithIds.put(R.id.iv_photo, 6);
        sViewsWithIds.put(R.id.rv_photo_styles, 7);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 4L.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout root;
    // listeners
    @NonNull
    public final View.OnClickListener clickCallback;

    public PhotoStyleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight slots are: root 0, to-repair text 1 (found by its layout tag), include 2, and
        // mapped ids 3 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhotoStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base's parameter order: iv_photo is slot 6, rv_photo_styles 7,
        // siv 5, the title 2, top_view 3, the to-repair text 1 and video_player 4. The image and
        // top view are passed in, but the base keeps no field for them.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[7]
            , (ScrollerImagesView) bindings[5]
            , (TitleBarLayoutBinding) bindings[2]
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (GSYSampleADVideoPlayer) bindings[4]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(this.pocketTitle);
        // The to-repair text was placed by its tag rather than the id map, so that tag is cleared
        // here, like the root's.
        this.toRepairText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built before invalidateAll, so the first executeBindings has a callback to attach.
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onCallbackClick(int sourceId, View v) {
        // Copies the field to a local so the null check and the call use the same listener. With
        // no listener set, the click does nothing, and sourceId is never consulted.
        NoRepeatClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onClick(v);
        }
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the bits under the lock keeps a concurrent setListener or
        // invalidateAll from being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll, or the all-bits starting value, sets 0x4. A listener change sets
        // only 0x2 and skips this step, which is enough because the callback looks the listener up
        // on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.toRepairText.setOnClickListener(clickCallback);
        }
        // Runs whether or not any bit was set, so the title's pending work is always flushed
        // together with this binding's.
        executeBindingsOn(pocketTitle);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title also counts as pending here.
        if (pocketTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 4L, discarding a pending 0x1 or 0x2. Both are covered anyway, since 0x4
                // reattaches the callback and the title is invalidated alongside.
                this.dirtyFlags = 4L;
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
        // Only field id 0 of the title sets 0x1 and reports a change. Other ids return false.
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
        super.setLifecycleOwner(lifecycleOwner);
        // The included title gets the same lifecycle owner.
        pocketTitle.setLifecycleOwner(lifecycleOwner);
    }
    // variable setters
    @Override
    public void setListener(@Nullable NoRepeatClickListener listener) {
        this.listener = listener;
        synchronized(this) {
                // ORs, so a pending 0x4 from invalidateAll is kept.
                this.dirtyFlags |= 0x2L;
        }
        // Property id 1 matches the id that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    // property ids: 1 listener
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only property id 1 is accepted, and other ids return false. A value that is not a
        // NoRepeatClickListener fails the cast.
        if (variableId == 1) {
            setListener((NoRepeatClickListener) variable);
            return true;
        }
        return false;
    }
}
