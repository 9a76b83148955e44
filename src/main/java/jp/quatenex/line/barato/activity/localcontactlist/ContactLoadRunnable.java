/*
 * A background task that copies the contact id set from the writable main database into the
 * owner's contacts.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import java.util.Set;

import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;

final class ContactLoadRunnable implements Runnable
{
    final ContactInvitableChecker owner;

    ContactLoadRunnable(ContactInvitableChecker owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        try
        {
            Set contactIds = ContactDao.getContactIdSet(DatabaseManager.getWritable(DbType.MAIN));
            owner.contacts.addAll(contactIds);
            return;
        }
        catch (Exception e)
        {
        }
        finally
        {
            // This runs even when loading threw, because the exception is swallowed. Waiting
            // checks are therefore released, and later checks answer from whatever was loaded.
            owner.ready = true;
            owner.loadedLatch.countDown();
        }
    }
}
