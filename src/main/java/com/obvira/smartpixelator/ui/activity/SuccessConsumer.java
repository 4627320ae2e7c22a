/*
 * Reacts to ResetPasswordActivity's success dialog: whatever choice arrives, it starts sign-in
 * from that activity, which is not finished.
 */
package com.obvira.smartpixelator.ui.activity;

import app.dialogs.MessageDialogFragment;
import app.functions.ThrowingConsumer;

class SuccessConsumer implements ThrowingConsumer<MessageDialogFragment.Choice> {
   final ResetPasswordActivity activity;

   SuccessConsumer(ResetPasswordActivity activity) {
      this.activity = activity;
   }

   @Override
   public void accept(MessageDialogFragment.Choice choice) throws Exception {
      activity.startActivity(SignInActivity.createIntent(activity));
   }
}
