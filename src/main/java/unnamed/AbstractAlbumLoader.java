/*
 * Loads an album list in a background step and merges it into a shared list model shown by a
 * pull-to-refresh ListView. The constructor checks its arguments and may turn the requested fetch
 * into FULLFETCH, based on a timestamp kept in shared preferences. executeInBackground() picks one
 * of the abstract fetch methods by fetch type and stores the result in fetchedList. onSucceeded()
 * then merges, syncs and sorts the list, restores the scroll position, saves flagged ids, sets the
 * state and completes the refresh. Subclasses supply fetching, gap handling, reloading and the
 * anchor id, and errors end in onException().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.common.view.listview.ExRefreshableListView;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;
import jp.quatenex.linecafe.android.helper.ErrorHelper;

/**
 * Fetches on the background side in executeInBackground(). onSucceeded() then merges the result into
 * listModel, keeps the scroll position and may show the new-items banner.
 */
public abstract class AbstractAlbumLoader extends BackgroundTask
{
    /**
     * State codes set here: 10 list has items, 11 empty after a load, 12 error with an empty list,
     * 14 ApiErrorException.
     */
    protected int state = 10;
    protected Context context;
    protected BaseAdapter adapter;
    protected AlbumListModel listModel;
    protected FetchType fetchType = FetchType.ENTIRE;
    /**
     * Written by executeInBackground() and read by onSucceeded(); it stays null when the fetch
     * threw an ApiException.
     */
    protected AlbumListModel fetchedList;
    /**
     * When false, onSucceeded() counts flagged items into flaggedCount.
     */
    protected boolean countFlagged = false;
    /**
     * Set when an UPDATE or PULLDOWN merge sees a version different from the model's;
     * refreshList() then calls reloadList().
     */
    protected boolean pendingRefresh = false;
    protected ExRefreshableListView listView;
    protected String errorMessage;
    /**
     * Stays -1 until onSucceeded() captures the first visible position.
     */
    int anchorPosition = -1;
    /**
     * The album item that was at the first visible row before merging; it stays null if that row
     * held no AlbumItemModel, which skips the position restore.
     */
    AlbumItemModel anchorItem;
    int pendingOffset = 0;
    private boolean hasError = false;
    private ApiException apiError;
    /**
     * The counting loop in onSucceeded() stops once this reaches 10.
     */
    protected int flaggedCount;
    /**
     * These three values are snapshots taken before merging. After merging, a larger lastId or a
     * newer top modifiedId shows the banner.
     */
    int previousCount = 0;
    long previousLastId = 0;
    long previousLastModifiedId = 0;
    /**
     * Chooses the banner's text and whether its up arrow is shown.
     */
    boolean emptyMode = false;
    /**
     * Found by showBanner() and hidden again by BannerHideTimer.
     */
    LinearLayout bannerLayout;

    public AbstractAlbumLoader(Context context_, AlbumListModel listModel_, BaseAdapter adapter_,
        ExRefreshableListView refreshable_, FetchType fetchType_, boolean countFlagged_, boolean emptyMode_)
    {
        // Each required argument is checked in turn, and the first null one throws
        // ParameterException.
        if (context_ == null)
        {
            throw new ParameterException("context must not null.");
        }
        if (listModel_ == null)
        {
            throw new ParameterException("listModel must not null.");
        }
        if (adapter_ == null)
        {
            throw new ParameterException("adapter must not null.");
        }
        if (refreshable_ == null)
        {
            throw new ParameterException("refreshable must not null.");
        }
        if (fetchType_ == null)
        {
            throw new ParameterException("apiType must not null.");
        }
        context = context_;
        listModel = listModel_;
        adapter = adapter_;
        listView = refreshable_;
        countFlagged = countFlagged_;
        fetchType = fetchType_;
        emptyMode = emptyMode_;
        long currentTime = System.currentTimeMillis();
        // Reads the time of the last full fetch, which saveFetchTime() writes under the same file
        // and key.
        long lastFetch = context.getSharedPreferences("FULL_FETCH", Context.MODE_MULTI_PROCESS)
            .getLong("ALBUMS_FULL_FETCH", 0);
        // A missing time (0) counts as now, so the first run never forces a full fetch: nextFetch
        // is now + 3,600,000 ms, which is later than currentTime.
        if (lastFetch == 0)
        {
            lastFetch = System.currentTimeMillis();
        }
        // A full fetch is forced once an hour has passed since the last one.
        long nextFetch = lastFetch + 60L * 60L * 1000L;
        // Example: lastFetch 1,000,000 and now 4,700,000 give nextFetch 4,600,000 ≤ now, so the
        // fetch becomes FULLFETCH. An empty list keeps the requested type.
        if (nextFetch <= currentTime && !listModel_.isEmpty())
        {
            fetchType = FetchType.FULLFETCH;
        }
    }

