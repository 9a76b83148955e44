/*
 * Looks up a contact id off the UI thread, then continues on the UI thread. A found contact is
 * passed to ProfileFetcher with a ContactLookupCallback, which reads this task's context,
 * contactId and message fields. A missing contact or an exception becomes a toast. The background
 * step never throws; it packs its outcome into a Pair for onPostExecute to unpack.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import unnamed.Contact;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ProfileFetcher;
import unnamed.ContactInfoLoader;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.StringUtils;

final class ContactLookupTask extends AsyncTask
{
    final ContactSchemeHandler owner;
    final String contactId;
    final Context context;
    final String message;

    ContactLookupTask(ContactSchemeHandler owner, String contactId, Context context, String message)
    {
        this.owner = owner;
        this.contactId = contactId;
        this.context = context;
        this.message = message;
    }

    /**
     * Set in onPostExecute from the background result; it is null when the lookup found nothing or
     * failed.
     */
    private Contact contact;

    @Override
    protected final void onPreExecute()
    {
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadContact();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // first holds the contact or null, and second holds the exception if loading threw. If
        // both are null, the loader returned no contact.
        Pair<Contact, Throwable> result = (Pair) obj;

        this.contact = ((Contact) result.first);
        if (this.contact != null)
        {
            ProfileFetcher.getInstance().fetchContact(this.contact.getMid(), new ContactLookupCallback(this));
        }
        else
        {
            String errorMessage;
            if (result.second == null)
            {
                // A null contact without an error gets its own fixed message.
                errorMessage = this.context.getString(2131167511);
            }
            else
            {
                if ((result.second instanceof ServiceException))
                {
                    ServiceException se = (ServiceException) result.second;
                    // Only a NOT_FOUND service error gets the dedicated not-found message. Other
                    // service errors and all other throwables fall back to ErrorDialogs with the
                    // same default resource.
                    if (se.code == ErrorCode.NOT_FOUND)
                    {
                        errorMessage = this.context.getString(2131167196);
                    }
                    else
                    {
                        errorMessage = ErrorDialogs.getErrorMessage((Throwable) result.second, 2131166351);
                    }

                }
                else
                {
                    errorMessage = ErrorDialogs.getErrorMessage((Throwable) result.second, 2131166351);
                }
            }
            // The chosen error text may be empty, in which case no toast is shown.
            if (StringUtils.isNotEmpty(errorMessage))
            {
                Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*------------------------------------------*
     *  private methods
     *------------------------------------------*/

    private Pair<Contact, Exception> loadContact()
    {
        try
        {
            new ContactInfoLoader();
            // Catching Exception keeps the failure inside the result, so it reaches onPostExecute
            // instead of escaping the background thread.
            return new Pair(ContactInfoLoader.getContactInfo(this.contactId), null);
        }
        catch (Exception e)
        {
            return new Pair(null, e);
        }
    }
}
