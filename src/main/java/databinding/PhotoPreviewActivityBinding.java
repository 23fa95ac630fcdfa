/*
 * Binds the photo preview screen on top of ActivityPhotoPreviewBinding. mapBindings fills seven
 * slots, and the base class receives the tip, the image scroller, the video player, the title bar
 * and the style list. This class keeps the "to repair" text and a ClickCallback built with source
 * id 1. Clicks on that text reach onCallbackClick, which forwards them to whichever
 * NoRepeatClickListener is current. The included title bar is invalidated, checked, run and given
 * the lifecycle owner along with this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bellelin.arch.utils.NoRepeatClickListener;
import com.bellelin.inpainting.R;
import com.bellelin.inpainting.ScrollerImagesView;
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer;

import app.databinding.TitleBarLayoutBinding;
import callback.ClickCallback;

/**
 * Concrete binding of photo_preview_activity, which includes the pocket title layout. Bit 0x1
 * marks a new clickListener and 0x2 a full rebind; only 0x2 attaches the click callback.
 */
public class PhotoPreviewActivityBinding extends ActivityPhotoPreviewBinding implements ClickCallback.ClickCallbackListener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots: root 0, the "to repair" text 1 (found by its binding tag), include 2, ids 3 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"include_pocket_title"}, new int[] {2}, new int[] {R.layout.include_pocket_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.siv, 4);
        sViewsWithIds.put(R.id.video_player, 5);
        sViewsWithIds.put(R.id.rv_styles, 6);
    }
    public long dirtyFlags = -1L;
    @NonNull
    public final TextView toRepairText;
    @NonNull
    public final View.OnClickListener clickCallback;

    public PhotoPreviewActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhotoPreviewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is tip, scroller, player, title bar, list, so slots 3, 4, 5, 2 and 6 are
        // passed in that order.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ScrollerImagesView) bindings[4]
            , (GSYSampleADVideoPlayer) bindings[5]
            , (TitleBarLayoutBinding) bindings[2]
            , (RecyclerView) bindings[6]
        );
        this.toRepairText = (TextView) bindings[1];
        // Clears the binding tag that located this view in slot 1.
        this.toRepairText.setTag(null);
        root.setTag(null);
        // the included title bar sends its rebind requests through this binding
        setContainedBinding(this.titleBar);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so the first pass, flagged 0x2, has a non-null listener to
        // attach.
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * sourceId is not checked, because this binding creates only one callback.
     */
    @Override
    public final void onCallbackClick(int sourceId, View v) {
        // Reads the field once into a local, so the null check and the call use the same listener;
        // when none is set, the click is dropped.
        NoRepeatClickListener clickListener = this.mClickListener;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The callback reads clickListener on each click, so a new one needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toRepairText.setOnClickListener(clickCallback);
        }
        // Runs the child's pass after the click wiring, whichever bits were set.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the included title bar has work.
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable NoRepeatClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Sets only 0x1, so the pass this triggers leaves the click wiring untouched.
            dirtyFlags |= 0x1L;
        }
        // 1 is the property id of every listener variable.
        notifyPropertyChanged(1);
        requestRebind();
    }

    // property ids: 1 clickListener
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setClickListener((NoRepeatClickListener) variable);
            return true;
        }
        return false;
    }
}
