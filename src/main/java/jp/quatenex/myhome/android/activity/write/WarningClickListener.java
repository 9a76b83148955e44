package jp.quatenex.myhome.android.activity.write;

import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * The user went on past the server's warning: the post is sent again, marked as confirmed
 * (pendingSend) when the warning came with details.
 */
final class WarningClickListener implements DialogInterface.OnClickListener {
    final WriteBaseActivity activity;
    JSONObject warning;

    WarningClickListener(WriteBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.pendingSend = warning != null;
        activity.startUpload(false);
    }
}
