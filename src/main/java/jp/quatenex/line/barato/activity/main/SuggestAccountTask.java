/*
 * Stores a given account identifier in settings in the background, then shows a dialog and opens
 * the account setting screen once the dialog is dismissed. onPreExecute marks migration as not
 * done, and doInBackground writes the identity settings. onPostExecute flushes pending badge tasks
 * and shows the dialog. A click marks migration done, and dismissal starts
 * SuggestAccountSettingActivity with request code 1 and drops the activity reference. The activity
 * is held weakly, so each step that needs it does nothing once it is gone.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.activity.multidevice.SuggestAccountSettingActivity;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ActionSheetDialog;
import unnamed.ConnectionManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.IdentityProvider;
import unnamed.SettingDao;

final class SuggestAccountTask extends AsyncTask
    implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener
{
    /**
     * Weak so that the task does not keep the activity alive. It is set to null after dismissal,
     * which getActivity treats like a collected activity.
     */
    private WeakReference activityRef;

    SuggestAccountTask(MainActivity mainactivity)
    {
        activityRef = new WeakReference(mainactivity);
    }

    private MainActivity getActivity()
    {
        if (activityRef == null)
        {
            return null;
        } else
        {
            return (MainActivity)activityRef.get();
        }
    }

    @Override
    protected final Object doInBackground(Object[] aobj)
    {
        // Expects string arguments; only the first element is used.
        return storeIdentity((String[])aobj);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        MainActivity mainactivity = getActivity();
        if (mainactivity != null)
        {
            mainactivity.tabManager.flushPendingUpdates();
            ActionSheetDialog dialog = DialogUtil.createDialog(mainactivity, 0x7f0704af, this);
            // A touch outside does not close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        SettingDao.getInstance().saveSetting(null, PreferenceKey.ACCOUNT_MIGRATION_NAVERID_DONE, Boolean.FALSE.toString());
    }

    /**
     * With null or empty arguments nothing is written and TRUE is returned. TRUE also follows a
     * complete write, and FALSE comes only when a step throws, by which point earlier settings may
     * already be saved.
     */
    private static Boolean storeIdentity(String as[])
    {
        if (as != null)
        {
            if (as.length > 0)
            {
                try
                {
                    // The credential is cleared first. Then the provider is set, identifier and
                    // email status are cleared with null, the argument is kept as a backup and the
                    // suggestion flag is set.
                    ConnectionManager.getConnection().clearIdentityCredential();
                    String s = as[0];
                    SettingDao settingdao = SettingDao.getInstance();
                    settingdao.saveSetting(null, PreferenceKey.IDENTITY_PROVIDER, String.valueOf(IdentityProvider.LINE.getValue()));
                    settingdao.saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, null);
                    settingdao.saveSetting(null, PreferenceKey.EMAIL_CONFIRMATION_STATUS, null);
                    settingdao.saveSetting(null, PreferenceKey.ACCOUNT_MIGRATION_RELEASED_NAVERID_BACKUP, s);
                    settingdao.saveSetting(null, PreferenceKey.SUGGEST_ACCOUNT_SETTING, Boolean.TRUE.toString());
                }
                catch (Throwable throwable)
                {
                    return Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Any button, whatever its index, marks migration done.
        SettingDao.getInstance().saveSetting(null, PreferenceKey.ACCOUNT_MIGRATION_NAVERID_DONE, Boolean.TRUE.toString());
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface)
    {
        MainActivity mainactivity = getActivity();
        if (mainactivity != null)
        {
            mainactivity.startActivityForResult(new Intent(mainactivity, SuggestAccountSettingActivity.class), 1);
        }
        // Removing the listener stops the dialog from holding on to this task.
        if (dialoginterface instanceof Dialog)
        {
            ((Dialog)dialoginterface).setOnDismissListener(null);
        }
        if (activityRef != null)
        {
            // Dropping the reference makes any later getActivity call return null.
            activityRef.clear();
            activityRef = null;
        }
    }
}
