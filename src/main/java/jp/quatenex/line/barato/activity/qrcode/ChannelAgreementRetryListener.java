/*
 * Error-dialog button for ChannelAgreementCallback. It keeps the callback only to reach its
 * activity, and pressing it shows that activity's result page.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;

/**
 * エラーが発生したらもう一度結果画面を出す
 */
final class ChannelAgreementRetryListener implements DialogInterface.OnClickListener
{
    final ChannelAgreementCallback parent;

    ChannelAgreementRetryListener(final ChannelAgreementCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        parent.activity.showResultPage();
    }
}
