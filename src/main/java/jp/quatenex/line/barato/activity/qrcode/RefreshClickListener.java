/*
 * Dialog button that reloads the code through MyQRCodeActivity.loadCode, passing true.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;

/**
 * QR画像をダウンロードするユーザーアクション
 */
final class RefreshClickListener implements DialogInterface.OnClickListener
{
    final MyQRCodeActivity activity;

    RefreshClickListener(final MyQRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        activity.loadCode(true);
    }
}
