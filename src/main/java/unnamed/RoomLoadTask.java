/*
 * Fetches a contact by mid from the talk client in the background, syncs it into the main database
 * and reads the stored record back. It then reports to a RoomLoadCallback in onPostExecute. The
 * background step sets missing or error, and onPostExecute picks loaded, missing or failed from
 * the result and these two fields.
 */
package unnamed;

import android.os.AsyncTask;
import org.apache.thrift.TException;

final class RoomLoadTask extends AsyncTask
{
    private final String mid;
    private final RoomLoadCallback callback;
    private Exception error;
    private boolean missing;

    private Buddy loadRoom()
    {
        try {
            Contact2 contact = AccountManager.getTalkClient().getContact(mid);
            if (contact != null) {
                SynchronizationUtil.syncContactByType(contact, DatabaseManager.getWritable(DbType.MAIN));
                return ContactDao.getContactById(DatabaseManager.getReadable(DbType.MAIN), mid);
            } else {
                missing = true;
                return null;
            }
        } catch (ServiceException se) {
            // On INVALID_MID the local contact row is deleted and missing is set. error is still
            // recorded, but missing takes precedence in onPostExecute.
            if (se.code == ErrorCode.INVALID_MID) {
                ContactDao.deleteContact(DatabaseManager.getWritable(DbType.MAIN), mid);
                missing = true;
            }
            error = se;
            return null;
        } catch (TException te) {
            error = te;
            return null;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadRoom();
    }

    @Override
    protected final void onPostExecute(Object value) {
        Buddy result = (Buddy)value;
        if (result != null)
            callback.onRoomLoaded(result);
        else if (missing) {
            new ChatRoomLoader();
            ChatRoomLoader.removeChatRoom(mid);
            callback.onRoomMissing(mid);
        } else {
            callback.onLoadFailed(error);
        }
    }

    public RoomLoadTask(String midString, RoomLoadCallback callback)
    {
        this.mid = midString;
        this.callback = callback;
    }
}
