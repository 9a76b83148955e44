/*
 * Fetches a contact by mid over the current connection and, when the returned name equals the
 * expected one, posts a ContactApplyTask to the dialog's handler and then stores the returned
 * number in the local database.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.database.sqlite.SQLiteDatabase;

import unnamed.ConnectionManager;
import unnamed.ContactDao;
import unnamed.ContactLookupResult;
import unnamed.DatabaseManager;
import unnamed.DbType;

final class ContactLookupTask
  implements Runnable
{
  final ProfileDialog dialog;
  final String mid;
  final int mode;
  final String expectedName;

  ContactLookupTask(ProfileDialog paramProfileDialog, String paramString1, int paramInt, String paramString2)
  {
    this.dialog = paramProfileDialog;
    this.mid = paramString1;
    this.mode = paramInt;
    this.expectedName = paramString2;
  }

  public final void run() {
    try {
      ContactLookupResult resultList = ConnectionManager.getConnection().lookupContact(this.mid);
      if (resultList != null) {
        String localeKey = resultList.name;
        // only apply the result when it matches the expected value
        if ((localeKey != null) && (this.expectedName.equals(localeKey))) {
          String cryptoKey = resultList.number;
          // Name and number fill ContactApplyTask's mid and name slots in that order, so
          // setPhoneNumberButton receives (name, number).
          this.dialog.handler.post(new ContactApplyTask(this, localeKey, cryptoKey));
          // A null number is stored as an empty string.
          String expiredTime = cryptoKey == null ? "" : cryptoKey;
          SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
          ContactDao.updateContactKey(db, this.mid, expiredTime);
        }
      }
    } catch (Exception e) {
      // Lookup or database errors end the run silently, possibly after the button update was
      // already posted.
      return;
    }
  }
}
