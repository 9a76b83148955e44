/*
 * Fetches one room's data from the account manager and stores it through
 * SynchronizationUtil.syncRoom; a room the server no longer knows leads to its chat being hidden
 * instead.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import org.apache.thrift.TException;

public final class RoomSyncer
{
    private final SQLiteDatabase database;

    public RoomSyncer(SQLiteDatabase db)
    {
        database = db;
    }

    public final void syncRoomById(String roomId) throws ServiceException, TException
    {
        try
        {
            RoomData roomData = AccountManager.getInstance().getRoom(roomId);
            if (roomData == null) {
                throw new ServiceException(ErrorCode.INVALID_MID, "room is null", null);
            }
            SynchronizationUtil.syncRoom(roomData, database);
        }
        catch (ServiceException e)
        {
            // Only INVALID_MID is absorbed by hiding the chat, whether it came from the null check
            // above or from the calls it wraps; every other code is rethrown.
            if (e.code == ErrorCode.INVALID_MID)
            {
                new ChatBo();
                ChatBo.hideChat(roomId);
            }
            else
            {
                throw e;
            }
        }
    }
}
