/*
 * Lets one listener serve many views. Each view gets its own ClickCallback carrying a distinct
 * sourceId, and onClick forwards that id with the view so the listener can switch on it.
 */
package callback;

import android.view.View;

/**
 * A click listener that hands its source id and the clicked view to a binding, which then calls
 * its own listener variable.
 */
public final class ClickCallback implements View.OnClickListener {

    /**
     * Implemented by bindings that route several views' clicks through one method.
     */
    public interface ClickCallbackListener {
        void onCallbackClick(int sourceId, View view);
    }

    private final ClickCallbackListener listener;
    /**
     * Fixed at construction, so one instance always reports the same id.
     */
    private final int sourceId;

    public ClickCallback(ClickCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onCallbackClick(sourceId, view);
    }
}
