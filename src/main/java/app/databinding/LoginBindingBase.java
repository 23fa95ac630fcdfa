/*
 * Abstract base for the login layout binding: the subclass maps the views from the layout and
 * passes them in, and the constructor keeps three of them as public final fields for code that
 * works with the screen.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Login base that keeps the back arrow, the button container and the tips text as fields. It
 * declares no variables.
 */
@SuppressWarnings("unchecked")
public abstract class LoginBindingBase extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat loginButtons;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tipsText;

    /**
     * Argument order must follow the subclass call: slots 5, 2, 6, 1, 4, 3, 7 and 8 of its
     * bindings array arrive in these parameters in that order, so backImage gets slot 2,
     * loginButtons slot 6 and tipsText slot 8.
     */
    public LoginBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView ivAppLogo
        , android.widget.ImageView backImage
        , androidx.appcompat.widget.LinearLayoutCompat loginButtons
        , android.view.View topView
        , android.widget.TextView tvAppName
        , android.widget.TextView tvAppWelcome
        , android.widget.TextView tvPhoneLogin
        , androidx.appcompat.widget.AppCompatTextView tipsText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.loginButtons = loginButtons;
        this.tipsText = tipsText;
    }
}
