package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellelin.arch.utils.NoRepeatClickListener;
import com.bellelin.inpainting.ScrollerImagesView;
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer;

/**
 * Base binding of the photo style layout.
 */
public abstract class PhotoStyleBaseBinding extends ViewDataBinding {
    /**
     * The click listener set through {@link #setListener}.
     */
    @Nullable
    public NoRepeatClickListener listener;
    /**
     * This field stores the `RecyclerView` from the `R.id.rv_photo_styles` view.
     */
    @NonNull
    public final RecyclerView photoStylesList;
    /**
     * This field stores the `ScrollerImagesView` from the `R.id.siv` view.
     */
    @NonNull
    public final ScrollerImagesView scrollerImages;
    /**
     * This field stores the `TitleBarLayoutBinding` from the `include_pocket_title` include.
     */
    @NonNull
    public final TitleBarLayoutBinding pocketTitle;
    /**
     * The `TextView` that receives the click listener.
     */
    @NonNull
    public final TextView toRepairText;
    /**
     * This field stores the `GSYSampleADVideoPlayer` from the `R.id.video_player` view.
     */
    @NonNull
    public final GSYSampleADVideoPlayer videoPlayer;
    /**
     * Stores the views handed over by the concrete binding.
     *
     * @param bindingComponent The binding component.
     * @param root The root view.
     * @param localFieldCount The number of local fields.
     * @param imageView The image view.
     * @param rvPhotoStyles The RecyclerView for photo styles.
     * @param siv The ScrollerImagesView.
     * @param pocketTitle The binding for the pocket title.
     * @param topView The top view.
     * @param toRepairText The "to repair" button text view.
     * @param videoPlayer The video player.
     */
    public PhotoStyleBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , RecyclerView rvPhotoStyles
        , ScrollerImagesView siv
        , TitleBarLayoutBinding pocketTitle
        , View topView
        , TextView toRepairText
        , GSYSampleADVideoPlayer videoPlayer
    ) {
        // The concrete photo style binding passes 1 here. That is one observed local field, the
        // included title bar, whose changes arrive through onFieldChange as field 0.
        super(bindingComponent, root, localFieldCount);
        this.photoStylesList = rvPhotoStyles;
        this.scrollerImages = siv;
        // This is the included layout's own binding, not a view. The concrete class makes itself
        // its containing binding. It also forwards invalidation, pending checks, execution and the
        // lifecycle owner to it.
        this.pocketTitle = pocketTitle;
        this.toRepairText = toRepairText;
        this.videoPlayer = videoPlayer;
    }
    /**
     * Sets the click listener.
     *
     * @param listener The click listener.
     */
    public abstract void setListener(@Nullable NoRepeatClickListener listener);
}