    /**
     * Returns false only for an unhandled type, so no result is applied. An ApiException still
     * returns true but sets hasError, so onSucceeded() skips merging.
     */
    @Override
    public final boolean executeInBackground()
    {
        boolean proceed = true;
        try
        {
            // ENTIRE, FULLFETCH and RECOVERY go through fetchFull(), while UPDATE and PULLDOWN go
            // through fetchUpdate(); all five FetchType values are covered here.
            if (fetchType == FetchType.ENTIRE || fetchType == FetchType.FULLFETCH
                || fetchType == FetchType.RECOVERY)
            {
                // Full fetch.
                fetchedList = fetchFull();
            }
            else if (fetchType == FetchType.UPDATE || fetchType == FetchType.PULLDOWN)
            {
                // Differencial update.
                fetchedList = fetchUpdate();
            }
            else
            {
                proceed = false;
            }
        }
        catch (ApiException e)
        {
            // hasError is never reset. This loader's onSucceeded() then only handles the anchor
            // id, the state and the refresh.
            hasError = true;
            // Kept so that onSucceeded() can pass it to onException().
            apiError = e;
        }
        return proceed;
    }

    /**
     * Runs in a fixed order: snapshot, merge by fetch type, syncWith, sort, adapter notify, flag
     * count, position restore and banner, flag save, count notices, anchor-id selection, then
     * state and refresh. Each step reads what the step before it left in listModel.
     */
    @Override
    public final void onSucceeded()
    {
        if (!hasError)
        {
            // The snapshot is taken only for UPDATE, FULLFETCH and RECOVERY, because ENTIRE and
            // PULLDOWN skip the position restore below.
            if (fetchType != FetchType.ENTIRE && fetchType != FetchType.PULLDOWN)
            {
                // This is a ListView position, so it includes any header rows.
                anchorPosition = ((ListView)listView.getRefreshableView()).getFirstVisiblePosition();
                // A header or other non-item row leaves anchorItem null.
                if (((ListView)listView.getRefreshableView()).getItemAtPosition(anchorPosition) instanceof AlbumItemModel)
                    anchorItem = (AlbumItemModel)((ListView)listView.getRefreshableView()).getItemAtPosition(anchorPosition);
                // Banner
                previousCount = listModel.getItems().size();
                previousLastId = listModel.lastId;
                // The top item's modifiedId is used. If that is 0 and the top item has status 1,
                // the second item's is used instead. Example: top (status 1, modifiedId 0), second
                // (modifiedId 42) gives 42; otherwise the value stays 0.
                if (previousCount > 0)
                {
                    AlbumItemModel item = listModel.getItems().get(0);
                    if (item.modifiedId > 0)
                    {
                        previousLastModifiedId = listModel.getItems().get(0).modifiedId;
                    }
                    else if (item.status == 1 && previousCount > 1)
                    {
                        previousLastModifiedId = listModel.getItems().get(1).modifiedId;
                    }
                }
            }

            if (fetchType == FetchType.ENTIRE)
            {
                // Clears and refills the model's own item list instead of replacing the model.
                listModel.getItems().clear();
                listModel.getItems().addAll(fetchedList.getItems());

                // This resets the hourly timer checked in the constructor.
                saveFetchTime(context, System.currentTimeMillis());
            }
            else if (fetchType == FetchType.UPDATE || fetchType == FetchType.PULLDOWN)
            {
                // Before merging, PULLDOWN clears the flagged mark on every existing item.
                if (fetchType == FetchType.PULLDOWN)
                {
                    // reset flag
                    for (int j = 0; j < listModel.getItems().size(); j++)
                    {
                        listModel.getItems().get(j).flagged = false;
                    }
                }
                // An empty fetch leaves the items untouched and skips the version check.
                if (!fetchedList.isEmpty())
                {

                    // Items are matched by id. An item still sending is only marked removed, and
                    // any other match is deleted. The break stops after the first match, so the
                    // index never moves on past a removal.
                    for (AlbumItemModel fetchedItem : fetchedList.getRemovedItems())
                    {

                        for (int j = 0; j < listModel.getItems().size(); j++)
                        {
                            AlbumItemModel albumItem = listModel.getItems().get(j);
                            if (fetchedItem.id == albumItem.id)
                            {
                                if (albumItem.isSending())
                                {
                                    listModel.getItems().get(j).removed = true;
                                }
                                else
                                {
                                    listModel.getItems().remove(j);
                                }
                                break;
                            }
                        }
                    }

                    List<AlbumItemModel> addItems = fetchedList.getAddedItems();
                    // Walks the added items from last to first and inserts each at index 0, so
                    // they keep their fetched order. Example: added [A,B,C] inserts C, then B,
                    // then A, giving [A,B,C,...].
                    for (int i = addItems.size() - 1; i >= 0; i--)
                    {
                        AlbumItemModel fetchItem = addItems.get(i);
                        boolean found = false;
                        for (int j = 0; j < listModel.getItems().size(); j++)
                        {
                            AlbumItemModel albumItem = listModel.getItems().get(j);
                            if (fetchItem.id == albumItem.id)
                            {
                                found = true;
                                // sending item => fill additional information
                                if (albumItem.isSending())
                                {
                                    fetchItem.status = albumItem.status;
                                    if (fetchItem.photos.size() == 0)
                                    {
                                        fetchItem.photos = albumItem.photos;
                                    }
                                }
                                // remove old item
                                listModel.getItems().remove(j);
                                // add to top
                                listModel.getItems().add(0, fetchItem);
                                break;
                            }
                        }
                        if (!found)
                        {
                            // add to top
                            listModel.getItems().add(0, fetchItem);
                        }

                    }
                    if (listModel.getVersion() != fetchedList.version)
                    {
                        pendingRefresh = true;
                    }
                }
            }
            else if (fetchType == FetchType.FULLFETCH || fetchType == FetchType.RECOVERY)
            {
                // Merging needs both lists to be non-empty, but the fetch time below is saved in
                // every case.
                if (!fetchedList.isEmpty() && !listModel.isEmpty())
                {
                    // check gap
                    if (fetchType == FetchType.FULLFETCH)
                    {
                        AlbumListModel lm = listModel;
                        AlbumListModel fm = fetchedList;
                        try
                        {
                            lm = (AlbumListModel)listModel.clone();
                            fm = (AlbumListModel)fetchedList.clone();
                        }
                        catch (CloneNotSupportedException e)
                        {
                            lm = listModel;
                            fm = fetchedList;
                        }
                        sortById(lm);
                        sortById(fm);
                        List<AlbumItemModel> listItems = lm.getItems();
                        List<AlbumItemModel> fetchedItems = fm.getItems();
                        // After the descending sort, firstId is the largest id held locally.
                        long firstId = listItems.get(0).id;
                        for (int i = 0; i < fetchedItems.size(); i++)
                        {
                            long id = fetchedItems.get(i).id;
                            // Fetched ids above firstId are newer than anything held locally, so
                            // they cannot show a gap.
                            if (id > firstId)
                            {
                                // new item (ignore)
                                continue;
                            }
                            boolean exist = false;
                            for (int j = 0; j < listItems.size(); j++)
                            {
                                if (id == listItems.get(j).id)
                                {
                                    exist = true;
                                    break;
                                }
                            }
                            // Any older fetched id missing locally calls handleGap() once and ends
                            // the check. Example: local [10,8,7], fetched [12,10,9]: 12 is
                            // skipped, 10 is found, and 9 is missing, so there is a gap.
                            if (!exist)
                            {
                                handleGap(); // gap
                                break;
                            }
                        }
                    }
                    // The merge happens whether or not a gap was found.
                    listModel.mergeItems(fetchedList.getItems());
                }
                saveFetchTime(context, System.currentTimeMillis());
            }
            // Sync
            listModel.syncWith(fetchedList);
            // sort
            ModelTimeComparator comparator = new ModelTimeComparator(this);
            // Orders by descending id, which also reorders the items inserted at the top above.
            Collections.sort(listModel.getItems(), comparator);
            // Called only after every change to the model has been made.
            adapter.notifyDataSetChanged();

            // count flags
            if (!countFlagged)
            {
                for (AlbumItemModel item : listModel.getItems())
                {
                    if (item.flagged)
                    {
                        flaggedCount++;
                        if (flaggedCount >= 10)
                        {
                            break;
                        }
                    }
                }
            }

            // adjust position
            if (fetchType != FetchType.ENTIRE && fetchType != FetchType.PULLDOWN)
            {
                if (anchorItem != null)
                {
                    int addNum = listModel.getItems().size() - previousCount;
                    // addNum is the net growth, so removals offset additions.
                    int newPos = 0;
                    AlbumItemModel anchorNewItem = listModel.findItem(anchorItem.id);

                    // The anchor counts as replaced if it is gone, modified, has a newer
                    // modifiedId, lost its modifiedId, or changed its flagged state.
                    boolean replaced = anchorNewItem == null || anchorNewItem.isModified() || anchorNewItem.modifiedId > anchorItem.modifiedId
                        || (anchorNewItem.modifiedId == 0 && anchorItem.modifiedId != 0)
                        || anchorNewItem.flagged != anchorItem.flagged;

                    if (replaced)
                    {
                        // A replaced anchor is shifted only by a positive net growth. Example:
                        // position 5 with 3 net new items becomes 8.
                        if (addNum > 0)
                        {
                            anchorPosition += addNum;
                            // Scrolls only past the header rows, and passes the first child's
                            // pixel top so the visible offset stays the same.
                            if (anchorPosition > ((ListView)listView.getRefreshableView()).getHeaderViewsCount())
                            {
                                View child0 = ((ListView)listView.getRefreshableView()).getChildAt(0);
                                int topReserve = (child0 == null) ? 0 : child0.getTop();
                                ((ListView)listView.getRefreshableView()).setSelectionFromTop(anchorPosition, topReserve);
                            }
                        }
                    }
                    else
                    {
                        // An unchanged anchor is found by id and placed at its new index plus the
                        // header count.
                        newPos = listModel.indexOf(anchorItem.id);
                        anchorPosition = ((ListView)listView.getRefreshableView()).getHeaderViewsCount() + newPos;
                        if (anchorPosition > ((ListView)listView.getRefreshableView()).getHeaderViewsCount())
                        {
                            View child0 = ((ListView)listView.getRefreshableView()).getChildAt(0);
                            int topReserve = (child0 == null) ? 0 : child0.getTop();
                            ((ListView)listView.getRefreshableView()).setSelectionFromTop(anchorPosition, topReserve);
                        }
                    }
                    // The banner is considered only when the first visible row is past the header
                    // rows.
                    if (((ListView)listView.getRefreshableView()).getFirstVisiblePosition() > ((ListView)listView.getRefreshableView())
                        .getHeaderViewsCount())
                    {
                        if (listModel.lastId > previousLastId)
                        {
                            showBanner();
                        }
                        else if (listModel.getItems().size() > 0
                            && listModel.getItems().get(0).modifiedId > previousLastModifiedId)
                        {
                            showBanner();
                        }
                    }
                }
            }

            // save flags
            final ArrayList<String> flaggedPushPromotionIds = new ArrayList<String>();
            // Flagged ids are collected as decimal strings and handed to
            // ThreadPoolManager.execute2 inside a FlaggedIdsSaver.
            for (AlbumItemModel item : listModel.getItems())
            {
                if (item.flagged)
                {
                    flaggedPushPromotionIds.add(Long.toString(item.id));
                }
            }
            ThreadPoolManager.execute2(new FlaggedIdsSaver(this, flaggedPushPromotionIds));
            // Counts of 0 are not announced.
            if (listModel.count != 0)
            {
                AlbumCountNotifier.notifyCount(listModel.count);
            }
            if (listModel.subCount != 0)
            {
                AlbumCountNotifier.notifySubCount(listModel.subCount);
            }
        }
        // Runs whether or not the fetch failed; an anchor id of 0 means nothing is selected.
        if (getAnchorId() != 0)
        {
            int position = ((ListView)listView.getRefreshableView()).getHeaderViewsCount() + listModel.indexOf(getAnchorId());
            if (listView != null && position >= 0)
                ((ListView)listView.getRefreshableView()).setSelection(position);
        }

        // After an error the state and message come from onException(). Otherwise the state
        // follows the list's emptiness after merging.
        if (hasError)
        {
            // onException() calls refreshList() itself, so the return keeps the refresh from
            // running twice.
            onException(apiError, null);
            return;
        }
        if (listModel.isEmpty())
            state = 11;
        else
            state = 10;

        refreshList();
    }

