/*
 * fetchItem catches any exception from ChatRoomLoader and returns it as the second half of a Pair
 * whose first half is null, so doInBackground never throws. onPostExecute decides everything from
 * that Pair alone: a null item means failure, and the exception, if any, picks the message.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import jp.quatenex.line.barato.model.ItemModel;
import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.ChatMembershipCache;
import unnamed.ChatRoomLoader;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.StringUtils;

/**
 * Looks up the chat room for the scheme on a worker thread, then on the UI thread either shows the
 * failure in a toast or passes the found item to ChatMembershipCache.
 */
final class SchemeResolveTask extends AsyncTask<Object, Integer, Object>
{
    final ContactSchemeHandler owner;
    final String scheme;
    final Context context;
    final String extra;
    /**
     * Set in onPostExecute from the first half of the result Pair.
     */
    private ItemModel item;

    SchemeResolveTask(ContactSchemeHandler owner, String scheme, Context context, String extra)
    {
        this.owner = owner;
        this.scheme = scheme;
        this.context = context;
        this.extra = extra;
    }

    @Override
    protected final Object doInBackground(Object[] args)
    {
        return fetchItem();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Pair pair = null;
        pair = (Pair)result;

        item = (ItemModel)pair.first;
        if (item == null) {
        	// Message choice, where the last matching rule wins: no exception gives one fixed
        	// string resource, a ServiceException with code NOT_FOUND gives another, and any other
        	// exception goes through DialogHelper with a default resource. No toast shows when the
        	// chosen message is empty.
        	String message = null;
            if (pair.second == null) {
                message = context.getString(2131167511);
            }
            if (((pair.second instanceof ServiceException)) && (((ServiceException)pair.second).code == ErrorCode.NOT_FOUND)) {
                message = context.getString(2131167196);
            }
            
            if(message == null) {
            	message = DialogHelper.getErrorMessage((Throwable)pair.second, 2131166351);
            }
            
            if (StringUtils.isNotEmpty(message))
            	Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        else {
            // On success only the item's id is passed to ChatMembershipCache, and ItemLoadCallback
            // receives this whole task for the reply.
            ChatMembershipCache.getInstance().requestRemote(item.getId(), new ItemLoadCallback(this));
        }
    }

    @Override
    protected final void onPreExecute()
    {
    }

    private Pair fetchItem()
    {
        Pair ret;
        try {
        	new ChatRoomLoader();
            // Catching Exception here means any loader failure, runtime errors included, reaches
            // onPostExecute as data instead of failing the task.
            ret = new Pair<>(ChatRoomLoader.loadChatRoom(scheme), null);
        } catch (Exception e) {
            ret = new Pair<>(null, e);
        }
        
        return ret;
    }
}
