/*
 * Builds a note draft from the selected chat messages in the background and opens the group write
 * screen with it. buildNoteInfo queries the selected ids and walks the cursor once. Texts are
 * joined with newlines, images and videos become OBSCopyInfo entries with local paths where the
 * files exist, and a location message sets the draft's location. onPostExecute closes the panel
 * and hides progress, then turns non-null info into WriteParams holding the chat id, text, media
 * copies and location before starting PostWriteActivity. An empty query result gives null, so no
 * screen opens.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryMessageTypeResolver;
import jp.quatenex.line.barato.common.access.ChatHistoryToNoteInfo;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.myhome.android.activity.write.OBSCopy;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;
import jp.quatenex.myhome.android.activity.write.WriteParams;

import unnamed.StickerManager;
import unnamed.ChatHistoryDao;
import unnamed.ImageFileManager;
import unnamed.MovieInfoUtils;
import unnamed.MovieException;
import unnamed.CollectionUtils;

final class NoteExportTask extends AsyncTask
{

    NoteExportTask(ChatHistoryFooter chathistoryfooter1, ChatHistoryAdapterData selection, ChatHistoryDao dao, ChatHistoryCursorReader reader, String currentChatId)
    {
        owner = chathistoryfooter1;
        chatList = selection;
        query = dao;
        dataSource = reader;
        chatId = currentChatId;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return buildNoteInfo();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        ChatHistoryToNoteInfo info = (ChatHistoryToNoteInfo)obj;
        // A finishing activity gets no UI updates, so the panel and progress are left as they are.
        if (owner.activity.isFinishing())
        {
            return;
        }
        owner.activity.setPanelVisible(false, -1);
        owner.activity.helper.hideProgress();
        // Null comes from an empty cursor; in that case the panel still closes but no write screen
        // opens.
        if (info != null)
        {
            WriteParams writeparams = new WriteParams();
            writeparams.body = chatId;
            writeparams.memo = info.text;
            List infos = info.obsCopyInfos;
            // Null OBSCopyInfo entries are skipped before conversion, so a list made only of nulls
            // leaves nothing to merge.
            if (CollectionUtils.isNotEmpty(infos))
            {
                ArrayList arraylist = new ArrayList(infos.size());
                for (OBSCopyInfo obscopyinfo : (List<OBSCopyInfo>)infos)
                {
                    if (obscopyinfo != null)
                    {
                        arraylist.add(OBSCopy.create(null, obscopyinfo));
                    }
                }

                writeparams.obsCopies = (OBSCopy[])WriteParams.mergeNonNull(OBSCopy.class, arraylist);
            }
            // In buildNoteInfo the location stays null unless a location message was among the
            // selected rows.
            WriteParams params = writeparams.setLocation(info.location);
            PostWriteActivity.startGroupWrite(owner.activity, -1, chatId, params);
        }
    }

    private ChatHistoryToNoteInfo buildNoteInfo()
    {
        Cursor cursor = null;
        Set set = chatList.selectedMessageIds;
        Long ids[] = (Long[])set.toArray(new Long[set.size()]);
        try
        {
            cursor = ChatHistoryDao.queryByIds(ids);
            // No rows means there is nothing to export; the finally block still closes the cursor.
            if (!cursor.moveToFirst())
            {
                return null;
            }
            List list = new ArrayList();
            StringBuilder stringbuilder = new StringBuilder();
            Location location = null;
            do
            {
                MessageType type = ChatHistoryMessageTypeResolver.getMessageType(cursor, dataSource);
                switch (type)
                {
                // Sticker tags are replaced in each text, and a newline separates texts. Example:
                // texts "a" and "b" become "a\nb".
                case TEXT:
                    if (stringbuilder.length() > 0)
                    {
                        stringbuilder.append('\n');
                    }
                    stringbuilder.append(StickerManager.replaceStickerTags(dataSource.getContent(cursor)));
                    break;

                case IMAGE:
                {
                    String objectId = dataSource.getPreviewUrl(cursor);
                    long messageId = dataSource.getMessageId(cursor);
                    String originalPath;
                    try
                    {
                        // The full and thumbnail paths are looked up separately; a missing file or
                        // a MovieException makes only that one path null, and the entry is still
                        // added.
                        File file = ImageFileManager.getImageFile(chatId, Long.valueOf(messageId), ImageType.FULL);
                        if (file.exists())
                        {
                            originalPath = file.getAbsolutePath();
                        } else
                        {
                            originalPath = null;
                        }
                    }
                    catch (MovieException e)
                    {
                        originalPath = null;
                    }
                    String thumbnailPath;
                    try
                    {
                        File file = ImageFileManager.getImageFile(chatId, Long.valueOf(messageId), ImageType.THUMBNAIL);
                        if (file.exists())
                        {
                            thumbnailPath = file.getAbsolutePath();
                        } else
                        {
                            thumbnailPath = null;
                        }
                    }
                    catch (MovieException e)
                    {
                        thumbnailPath = null;
                    }
                    list.add(new OBSCopyInfo(objectId, HistorySource.LINE, MediaType.IMAGE, originalPath, thumbnailPath));
                    break;
                }

                case VIDEO:
                {
                    String objectId = dataSource.getPreviewUrl(cursor);
                    String uri = dataSource.getThumbnailUrl(cursor);
                    long messageId = dataSource.getMessageId(cursor);
                    String videoPath;
                    // The video path is resolved through MovieInfoUtils from the value
                    // getThumbnailUrl returns; a null uri, an unresolved path or a missing file
                    // leaves it null.
                    if (uri == null || (videoPath = MovieInfoUtils.getFilePath(owner.activity, Uri.parse(uri))) == null || !(new File(videoPath)).exists())
                    {
                        videoPath = null;
                    }
                    String thumbnailPath;
                    try
                    {
                        File file = ImageFileManager.getImageFile(chatId, Long.valueOf(messageId), ImageType.THUMBNAIL);
                        if (file.exists())
                        {
                            thumbnailPath = file.getAbsolutePath();
                        } else
                        {
                            thumbnailPath = null;
                        }
                    }
                    catch (MovieException e)
                    {
                        thumbnailPath = null;
                    }
                    list.add(new OBSCopyInfo(objectId, HistorySource.LINE, MediaType.VIDEO, videoPath, thumbnailPath));
                    break;
                }

                case LOCATION:
                {
                    Location source = dataSource.getLocation(cursor);
                    // Copies the address, phone and point with an empty first argument; when
                    // several location messages are selected, the last one read wins.
                    location = new Location("", source.address, source.phone, source.point);
                    break;
                }

                default:
                    break;
                }
            } while (cursor.moveToNext());
            // The text is empty when no text messages were selected, while media and location
            // still carry over.
            return new ChatHistoryToNoteInfo(stringbuilder.toString(), location, list);
        }
        finally
        {
            // The cursor stays null when queryByIds throws, so only a cursor that was actually
            // opened is closed.
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    final ChatHistoryFooter owner;
    final ChatHistoryAdapterData chatList;
    final ChatHistoryDao query;
    final ChatHistoryCursorReader dataSource;
    final String chatId;
}
