/*
 * Turns an inflated view into the typed binding object for each of this module's 37 layouts, and
 * turns ids back into names. getDataBinder checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the binding. getLayoutId goes the other way by reading
 * a field of R.layout by reflection, and convertBrIdToString names the bindable property ids. The
 * one shared state is the static layoutIdToIndex table. It is filled once when the class is
 * initialized, and the methods here only read it.
 */
package com.bellelin.inpainting;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.AboutActivityBinding;
import databinding.CategoryFragmentBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.CommentItemBinding;
import app.databinding.CommonMenuItemImplBinding;
import app.databinding.CourseBinding;
import app.databinding.CutBinding;
import app.databinding.DialogConfirmBinding;
import app.databinding.ElectrocardiogramLayoutBinding;
import app.databinding.ImageItemImplBinding;
import app.databinding.LoginBinding;
import databinding.LogoutPopupBinding;
import databinding.MainActivityBinding;
import databinding.MemberActivityBinding;
import app.databinding.MemberPackageItemImplBinding;
import app.databinding.MineFragmentBinding;
import databinding.MyRepairRecordsActivityBinding;
import databinding.MyRepairRecordsRecyclerItemBinding;
import databinding.PhotoPreviewActivityBinding;
import app.databinding.PhotoSpecialCardBinding;
import app.databinding.PhotoSpecialItemBinding;
import app.databinding.PhotoStyleBinding;
import databinding.PhotoStylesRecyclerItemBinding;
import app.databinding.PocketVideoBinding;
import databinding.ProfileMenuItemBinding;
import app.databinding.RepairExampleItemImplBinding;
import databinding.SettingActivityBinding;
import databinding.SettingRecyclerViewBinding;
import databinding.ShowPrivacyOutDialogBinding;
import databinding.SplashActivityBinding;
import databinding.StylesPreviewActivityBinding;
import app.databinding.TitleBarBinding;
import app.databinding.TitleBarImplBinding;
import app.databinding.ToolsBinding;
import databinding.VipRecommendDialogBinding;
import databinding.VipRetentionDialogBinding;
import databinding.WorksShowRecyclerItemBinding;

