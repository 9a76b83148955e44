/*
 * Runs on the shared executor to remove an attachment message's local data and then the message
 * itself. For image, video, audio and file types it looks the message up in chatBo and calls the
 * matching file helper, ignoring that helper's declared exception. Null or other types go straight
 * to deletion. The message is deleted and the list refreshed even when the lookup finds nothing.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.io.File;

import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.ContentType;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.MovieException;
import unnamed.VoiceFileManager;

final class MediaFileDeleter implements Runnable
{
    final MediaActionCallback callback;

    MediaFileDeleter(final MediaActionCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        if (this.callback.contentType != null
                && (this.callback.contentType == ContentType.IMAGE || this.callback.contentType == ContentType.VIDEO
                || this.callback.contentType == ContentType.AUDIO || this.callback.contentType == ContentType.FILE))
        {
            final ChatMessage message = ChatHistoryActivity.chatBo.getMessage(this.callback.chatId);

            if (message != null)
            {
                switch (this.callback.contentType)
                {
                    case IMAGE:
                    case VIDEO:
                        try
                        {
                            // Images and videos both go through this one ImageFileManager call.
                            ImageFileManager.hasImageFiles(message.getTitle(), message.getId());
                        }
                        catch (ImageFileException ex) {}
                        break;

                    case AUDIO:
                        try
                        {
                            VoiceFileManager.deleteVoiceFile(message.getTitle(), message.getId().longValue());
                        }
                        catch (RuntimeException ex)
                        {
                        }
                        break;

                    case FILE:
                        try
                        {
                            // A plain file is located by chat title, message id and stored file
                            // name, and is deleted only if it exists.
                            final File obsFile = ChatDirectoryUtils.getObsFile(message.getTitle(), message.getId().longValue(), message.getMessage().getFileName());
                            if (obsFile.exists())
                            {
                                obsFile.delete();
                            }
                        }
                        catch (MovieException ex)
                        {
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        // Runs after the file cleanup whether or not the message was found or a helper threw one
        // of the caught exceptions.
        ChatHistoryActivity.chatBo.deleteMessage(this.callback.chatId);

        this.callback.handler.activity.contentsView.refresh();
    }
}
