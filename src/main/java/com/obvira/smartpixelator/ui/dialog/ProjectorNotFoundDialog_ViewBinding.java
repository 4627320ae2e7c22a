/*
 * Binds ProjectorNotFoundDialog's title, hint and try-again button, wires the button to
 * onTryAgainClick, and undoes both in unbind. The button view is fetched once and used for both
 * the field and the listener. It is kept as tryAgainView so that unbind can remove the listener.
 */
package com.obvira.smartpixelator.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.b;
import butterknife.c.c_2;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ProjectorNotFoundDialog_ViewBinding implements Unbinder {
  private ProjectorNotFoundDialog target;

  private View tryAgainView;

  public ProjectorNotFoundDialog_ViewBinding(ProjectorNotFoundDialog target, View source) {
    this.target = target;

    View view;
    target.projectorNotFoundTitle = c_2.d(source, R.id.tv_projector_not_found_title, "field 'projectorNotFoundTitle'", TextView.class);
    target.makeSureText = c_2.d(source, R.id.tv_projector_make_sure, "field 'makeSureText'", TextView.class);
    // A single lookup serves both the field and the click method, so its text names both.
    view = c_2.c(source, R.id.btn_try_again, "field 'tryAgainButton' and method 'onTryAgainClick'");
    target.tryAgainButton = c_2.b(view, R.id.btn_try_again, "field 'tryAgainButton'", ShadowButton.class);
    tryAgainView = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectorNotFoundDialog target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectorNotFoundTitle = null;
    target.makeSureText = null;
    target.tryAgainButton = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
