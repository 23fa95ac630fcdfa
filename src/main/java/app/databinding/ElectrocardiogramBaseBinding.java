package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bellelin.inpainting.Electrocardiogram;

/**
 * Base binding of the electrocardiogram layout.
 */
public abstract class ElectrocardiogramBaseBinding extends ViewDataBinding {
    /**
     * This field stores the `Electrocardiogram` from the `R.id.lv` view.
     */
    @NonNull
    public final Electrocardiogram electrocardiogram;
    /**
     * Stores the views handed over by the concrete binding.
     *
     * @param bindingComponent The binding component.
     * @param root The root view.
     * @param localFieldCount The number of local fields.
     * @param lv The `Electrocardiogram` view. 
     */
    public ElectrocardiogramBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Electrocardiogram lv
    ) {
        // The concrete layout binding passes 0 because no observable fields are tracked. The view
        // comes from slot 1 of the mapped bindings array.
        super(bindingComponent, root, localFieldCount);
        this.electrocardiogram = lv;
    }
}
