/*
 * Abstract holder for the two text views of the privacy exit dialog, fixed once by the
 * constructor; a subclass supplies them and implements the binding passes.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of show_privacy_out_dialog: exit, or view the privacy dialog again.
 */
public abstract class PrivacyOutDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView exitView;
    @NonNull
    public final TextView viewAgainView;

    public PrivacyOutDialogBinding(Object bindingComponent, View root, int localFieldCount
        , TextView exitView
        , TextView viewAgainView
    ) {
        // localFieldCount goes straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.exitView = exitView;
        this.viewAgainView = viewAgainView;
    }
}
