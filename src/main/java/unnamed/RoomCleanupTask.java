package unnamed;

import java.io.File;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

final class RoomCleanupTask
        implements Runnable
{
    private final String roomId;

    RoomCleanupTask(String roomId)
    {
        this.roomId = roomId;
    }

    @Override
    public final void run()
    {
        // Rooms use the same directory lookup as groups. If FileDeleter throws, the path is passed
        // to FileUtils.deleteFile instead.
        File folder = ChatDirectoryUtils.getChatDirectory(this.roomId);
        try {
            new FileDeleter(folder).delete();
        } catch (Exception e) {
            FileUtils.deleteFile(folder);
        }
    }
}
