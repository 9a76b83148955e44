package unnamed;

import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryMessageTypeResolver;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

/**
 * Sends each stored message in messageIds to chatId again, making one MessageSender call per
 * cursor row, in the order the cursor returns them. The same resultListener is passed to every
 * call.
 */
final class ChatMediaSaveTask implements Runnable
{
    final MessageSender handler;
    final long[] messageIds;
    final ChatHistoryCursorReader messageReader;
    final String chatId;
    final ResultCallback4 resultListener;

    ChatMediaSaveTask(MessageSender sender, long[] ids, ChatHistoryCursorReader reader, String id, ResultCallback4 callback)
    {
        handler = sender;
        messageIds = ids;
        messageReader = reader;
        chatId = id;
        resultListener = callback;
    }

    @Override
    public final void run()
    {
        Cursor cursor = null;
        ChatBo chatStore = ChatHistoryActivity.chatBo;
        ChatHistoryDao chatHistoryDao = ChatBo.messageStore;
        try
        {
            // queryByIds takes boxed Long values, so the primitive ids are copied into a Long
            // array first.
            Long[] ids = new Long[messageIds.length];
            for (int i = 0; i < messageIds.length; i++)
            {
                ids[i] = messageIds[i];
            }
            cursor = ChatHistoryDao.queryByIds(ids);
            // If no rows match, nothing is sent and this task never calls the listener.
            if (!cursor.moveToFirst())
            {
                return;
            }
            // Re-send every selected message to the target chat according to its type
            do
            {
                // Types the switch does not list fall through to default and are skipped without
                // any notice.
                MessageType type = ChatHistoryMessageTypeResolver.getMessageType(cursor, messageReader);
                switch (type)
                {
                    case TEXT:
                        handler.sendText(messageReader.getContent(cursor), chatId, resultListener);
                        break;
                    case IMAGE:
                        // When isPrivate is true for the target chat, image, video, audio and file
                        // messages are skipped. Text, contact and location messages are still
                        // sent.
                        if (!ChatSummary.isPrivate(chatId))
                        {
                            String previewUrl = messageReader.getPreviewUrl(cursor);
                            long messageId = messageReader.getMessageId(cursor);
                            String senderName = messageReader.getSenderName(cursor);
                            Uri uri = null;
                            String imagePath = null;
                            String thumbnailPath;
                            try
                            {
                                // The full image and the thumbnail are checked separately. Either
                                // path can end up null while the other is set.
                                File file = ImageFileManager.getImageFile(previewUrl, Long.valueOf(messageId), ImageType.FULL);
                                if (file.exists())
                                {
                                    uri = Uri.fromFile(file);
                                    imagePath = file.getAbsolutePath();
                                }
                                File thumbnailFile = ImageFileManager.getImageFile(previewUrl, Long.valueOf(messageId), ImageType.THUMBNAIL);
                                thumbnailPath = thumbnailFile.exists() ? thumbnailFile.getAbsolutePath() : null;
                            }
                            catch (MovieException e)
                            {
                                // If the failure comes from the thumbnail lookup, the uri and
                                // imagePath already found for the full image are still sent.
                                thumbnailPath = null;
                            }
                            handler.sendObsCopy(uri, new OBSCopyInfo(senderName, HistorySource.LINE, MediaType.IMAGE, imagePath, thumbnailPath), chatId, resultListener);
                        }
                        break;
                    case VIDEO:
                        if (!ChatSummary.isPrivate(chatId))
                        {
                            String previewUrl = messageReader.getPreviewUrl(cursor);
                            long messageId = messageReader.getMessageId(cursor);
                            String senderName = messageReader.getSenderName(cursor);
                            String mediaUri = messageReader.getThumbnailUrl(cursor);
                            String videoPath;
                            String thumbnailPath;
                            {
                                videoPath = null;
                                if (mediaUri != null)
                                {
                                    // The path comes from the stored media URI. A file that is
                                    // missing yields a null path, not an error.
                                    videoPath = MovieInfoUtils.getFilePath(ApplicationHolder.getApplication(), Uri.parse(mediaUri));
                                    if (videoPath == null || !new File(videoPath).exists())
                                    {
                                        videoPath = null;
                                    }
                                }
                                try
                                {
                                    File thumbnailFile = ImageFileManager.getImageFile(previewUrl, Long.valueOf(messageId), ImageType.THUMBNAIL);
                                    thumbnailPath = thumbnailFile.exists() ? thumbnailFile.getAbsolutePath() : null;
                                }
                                catch (MovieException e)
                                {
                                    thumbnailPath = null;
                                }
                            }
                            // Video always passes a null Uri, so only the path inside OBSCopyInfo
                            // points at the file.
                            handler.sendObsCopy(null, new OBSCopyInfo(senderName, HistorySource.LINE, MediaType.VIDEO, videoPath, thumbnailPath), chatId, resultListener);
                        }
                        break;
                    case AUDIO:
                        if (!ChatSummary.isPrivate(chatId))
                        {
                            String previewUrl = messageReader.getPreviewUrl(cursor);
                            long messageId = messageReader.getMessageId(cursor);
                            String senderName = messageReader.getSenderName(cursor);
                            // This is read outside the try, so a failure here leaves run. Later
                            // messages are then not sent.
                            long audioLength = messageReader.getMedia(cursor).getAudioLength();
                            String voicePath;
                            try
                            {
                                voicePath = VoiceFileManager.getVoicePath(previewUrl, messageId);
                                if (voicePath == null || !new File(voicePath).exists())
                                {
                                    voicePath = null;
                                }
                            }
                            catch (RuntimeException e)
                            {
                                // Any runtime failure while locating the voice file still sends
                                // the message, with a null path, instead of ending the loop.
                                voicePath = null;
                            }
                            handler.sendVoiceObsCopy(new OBSCopyInfo(senderName, HistorySource.LINE, MediaType.AUDIO, voicePath, null), audioLength, chatId, resultListener);
                        }
                        break;
                    case FILE:
                        if (!ChatSummary.isPrivate(chatId))
                        {
                            String previewUrl = messageReader.getPreviewUrl(cursor);
                            long messageId = messageReader.getMessageId(cursor);
                            String senderName = messageReader.getSenderName(cursor);
                            ChatHistoryParameters media = messageReader.getMedia(cursor);
                            String fileName = media.getFileName();
                            long fileSize = media.getFileSize();
                            Uri uri = null;
                            String filePath;
                            try
                            {
                                // The stored location also depends on fileName. The name and size
                                // are forwarded even when the file is absent.
                                File file = ChatDirectoryUtils.getFile(previewUrl, messageId, fileName);
                                if (file.exists())
                                {
                                    uri = Uri.fromFile(file);
                                    filePath = file.getAbsolutePath();
                                }
                                else
                                {
                                    filePath = null;
                                }
                            }
                            catch (MovieException e)
                            {
                                filePath = null;
                            }
                            handler.sendObsCopy(uri, new OBSCopyInfo(senderName, HistorySource.LINE, MediaType.FILE, filePath, null, fileName, fileSize), chatId, resultListener);
                        }
                        break;
                    case CONTACT:
                    {
                        ChatHistoryParameters media = messageReader.getMedia(cursor);
                        String contactMid = media.getMid();
                        String contactName;
                        Contact contact = ContactDao.getContactByMid(DatabaseManager.getWritable(DbType.MAIN), contactMid);
                        // The own profile is checked first, so a contact row holding the user's
                        // own mid is not used.
                        if (ProfileStore.getProfile().getMid().equals(contactMid))
                        {
                            UserProfile profile = ProfileStore.getProfile();
                            contactMid = profile.getMid();
                            contactName = profile.getName();
                        }
                        else if (contact != null)
                        {
                            // Unregistered contacts get both fields cleared, so the check below
                            // drops them.
                            if (contact.getStatus() == BuddyStatus.UNREGISTERED)
                            {
                                contactMid = null;
                                contactName = null;
                            }
                            else
                            {
                                contactName = contact.getDisplayName();
                            }
                        }
                        else
                        {
                            // For a mid with no contact row, the name stored in the message is
                            // used.
                            contactName = media.getDisplayName();
                        }
                        // The contact is sent only when both mid and name are known. Otherwise it
                        // is skipped silently.
                        if (contactMid != null && contactName != null)
                        {
                            handler.sendContact(contactMid, contactName, chatId, resultListener);
                        }
                        break;
                    }
                    case LOCATION:
                        handler.sendLocation(messageReader.getLocation(cursor), chatId, resultListener);
                        break;
                    default:
                        break;
                }
            } while (cursor.moveToNext());
        }
        finally
        {
            // The cursor is closed on every exit, whether the loop finishes, returns early or
            // throws. Messages after a throw are not sent.
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
}
