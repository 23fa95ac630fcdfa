/*
 * Declares the photo preview layout's views that code uses directly, plus the click-listener
 * variable. Subclasses supply those views from the inflated layout and implement setClickListener.
 * getClickListener returns whatever mClickListener holds, which is null until it is set.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bellelin.arch.utils.NoRepeatClickListener;
import com.bellelin.inpainting.ScrollerImagesView;
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer;

import app.databinding.TitleBarLayoutBinding;

/**
 * Base binding of photo_preview_activity. A click on the "to repair" text reaches clickListener.
 */
public abstract class ActivityPhotoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tipView;
    @NonNull
    public final ScrollerImagesView scrollerImages;
    @NonNull
    public final GSYSampleADVideoPlayer videoPlayer;
    /**
     * The included title bar's own binding.
     */
    @NonNull
    public final TitleBarLayoutBinding titleBar;
    @NonNull
    public final RecyclerView stylesRecycler;
    /**
     * Null until a listener is set; the layout's click expressions read it.
     */
    @Nullable
    protected NoRepeatClickListener mClickListener;

    public ActivityPhotoPreviewBinding(Object bindingComponent, View root, int localFieldCount
        , TextView tipView
        , ScrollerImagesView scrollerImages
        , GSYSampleADVideoPlayer videoPlayer
        , TitleBarLayoutBinding titleBar
        , RecyclerView stylesRecycler
    ) {
        // localFieldCount is passed on unchanged as the number of observed fields the subclass
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.tipView = tipView;
        this.scrollerImages = scrollerImages;
        this.videoPlayer = videoPlayer;
        this.titleBar = titleBar;
        this.stylesRecycler = stylesRecycler;
    }

    @Nullable
    public NoRepeatClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener(@Nullable NoRepeatClickListener clickListener);
}
