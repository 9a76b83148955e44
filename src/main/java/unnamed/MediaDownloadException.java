package unnamed;

/** A message's media that could not be downloaded. */
public class MediaDownloadException extends Exception {

    public MediaDownloadException(String message) {
        super(message);
    }
}
