/*
 * Holds a comment row's avatar and name views, fixed once by the constructor, and the comment
 * currently shown, which subclasses store through setComment.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bellelin.arch.model.bean.MemberCommentsBean;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding of a member comment row. The comment is set through setComment and may be null.
 */
public abstract class CommentItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatarView;
    @NonNull
    public final TextView nameView;
    /**
     * Null until setComment assigns a comment, so code reading it must handle null.
     */
    @Nullable
    public MemberCommentsBean comment;

    public CommentItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RoundedImageView avatarView
        , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    /**
     * Abstract here, so each concrete row binding decides how a new or null comment reaches its
     * views.
     */
    public abstract void setComment(@Nullable MemberCommentsBean comment);
}