/**
 * Resolves a layout resource id to its generated binding class in two steps: layoutIdToIndex turns
 * the id into a small index, then getDataBinder switches on that index. Adding a layout means a put
 * in the static block, a case with the same number in getDataBinder, and the matching tag string
 * there.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout id, valued by the case number in getDataBinder. SparseIntArray.get returns 0
   * for a missing key, which is why the indices start at 1. A result of 0 means the id is not a
   * layout of this mapper, so every lookup below tests for > 0.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    // The capacity is sized for exactly the 37 puts. Entries go in ascending index order,
    // alphabetical by layout name. A new layout may take any unused positive index, provided its
    // case in getDataBinder uses the same number.
    layoutIdToIndex = new SparseIntArray(37);
    layoutIdToIndex.put(R.layout.about_activity, 1);
    layoutIdToIndex.put(R.layout.category_fragment, 2);
    layoutIdToIndex.put(R.layout.home_fragment, 3);
    layoutIdToIndex.put(R.layout.html_activity, 4);
    layoutIdToIndex.put(R.layout.image_remove_text_activity, 5);
    layoutIdToIndex.put(R.layout.include_inpainting_title, 6);
    layoutIdToIndex.put(R.layout.include_pocket_title, 7);
    layoutIdToIndex.put(R.layout.login_activity, 8);
    layoutIdToIndex.put(R.layout.logout_popup, 9);
    layoutIdToIndex.put(R.layout.main_activity, 10);
    layoutIdToIndex.put(R.layout.member_activity, 11);
    layoutIdToIndex.put(R.layout.member_comments_recycler_item, 12);
    layoutIdToIndex.put(R.layout.mine_fragment, 13);
    layoutIdToIndex.put(R.layout.my_repair_records_activity, 14);
    layoutIdToIndex.put(R.layout.my_repair_records_recycler_item, 15);
    layoutIdToIndex.put(R.layout.photo_preview_activity, 16);
    layoutIdToIndex.put(R.layout.photo_repair_activity, 17);
    layoutIdToIndex.put(R.layout.photo_repair_grid_recycler_item, 18);
    layoutIdToIndex.put(R.layout.photo_repair_recycler_item, 19);
    layoutIdToIndex.put(R.layout.photo_special_recycler_item, 20);
    layoutIdToIndex.put(R.layout.photo_styles_grid_recycler_item, 21);
    layoutIdToIndex.put(R.layout.photo_styles_recycler_item, 22);
    layoutIdToIndex.put(R.layout.profile_menu_item, 23);
    layoutIdToIndex.put(R.layout.setting_activity, 24);
    layoutIdToIndex.put(R.layout.setting_recycler_view, 25);
    layoutIdToIndex.put(R.layout.show_privacy_dialog, 26);
    layoutIdToIndex.put(R.layout.show_privacy_out_dialog, 27);
    layoutIdToIndex.put(R.layout.splash_activity, 28);
    layoutIdToIndex.put(R.layout.styles_preview_activity, 29);
    layoutIdToIndex.put(R.layout.test_activity, 30);
    layoutIdToIndex.put(R.layout.tools_fragment, 31);
    layoutIdToIndex.put(R.layout.video_framing_activity, 32);
    layoutIdToIndex.put(R.layout.video_img_recycler_item, 33);
    layoutIdToIndex.put(R.layout.vip_package_recycler_view, 34);
    layoutIdToIndex.put(R.layout.vip_recommend_dialog, 35);
    layoutIdToIndex.put(R.layout.vip_retention_dialog, 36);
    layoutIdToIndex.put(R.layout.works_show_recycler_item, 37);
  }

  /**
   * Supplies the two other mappers this one is grouped with: the androidx base-adapters mapper and
   * the one in com.bellelin.arch. The capacity of 2 matches the two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, so a caller that keeps or changes it does not affect
    // later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bellelin.arch.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. Example: login_activity's id maps to
   * 8, and case 8 requires the tag "layout/login_activity_0" before it returns a new LoginBinding
   * over the view. An id the table lacks yields null without touching the view. A known id with a
   * null tag throws RuntimeException, and one with any other tag throws IllegalArgumentException
   * naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to belong here, so views from other layouts
      // never need to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case number must equal the value put for its layout in the static block. Every case
      // either returns or throws, so control never falls from one case into the next.
      switch(localizedLayoutId) {
        case  1: {
          // The literal is the receiver of equals, so a tag that is not a String compares false
          // and reaches the throw instead of failing on a cast.
          if ("layout/about_activity_0".equals(tag)) {
            return new AboutActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/category_fragment_0".equals(tag)) {
            return new CategoryFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/html_activity_0".equals(tag)) {
            // Here and in several other cases the binding class name does not follow the layout
            // name; for example, html_activity gives CourseBinding and test_activity gives
            // ElectrocardiogramLayoutBinding. Only this switch tells which class a layout
            // produces.
            return new CourseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for html_activity is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/image_remove_text_activity_0".equals(tag)) {
            return new CutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_remove_text_activity is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/include_inpainting_title_0".equals(tag)) {
            return new TitleBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_inpainting_title is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/include_pocket_title_0".equals(tag)) {
            return new TitleBarImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_pocket_title is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/logout_popup_0".equals(tag)) {
            return new LogoutPopupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for logout_popup is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/member_activity_0".equals(tag)) {
            return new MemberActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for member_activity is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/member_comments_recycler_item_0".equals(tag)) {
            return new CommentItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for member_comments_recycler_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/my_repair_records_activity_0".equals(tag)) {
            return new MyRepairRecordsActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_repair_records_activity is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/my_repair_records_recycler_item_0".equals(tag)) {
            return new MyRepairRecordsRecyclerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_repair_records_recycler_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/photo_preview_activity_0".equals(tag)) {
            return new PhotoPreviewActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_preview_activity is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/photo_repair_activity_0".equals(tag)) {
            return new PhotoStyleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_repair_activity is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/photo_repair_grid_recycler_item_0".equals(tag)) {
            return new PhotoSpecialCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_repair_grid_recycler_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/photo_repair_recycler_item_0".equals(tag)) {
            return new PhotoSpecialItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_repair_recycler_item is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/photo_special_recycler_item_0".equals(tag)) {
            return new CommonMenuItemImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_special_recycler_item is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/photo_styles_grid_recycler_item_0".equals(tag)) {
            return new RepairExampleItemImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_styles_grid_recycler_item is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/photo_styles_recycler_item_0".equals(tag)) {
            return new PhotoStylesRecyclerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_styles_recycler_item is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/profile_menu_item_0".equals(tag)) {
            return new ProfileMenuItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_menu_item is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/setting_activity_0".equals(tag)) {
            return new SettingActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/setting_recycler_view_0".equals(tag)) {
            return new SettingRecyclerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for setting_recycler_view is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/show_privacy_dialog_0".equals(tag)) {
            return new DialogConfirmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for show_privacy_dialog is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/show_privacy_out_dialog_0".equals(tag)) {
            return new ShowPrivacyOutDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for show_privacy_out_dialog is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/splash_activity_0".equals(tag)) {
            return new SplashActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/styles_preview_activity_0".equals(tag)) {
            return new StylesPreviewActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for styles_preview_activity is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/test_activity_0".equals(tag)) {
            return new ElectrocardiogramLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for test_activity is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/tools_fragment_0".equals(tag)) {
            return new ToolsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tools_fragment is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/video_framing_activity_0".equals(tag)) {
            return new PocketVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_framing_activity is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/video_img_recycler_item_0".equals(tag)) {
            return new ImageItemImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_img_recycler_item is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/vip_package_recycler_view_0".equals(tag)) {
            return new MemberPackageItemImplBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vip_package_recycler_view is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/vip_recommend_dialog_0".equals(tag)) {
            return new VipRecommendDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vip_recommend_dialog is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/vip_retention_dialog_0".equals(tag)) {
            return new VipRetentionDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vip_retention_dialog is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/works_show_recycler_item_0".equals(tag)) {
            return new WorksShowRecyclerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for works_show_recycler_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table, since each matched case returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. It returns null for a null or empty array
   * before any lookup, and otherwise reads the tag from views[0] alone. The switch has no cases,
   * so a known id with a non-null tag also ends in null. The only other outcome is the
   * RuntimeException for a missing tag on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root tag "layout/<layout name>_0" back into its layout id; 0 when it names no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one lacking the "layout/" prefix or the "_0" suffix, gives 0 before any
    // reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The substring drops the 7 characters of "layout/" and the 2 of "_0", so
      // "layout/login_activity_0" becomes "login_activity". Its field on R.layout is static, so
      // getInt takes null as the instance.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A name that is a real layout but was never put in the table still gives 0, so this answers
      // only for layouts this mapper binds.
      return layoutIdToIndex.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name R.layout lacks raises NoSuchFieldException, and a field that cannot be read raises
      // IllegalAccessException. Both are ReflectiveOperationException and become 0 instead of
      // propagating.
      return 0;
    }
  }

  /**
   * The property ids the bindings notify: 1 the listener, 2 each row's bean (comment, commonMenu,
   * memberPackage, photoSpecial, recognition, repairExample), 3 the view model.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Index 0 is "_all", the name of the id that stands for every property at once. Ids outside 0
    // to 3 return null: 2 gives "item", while 4 or -1 gives null. The array is rebuilt on each
    // call.
    String[] names = {"_all", "listener", "item", "viewModel"};
    return localId >= 0 && localId < names.length ? names[localId] : null;
  }

}
