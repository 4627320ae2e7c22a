/*
 * Binds a SettingsActivity to its settings layout. The constructor looks up each required view in
 * source by id, assigns it to the activity's fields, and attaches handlers that forward clicks and
 * switch toggles to the activity. Two switches report through OnCheckedChangeListener and pass the
 * switch itself to their handler. The language value, disconnect, feedback, back and four
 * container views use debounced click listeners that call handlers with no arguments. Each view
 * that got a listener is saved in this class so that unbind can remove the listener; unbind then
 * clears all of the activity's fields and may run only once.
 */
package com.obvira.smartpixelator.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvira.smartpixelator.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as finished.
   */
  private SettingsActivity target;

  /**
   * Saved as a plain View. unbind casts it back to CompoundButton to remove the checked-change
   * listener, because a click listener was never set on it.
   */
  private View cellularDataSwitchView;

  private View languageValueView;

  private View disconnectView;

  private View feedbackView;

  private View showTutorialsSwitchView;

  /**
   * The back, account settings, privacy, terms and change-password views are saved only so their
   * listeners can be removed, since the activity has no field for them.
   */
  private View backView;

  private View accountSettingsContainerView;

  private View privacyContainerView;

  private View termsContainerView;

  private View changePassContainerView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups. Each one throws if the id is missing from source or the view is not the
    // requested type, and the quoted text names the field in the message.
    target.settingsText = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'settingsText'", TextView.class);
    target.generalTitleText = Utils.findRequiredViewAsType(source, R.id.tv_general_title, "field 'generalTitleText'", TextView.class);
    target.volumeText = Utils.findRequiredViewAsType(source, R.id.tv_volume_text, "field 'volumeText'", TextView.class);
    target.speedText = Utils.findRequiredViewAsType(source, R.id.tv_speed_text, "field 'speedText'", TextView.class);
    target.galleryAccessText = Utils.findRequiredViewAsType(source, R.id.tv_gallery_access_text, "field 'galleryAccessText'", TextView.class);
    target.cellularDataText = Utils.findRequiredViewAsType(source, R.id.tv_cellular_data_text, "field 'cellularDataText'", TextView.class);
    target.accountTitleText = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'accountTitleText'", TextView.class);
    target.accountSettingsText = Utils.findRequiredViewAsType(source, R.id.tv_account_settings_text, "field 'accountSettingsText'", TextView.class);
    target.changePassText = Utils.findRequiredViewAsType(source, R.id.tv_change_pass_text, "field 'changePassText'", TextView.class);
    target.supportTitleText = Utils.findRequiredViewAsType(source, R.id.tv_support_title, "field 'supportTitleText'", TextView.class);
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.tv_privacy_text, "field 'privacyText'", TextView.class);
    target.termsText = Utils.findRequiredViewAsType(source, R.id.tv_terms_text, "field 'termsText'", TextView.class);
    target.galleryAccessSwitch = Utils.findRequiredViewAsType(source, R.id.sw_gallery_access, "field 'galleryAccessSwitch'", SwitchCompat.class);
    // This switch is both stored and listened to. It is found once as a View, cast to SwitchCompat
    // for the field, and cast to CompoundButton to attach the listener.
    view = Utils.findRequiredView(source, R.id.sw_cellular_data, "field 'cellularDataSwitch' and method 'onCellularDataToggle'");
    target.cellularDataSwitch = Utils.castView(view, R.id.sw_cellular_data, "field 'cellularDataSwitch'", SwitchCompat.class);
    cellularDataSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The boolean checked state is dropped, so the handler receives the switch instead of the
        // new value. castParam converts the CompoundButton argument to SwitchCompat and throws if
        // it is some other kind of button. Unlike the click handlers, this listener is not
        // debounced and fires on every change of checked state, including calls to setChecked from
        // code.
        target.onCellularDataToggle(Utils.castParam(p0, "onCheckedChanged", 0, "onCellularDataToggle", 0, SwitchCompat.class));
      }
    });
    // The seek bars and the scroll view are only assigned to fields; this class attaches no
    // listener to them.
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_volume_slider, "field 'volumeSeekBar'", SeekBar.class);
    target.animationSpeedSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_speed_slider, "field 'animationSpeedSeekBar'", SeekBar.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.sv_content_scroll, "field 'scrollContainer'", ScrollView.class);
    target.languageText = Utils.findRequiredViewAsType(source, R.id.tv_language_text, "field 'languageText'", TextView.class);
    // The language value text also acts as a button. It is cast to TextView for the field and
    // given a debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_language_value_text, "field 'languageValueText' and method 'onLanguageValueClick'");
    target.languageValueText = Utils.castView(view, R.id.tv_language_value_text, "field 'languageValueText'", TextView.class);
    languageValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageValueClick();
      }
    });
    // Disconnect and feedback follow the same pattern as the language value: the text is stored in
    // a field and clicks go to handlers with no arguments.
    view = Utils.findRequiredView(source, R.id.tv_disconnect_text, "field 'disconnectText' and method 'disconnectClick'");
    target.disconnectText = Utils.castView(view, R.id.tv_disconnect_text, "field 'disconnectText'", TextView.class);
    disconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_text, "field 'feedbackText' and method 'feedbackClick'");
    target.feedbackText = Utils.castView(view, R.id.tv_feedback_text, "field 'feedbackText'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick();
      }
    });
    target.showTutorialsText = Utils.findRequiredViewAsType(source, R.id.tv_show_tutorials_text, "field 'showTutorialsText'", TextView.class);
    // Same pattern as the cellular data switch: the switch is cast for the field, and its
    // checked-change events reach onShowTutorialsToggle with the switch as the argument.
    view = Utils.findRequiredView(source, R.id.sw_show_tutorials, "field 'showTutorialsSwitch' and method 'onShowTutorialsToggle'");
    target.showTutorialsSwitch = Utils.castView(view, R.id.sw_show_tutorials, "field 'showTutorialsSwitch'", SwitchCompat.class);
    showTutorialsSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onShowTutorialsToggle(Utils.castParam(p0, "onCheckedChanged", 0, "onShowTutorialsToggle", 0, SwitchCompat.class));
      }
    });
    // The version label and the version value are display-only fields with no listener.
    target.appversionText = Utils.findRequiredViewAsType(source, R.id.tv_appversion_text, "field 'appversionText'", TextView.class);
    target.appversionValueText = Utils.findRequiredViewAsType(source, R.id.tv_appversion_value_text, "field 'appversionValueText'", TextView.class);
    // The remaining five views have no activity field. Only their click handlers are bound, and
    // the views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_settings_container, "method 'onAccountSettingsClick'");
    accountSettingsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_container, "method 'onPrivacyClick'");
    privacyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
    // The terms container routes to onEulaClick, so the handler name does not match the view id.
    view = Utils.findRequiredView(source, R.id.ll_terms_container, "method 'onEulaClick'");
    termsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEulaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pass_container, "method 'onPasswordChangeClick'");
    changePassContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordChangeClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind throws at the check instead of
    // failing on views that were already nulled.
    this.target = null;

    // All 25 fields set by the constructor are reset, so the activity holds no views after
    // unbinding.
    target.settingsText = null;
    target.generalTitleText = null;
    target.volumeText = null;
    target.speedText = null;
    target.galleryAccessText = null;
    target.cellularDataText = null;
    target.accountTitleText = null;
    target.accountSettingsText = null;
    target.changePassText = null;
    target.supportTitleText = null;
    target.privacyText = null;
    target.termsText = null;
    target.galleryAccessSwitch = null;
    target.cellularDataSwitch = null;
    target.volumeSeekBar = null;
    target.animationSpeedSeekBar = null;
    target.scrollContainer = null;
    target.languageText = null;
    target.languageValueText = null;
    target.disconnectText = null;
    target.feedbackText = null;
    target.showTutorialsText = null;
    target.showTutorialsSwitch = null;
    target.appversionText = null;
    target.appversionValueText = null;

    ((CompoundButton) cellularDataSwitchView).setOnCheckedChangeListener(null);
    cellularDataSwitchView = null;
    // Click listeners are cleared with setOnClickListener(null), while the two switches before and
    // after this line need their checked-change listener cleared instead.
    languageValueView.setOnClickListener(null);
    languageValueView = null;
    disconnectView.setOnClickListener(null);
    disconnectView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    ((CompoundButton) showTutorialsSwitchView).setOnCheckedChangeListener(null);
    showTutorialsSwitchView = null;
    backView.setOnClickListener(null);
    backView = null;
    accountSettingsContainerView.setOnClickListener(null);
    accountSettingsContainerView = null;
    privacyContainerView.setOnClickListener(null);
    privacyContainerView = null;
    termsContainerView.setOnClickListener(null);
    termsContainerView = null;
    changePassContainerView.setOnClickListener(null);
    changePassContainerView = null;
  }
}
