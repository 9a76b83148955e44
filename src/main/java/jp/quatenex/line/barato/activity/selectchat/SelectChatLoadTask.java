/*
 * Loads a chat room from the activity's chatParams off the UI thread. On the UI thread it then
 * either stores the chat id and asks the membership cache for a local lookup, or closes progress
 * and shows an error. doInBackground never throws, because loadSelectedChat wraps the loaded item
 * or the exception in a Pair. onPostExecute therefore decides only by which side of the pair is
 * non-null.
 */
package jp.quatenex.line.barato.activity.selectchat;

import jp.quatenex.line.barato.common.view.DialogUtil;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Pair;

import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.ChatMembershipCache;
import unnamed.ChatRoomLoader;
import unnamed.ErrorCode;
import unnamed.ServiceException;

final class SelectChatLoadTask extends AsyncTask<Void, Integer, Pair<jp.quatenex.line.barato.model.ItemModel, Throwable>>
{
	final SelectChatInnerActivity activity;
    SelectChatLoadTask(SelectChatInnerActivity act)
    {
        activity = act;
    }

    @Override
    protected final Pair<jp.quatenex.line.barato.model.ItemModel, Throwable> doInBackground(Void[] voids)
    {
        return loadSelectedChat();
    }

    @Override
    protected final void onPostExecute(Pair<jp.quatenex.line.barato.model.ItemModel, Throwable> result)
    {
        if (result.first != null)
        {
            // chatId is written before the cache request, which receives the same activity through
            // ChatLoadedCallback. Progress is not closed on this branch.
            activity.chatId = result.first.getChatId();
            ChatMembershipCache.getInstance().requestLocal(activity.chatId, new ChatLoadedCallback(activity));
        }
        else
        {
            activity.progress.close();
            // Both sides are null when the loader returned null without throwing; this case gets a
            // plain message rather than an error dialog.
            if (result.second == null)
            {
                DialogUtil.showMessage(activity.context, 2131167511, null);
            }
            else if ((result.second instanceof ServiceException) && (((ServiceException) result.second).code == ErrorCode.EXCESSIVE_ACCESS))
            {
                // EXCESSIVE_ACCESS gets its own dialog. Other ServiceException codes and all other
                // exceptions fall through to the generic error dialog.
                DialogUtil.showExcessiveAccessDialog(activity.context, (DialogInterface.OnClickListener) null);
            }
            else
            {
            	DialogHelper.createErrorDialog(activity.context, result.second, null);
            }
        }
    }

	private Pair<jp.quatenex.line.barato.model.ItemModel, Throwable> loadSelectedChat() {
		Pair<jp.quatenex.line.barato.model.ItemModel, Throwable> result = null;
		try {
			ChatRoomLoader loader = new ChatRoomLoader();
			jp.quatenex.line.barato.model.ItemModel chatData = loader.loadChatRoom(activity.chatParams);
			result = new Pair<jp.quatenex.line.barato.model.ItemModel, Throwable>(chatData,
					null);
		} catch (Exception e) {
			// Only Exception is caught, so an Error thrown by the loader escapes doInBackground.
			result = new Pair<jp.quatenex.line.barato.model.ItemModel, Throwable>(null, e);
		}

		return result;
	}
}
