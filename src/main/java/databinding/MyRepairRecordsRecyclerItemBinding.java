/*
 * Binds one repair record row from a RecognitionBean. setRecognition stores the bean and sets bit
 * 0x1, invalidateAll sets 0x2, and either bit makes the next pass reload the image and rewrite the
 * status text. The title view comes from slot 3 by id but is never written here. The image and
 * status views are slots 1 and 2, found by their binding tags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bellelin.arch.model.bean.RecognitionBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.inpainting.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Concrete binding of my_repair_records_recycler_item: the record's image and its status (2 done,
 * -1 failed, anything else still processing). Bit 0x1 marks a new record and 0x2 a full rebind.
 */
public class MyRepairRecordsRecyclerItemBinding extends MyRepairRecordsItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_record_title, 3);
    }
    public long dirtyFlags = -1L;

    public MyRepairRecordsRecyclerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4: root 0, the tagged image 1 and status 2, then the title by id in slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MyRepairRecordsRecyclerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        root.setTag(null);
        // Clears the binding tags that mapBindings used to locate the image and status views.
        this.imageView.setTag(null);
        this.statusView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setRecognition call during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecognitionBean recognition = this.mRecognition;
        // The 0x3 mask fires on either a new bean (0x1) or a full rebind (0x2); for example, flags
        // of 0x2 after invalidateAll still refresh both views.
        if ((dirtyFlags & 0x3L) != 0) {
            String imageUrl = recognition != null ? recognition.getImageUrl() : null;
            int status = recognition != null ? recognition.getStatus() : 0;
            // A null bean passes a null url along with the placeholder drawable.
            DataBindUtils.loadImage(this.imageView, imageUrl, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.icon_square_placeholder));
            TextViewBindingAdapter.setText(this.statusView, recognition == null ? null
                : status == 2 ? "修复完成" : status == -1 ? "修复失败" : "处理中");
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

    @Override
    public void setRecognition(@Nullable RecognitionBean recognition) {
        this.mRecognition = recognition;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 2 before scheduling the pass.
        notifyPropertyChanged(2);
        requestRebind();
    }

    // property ids: 2 recognition
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setRecognition((RecognitionBean) variable);
            return true;
        }
        return false;
    }
}
