package jp.quatenex.line.barato.activity.chathistory;

/** An image that could not be scaled or read for sending or showing. */
public class ImageResizeException extends Exception {

    public ImageResizeException(String message) {
        super(message);
    }
}
