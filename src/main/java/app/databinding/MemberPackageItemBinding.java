/*
 * Abstract binding for a membership package row that holds the original-price and actual-price
 * text views plus the MemberPackageBean variable; the subclass implements setMemberPackage() and
 * writes the two prices into these views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellelin.arch.model.bean.MemberPackageBean;

@SuppressWarnings("unchecked")
public abstract class MemberPackageItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView originalPriceText;
    @NonNull
    public final android.widget.TextView actualPriceText;
    // variables
    public MemberPackageBean memberPackage;

    /**
     * The subclass passes slot 2 as originalPriceText and slot 1 as actualPriceText.
     */
    public MemberPackageItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView originalPriceText
        , android.widget.TextView actualPriceText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.originalPriceText = originalPriceText;
        this.actualPriceText = actualPriceText;
    }
    // abstract setter
    public abstract void setMemberPackage(@Nullable MemberPackageBean memberPackage);
}
