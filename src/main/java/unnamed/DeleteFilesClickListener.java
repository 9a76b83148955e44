/*
 * Click handler for the delete files row. It opens a confirmation dialog whose positive button is
 * DeleteFilesConfirmListener; that listener receives this object to reach the fragment. The cancel
 * button gets no listener.
 */
package unnamed;

import android.view.View;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class DeleteFilesClickListener implements View.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    DeleteFilesClickListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        DialogUtil.createAndShowDialog(this.fragment.context, null, this.fragment.getString(R.string.setting_confirm_delete_cache), Integer.valueOf(2131166307), new DeleteFilesConfirmListener(this), Integer.valueOf(R.string.common_cancel), null, false);
    }
}
