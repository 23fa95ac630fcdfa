package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Login base that keeps the logo, the button container and the phone login text as fields. It
 * declares no variables.
 */
@SuppressWarnings("unchecked")
public abstract class LoginBindingBase extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView appLogo;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat loginButtons;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView phoneLoginText;

    /**
     * The argument order must match LoginBinding, which passes bindings[5], [2], [6], [1], [4],
     * [3], [7] and [8] in that order.
     */
    public LoginBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView ivAppLogo
        , android.widget.ImageView appLogo
        , androidx.appcompat.widget.LinearLayoutCompat loginButtons
        , android.view.View topView
        , android.widget.TextView tvAppName
        , android.widget.TextView tvAppWelcome
        , android.widget.TextView tvPhoneLogin
        , androidx.appcompat.widget.AppCompatTextView phoneLoginText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appLogo = appLogo;
        this.loginButtons = loginButtons;
        this.phoneLoginText = phoneLoginText;
    }
}
