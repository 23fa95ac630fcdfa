/*
 * Abstract holder for a repair record row. The three views are fixed at construction, and the
 * current RecognitionBean is kept in mRecognition for subclasses. A subclass must implement
 * setRecognition to store the bean and schedule a rebind.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bellelin.arch.model.bean.RecognitionBean;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding of a repair record row: the record's image, its title (set by the adapter) and its
 * status text.
 */
public abstract class MyRepairRecordsItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView statusView;
    /**
     * Stays null until a subclass's setRecognition stores a bean.
     */
    @Nullable
    protected RecognitionBean mRecognition;

    public MyRepairRecordsItemBinding(Object bindingComponent, View root, int localFieldCount
        , RoundedImageView imageView
        , TextView titleView
        , TextView statusView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.statusView = statusView;
    }

    @Nullable
    public RecognitionBean getRecognition() {
        // Returns whatever was last stored, without triggering a rebind.
        return mRecognition;
    }

    public abstract void setRecognition(@Nullable RecognitionBean recognition);
}
