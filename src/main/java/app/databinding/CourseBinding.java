/*
 * Binds the course layout: a LinearLayout root holding an included title binding and a WebView. It
 * declares no variables. The constructor maps the inflated views into slots, passes them to the
 * base class, links the title as a contained binding and calls invalidateAll. After that,
 * invalidateAll and changes reported by the title set bits in dirtyFlags under this binding's
 * lock. executeBindings clears the bits and forwards to the title, and hasPendingBindings reports
 * the title's pending work as well as its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bellelin.inpainting.R;

public class CourseBinding extends CourseBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots: the root is 0, the title include is 1, top_view is 2 and wv_course
        // is 3. Index 0 in setIncludes is the root, the view that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_inpainting_title"}, new int[]{1}, new int[]{R.layout.include_inpainting_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.wv_course, 3);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2. Bit
     * 0x1 records a change reported by the title.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout root;

    public CourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the title, as the cast in onFieldChange shows. bindings[2] reaches the
        // base class, but no field keeps it.
        super(bindingComponent, root, 1
                , (InpaintingTitleBinding) bindings[1]
                , (View) bindings[2]
                , (WebView) bindings[3]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setContainedBinding(this.courseTitle);
        // This root is the constructor parameter, not the field. Tagging it lets the binding be
        // found again from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // No bit selects any view update here, so clearing them is all this binding does
            // before the title runs its own bindings.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(courseTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending title also makes this binding pending.
        if (courseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending 0x1 is dropped. The title is invalidated too,
            // so both rebind on the one request.
            this.dirtyFlags = 0x2L;
        }
        courseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCourseTitle((InpaintingTitleBinding) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeCourseTitle(InpaintingTitleBinding variable, int fieldId) {
        // Only field id 0 sets 0x1 and returns true. Any other id leaves the flags alone and
        // returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title gets the same lifecycle owner as this binding.
        courseTitle.setLifecycleOwner(lifecycleOwner);
    }

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
