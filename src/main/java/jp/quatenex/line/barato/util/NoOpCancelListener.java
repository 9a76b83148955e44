/*
 * Cancel listener whose onCancel ignores the event and does nothing.
 */
package jp.quatenex.line.barato.util;

import android.content.DialogInterface;

final class NoOpCancelListener
    implements DialogInterface.OnCancelListener
{
    public final void onCancel(DialogInterface dialog)
    {
    }
}
