/*
 * Looks up the contact for the activity's officialAccountId in the background, then on the UI
 * thread either starts a chat load for it or reports why it failed. The lookup result comes back
 * as a pair: the contact on success, the exception on failure, and both null when no contact is
 * returned. A found contact's mid is stored in sharedProfileMid, which SendResultRunnable later
 * reads to send the contact.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Pair;
import jp.quatenex.line.barato.R;
import unnamed.Contact;
import jp.quatenex.line.barato.util.ErrorDialogs;
import unnamed.ChatRepository;
import unnamed.ContactInfoLoader;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ServiceException;
import unnamed.ErrorCode;



final class LoadProfileTask extends AsyncTask<Object, Object, Pair<Contact, Exception>> {

    final SelectChatInnerActivity activity;

    LoadProfileTask(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Pair<Contact, Exception> doInBackground(Object[] objects) {
        return loadProfile();
    }

    @Override
    protected final void onPostExecute(Pair<Contact, Exception> profileResult) {
        // Only a non-null contact continues; progress stays shown because LoadResultCallback hides
        // it when the chat load answers.
        if (profileResult.first != null) {
            activity.sharedProfileMid = ((Contact) profileResult.first).getMid();

            SelectChatInnerActivity activity = this.activity;
            String s = this.activity.sharedProfileMid;
            ChatRepository.getInstance().loadChat(s, new LoadResultCallback(activity));
        } else {
            activity.helper.hideProgress();
            // No contact and no exception means the account was not found.
            if (profileResult.second == null) {
                DialogUtil.showAlert(activity.context, R.string.msg_user_not_exist, null);
            } else if ((profileResult.second instanceof ServiceException)
                    && ((ServiceException) profileResult.second).code == ErrorCode.EXCESSIVE_ACCESS) {
                // Excessive-access errors get their own dialog, and every other exception gets the
                // generic error dialog.
                DialogUtil.showExcessiveAccessDialog(activity.context, (DialogInterface.OnClickListener) null);
            } else {
                ErrorDialogs.showErrorDialog(activity.context, (Throwable) profileResult.second, null);
            }
        }
    }

    private Pair<Contact, Exception> loadProfile() {
        Pair pair;
        try {
            new ContactInfoLoader();
            pair = new Pair(ContactInfoLoader.getContactInfo(activity.officialAccountId), null);
        } catch (Exception exception) {
            // Any exception is caught, so onPostExecute always receives a pair instead of a thrown
            // error.
            pair = new Pair(null, exception);
        }
        return pair;
    }
}
