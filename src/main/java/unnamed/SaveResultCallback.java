package unnamed;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.model.ChatMessage;

/**
 * Passed unchanged to every MessageSender call made by ChatMediaSaveTask.
 */
public interface SaveResultCallback
    extends ResultCallback4
{

    public abstract void onError(Exception exception);

    public abstract void onResult(ChatMessage chatmessage);

    public abstract void onComplete();

    public abstract void onThumbnail(long l, Bitmap bitmap, boolean flag);
}
