package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the course layout.
 */
public abstract class CourseBaseBinding extends ViewDataBinding {
    /**
     * This field stores the `InpaintingTitleBinding` from the `include_inpainting_title` include.
     */
    @NonNull
    public final InpaintingTitleBinding courseTitle;
    /**
     * This field stores the `WebView` from the `R.id.wv_course` view.
     */
    @NonNull
    public final WebView webView;
    /**
     * Stores the views handed over by the concrete binding.
     *
     * @param bindingComponent The binding component.
     * @param root             The root view.
     * @param localFieldCount  The number of local fields.
     * @param inpaintingTitle      The binding for the course title.
     * @param topView          The top view.
     * @param wvCourse         The `WebView` for the course.
     */
    public CourseBaseBinding(Object bindingComponent, View root, int localFieldCount
            , InpaintingTitleBinding inpaintingTitle
            , View topView
            , WebView wvCourse
    ) {
        // The concrete course binding passes 1, because it observes the included title binding as
        // local field 0.
        super(bindingComponent, root, localFieldCount);
        // This holds the included layout's binding. The course binding links it back to itself and
        // forwards execution and pending checks to it.
        this.courseTitle = inpaintingTitle;
        this.webView = wvCourse;
    }
}
