/*
 * Binds the profile screen to a view model and a click listener. The view model's user LiveData is
 * observed as local field 0. When the user, the view model or a full rebind is flagged,
 * executeBindings reads the current user and sets the avatar, the nickname with a VIP grade label,
 * the VIP due date and that date's visibility, with fixed fallbacks for a null user. Five views
 * share one listener through callbacks whose ids 1 to 5 are dispatched in onCallbackClick. Setters
 * and the observer only set bits in dirtyFlags under the lock, and each pass takes and clears them
 * at once.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellelin.arch.data.UserBean;
import com.bellelin.arch.utils.DataBindUtils;
import com.bellelin.arch.utils.NoRepeatClickListener;
import com.bellelin.inpainting.R;
import com.bellelin.inpainting.ui.mine.MineViewModel;
import callback.ClickCallback;

public class MineFragmentBinding extends MineBaseBinding implements ClickCallback.ClickCallbackListener {

  /**
   * Views found by id rather than by binding tag take slots 6 to 9, after the tagged slots 0 to 5,
   * which is why mapBindings is sized 10.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_view, 6);
    sViewsWithIds.put(R.id.view_top, 7);
    sViewsWithIds.put(R.id.tv_top_title, 8);
    sViewsWithIds.put(R.id.rv_mine_menus, 9);
  }

  public final ConstraintLayout rootLayout;
  /**
   * Each callback is built with this binding and one of the ids 1 to 5 that onCallbackClick's
   * cases handle.
   */
  public final View.OnClickListener mCallback5;
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback3;
  public final View.OnClickListener mCallback1;

  // 0x1: viewModel.user changed, 0x2: viewModel, 0x4: listener, 0x8: full rebind
  public long dirtyFlags = -1;

  public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field: the user LiveData, registered as id 0 in executeBindings.
    super(bindingComponent, root, 1
        , (RoundedImageView) bindings[1]
        , (AppCompatImageView) bindings[4]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[9]
        , (View) bindings[6]
        , (TextView) bindings[8]
        , (AppCompatTextView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[7]
    );
    this.avatarView.setTag(null);
    this.profileArrowView.setTag(null);
    this.profileLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    this.vipDateView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback5 = new ClickCallback(this, 5);
    mCallback2 = new ClickCallback(this, 2);
    mCallback4 = new ClickCallback(this, 4);
    mCallback3 = new ClickCallback(this, 3);
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x8 is the only flag that attaches click listeners. It also falls in the 0xb mask, so
      // a full rebind refreshes every view as well.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setListener(NoRepeatClickListener Listener) {
    this.mListener = Listener;
    synchronized (this) {
      // 0x4 lies outside every mask in executeBindings. A new listener still takes effect because
      // onCallbackClick reads mListener on each click.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setViewModel(MineViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // Id 3 matches the viewModel id in setVariable. Bit 0x2 makes the next pass read the new
    // model's user and move the LiveData registration to it.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the user LiveData registered in executeBindings, and a true result makes
    // the framework request a rebind.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelUser((MutableLiveData<com.bellelin.arch.data.UserBean>) object,
            fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelUser(MutableLiveData<com.bellelin.arch.data.UserBean> ViewModelUser,
      int fieldId) {
    // field id 0 stands for a change of the whole object
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MineViewModel viewModel = mViewModel;
    // Mask 0xb is 0x1 | 0x2 | 0x8: a user change, a new view model or a full rebind. A pass
    // flagged only 0x1 still re-reads the LiveData value and redraws every user view.
    long userDirtyFlags = dirtyFlags & 0xbL;
    String emptyHeadUrl = null;
    UserBean viewModelUser;
    boolean viewModelUserIsNull;
    boolean viewModelUserNotNull;
    int vipDateVisibility;

    if (userDirtyFlags != 0L) {
      // read viewModel.user
      LiveData viewModelUserLiveData = (viewModel != null) ? viewModel.getUser() : null;

      // Points observation slot 0 at the current LiveData. After a view model change the old
      // LiveData stops being tracked, and a null LiveData clears the slot.
      updateLiveDataRegistration(0, viewModelUserLiveData);

      viewModelUser = (viewModelUserLiveData != null) ? (UserBean) viewModelUserLiveData.getValue() : null;
      viewModelUserIsNull = viewModelUser == null;
      viewModelUserNotNull = viewModelUser != null;
      if (userDirtyFlags != 0L) {
        if (viewModelUserIsNull) {
          // Bits from 0x10 up live only in this local copy, because the field was cleared above,
          // and they record which branch each value takes. Here 0x80 means no user and 0x40 means
          // a user.
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0xbL) != 0L) {
        if (viewModelUserNotNull) {
          // With a user, the due date (0x20), nickname (0x800) and head url (0x2000) are marked
          // for reading; without one, the fallback bits 0x10, 0x400 and 0x1000 are set instead.
          dirtyFlags = dirtyFlags | 0x20L | 0x800L | 0x2000L;
        } else {
          dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x1000L;
        }
      }
      // read viewModel.user.isVIP()
      boolean viewModelUserVip = (viewModelUser != null) ? viewModelUser.isVIP() : false;
      if ((dirtyFlags & 0xbL) != 0L) {
        dirtyFlags |= viewModelUserVip ? 0x8000L : 0x4000L;
      }
      // A null user counts as not VIP, so the date is hidden; only a VIP user shows it.
      vipDateVisibility = viewModelUserVip ? View.VISIBLE : View.GONE;
    } else {
      // These defaults are never applied, because the view updates below use the same 0xb mask and
      // are skipped too.
      vipDateVisibility = 0;
      viewModelUserIsNull = false;
      viewModelUserNotNull = false;
      viewModelUser = null;
    }

    // read viewModel.user.vipDueDate()
    String viewModelUserVipDueDate = (dirtyFlags & 0x20L) != 0L && viewModelUser != null
        ? viewModelUser.vipDueDate() : null;
    // read viewModel.user.getNickName()
    String viewModelUserNickName = (dirtyFlags & 0x800L) != 0L && viewModelUser != null
        ? viewModelUser.getNickName() : null;
    // Bit 0x40 is set only for a non-null user, so a label drawable is chosen only then. Example:
    // grade 0 picks icon_label_vip_def, and grade 2 picks icon_label_vip_sel.
    long vipLabelDirtyFlags = dirtyFlags & 0x40L;
    Drawable vipLabelDrawable;
    if (vipLabelDirtyFlags != 0L) {
      // read viewModel.user.getVipGrade() == 0
      boolean viewModelUserNoVipGrade = ((viewModelUser != null) ? viewModelUser.getVipGrade() : 0) == 0;
      if (vipLabelDirtyFlags != 0L) {
        dirtyFlags |= viewModelUserNoVipGrade ? 0x200L : 0x100L;
      }
      vipLabelDrawable = AppCompatResources.getDrawable(this.nameView.getContext(),
          viewModelUserNoVipGrade ? R.drawable.icon_label_vip_def : R.drawable.icon_label_vip_sel);
    } else {
      vipLabelDrawable = null;
    }
    // read viewModel.user.getHeadUrl()
    String viewModelUserHeadUrl = (dirtyFlags & 0x2000L) != 0L && viewModelUser != null
        ? viewModelUser.getHeadUrl() : null;
    long bindDirtyFlags = 0xbL & dirtyFlags;
    String avatarUrl;
    if (bindDirtyFlags != 0L) {
      // Without a user, the date text becomes empty, the label is dropped and the name shows a
      // fixed placeholder string. The avatar url stays null because emptyHeadUrl is never
      // assigned.
      if (!viewModelUserNotNull) {
        viewModelUserVipDueDate = "";
      }
      if (viewModelUserIsNull) {
        vipLabelDrawable = null;
      }
      if (!viewModelUserNotNull) {
        viewModelUserNickName = "\u767b\u5f55";
      }
      avatarUrl = viewModelUserNotNull ? viewModelUserHeadUrl : emptyHeadUrl;
    } else {
      avatarUrl = null;
      vipLabelDrawable = null;
      viewModelUserVipDueDate = null;
      viewModelUserNickName = null;
    }
    // Listeners are attached only in a pass flagged 0x8, which invalidateAll sets. The five views
    // keep these same final callback objects across later passes.
    if ((dirtyFlags & 0x8L) != 0) {
      this.avatarView.setOnClickListener(mCallback1);
      this.profileArrowView.setOnClickListener(mCallback4);
      this.profileLayout.setOnClickListener(mCallback5);
      this.nameView.setOnClickListener(mCallback2);
      this.vipDateView.setOnClickListener(mCallback3);
    }
    if (bindDirtyFlags != 0L) {
      // Example: a null user gives loadImage a null url with the default avatar drawable, no end
      // drawable, the placeholder name, an empty date and GONE visibility.
      DataBindUtils.loadImage(this.avatarView, avatarUrl
          , AppCompatResources.getDrawable(this.avatarView.getContext()
              , R.drawable.icon_profile_avatar));
      // the VIP label goes to the end of the name
      TextViewBindingAdapter.setDrawableEnd(this.nameView, vipLabelDrawable);
      this.nameView.setText(viewModelUserNickName);
      TextViewBindingAdapter.setText(this.vipDateView, viewModelUserVipDueDate);
      this.vipDateView.setVisibility(vipDateVisibility);
    }
  }

  @Override
  public final void onCallbackClick(int sourceId, final android.view.View callbackArg_0) {
    // Every case does the same thing: it reads mListener once, ignores the click if it is null,
    // and otherwise forwards the clicked view, so the listener tells the five sources apart by
    // that view.
    switch (sourceId) {
      // Id 1 is given to mCallback1, which is set on the avatar view.
      case 1: {
        // localize variables for thread safety
        // listener
        NoRepeatClickListener listener = this.mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


          listener.onClick(callbackArg_0);
        }
        break;
      }
      // Id 2 goes to mCallback2, set on the name view.
      case 2: {
        // localize variables for thread safety
        // listener
        NoRepeatClickListener listener = this.mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


          listener.onClick(callbackArg_0);
        }
        break;
      }
      // Id 3 goes to mCallback3, set on the VIP date view.
      case 3: {
        // localize variables for thread safety
        // listener
        NoRepeatClickListener listener = this.mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


          listener.onClick(callbackArg_0);
        }
        break;
      }
      // Id 4 goes to mCallback4, set on the profile arrow.
      case 4: {
        // localize variables for thread safety
        // listener
        NoRepeatClickListener listener = this.mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


          listener.onClick(callbackArg_0);
        }
        break;
      }
      // Id 5 goes to mCallback5, set on the profile layout.
      case 5: {
        // localize variables for thread safety
        // listener
        NoRepeatClickListener listener = this.mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


          listener.onClick(callbackArg_0);
        }
        break;
      }
    }
  }

  // property ids: 1 listener, 3 viewModel
  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 1) {
      // A variable of the wrong type makes this cast throw ClassCastException.
      setListener((NoRepeatClickListener) variable);
      return true;
    }
    if (variableId == 3) {
      setViewModel((MineViewModel) variable);
      return true;
    }
    // Any other id names no variable of this layout, so false tells the caller that nothing was
    // set.
    return false;
  }
}
