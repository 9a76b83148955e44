package jp.quatenex.line.barato.activity.grouphome;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.main.MainHeaderController;
import jp.quatenex.line.barato.common.view.header.Header;

/**
 * When the dashboard closes, the header button that opened it is no longer shown as selected.
 */
final class DismissListener implements DialogInterface.OnDismissListener {
    final GroupHomeDashboardDialog dialog;

    DismissListener(GroupHomeDashboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Header header = MainHeaderController.getInstance().header;
        if (header != null) {
            header.getMiddleButton().setSelected(false);
        }
    }
}
