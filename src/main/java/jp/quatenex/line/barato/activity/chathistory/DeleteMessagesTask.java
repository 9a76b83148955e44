/*
 * Deletes selected chat messages off the main thread and then cleans up the media stored for them.
 * In a private chat it first gathers the server ids of selected messages whose timer is above zero
 * and cancels their destruction tasks through DestructionManager. Per-item media cleanup runs only
 * when ChatBo.deleteMessageIds reports success, and it is keyed by each entry of itemList. Unless
 * the activity is destroyed, onPostExecute closes the selection panel, refreshes the list and
 * hides progress, whatever the result.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.AsyncTask;
import android.util.Pair;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import android.util.LongSparseArray;
import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.ChatBo;
import unnamed.DestructionManager;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.MovieException;
import unnamed.VoiceFileManager;
import unnamed.StringUtils;

final class DeleteMessagesTask extends AsyncTask
{

    DeleteMessagesTask(ChatHistoryFooter chathistoryfooter1, String currentChatId, Set ids, LongSparseArray items)
    {
        owner = chathistoryfooter1;
        chatId = currentChatId;
        selectedIds = ids;
        itemList = items;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return deleteSelectedMessages();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // A destroyed activity is skipped so its views are not touched; the Boolean result does
        // not affect what happens here.
        if (!owner.activity.isDestroyed())
        {
            owner.activity.setPanelVisible(false, -1);
            owner.activity.contentsView.refresh();
            owner.activity.helper.hideProgress();
        }
    }

    private Boolean deleteSelectedMessages()
    {
        ChatBo chatStore = ChatHistoryActivity.chatBo;
        // Only private chats go through timer cancellation; other chat ids go straight to
        // deletion.
        if (ChatUtils.isPrivateChat(chatId))
        {
            HashSet set = new HashSet();
            for (Long id : (Set<Long>)selectedIds)
            {
                ChatMessage message = ChatBo.getMessage(Long.valueOf(id.longValue()));
                // A message qualifies only with a non-empty server id and a positive timer; for
                // example, timer 0 or a missing server id leaves it out of the set.
                if (message != null && StringUtils.isNotEmpty(message.getServerId()) && message.getMessage() != null && message.getMessage().getTimer() > 0)
                {
                    set.add(message.getServerId());
                }
            }

            DestructionManager.getInstance().cancelMessageTasks(chatId, set);
        }
        Boolean result;
        // A false return skips all media cleanup, and the task yields false.
        if (ChatBo.deleteMessageIds(chatId, selectedIds))
        {
            int count = itemList.size();
            // Each per-item catch keeps one failing file from stopping the loop, so the remaining
            // items are still processed.
            for (int index = 0; index < count; index++)
            {
                long key = itemList.keyAt(index);
                Pair pair = (Pair)itemList.get(key);
                // Entries with no pair or no type are skipped.
                if (pair != null && pair.first != null)
                {
                    switch ((MessageType)pair.first)
                    {
                    case IMAGE:
                    case VIDEO:
                        try
                        {
                            ImageFileManager.hasImageFiles(chatId, Long.valueOf(key));
                        }
                        catch (ImageFileException e) { }
                        break;

                    case AUDIO:
                        try
                        {
                            // Audio is looked up by the chat id and the message key.
                            VoiceFileManager.deleteVoiceFile(chatId, key);
                        }
                        catch (RuntimeException e) { }
                        break;

                    case FILE:
                        // For a file message the pair's second value is the stored file name; an
                        // empty name skips the item.
                        String fileName = (String)pair.second;
                        if (StringUtils.isNotEmpty(fileName))
                        {
                            try
                            {
                                File file = ChatDirectoryUtils.getObsFile(chatId, key, fileName);
                                if (file.exists())
                                {
                                    file.delete();
                                }
                            }
                            catch (MovieException e) { }
                        }
                        break;

                    default:
                        break;
                    }
                }
            }

            result = true;
        } else
        {
            result = false;
        }
        return result;
    }

    final ChatHistoryFooter owner;
    final String chatId;
    final Set selectedIds;
    final LongSparseArray itemList;
}
