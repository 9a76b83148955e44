package jp.quatenex.line.barato.activity.profiledialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import unnamed.ContactSetting;
import unnamed.SharedExecutor;
import unnamed.UpdateContactTask;

/**
 * The edit button beside a friend's name: asks for the name to show for the friend and stores it
 * as the contact's display name override. The dialog redraws when the update is done.
 */
final class EditNameClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    EditNameClickListener(ProfileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        final EditText input = new EditText(dialog.context);
        input.setSingleLine(true);
        input.setText(dialog.contentView.userView.nameTextView.getText());
        input.setSelection(input.length());
        new AlertDialog.Builder(dialog.context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String name = input.getText().toString().trim();
                        dialog.showProgress();
                        SharedExecutor.getInstance().execute(new UpdateContactTask(dialog.userMid,
                                ContactSetting.CONTACT_SETTING_DISPLAY_NAME_OVERRIDE, name, dialog.profileChangeListener1));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
