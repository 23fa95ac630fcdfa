/*
 * Abstract binding base for a dialog layout: it keeps the confirm, content and dismiss text views
 * mapped by a subclass and passes the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

  public final TextView confirmView;

  public final TextView contentView;

  public final TextView dismissView;

  public DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmView, TextView contentView, TextView dismissView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmView = confirmView;
    this.contentView = contentView;
    this.dismissView = dismissView;
  }
}