    /**
     * Looks the banner up in the hosting Activity, so context must be an Activity. If the layout
     * is missing, nothing is shown. Each call starts its own 3-second hide timer.
     */
    private void showBanner()
    {
        bannerLayout = (LinearLayout)((Activity)context).findViewById(R.id.new_alert);
        if (bannerLayout != null)
        {
            TextView tv = (TextView)bannerLayout.findViewById(R.id.new_alert_text);
            ImageView bannerImageView = (ImageView)bannerLayout.findViewById(R.id.new_alert_arrow_up);
            if (emptyMode)
            {
                bannerImageView.setVisibility(View.GONE);
                tv.setText(context.getString(R.string.cafe_home_bgu_new_alert_without_arrow));
            }
            else
            {
                bannerImageView.setVisibility(View.VISIBLE);
                tv.setText(context.getString(R.string.cafe_home_bgu_new_alert_with_arrow));
            }
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.setOnClickListener(new ScrollToTopListener(this));
            new BannerHideTimer(this).start();
        }
    }

    /**
     * Writes the value the constructor reads. commit() writes synchronously.
     */
    private static void saveFetchTime(Context context_, long fetchTime)
    {
        SharedPreferences.Editor editor = context_.getSharedPreferences("FULL_FETCH", Context.MODE_MULTI_PROCESS).edit();
        editor.putLong("ALBUMS_FULL_FETCH", fetchTime);
        editor.commit();
    }

