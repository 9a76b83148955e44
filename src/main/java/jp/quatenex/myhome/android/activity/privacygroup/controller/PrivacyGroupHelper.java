/*
 * Static helpers shared by the privacy group screens: a local broadcast signalling a group
 * database change, removal of its receiver, and two limit dialogs. The member limit of 1000 shown
 * here matches the check in the picker's click listeners.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import unnamed.LogHolder;
import jp.quatenex.line.barato.common.view.DialogUtil;

public final class PrivacyGroupHelper
{
    public static void sendUpdateBroadcast(final Context context)
    {
        // LocalBroadcastManager delivers only inside this process, to receivers registered for
        // this action through the same manager.
        Intent intent = new Intent("privacygroup.groupdb.update.BROADCAST");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void unregisterUpdateReceiver(Context context, BroadcastReceiver broadcastReceiver)
    {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Returns true when maxItemCount is 50 or more. For example, 49 gives false and no dialog,
     * while 50 gives true and a message formatted with 50. A failure while showing the dialog is
     * only logged, and the result stays true.
     */
    public static boolean showLimitDialogIfFull(Context context, int maxItemCount)
    {
        int groupLimit = 50;
        boolean isFull = false;
        if (maxItemCount >= groupLimit)
        {
            isFull = true;
            try
            {
                DialogUtil.showMessage(context, context.getString(2131167101, new Object[] {
                    Integer.valueOf(groupLimit)
                }), null);
            }
            catch (Exception e)
            {
                LogHolder.privacyGroupLogger.warn(e);
            }
        }
        return isFull;
    }

    /**
     * Failures are logged and never thrown to the caller.
     */
    public static void showMemberLimitDialog(Context context)
    {
        try
        {
            DialogUtil.showMessage(context, context.getString(2131167075, new Object[] {
                Integer.valueOf(1000)
            }), null);
        }
        catch (Exception e)
        {
            LogHolder.privacyGroupLogger.warn(e);
        }
    }
}
