/*
 * Deletes a chosen set of messages from one chat on a background thread, then, unless the activity
 * is finishing, leaves selection mode and refreshes the header and contents. For a group chat it
 * first gathers the server ids of reserved messages in the selection and cancels their
 * DestructionManager tasks. Only when ChatBo.deleteMessageIds succeeds does it walk mediaList,
 * keyed by message id with a Pair of MessageType and extra data, to remove local media. The
 * Boolean result is true only on that success, and onPostExecute refreshes whatever it is.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.AsyncTask;
import android.util.Pair;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import android.util.LongSparseArray;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.ChatBo;
import unnamed.DestructionManager;
import unnamed.ImageFileManager;
import unnamed.ImageFileException;
import unnamed.VoiceFileManager;
import unnamed.StringUtils;

final class MessageDeleteTask
    extends AsyncTask
{
    final ChatHistoryFooter owner;
    final String chatId;
    final Set selectedIds;
    final LongSparseArray mediaList;

    MessageDeleteTask(ChatHistoryFooter owner, String id, Set ids, LongSparseArray list)
    {
        this.owner = owner;
        chatId = id;
        selectedIds = ids;
        mediaList = list;
    }

    @Override
    protected final Object doInBackground(Object arg[])
    {
        return deleteSelectedMessages();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (!owner.activity.isFinishing())
        {
            owner.activity.setSelectionMode(false, -1);
            owner.activity.historyHeader.refresh();
            owner.activity.contentsPanel.refreshContents();
        }
    }

    private Boolean deleteSelectedMessages()
    {
        ChatBo chatBo = ChatHistoryActivity.chatBo;
        if (ChatUtils.isGroupChat(chatId))
        {
            HashSet reservedMessageIds = new HashSet();
            for (Iterator iterator = selectedIds.iterator(); iterator.hasNext();)
            {
                // Each selection entry must be a Long message id.
                Long messageId = (Long)iterator.next();
                ChatMessage message = ChatBo.getMessage(Long.valueOf(messageId.longValue()));
                // A message counts as reserved only with a non-empty server id and reserved
                // metadata; others are left to the plain delete.
                if (message != null && StringUtils.isNotEmpty(message.getServerId()) && message.getMetadata() != null && message.getMetadata().isReserved())
                    reservedMessageIds.add(message.getServerId());
            }

            DestructionManager.getInstance().cancelMessageTasks(chatId, reservedMessageIds);
        }

        Boolean result = false;
        // On failure nothing on disk is touched and false is returned.
        if (ChatBo.deleteMessageIds(chatId, selectedIds))
        {
            int count = mediaList.size();
            for (int i = 0; i < count; i++)
            {
                long key = mediaList.keyAt(i);
                Pair data = (Pair)mediaList.get(key);
                // Entries with no pair or no type are skipped.
                if (data != null && data.first != null)
                {
                    switch ((MessageType)data.first)
                    {
                    case IMAGE:
                    case VIDEO:
                        try
                        {
                            ImageFileManager.hasImageFiles(chatId, Long.valueOf(key));
                        }
                        catch (ImageFileException e) { }
                        break;
                    // Each media error is swallowed, so one bad entry does not stop the loop over
                    // the rest.
                    case AUDIO:
                        try
                        {
                            VoiceFileManager.deleteVoiceFile(chatId, key);
                        }
                        catch (ImageFileException e) { }
                        catch (ImageResizeException e) { }
                        break;
                    case FILE:
                        {
                            // For files, the pair's second value is the file name; an empty name
                            // skips the entry, and only an existing file is deleted.
                            String fileName = (String)data.second;
                            if (StringUtils.isNotEmpty(fileName))
                            {
                                try
                                {
                                    File file = ChatDirectoryUtils.getFile(chatId, key, fileName);
                                    if (file.exists())
                                        file.delete();
                                }
                                catch (ImageFileException e) { }
                            }
                            break;
                        }
                    default:
                        break;
                    }
                }
            }
            result = true;
        }
        return result;
    }
}
