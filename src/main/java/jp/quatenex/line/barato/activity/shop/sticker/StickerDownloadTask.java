/*
 * Runs a sticker purchase request off the main thread. The constructors copy the needed fields out
 * of a ListItem. doInBackground picks one of three ShopService calls and returns any
 * ServiceException or ApiException as its result. onPostExecute can report that result to the
 * KeywordCallback. The second constructor adds an option value and index, which choose
 * purchaseWithOption for locked items and are passed through for unlocked ones.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.os.AsyncTask;

import unnamed.ApiException;
import unnamed.RequestType;
import unnamed.ServiceException;
import unnamed.ShopService;

final class StickerDownloadTask extends AsyncTask
{
    final StickerLoader owner;
    private final boolean isLocked;
    private final long stickerId;
    private final String stickerName;
    private final String stickerPath;
    private final String stickerUrl;
    private final String optionValue;
    private final int optionIndex;
    private final KeywordCallback callback;
    /**
     * Set true only by the constructor that takes an option; it selects purchaseWithOption over
     * purchase for locked items.
     */
    private final boolean withOption;
    /**
     * Both constructors set this true, so the callback is handed to whichever ShopService call
     * runs.
     */
    private final boolean useCallback;

    public StickerDownloadTask(StickerLoader stickerloader, ListItem listitem, KeywordCallback keywordcallback)
    {
        super();
        owner = stickerloader;
        withOption = false;
        isLocked = listitem.isLocked();
        stickerId = listitem.getId();
        stickerName = listitem.getStickerName();
        stickerPath = listitem.getStickerPath();
        stickerUrl = listitem.getStickerUrl();
        optionValue = null;
        // A null value and index -1 mean no option; purchaseWithDetails still receives them for
        // unlocked items.
        optionIndex = -1;
        callback = keywordcallback;
        useCallback = true;
    }

    public StickerDownloadTask(StickerLoader stickerloader, ListItem listitem, String s, int i, KeywordCallback keywordcallback)
    {
        super();
        owner = stickerloader;
        withOption = true;
        isLocked = listitem.isLocked();
        stickerId = listitem.getId();
        stickerName = listitem.getStickerName();
        stickerPath = listitem.getStickerPath();
        stickerUrl = listitem.getStickerUrl();
        optionValue = s;
        optionIndex = i;
        callback = keywordcallback;
        useCallback = true;
    }

    // Returns null on success, otherwise the exception that stopped the request.
    private Exception download()
    {
        Exception exception;
        // The keyword is set before any request is made, on the background thread, because
        // download is called only from doInBackground.
        callback.setKeyword(stickerName);
        exception = null;
        try
        {
            // Locked items go through purchase or purchaseWithOption with only id and name.
            // Unlocked items also send path and url through purchaseWithDetails.
            if (isLocked)
            {
                if (withOption)
                {
                    KeywordCallback keywordcallback;
                    if (useCallback)
                    {
                        keywordcallback = callback;
                    } else
                    {
                        keywordcallback = null;
                    }
                    ShopService.getClient().purchaseWithOption(stickerId, stickerName, optionValue, optionIndex, keywordcallback);
                } else
                {
                    KeywordCallback keywordcallback1;
                    if (useCallback)
                    {
                        keywordcallback1 = callback;
                    } else
                    {
                        keywordcallback1 = null;
                    }
                    ShopService.getClient().purchase(stickerId, stickerName, keywordcallback1);
                }
            } else
            {
                KeywordCallback keywordcallback2;
                if (useCallback)
                {
                    keywordcallback2 = callback;
                } else
                {
                    keywordcallback2 = null;
                }
                ShopService.getClient().purchaseWithDetails(stickerId, stickerName, stickerPath, stickerUrl, optionValue, optionIndex, keywordcallback2);
            }
        }
        catch (ServiceException serviceexception)
        {
            exception = serviceexception;
            serviceexception.printStackTrace();
        }
        catch (ApiException apiexception)
        {
            exception = apiexception;
            apiexception.printStackTrace();
        }
        return exception;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return download();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        obj = (Exception)obj;
        super.onPostExecute(obj);
        // Reporting here happens only when useCallback is false, meaning the service call got no
        // callback. Both constructors set it true, so this branch is skipped and the callback goes
        // to the ShopService call instead.
        if (callback != null && !useCallback)
        {
            // A null result means the request returned normally, and handleKeyword gets the name;
            // otherwise onFailure gets PURCHASED with the exception.
            if (obj == null)
            {
                callback.handleKeyword(stickerName);
                return;
            }
            if (obj != null)
            {
                callback.onFailure(RequestType.PURCHASED, ((Exception) (obj)));
                return;
            }
        }
    }
}
