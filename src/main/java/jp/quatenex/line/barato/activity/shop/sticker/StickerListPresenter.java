package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.LocaleUtils;

import unnamed.Category;
import unnamed.ConnectionManager;
import unnamed.DownloadState;
import unnamed.ItemType;
import unnamed.PaymentServiceProxy;
import unnamed.Product;
import unnamed.ProductList;
import unnamed.StickerDownloader;
import unnamed.StickerListPlace;

/**
 * Loads the pages of the sticker shop's lists from the shop server off the main thread and hands
 * each page to the screen's ListLoadCallback on the main thread, together with the list's place.
 * A page number of 0 starts a list again; later pages continue after the items already handed
 * out. Only the latest request of a presenter is answered: cancel drops what is still running.
 */
public final class StickerListPresenter
{
    /** Answers and delayed searches run on the main thread. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Items handed out so far per list, where the next page starts. */
    private final Map<StickerListPlace, Integer> delivered = new EnumMap<StickerListPlace, Integer>(StickerListPlace.class);
    private int generation;
    private Runnable lastRequest;
    private boolean lastFailed;
    private Runnable pendingSearch;

    public final void load(Context context, BoxType boxType, int offset, ListLoadCallback callback)
    {
        requestList(context, boxType, offset, 0L, callback);
    }

    public final void loadList(Context context, BoxType boxType, int offset, ListLoadCallback callback)
    {
        requestList(context, boxType, offset, 0L, callback);
    }

    /** categoryId is read only for CATEGORY_LIST, the stickers of one category. */
    public final void requestList(Context context, final BoxType boxType, final int offset, final long categoryId,
            final ListLoadCallback callback)
    {
        final StickerListPlace place = placeOf(boxType);
        start(new Request(place, offset, callback) {
            @Override
            List fetch(PaymentServiceProxy shop, long first) throws Exception
            {
                String language = LocaleUtils.getLanguageCode();
                if (boxType == BoxType.SHOP_CATEGORY)
                {
                    List items = new ArrayList();
                    List categories = shop.listItems(language, simCountry());
                    if (categories != null)
                    {
                        for (Object category : categories)
                            items.add(new ListItem((Category) category));
                    }
                    return items;
                }
                ProductList page;
                switch (boxType)
                {
                case SHOP_NEW:
                    page = shop.getPlan(first, language);
                    break;
                case SHOP_EVENT:
                    page = shop.getSubscription(first, language);
                    break;
                case CATEGORY_LIST:
                    page = shop.getDetail(first, language, simCountry(), categoryId);
                    break;
                case PRESENT_RECEIVE:
                    page = shop.getBalance(first, language);
                    break;
                case PRESENT_SEND:
                    page = shop.getLimit(first, language);
                    break;
                case PURCHASE_HISTORY:
                    page = shop.getHistory(first, language);
                    break;
                default:
                    page = shop.getStatus(first, language);
                    break;
                }
                return toItems(page);
            }
        });
    }

    /**
     * The user's own packages, all pages at once. In edit mode only the packages on the device are
     * listed, since only those can be moved or deleted.
     */
    public final void loadMyStickers(Context context, final boolean editMode, ListLoadCallback callback)
    {
        start(new Request(StickerListPlace.MINE, 0, callback) {
            @Override
            List fetch(PaymentServiceProxy shop, long first) throws Exception
            {
                String language = LocaleUtils.getLanguageCode();
                List items = new ArrayList();
                ProductList page;
                int fetched = 0;
                do
                {
                    page = shop.getReceipt(fetched, language);
                    if (page == null || page.productList == null || page.productList.isEmpty())
                        break;
                    for (Object product : page.productList)
                    {
                        Product sticker = (Product) product;
                        if (!editMode || StickerDownloader.getDownloadState(sticker.packageId) == DownloadState.DOWNLOADED)
                            items.add(new ListItem(sticker));
                    }
                    fetched += page.productList.size();
                }
                while (page.hasNext);
                return items;
            }
        });
    }