    /**
     * A value of 0 means no anchor; any other id is selected at the end of onSucceeded().
     */
    public abstract long getAnchorId();

    /**
     * Called for ENTIRE, FULLFETCH and RECOVERY. An ApiException from here is caught and reported
     * through onException().
     */
    public abstract AlbumListModel fetchFull();

    public abstract AlbumListModel fetchUpdate();

    /**
     * Called at most once per FULLFETCH merge, when an older fetched id is missing from the local
     * list.
     */
    public abstract void handleGap();

    /**
     * Called by refreshList() while pendingRefresh is set.
     */
    public abstract void reloadList();

    /**
     * Sorts in place by descending id; onSucceeded() uses it only for the gap check.
     */
    private static void sortById(AlbumListModel list)
    {
        ItemIdComparator comparator = new ItemIdComparator();
        Collections.sort(list.getItems(), comparator);
    }

    /**
     * Finishes the refresh without changing the state or the list.
     */
    @Override
    public final void onFailed()
    {
        refreshList();
    }

    /**
     * Also reached from onSucceeded() after an ApiException, with a null second argument.
     */
    @Override
    public final void onException(Exception e, String s)
    {
        // No toast when there is nothing to show. ApiErrorException overrides the state to 14 and
        // keeps its message in any case.
        boolean showMsg = true;
        if (listModel == null || listModel.isEmpty())
        {
            showMsg = false;
            state = 12;
        }
        else
        {
            state = 10;
        }
        if (e instanceof ApiErrorException)
        {
            state = 14;
            errorMessage = e.getMessage();
        }
        if (showMsg)
        {
            ErrorHelper.showNetworkError(e);
        }
        refreshList();
    }

    /**
     * Ends the pull-to-refresh indicator first, then reloads if a version mismatch was seen.
     */
    public void refreshList()
    {
        listView.onRefreshComplete();
        if (pendingRefresh)
        {
            reloadList();
        }
    }
}
