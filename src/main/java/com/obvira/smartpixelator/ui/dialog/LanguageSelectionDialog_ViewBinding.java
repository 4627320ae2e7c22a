/*
 * Assigns LanguageSelectionDialog's seven view fields from source and sends clicks on the done
 * button to onDoneClick. unbind sets all seven back to null and detaches the listener. The
 * dialog's handlers and initStrings write to these fields, so they must only run between this
 * constructor and unbind.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.CircularProgressView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

public class LanguageSelectionDialog_ViewBinding implements Unbinder {
  private LanguageSelectionDialog target;

  /**
   * Kept so unbind can detach the listener from this same view.
   */
  private View doneButtonView;

  public LanguageSelectionDialog_ViewBinding(final LanguageSelectionDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = c_2.d(source, R.id.rv_languages, "field 'recyclerView'", RecyclerView.class);
    target.progressView = c_2.d(source, R.id.p_progress, "field 'progressView'", CircularProgressView.class);
    // The done button view is fetched once and used both for the doneButton field and as the click
    // source.
    view = c_2.c(source, R.id.btn_language_selected, "field 'doneButton' and method 'onDoneClick'");
    target.doneButton = c_2.b(view, R.id.btn_language_selected, "field 'doneButton'", ShadowProgressButton.class);
    doneButtonView = view;
    // The listener captures target, so the button keeps the dialog reachable until unbind.
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
    target.titleText = c_2.d(source, R.id.tv_select_lang_title, "field 'titleText'", TextView.class);
    target.containerLoadingLanguagePack = c_2.d(source, R.id.container_loading_language, "field 'containerLoadingLanguagePack'", ConstraintLayout.class);
    target.containerSelectLanguageDialog = c_2.d(source, R.id.container_select_language_dialog, "field 'containerSelectLanguageDialog'", LinearLayout.class);
    target.loadingLanguageLabel = c_2.d(source, R.id.tv_loading_language, "field 'loadingLanguageLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    LanguageSelectionDialog target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressView = null;
    target.doneButton = null;
    target.titleText = null;
    target.containerLoadingLanguagePack = null;
    target.containerSelectLanguageDialog = null;
    target.loadingLanguageLabel = null;

    // Removing the listener drops the button's hold on the dialog through the captured target.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
