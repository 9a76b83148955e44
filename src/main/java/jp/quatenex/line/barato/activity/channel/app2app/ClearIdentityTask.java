/*
 * Checks the account's identifier on a background thread and, if there is none, erases the stored
 * identifier and email confirmation status. It then calls the owner on the main thread. The
 * owner's onComplete runs only when those two values were erased. Saving a found identifier, or
 * any other failure, ends without notice.
 */
package jp.quatenex.line.barato.activity.channel.app2app;

import android.os.AsyncTask;
import jp.quatenex.line.barato.model.PreferenceKey;
import unnamed.AccountManager;
import unnamed.SettingDao;
import unnamed.ServiceException;
import unnamed.StringUtils;
import unnamed.ErrorCode;



final class ClearIdentityTask extends AsyncTask<Void, Void, Boolean>
{
    final SearchBoxProvider owner;

    ClearIdentityTask(final SearchBoxProvider owner)
    {
        this.owner = owner;
    }

    @Override
    protected final Boolean doInBackground(final Void... params)
    {
        return Boolean.valueOf(clearIdentity());
    }

    @Override
    protected final void onPostExecute(final Boolean result)
    {
        // doInBackground always boxes a value, so this test only guards the unboxing. Only true
        // goes on to the owner.
        if (result != null && result.booleanValue() == Boolean.TRUE.booleanValue())
        {
            owner.onComplete();
        }
    }

    private static Boolean clearIdentity()
    {
        try
        {
            final String identifier = AccountManager.getInstance().getIdentifier();

            // An empty identifier means the account has none. Both values are erased together, and
            // true reports that.
            if (StringUtils.isEmpty(identifier))
            {
                SettingDao.getInstance().saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, null);
                SettingDao.getInstance().saveSetting(null, PreferenceKey.EMAIL_CONFIRMATION_STATUS, null);
                return true;
            }

            // A present identifier is saved, but the method still falls through to false, so the
            // owner is not notified.
            SettingDao.getInstance().saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, identifier);
        }
        catch (final ServiceException e)
        {
            // NOT_FOUND is treated like an empty identifier. Any other service code falls through
            // to false.
            if (e.code == ErrorCode.NOT_FOUND)
            {
                SettingDao.getInstance().saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, null);
                SettingDao.getInstance().saveSetting(null, PreferenceKey.EMAIL_CONFIRMATION_STATUS, null);
                return true;
            }
        }
        catch (final Exception e)
        {
            // do nothing
        }

        return false;
    }
}
