/*
 * Builds and shows the age-check and plain OK dialogs through DialogUtil.createAndShowDialog,
 * returning the shown Dialog to the caller.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import jp.quatenex.line.barato.common.view.DialogUtil;

public final class DialogUtils
{
    public static final Dialog showAgeCheckDialog(Activity activity, int requestCode)
    {
        return showAgeCheckDialogWithListener(activity, requestCode, null);
    }

    public static final Dialog showAgeCheckDialogWithListener(Activity activity, int requestCode, OnClickListener listener)
    {
        // The first button carries an AgeCheckClickListener that starts the age-check screen with
        // requestCode; the caller's listener goes with the second button and may be null, as
        // showAgeCheckDialog passes it.
        Dialog dialog = DialogUtil.createAndShowDialog(activity, activity.getString(2131165400), activity.getString(2131165398), Integer.valueOf(2131165397), new AgeCheckClickListener(activity, requestCode), Integer.valueOf(2131166003), listener, false);
        
        return dialog;
    }

    public static final Dialog showOkDialog(Context context, OnClickListener listener)
    {
        // No title is passed and only one button is given, wired to the caller's listener.
        Dialog dialog = DialogUtil.createAndShowDialog(context, null, context.getString(2131165399), Integer.valueOf(2131166292), listener, null, null, false);
        
       return dialog;
    }
}
