/*
 * Second step of MessageSender.sendMovieFromGallery: when run, it builds a MOVIE_BY_GALLERY task
 * from the stored room, Uri and callback, then queues it on the same sender's executor.
 */
package unnamed;

import android.net.Uri;

final class MovieGalleryTask implements Runnable {
    final MessageSender sender;
    final String roomId;
    final ResultCallback4 callback;
    final Uri mUri;

    MovieGalleryTask(MessageSender messageSender, String str, ResultCallback4 sendCallback, Uri uri) {
        this.sender = messageSender;
        this.roomId = str;
        this.callback = sendCallback;
        this.mUri = uri;
    }

    @Override
    public final void run() {
        SendMessageTask message = new SendMessageTask(SendType.MOVIE_BY_GALLERY, this.roomId, SendListener.of(this.callback));
        message.imageUri = this.mUri;
        this.sender.executor.execute(message);
    }
}
