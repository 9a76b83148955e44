/*
 * Click listener whose onClick ignores the dialog and button and does nothing.
 */
package jp.quatenex.line.barato.util;

import android.content.DialogInterface;

final class NoOpClickListener
    implements DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