    /** A search for page 0 with a delay waits for the user to stop typing. */
    public final void search(final int page, int delay, final String keyword, final ListLoadCallback callback)
    {
        if (pendingSearch != null)
            handler.removeCallbacks(pendingSearch);
        pendingSearch = new Runnable() {
            @Override
            public void run()
            {
                pendingSearch = null;
                start(new Request(StickerListPlace.SEARCH, page, callback) {
                    @Override
                    List fetch(PaymentServiceProxy shop, long first) throws Exception
                    {
                        return toItems(shop.getExtra(first, keyword, LocaleUtils.getLanguageCode(), simCountry()));
                    }
                });
            }
        };
        if (delay > 0)
            handler.postDelayed(pendingSearch, delay);
        else
            pendingSearch.run();
    }

    /** Asks again for the list last asked for. */
    public final void load()
    {
        if (lastRequest != null)
            lastRequest.run();
    }

    /** Back on screen: a list whose last page failed is asked for again. */
    public final void resume()
    {
        if (lastFailed)
            load();
    }

    /** Drops the answers of the requests still running and any search still waiting. */
    public final void cancel()
    {
        generation++;
        if (pendingSearch != null)
        {
            handler.removeCallbacks(pendingSearch);
            pendingSearch = null;
        }
    }

    public final void release()
    {
        cancel();
        lastRequest = null;
        delivered.clear();
    }

    private void start(final Request request)
    {
        lastRequest = new Runnable() {
            @Override
            public void run()
            {
                start(request);
            }
        };
        lastFailed = false;
        final int current = ++generation;
        if (request.page <= 0)
            delivered.remove(request.place);
        Integer count = delivered.get(request.place);
        final long first = count != null ? count.intValue() : 0;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run()
            {
                List items = null;
                Exception error = null;
                try
                {
                    items = request.fetch(ConnectionManager.getShopConnection(), first);
                }
                catch (Exception e)
                {
                    error = e;
                }
                deliver(current, request, first, items, error);
            }
        });
    }

    private void deliver(final int current, final Request request, final long first, final List items,
            final Exception error)
    {
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                if (current != generation)
                    return;
                if (error != null)
                {
                    lastFailed = true;
                    request.callback.onError(request.place, error);
                    return;
                }
                boolean hasNext = request.hasNext;
                delivered.put(request.place, Integer.valueOf((int) first + items.size()));
                request.callback.onLoaded(request.place, items, hasNext, hasNext ? new ListItem(ItemType.MORE) : null);
            }
        });
    }

    private static StickerListPlace placeOf(BoxType boxType)
    {
        switch (boxType)
        {
        case SHOP_NEW:
            return StickerListPlace.NEW;
        case SHOP_EVENT:
            return StickerListPlace.EVENT;
        case SHOP_CATEGORY:
        case CATEGORY_LIST:
            return StickerListPlace.CATEGORY;
        case PRESENT_RECEIVE:
            return StickerListPlace.PRESENT_RECEIVED;
        case PRESENT_SEND:
            return StickerListPlace.PRESENT_SEND;
        case PURCHASE_HISTORY:
            return StickerListPlace.PURCHASE_HISTORY;
        default:
            return StickerListPlace.POPULAR;
        }
    }

    /** The country of the SIM card in upper case, or an empty string without one. */
    static String simCountry()
    {
        TelephonyManager telephony = (TelephonyManager) jp.quatenex.line.barato.ApplicationHolder.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony != null ? telephony.getSimCountryIso() : null;
        return country != null ? country.toUpperCase() : "";
    }

    /** One list request: where its answer goes and how its page is fetched. */
    private abstract static class Request
    {
        final StickerListPlace place;
        final int page;
        final ListLoadCallback callback;
        volatile boolean hasNext;

        Request(StickerListPlace place, int page, ListLoadCallback callback)
        {
            this.place = place;
            this.page = page;
            this.callback = callback;
        }

        abstract List fetch(PaymentServiceProxy shop, long first) throws Exception;

        final List toItems(ProductList page)
        {
            List items = new ArrayList();
            if (page != null)
            {
                hasNext = page.hasNext;
                if (page.productList != null)
                {
                    for (Object product : page.productList)
                        items.add(new ListItem((Product) product));
                }
            }
            return items;
        }
    }
}
