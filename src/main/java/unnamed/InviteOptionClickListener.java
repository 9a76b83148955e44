/*
 * Shows a titled list dialog with phone and email items; their order must match the indexes
 * InviteDialogClickListener switches on.
 */
package unnamed;

import android.view.View;

final class InviteOptionClickListener implements View.OnClickListener {
    final SnsSettingFragment fragment;

    InviteOptionClickListener(SnsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialogBuilder(this.fragment.context).setTitle(this.fragment.getString(R.string.msg_select_contact_way)).setItems(new CharSequence[]{this.fragment.getString(R.string.phone), this.fragment.getString(R.string.text_email)}, new InviteDialogClickListener(this.fragment)).show();
    }
}
