/*
 * Abstract binding base for the profile screen layout. It keeps the avatar, profile arrow, profile
 * layout, menu list, name and VIP date views as final fields. It also holds the click listener and
 * view model that a subclass's setters store and its binding pass reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellelin.arch.utils.NoRepeatClickListener;
import com.bellelin.inpainting.ui.mine.MineViewModel;

public abstract class MineBaseBinding extends ViewDataBinding {

  public final RoundedImageView avatarView;

  public final AppCompatImageView profileArrowView;

  public final LinearLayout profileLayout;

  public final RecyclerView menuList;

  public final AppCompatTextView nameView;

  public final TextView vipDateView;

  /**
   * Null until setListener runs; the subclass's click callbacks check it for null on each click.
   */
  public NoRepeatClickListener mListener;

  /**
   * Set through setViewModel; the binding pass reads the user shown on screen from it.
   */
  public MineViewModel mViewModel;

  public MineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, AppCompatImageView profileArrowView, LinearLayout profileLayout,
      RecyclerView menuList, View topView, TextView topTitleView,
      AppCompatTextView nameView, TextView vipDateView, ImageView viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.profileArrowView = profileArrowView;
    this.profileLayout = profileLayout;
    this.menuList = menuList;
    this.nameView = nameView;
    this.vipDateView = vipDateView;
  }

  public abstract void setListener(NoRepeatClickListener listener);

  public abstract void setViewModel(MineViewModel viewModel);
}
