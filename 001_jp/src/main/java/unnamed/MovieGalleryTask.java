package unnamed;

import android.net.Uri;

/**
 * Runs as a task on the sender's executor and only then queues the MOVIE_BY_GALLERY message on
 * that same executor, so the send runs as a separate, later task.
 */
final class MovieGalleryTask implements Runnable {
    final MessageSender sender;
    final String roomId;
    final SendCallback callback;
    final Uri mUri;

    MovieGalleryTask(MessageSender messageSender, String str, SendCallback sendCallback, Uri uri) {
        this.sender = messageSender;
        this.roomId = str;
        this.callback = sendCallback;
        this.mUri = uri;
    }

    @Override
    public final void run() {
        OutgoingMessage message = new OutgoingMessage(MessageType2.MOVIE_BY_GALLERY, this.roomId, this.callback);
        message.uri = this.mUri;
        this.sender.executor.execute(message);
    }
}
