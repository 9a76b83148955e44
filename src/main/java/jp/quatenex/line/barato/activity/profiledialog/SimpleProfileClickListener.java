/*
 * On click, starts SimpleProfileActivity from the profile dialog's context and then dismisses the
 * dialog, so the launch happens while the dialog is still open.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.activity.simpleprofile.SimpleProfileActivity;

final class SimpleProfileClickListener
  implements View.OnClickListener
{
  final ProfileDialog dialog;

  SimpleProfileClickListener(ProfileDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View v)
  {
    this.dialog.getContext().startActivity(SimpleProfileActivity.createIntent(this.dialog.getContext()));
    this.dialog.dismiss();
  }
}
