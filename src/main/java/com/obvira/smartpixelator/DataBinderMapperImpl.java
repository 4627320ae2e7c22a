/*
 * Resolves Android layouts to data binding objects in two steps that callers chain together.
 * getLayoutId looks up a root view's tag string in TagLookup.tagToIdMap and yields a layout
 * resource id, or 0 when the tag is unknown. getDataBinder maps that resource id to a small
 * positive key through layoutIdMap, switches on the key, checks the view's tag against the exact
 * expected string, and constructs the binding class for that layout. Both maps are static, filled
 * in class initializers and only read afterward. The switch, layoutIdMap and tagToIdMap must all
 * name the same set of layouts for a layout to resolve end to end.
 */
package com.obvira.smartpixelator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.SettingsBinding;
import app.databinding.AvatarGridDetailBinding;
import app.databinding.CameraPermissionBinding;
import app.databinding.ConfettiButtonsBinding;
import app.databinding.DialogButtonsLinearBinding;
import app.databinding.FormDetailBindingImpl;
import app.databinding.FormInputBindingImpl;
import app.databinding.FormScrollBinding;
import app.databinding.FrameOnlyBinding;
import app.databinding.FrameRecyclerBinding;
import app.databinding.ProgressButtonInputBindingImpl;
import databinding.IncludeLayoutSelectionBinding;
import databinding.IncludeLayoutSelectionTourBinding;
import app.databinding.InterestGridBinding;
import app.databinding.IconLabelContentBinding;
import app.databinding.ItemRippleBubbleBinding;
import app.databinding.FragmentNoSdCardBinding;
import app.databinding.NumberPickerContentBinding;
import app.databinding.OnboardingBinding2;
import app.databinding.OnboardingPageContentBinding;
import app.databinding.PageIndicatorBinding;
import app.databinding.PagerControlsBinding;
import app.databinding.ParallaxCardBinding;
import app.databinding.ParallaxItemBinding;
import app.databinding.PermissionListBinding;
import app.databinding.PixelEditorFullBinding;
import app.databinding.PlayerControlsLinearBinding;
import app.databinding.ProfileScreenBinding;
import app.databinding.ProfileSettingsContentBinding;
import app.databinding.ProgressButtonPanelBindingImpl;
import app.databinding.ProgressGuidelineBindingImpl;
import app.databinding.ProgressLayoutBindingImpl;
import app.databinding.RecyclerPanelBindingImpl;
import app.databinding.RippleBubbleTextRowBinding;
import app.databinding.ScreenListBinding;
import app.databinding.SettingsFormImplBinding;
import app.databinding.ShadowButtonFormBinding;
import app.databinding.ShadowButtonItemBinding2;
import app.databinding.ShadowButtonItemBindingImpl;
import app.databinding.ShadowButtonPairBinding;
import app.databinding.ShadowButtonRecyclerBinding;
import app.databinding.ShadowScrollBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.SwitchSettingsBindingImpl;
import app.databinding.TaskResultBinding;
import app.databinding.TextInputBindingImpl;
import app.databinding.TextInputBinding;
import app.databinding.TextInputFormContentBinding;
import app.databinding.TextInputPanelBindingImpl;
import app.databinding.TourSelectionBinding;
import app.databinding.ToolbarListContentBinding;
import app.databinding.TwoInputBindingImpl;
import app.databinding.VideoPlayerOverlayBinding;
import databinding.AvatarViewBinding;
import app.databinding.ImageStripItemBinding;
import app.databinding.ShadowButtonTextBinding;
import app.databinding.AvatarHeaderBindingImpl;
import app.databinding.SliderBackgroundBindingImpl;
import app.databinding.CircularProgressBindingImpl;
import app.databinding.EditTextFormBindingImpl;
import app.databinding.ImageRowBindingImpl;
import app.databinding.SliderSettingBinding;
import app.databinding.ZoomEditorFullBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the four lookups that the DataBinderMapper base type declares. It keeps no instance
 * fields, so every instance behaves the same and reads only the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats any result not above 0 as unknown, so a key of 0 could never reach its case. Each key
   * only needs to be positive and distinct from the others; its size carries no meaning.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTCOMMON = 1;

  private static final int LAYOUT_ACTIVITYALBUM = 2;

  private static final int LAYOUT_ACTIVITYASSEMBLE = 3;

  private static final int LAYOUT_ACTIVITYBASEROUNDEDCORNERS = 4;

  private static final int LAYOUT_ACTIVITYCAMERA = 5;

  private static final int LAYOUT_ACTIVITYEXERCISESTEPS = 6;

  private static final int LAYOUT_ACTIVITYFILTER = 7;

  private static final int LAYOUT_ACTIVITYGALLERY = 8;

  private static final int LAYOUT_ACTIVITYINTRO = 9;

  private static final int LAYOUT_ACTIVITYMYSTUFF = 10;

  private static final int LAYOUT_ACTIVITYPAIR = 11;

  private static final int LAYOUT_ACTIVITYPROFILECREATION = 12;

  private static final int LAYOUT_ACTIVITYSETTINGS = 13;

  private static final int LAYOUT_ACTIVITYSETTINGSACCOUNT = 14;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 15;

  private static final int LAYOUT_ACTIVITYWELCOME = 16;

  private static final int LAYOUT_DIALOGACTIVITYSTART = 17;

  private static final int LAYOUT_DIALOGACTIVITYTUTORIAL = 18;

  private static final int LAYOUT_DIALOGANALYTICSCONSENT = 19;

  private static final int LAYOUT_DIALOGANALYTICSDATA = 20;

  private static final int LAYOUT_DIALOGBATTERYINFO = 21;

  private static final int LAYOUT_DIALOGBLEDEVICESELECTTION = 22;

  private static final int LAYOUT_DIALOGCONSENT = 23;

  private static final int LAYOUT_DIALOGDATADOWNLOAD = 24;

  private static final int LAYOUT_DIALOGLANGUAGES = 25;

  private static final int LAYOUT_DIALOGLAYOUTSELECTION = 26;

  private static final int LAYOUT_DIALOGPASSWORD = 27;

  private static final int LAYOUT_DIALOGPASSWORDCHANGE = 28;

  private static final int LAYOUT_DIALOGPROFILEEDIT = 29;

  private static final int LAYOUT_DIALOGPROGRESS = 30;

  private static final int LAYOUT_DIALOGPROJECTORFOUND = 31;

  private static final int LAYOUT_DIALOGPROJECTORNOTFOUND = 32;

  private static final int LAYOUT_DIALOGPROJECTORSEARCHING = 33;

  private static final int LAYOUT_DIALOGRESENDEMAIL = 34;

  private static final int LAYOUT_DIALOGSENDFEEDBACK = 35;

  private static final int LAYOUT_DIALOGYEARPICKER = 36;

  private static final int LAYOUT_DIALOGYESNO = 37;

  /**
   * The numbering goes from 38 straight to 40 here. The switch in getDataBinder depends only on
   * each value being distinct and positive, so a gap changes nothing, and a new layout can take
   * any unused positive value.
   */
  private static final int LAYOUT_FRAGMENTASSEMBLE = 38;


  private static final int LAYOUT_FRAGMENTNOSDCARD = 40;

  private static final int LAYOUT_FRAGMENTPRFLAVATAR = 41;

  private static final int LAYOUT_FRAGMENTPRFLDETAILS = 42;

  private static final int LAYOUT_FRAGMENTPRFLINTERESTS = 43;

  private static final int LAYOUT_FRAGMENTPRFLSUMMARY = 44;

  private static final int LAYOUT_FRAGMENTSDCARDCONTENT = 45;

  private static final int LAYOUT_INCLUDEACCACTIVATION = 46;

  private static final int LAYOUT_INCLUDEACCCREATIONFORM = 47;

  private static final int LAYOUT_INCLUDEACCFORGOTPASSWORD = 48;

  private static final int LAYOUT_INCLUDEACCFORGOTPASSWORDCODE = 49;

  private static final int LAYOUT_INCLUDEACCRESETPASSWORD = 50;

  private static final int LAYOUT_INCLUDEACCSIGNINFORM = 51;

  /**
   * The binding classes chosen for this key and the next are imported from the databinding package
   * rather than app.databinding, so editing those two imports changes which classes getDataBinder
   * builds for them.
   */
  private static final int LAYOUT_INCLUDELAYOUTSELECTION = 52;

  private static final int LAYOUT_INCLUDELAYOUTSELECTIONTOUR = 53;








  /**
   * Value 61 follows 53 in this list. As with the other jumps, the switch only needs the value to
   * be unique.
   */
  private static final int LAYOUT_ITEMQUANTITIES = 61;




  /**
   * Like the two include layout keys, this key leads to a binding imported from the databinding
   * package, here AvatarViewBinding.
   */
  private static final int LAYOUT_VIEWAVATAR = 65;


  private static final int LAYOUT_VIEWINTEREST = 67;




  private static final int LAYOUT_VIEWPERMISSIONINFO = 71;

  private static final int LAYOUT_VIEWPROFILE = 72;


  private static final int LAYOUT_VIEWSETTINGSSLIDER = 74;

  private static final int LAYOUT_VIEWSHADOWPROGRESSBUTTON = 75;

  private static final int LAYOUT_VIEWTEXTINPUT = 76;

  private static final int LAYOUT_VIEWTOGGLEINPUT = 77;

  /**
   * This is the largest key. Adding a layout takes four matching edits: a new constant here, a put
   * in layoutIdMap, a case in getDataBinder and a tag entry in TagLookup.tagToIdMap. Without the
   * put or the case, getDataBinder returns null for that layout; without the tag entry,
   * getLayoutId returns 0.
   */
  private static final int LAYOUT_VIEWVOLUMESLIDER = 78;

  /**
   * Capacity 62 matches the number of puts below, so the backing arrays need no growth. Keys are
   * put in ascending order, which lets each put land at the end of the sorted key array instead of
   * shifting earlier entries. A duplicate key would silently replace the earlier mapping, so each
   * resource id must appear once.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(62);

  static {
    // Every id here must also be a value in TagLookup.tagToIdMap, and every tag there must map
    // back to an id here. Otherwise getLayoutId and getDataBinder disagree about which layouts
    // this mapper owns. The ids come in ascending runs with gaps between them; only
    // membership in the map matters, not adjacency.
    layoutIdMap.put(2131492892, LAYOUT_ACTIVITYACCOUNTCOMMON);
    // Each put pairs a layout resource id with the local key of the same name, and that pairing,
    // not the order, decides which case handles the id. Example: 2131492893 stores key 2, so
    // getDataBinder for that id enters the LAYOUT_ACTIVITYALBUM case.
    layoutIdMap.put(2131492893, LAYOUT_ACTIVITYALBUM);
    layoutIdMap.put(2131492894, LAYOUT_ACTIVITYASSEMBLE);
    layoutIdMap.put(2131492895, LAYOUT_ACTIVITYBASEROUNDEDCORNERS);
    layoutIdMap.put(2131492896, LAYOUT_ACTIVITYCAMERA);
    layoutIdMap.put(2131492897, LAYOUT_ACTIVITYEXERCISESTEPS);
    layoutIdMap.put(2131492898, LAYOUT_ACTIVITYFILTER);
    layoutIdMap.put(2131492899, LAYOUT_ACTIVITYGALLERY);
    layoutIdMap.put(2131492900, LAYOUT_ACTIVITYINTRO);
    layoutIdMap.put(2131492901, LAYOUT_ACTIVITYMYSTUFF);
    layoutIdMap.put(2131492902, LAYOUT_ACTIVITYPAIR);
    layoutIdMap.put(2131492903, LAYOUT_ACTIVITYPROFILECREATION);
    layoutIdMap.put(2131492904, LAYOUT_ACTIVITYSETTINGS);
    layoutIdMap.put(2131492905, LAYOUT_ACTIVITYSETTINGSACCOUNT);
    layoutIdMap.put(2131492906, LAYOUT_ACTIVITYSPLASHSCREEN);
    layoutIdMap.put(2131492907, LAYOUT_ACTIVITYWELCOME);
    // The stored ids jump from 2131492907 to 2131492928 between the activity group and the dialog
    // group. An id between them finds no entry, get returns 0, and getDataBinder returns null for
    // it.
    layoutIdMap.put(2131492928, LAYOUT_DIALOGACTIVITYSTART);
    layoutIdMap.put(2131492929, LAYOUT_DIALOGACTIVITYTUTORIAL);
    layoutIdMap.put(2131492930, LAYOUT_DIALOGANALYTICSCONSENT);
    layoutIdMap.put(2131492931, LAYOUT_DIALOGANALYTICSDATA);
    layoutIdMap.put(2131492932, LAYOUT_DIALOGBATTERYINFO);
    layoutIdMap.put(2131492933, LAYOUT_DIALOGBLEDEVICESELECTTION);
    layoutIdMap.put(2131492934, LAYOUT_DIALOGCONSENT);
    layoutIdMap.put(2131492935, LAYOUT_DIALOGDATADOWNLOAD);
    layoutIdMap.put(2131492936, LAYOUT_DIALOGLANGUAGES);
    layoutIdMap.put(2131492937, LAYOUT_DIALOGLAYOUTSELECTION);
    layoutIdMap.put(2131492938, LAYOUT_DIALOGPASSWORD);
    layoutIdMap.put(2131492939, LAYOUT_DIALOGPASSWORDCHANGE);
    layoutIdMap.put(2131492940, LAYOUT_DIALOGPROFILEEDIT);
    layoutIdMap.put(2131492941, LAYOUT_DIALOGPROGRESS);
    layoutIdMap.put(2131492942, LAYOUT_DIALOGPROJECTORFOUND);
    layoutIdMap.put(2131492943, LAYOUT_DIALOGPROJECTORNOTFOUND);
    layoutIdMap.put(2131492944, LAYOUT_DIALOGPROJECTORSEARCHING);
    layoutIdMap.put(2131492945, LAYOUT_DIALOGRESENDEMAIL);
    layoutIdMap.put(2131492946, LAYOUT_DIALOGSENDFEEDBACK);
    layoutIdMap.put(2131492947, LAYOUT_DIALOGYEARPICKER);
    layoutIdMap.put(2131492948, LAYOUT_DIALOGYESNO);
    layoutIdMap.put(2131492949, LAYOUT_FRAGMENTASSEMBLE);
    layoutIdMap.put(2131492951, LAYOUT_FRAGMENTNOSDCARD);
    layoutIdMap.put(2131492952, LAYOUT_FRAGMENTPRFLAVATAR);
    layoutIdMap.put(2131492953, LAYOUT_FRAGMENTPRFLDETAILS);
    layoutIdMap.put(2131492954, LAYOUT_FRAGMENTPRFLINTERESTS);
    layoutIdMap.put(2131492955, LAYOUT_FRAGMENTPRFLSUMMARY);
    layoutIdMap.put(2131492956, LAYOUT_FRAGMENTSDCARDCONTENT);
    layoutIdMap.put(2131492957, LAYOUT_INCLUDEACCACTIVATION);
    layoutIdMap.put(2131492958, LAYOUT_INCLUDEACCCREATIONFORM);
    layoutIdMap.put(2131492959, LAYOUT_INCLUDEACCFORGOTPASSWORD);
    layoutIdMap.put(2131492960, LAYOUT_INCLUDEACCFORGOTPASSWORDCODE);
    layoutIdMap.put(2131492961, LAYOUT_INCLUDEACCRESETPASSWORD);
    layoutIdMap.put(2131492962, LAYOUT_INCLUDEACCSIGNINFORM);
    layoutIdMap.put(2131492963, LAYOUT_INCLUDELAYOUTSELECTION);
    layoutIdMap.put(2131492964, LAYOUT_INCLUDELAYOUTSELECTIONTOUR);
    // 2131492972 stands alone between the include group and the view group. Each id is looked up
    // exactly, so neighbouring values that were never put here fall through to null.
    layoutIdMap.put(2131492972, LAYOUT_ITEMQUANTITIES);
    // From here on the ids are no longer consecutive, for example 2131493050 followed by
    // 2131493052. This matters only in that any id absent from the map reads back as 0.
    layoutIdMap.put(2131493050, LAYOUT_VIEWAVATAR);
    layoutIdMap.put(2131493052, LAYOUT_VIEWINTEREST);
    layoutIdMap.put(2131493056, LAYOUT_VIEWPERMISSIONINFO);
    layoutIdMap.put(2131493057, LAYOUT_VIEWPROFILE);
    layoutIdMap.put(2131493059, LAYOUT_VIEWSETTINGSSLIDER);
    layoutIdMap.put(2131493060, LAYOUT_VIEWSHADOWPROGRESSBUTTON);
    layoutIdMap.put(2131493061, LAYOUT_VIEWTEXTINPUT);
    layoutIdMap.put(2131493062, LAYOUT_VIEWTOGGLEINPUT);
    layoutIdMap.put(2131493063, LAYOUT_VIEWVOLUMESLIDER);
  }

  /**
   * Returns a new empty list on each call, so a caller that adds to the result does not change
   * what later calls see.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The layouts use no binding adapters, so no library mapper is needed.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * The layouts declare no variables, so the only BR id is 0, "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0, negative ones included, yields null, since the ternary tests only for
    // equality with 0.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Resolves a single root view in three checks: the layout id must be known to layoutIdMap, the
   * view must carry a non-null tag, and that tag must equal the string its case expects. Only a
   * failure of the first check gives null. The second and third throw, so a caller can tell a
   * layout this mapper does not own apart from a view whose tag does not fit its layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId has no entry, and 0 fails the test below, so
    // unknown ids skip the tag read entirely.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for ids this mapper owns, so an unknown layout returns null even when
      // its view has no tag. For a known id, view must be non-null, because getTag is called on it
      // directly.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag stops here with an exception instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case below has the same shape: an exact tag match returns a new binding built from
      // component and view, and any other tag throws IllegalArgumentException naming the layout
      // and the tag received. Each case ends in a return or a throw, so control never falls from
      // one case into the next.
      switch(localizedLayoutId) {
        // Worked path: layoutId 2131492892 gives key 1 from layoutIdMap, which selects this case.
        // A view tagged "layout/activity_account_common_0" produces a PageIndicatorBinding. A view
        // tagged "layout/activity_album_0" throws here, even though that tag is valid for another
        // layout.
        case  LAYOUT_ACTIVITYACCOUNTCOMMON: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw rather than raising ClassCastException.
          if ("layout/activity_account_common_0".equals(tag)) {
            return new PageIndicatorBinding(component, view);
          }
          // The message appends the tag by string concatenation, which uses its toString, so tags
          // that are not strings still appear in the text.
          throw new IllegalArgumentException("The tag for activity_account_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUM: {
          if ("layout/activity_album_0".equals(tag)) {
            return new PermissionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASSEMBLE: {
          if ("layout/activity_assemble_0".equals(tag)) {
            return new OnboardingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_assemble is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASEROUNDEDCORNERS: {
          if ("layout/activity_base_rounded_corners_0".equals(tag)) {
            return new SingleFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_rounded_corners is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new CameraPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESTEPS: {
          if ("layout/activity_exercise_steps_0".equals(tag)) {
            return new PixelEditorFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new ZoomEditorFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ProfileScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ProfileSettingsContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSTUFF: {
          if ("layout/activity_my_stuff_0".equals(tag)) {
            return new ToolbarListContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_stuff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAIR: {
          if ("layout/activity_pair_0".equals(tag)) {
            return new TaskResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILECREATION: {
          if ("layout/activity_profile_creation_0".equals(tag)) {
            return new OnboardingPageContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSACCOUNT: {
          if ("layout/activity_settings_account_0".equals(tag)) {
            return new SettingsFormImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_account is invalid. Received: " + tag);
        }
        // This is the only layout here with two accepted tags, one per resource directory. Both
        // variants share one layout id, so the tag alone picks the binding class.
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ParallaxCardBinding(component, view);
          }
          // "layout-sw600dp" is the resource directory for screens whose smallest width is at
          // least 600dp. Example: the tag "layout-sw600dp/activity_splash_screen_0" fails the
          // first test, passes this one and yields ParallaxItemBinding. The plain "layout/" tag
          // yields ParallaxCardBinding, and any other tag throws.
          if ("layout-sw600dp/activity_splash_screen_0".equals(tag)) {
            return new ParallaxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new VideoPlayerOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // From this case through dialog_yes_no, keys 17 to 37 pair one to one with resource ids
        // 2131492928 to 2131492948. For example, 2131492930 minus 2131492928 plus 17 gives 19,
        // LAYOUT_DIALOGANALYTICSCONSENT. The offset holds only within this group, and layoutIdMap,
        // not arithmetic, decides the key.
        case  LAYOUT_DIALOGACTIVITYSTART: {
          if ("layout/dialog_activity_start_0".equals(tag)) {
            return new ConfettiButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIVITYTUTORIAL: {
          if ("layout/dialog_activity_tutorial_0".equals(tag)) {
            return new PagerControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANALYTICSCONSENT: {
          if ("layout/dialog_analytics_consent_0".equals(tag)) {
            return new ShadowButtonPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_analytics_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANALYTICSDATA: {
          if ("layout/dialog_analytics_data_0".equals(tag)) {
            return new SwitchSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_analytics_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBATTERYINFO: {
          if ("layout/dialog_battery_info_0".equals(tag)) {
            // ShadowButtonItemBindingImpl is built here, while dialog_projector_not_found builds
            // the separately named ShadowButtonItemBinding2. They are distinct classes, so
            // swapping them changes which binding a layout receives.
            return new ShadowButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_battery_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLEDEVICESELECTTION: {
          if ("layout/dialog_ble_device_selecttion_0".equals(tag)) {
            return new RecyclerPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ble_device_selecttion is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONSENT: {
          if ("layout/dialog_consent_0".equals(tag)) {
            return new FormDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATADOWNLOAD: {
          if ("layout/dialog_data_download_0".equals(tag)) {
            return new ProgressGuidelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_data_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLANGUAGES: {
          if ("layout/dialog_languages_0".equals(tag)) {
            return new ProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUTSELECTION: {
          if ("layout/dialog_layout_selection_0".equals(tag)) {
            return new TourSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORD: {
          if ("layout/dialog_password_0".equals(tag)) {
            // TextInputBinding here and TextInputBindingImpl in the
            // include_acc_forgot_password_code case are distinct imported classes with similar
            // names, and each case must keep its own.
            return new TextInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPASSWORDCHANGE: {
          if ("layout/dialog_password_change_0".equals(tag)) {
            return new ShadowButtonFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_password_change is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILEEDIT: {
          if ("layout/dialog_profile_edit_0".equals(tag)) {
            return new ScreenListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESS: {
          if ("layout/dialog_progress_0".equals(tag)) {
            return new FrameOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROJECTORFOUND: {
          if ("layout/dialog_projector_found_0".equals(tag)) {
            return new ItemRippleBubbleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_projector_found is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROJECTORNOTFOUND: {
          if ("layout/dialog_projector_not_found_0".equals(tag)) {
            return new ShadowButtonItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_projector_not_found is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROJECTORSEARCHING: {
          if ("layout/dialog_projector_searching_0".equals(tag)) {
            return new RippleBubbleTextRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_projector_searching is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRESENDEMAIL: {
          if ("layout/dialog_resend_email_0".equals(tag)) {
            return new ShadowScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_resend_email is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDFEEDBACK: {
          if ("layout/dialog_send_feedback_0".equals(tag)) {
            return new TextInputFormContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYEARPICKER: {
          if ("layout/dialog_year_picker_0".equals(tag)) {
            return new NumberPickerContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_year_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGYESNO: {
          if ("layout/dialog_yes_no_0".equals(tag)) {
            return new DialogButtonsLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSEMBLE: {
          if ("layout/fragment_assemble_0".equals(tag)) {
            return new PlayerControlsLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_assemble is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOSDCARD: {
          if ("layout/fragment_no_sdcard_0".equals(tag)) {
            return new FragmentNoSdCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_sdcard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRFLAVATAR: {
          if ("layout/fragment_prfl_avatar_0".equals(tag)) {
            return new AvatarGridDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prfl_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRFLDETAILS: {
          if ("layout/fragment_prfl_details_0".equals(tag)) {
            return new FormScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prfl_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRFLINTERESTS: {
          if ("layout/fragment_prfl_interests_0".equals(tag)) {
            return new InterestGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prfl_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRFLSUMMARY: {
          if ("layout/fragment_prfl_summary_0".equals(tag)) {
            return new ShadowButtonRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prfl_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSDCARDCONTENT: {
          if ("layout/fragment_sd_card_content_0".equals(tag)) {
            return new FrameRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sd_card_content is invalid. Received: " + tag);
        }
        // The six include_acc cases, from here through the sign-in form, each build a binding
        // whose class name ends in Impl. Like every other case, they pass the same two arguments,
        // component and view, to its constructor.
        case  LAYOUT_INCLUDEACCACTIVATION: {
          if ("layout/include_acc_activation_0".equals(tag)) {
            return new ProgressButtonPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCCREATIONFORM: {
          if ("layout/include_acc_creation_form_0".equals(tag)) {
            return new FormInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_creation_form is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCFORGOTPASSWORD: {
          if ("layout/include_acc_forgot_password_0".equals(tag)) {
            return new TextInputPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCFORGOTPASSWORDCODE: {
          if ("layout/include_acc_forgot_password_code_0".equals(tag)) {
            return new TextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_forgot_password_code is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCRESETPASSWORD: {
          if ("layout/include_acc_reset_password_0".equals(tag)) {
            return new TwoInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEACCSIGNINFORM: {
          if ("layout/include_acc_sign_in_form_0".equals(tag)) {
            return new ProgressButtonInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_acc_sign_in_form is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTSELECTION: {
          if ("layout/include_layout_selection_0".equals(tag)) {
            // IncludeLayoutSelectionBinding comes from the databinding package, and the next case
            // does the same for the tour variant.
            return new IncludeLayoutSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTSELECTIONTOUR: {
          if ("layout/include_layout_selection_tour_0".equals(tag)) {
            return new IncludeLayoutSelectionTourBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_selection_tour is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUANTITIES: {
          if ("layout/item_quantities_0".equals(tag)) {
            return new IconLabelContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quantities is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAVATAR: {
          if ("layout/view_avatar_0".equals(tag)) {
            return new AvatarViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINTEREST: {
          if ("layout/view_interest_0".equals(tag)) {
            return new ImageStripItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERMISSIONINFO: {
          if ("layout/view_permission_info_0".equals(tag)) {
            return new ShadowButtonTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_permission_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPROFILE: {
          if ("layout/view_profile_0".equals(tag)) {
            return new AvatarHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGSSLIDER: {
          if ("layout/view_settings_slider_0".equals(tag)) {
            return new SliderBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHADOWPROGRESSBUTTON: {
          if ("layout/view_shadow_progress_button_0".equals(tag)) {
            return new CircularProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_shadow_progress_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEXTINPUT: {
          if ("layout/view_text_input_0".equals(tag)) {
            return new EditTextFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_text_input is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOGGLEINPUT: {
          if ("layout/view_toggle_input_0".equals(tag)) {
            return new ImageRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toggle_input is invalid. Received: " + tag);
        }
        // This is the last case. There is no default branch, so a positive key that matched no
        // case would leave the switch and return null below.
        case  LAYOUT_VIEWVOLUMESLIDER: {
          if ("layout/view_volume_slider_0".equals(tag)) {
            return new SliderSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_volume_slider is invalid. Received: " + tag);
        }
      }
    }
    // A null result means this mapper has no binding for layoutId. Other mappers added to the
    // merged mapper can then be asked.
    return null;
  }

  /**
   * This overload receives an array of root views. After the checks below it returns null for
   * every input, so no layout in this mapper resolves through it. Its only other outcome is the
   * RuntimeException for an untagged first view of a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Returning early on a null or empty array means view[0] below is never read from an array
    // with no elements.
    if(view == null || view.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload: an unknown id yields 0 and skips the
    // tag check.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined. Later elements are not read, and a null first
      // element would throw on getTag.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown ids and for known ids whose first view has a tag.
    return null;
  }

  /**
   * Works in the reverse direction, from a tag string back to a layout resource id that
   * getDataBinder then accepts.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check returns 0 before the map is touched, so a null tag never triggers TagLookup's
    // initialization.
    if (tag == null) {
      return 0;
    }
    // This is the only reference to TagLookup in the class, so the first non-null call runs its
    // static block. Example: "layout-sw600dp/activity_splash_screen_0" returns 2131492906, which
    // layoutIdMap then turns into key 15 inside getDataBinder.
    Integer tmpVal = TagLookup.tagToIdMap.get(tag);
    // get returns null for an unknown tag, and the ternary turns that into 0 before unboxing, so
    // no NullPointerException arises. The 0 also matches what layoutIdMap.get returns for an
    // absent id.
    return tmpVal == null ? 0 : tmpVal;
  }

  // Maps layout tags to their layout resource ids.
  private static class TagLookup {
    /**
     * The holder class defers filling this map until getLayoutId first touches TagLookup, and the
     * JVM runs the static block once under the class initialization lock. Capacity 79 is rounded
     * up to a table of 128 slots, which has a resize threshold of 96 at the default load factor.
     * All 63 puts therefore fit without rehashing.
     */
    static final HashMap<String, Integer> tagToIdMap = new HashMap<String, Integer>(79);

    static {
      // Keys have the form of a resource directory, a slash and the layout name with a "_0"
      // suffix, and must match the case strings in getDataBinder character for character. A tag
      // that differs only in directory or suffix gets 0 from getLayoutId.
      tagToIdMap.put("layout/activity_account_common_0", 2131492892);
      tagToIdMap.put("layout/activity_album_0", 2131492893);
      tagToIdMap.put("layout/activity_assemble_0", 2131492894);
      tagToIdMap.put("layout/activity_base_rounded_corners_0", 2131492895);
      tagToIdMap.put("layout/activity_camera_0", 2131492896);
      tagToIdMap.put("layout/activity_exercise_steps_0", 2131492897);
      tagToIdMap.put("layout/activity_filter_0", 2131492898);
      tagToIdMap.put("layout/activity_gallery_0", 2131492899);
      tagToIdMap.put("layout/activity_intro_0", 2131492900);
      tagToIdMap.put("layout/activity_my_stuff_0", 2131492901);
      tagToIdMap.put("layout/activity_pair_0", 2131492902);
      tagToIdMap.put("layout/activity_profile_creation_0", 2131492903);
      tagToIdMap.put("layout/activity_settings_0", 2131492904);
      tagToIdMap.put("layout/activity_settings_account_0", 2131492905);
      tagToIdMap.put("layout/activity_splash_screen_0", 2131492906);
      // This tag maps to the same resource id as the default splash screen tag on the line above.
      // That is why this map holds 63 entries while layoutIdMap holds 62. Both tags must keep
      // resolving to the same id, because getDataBinder reaches the splash case through that id
      // and only then tells the variants apart by tag.
      tagToIdMap.put("layout-sw600dp/activity_splash_screen_0", 2131492906);
      tagToIdMap.put("layout/activity_welcome_0", 2131492907);
      tagToIdMap.put("layout/dialog_activity_start_0", 2131492928);
      tagToIdMap.put("layout/dialog_activity_tutorial_0", 2131492929);
      tagToIdMap.put("layout/dialog_analytics_consent_0", 2131492930);
      tagToIdMap.put("layout/dialog_analytics_data_0", 2131492931);
      tagToIdMap.put("layout/dialog_battery_info_0", 2131492932);
      tagToIdMap.put("layout/dialog_ble_device_selecttion_0", 2131492933);
      tagToIdMap.put("layout/dialog_consent_0", 2131492934);
      tagToIdMap.put("layout/dialog_data_download_0", 2131492935);
      tagToIdMap.put("layout/dialog_languages_0", 2131492936);
      tagToIdMap.put("layout/dialog_layout_selection_0", 2131492937);
      tagToIdMap.put("layout/dialog_password_0", 2131492938);
      tagToIdMap.put("layout/dialog_password_change_0", 2131492939);
      tagToIdMap.put("layout/dialog_profile_edit_0", 2131492940);
      tagToIdMap.put("layout/dialog_progress_0", 2131492941);
      tagToIdMap.put("layout/dialog_projector_found_0", 2131492942);
      tagToIdMap.put("layout/dialog_projector_not_found_0", 2131492943);
      tagToIdMap.put("layout/dialog_projector_searching_0", 2131492944);
      tagToIdMap.put("layout/dialog_resend_email_0", 2131492945);
      tagToIdMap.put("layout/dialog_send_feedback_0", 2131492946);
      tagToIdMap.put("layout/dialog_year_picker_0", 2131492947);
      tagToIdMap.put("layout/dialog_yes_no_0", 2131492948);
      tagToIdMap.put("layout/fragment_assemble_0", 2131492949);
      // Example of the shared id linking the two maps: this tag yields 2131492951, layoutIdMap
      // maps that to key 40, and the LAYOUT_FRAGMENTNOSDCARD case builds FragmentNoSdCardBinding
      // when the view carries this same tag string.
      tagToIdMap.put("layout/fragment_no_sdcard_0", 2131492951);
      tagToIdMap.put("layout/fragment_prfl_avatar_0", 2131492952);
      tagToIdMap.put("layout/fragment_prfl_details_0", 2131492953);
      tagToIdMap.put("layout/fragment_prfl_interests_0", 2131492954);
      tagToIdMap.put("layout/fragment_prfl_summary_0", 2131492955);
      tagToIdMap.put("layout/fragment_sd_card_content_0", 2131492956);
      tagToIdMap.put("layout/include_acc_activation_0", 2131492957);
      tagToIdMap.put("layout/include_acc_creation_form_0", 2131492958);
      tagToIdMap.put("layout/include_acc_forgot_password_0", 2131492959);
      tagToIdMap.put("layout/include_acc_forgot_password_code_0", 2131492960);
      tagToIdMap.put("layout/include_acc_reset_password_0", 2131492961);
      tagToIdMap.put("layout/include_acc_sign_in_form_0", 2131492962);
      tagToIdMap.put("layout/include_layout_selection_0", 2131492963);
      tagToIdMap.put("layout/include_layout_selection_tour_0", 2131492964);
      tagToIdMap.put("layout/item_quantities_0", 2131492972);
      tagToIdMap.put("layout/view_avatar_0", 2131493050);
      tagToIdMap.put("layout/view_interest_0", 2131493052);
      tagToIdMap.put("layout/view_permission_info_0", 2131493056);
      tagToIdMap.put("layout/view_profile_0", 2131493057);
      tagToIdMap.put("layout/view_settings_slider_0", 2131493059);
      tagToIdMap.put("layout/view_shadow_progress_button_0", 2131493060);
      tagToIdMap.put("layout/view_text_input_0", 2131493061);
      tagToIdMap.put("layout/view_toggle_input_0", 2131493062);
      // HashMap.put replaces the value of a repeated key, so each tag string must appear once. Two
      // tags may still share a value, as the splash screen variants do.
      tagToIdMap.put("layout/view_volume_slider_0", 2131493063);
    }
  }
}
