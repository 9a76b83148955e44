package unnamed;

/**
 * Gets exactly one outcome of RoomLoadTask: the loaded chat, the mid of a chat that no longer
 * exists, or the error.
 */
public interface RoomLoadCallback {
    void onRoomLoaded(Buddy chat);

    void onRoomMissing(String mid);

    void onLoadFailed(Exception error);
}
