/*
 * Binds the tools layout and sends clicks on three containers and an image to one
 * NoRepeatClickListener. The constructor maps 24 slots, clears the tags of the tag-placed views,
 * builds four ClickCallbacks for this binding with ids 1 to 4 and calls invalidateAll.
 * executeBindings attaches those callbacks only when invalidateAll's bit 0x2 is set. setListener
 * just stores the listener and sets 0x1, since each click reads the listener field when it
 * happens. There are no included layouts or observed fields, so onFieldChange always returns
 * false.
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
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import com.bellelin.arch.utils.NoRepeatClickListener;
import com.bellelin.inpainting.R;

/**
 * Binds the tools layout; the three containers and the image forward clicks to the listener.
 */
public class ToolsBinding extends ToolsBaseBinding implements ClickCallback.ClickCallbackListener {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The map covers slots 5 to 23. Slots 0 to 4 (the root, the image and the three
        // containers) are left to their layout tags, which is why only those views have their tags
        // cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 5);
        sViewsWithIds.put(R.id.tv_tools_title, 6);
        sViewsWithIds.put(R.id.tv_ai_repair, 7);
        sViewsWithIds.put(R.id.view_one, 8);
        sViewsWithIds.put(R.id.iv_one, 9);
        sViewsWithIds.put(R.id.tv_title_one, 10);
        sViewsWithIds.put(R.id.tv_subtitle_one, 11);
        sViewsWithIds.put(R.id.view_two, 12);
        sViewsWithIds.put(R.id.iv_two, 13);
        sViewsWithIds.put(R.id.tv_title_two, 14);
        sViewsWithIds.put(R.id.tv_subtitle_two, 15);
        sViewsWithIds.put(R.id.tv_staff_repair, 16);
        sViewsWithIds.put(R.id.view_three, 17);
        sViewsWithIds.put(R.id.iv_three, 18);
        sViewsWithIds.put(R.id.tv_title_three, 19);
        sViewsWithIds.put(R.id.tv_subtitle_three, 20);
        sViewsWithIds.put(R.id.tv_photo_special, 21);
        sViewsWithIds.put(R.id.rv_grid_special, 22);
        sViewsWithIds.put(R.id.rv_linear_special, 23);
    }

    /**
     * Starts with every bit set until invalidateAll replaces it with 0x2. Bit 0x1 marks a listener
     * change.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout root;
    // listeners
    @NonNull
    public final android.view.View.OnClickListener clickCallbackFour;
    @NonNull
    public final android.view.View.OnClickListener clickCallbackTwo;
    @NonNull
    public final android.view.View.OnClickListener clickCallbackThree;
    @NonNull
    public final android.view.View.OnClickListener clickCallbackOne;

    public ToolsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private ToolsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no included or observable field is tracked. This matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[9]
                , (ImageView) bindings[18]
                , (ImageView) bindings[1]
                , (ImageView) bindings[13]
                , (RecyclerView) bindings[22]
                , (RecyclerView) bindings[23]
                , (View) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[21]
                , (TextView) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[20]
                , (TextView) bindings[15]
                , (TextView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (View) bindings[8]
                , (View) bindings[17]
                , (View) bindings[12]
        );
        // These four views and the root were found by their tags, so the tags are cleared once
        // each view sits in its slot.
        this.oneContainer.setTag(null);
        this.twoContainer.setTag(null);
        this.threeContainer.setTag(null);
        this.toolsImage.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each callback's id equals the slot of the view it ends up on. clickCallbackOne goes to
        // the image in slot 1, Two to the container in slot 2, Three to slot 3 and Four to slot 4,
        // even though the containers' field names differ from those numbers.
        clickCallbackFour = new ClickCallback(this, 4);
        clickCallbackTwo = new ClickCallback(this, 2);
        clickCallbackThree = new ClickCallback(this, 3);
        clickCallbackOne = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onCallbackClick(int sourceId, View v) {
        // Every case runs the same code, so the id does not change the outcome. The listener is
        // read once into a local, so the check and the call see the same object. It then receives
        // the clicked view v, and nothing happens while it is null. An id outside 1 to 4 matches
        // no case and has no effect.
        switch (sourceId) {
            case 1: {
                NoRepeatClickListener listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(v);
                }
            }
            break;
            case 2: {
                NoRepeatClickListener listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(v);
                }
            }
            break;
            case 3: {
                NoRepeatClickListener listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(v);
                }
            }
            break;
            case 4: {
                NoRepeatClickListener listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onClick(v);
                }
            }
            break;
        }
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // leaves fresh bits for the next rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only 0x2 selects this block. For example, setListener alone leaves the flags at 0x1, so
        // 0x1 & 0x2 = 0 and the callbacks stay as they are. That is enough, since they read the
        // listener on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            // oneContainer is slot 3 and gets callback 3, twoContainer is slot 2 and gets 2, and
            // threeContainer is slot 4 and gets 4. So a tap on threeContainer reaches the callback
            // built with id 4.
            this.oneContainer.setOnClickListener(clickCallbackThree);
            this.twoContainer.setOnClickListener(clickCallbackTwo);
            this.threeContainer.setOnClickListener(clickCallbackFour);
            this.toolsImage.setOnClickListener(clickCallbackOne);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding, so only this binding's own bits decide the answer.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns, so a pending 0x1 is dropped. Nothing is lost, since 0x1 triggers no work in
            // executeBindings.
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
    public void setListener(@Nullable NoRepeatClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // ORs, so a pending 0x2 from invalidateAll still reattaches the callbacks.
            this.dirtyFlags |= 0x1L;
        }
        // Property id 1 is the id that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    // property ids: 1 listener
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is handled, and other ids return false. A value of the wrong type fails the
        // cast.
        if (variableId == 1) {
            setListener((NoRepeatClickListener) variable);
            return true;
        }
        return false;
    }
}
