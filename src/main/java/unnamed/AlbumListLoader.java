/*
 * Fetches album list data and merges it into a shared AlbumListModel. hasMore runs the subclass
 * fetch that matches the current RefreshType and keeps the result in remoteList, or records a
 * failure. load then merges remoteList into listModel by type, sorts the list, refreshes the
 * adapter, restores the scroll position around an anchor album, counts unread albums and hands new
 * album ids to a background task. hasMore must run before load, because load reads remoteList. The
 * constructor switches to a full fetch once an hour has passed since the last full fetch saved in
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.linealbum.android.api.model.album.AlbumItemModel;
import jp.quatenex.linealbum.android.api.model.album.AlbumListModel;
import jp.quatenex.linecafe.android.helper.ErrorHelper;

public abstract class AlbumListLoader implements AsyncCallback
{

    protected AlbumListModel listModel;

    protected AlbumListModel remoteList;

    /**
     * Set to 11 by load when listModel has reached its end and to 10 otherwise. onError sets 10,
     * 12 or 14.
     */
    protected int stateCode = 10;

    protected RefreshType fetchType = RefreshType.ENTIRE;

    protected jp.quatenex.grouphome.android.view.GroupHomeAdapter adapter;

    protected Context context;

    protected ListView listView;

    /**
     * Set when the fetch throws AlbumFetchException. Once set, load skips all merging and only
     * updates stateCode and the view.
     */
    private boolean failed = false;

    /**
     * Set when an update brings a list revision that differs from the local one. updateView then
     * calls onNeedsRefresh.
     */
    protected boolean needsRefresh = false;

    protected String errorMessage;

    protected Exception lastError;

    /**
     * load adds one for each new album and stops counting for that call once the value reaches 10.
     * load never resets it.
     */
    protected int unreadCount;

    /** 스크롤시 유지할 포지션 */
    int scrollPosition = -1;

    int previousCount = 0;

    /**
     * 불러오기전의 아이템개수 (바로 전 변경전의 개수)
     */
    int previousItemCount = 0;

    /** 변경전의 마지막 fetch 타임 **/
    long lastFetchTime = 0;

    /** 업데이트된후에도 기존에 보여지고 있었던 아이템 */
    AlbumItemModel anchorItem;

    /** 변경전의 마지막 읽은 시간 **/
    long lastReadTime = 0;

    boolean fromCache = false;

    /**
     * Throws ParameterException when context, listModel, adapter or apiType is null. listView is
     * not checked here.
     */
    public AlbumListLoader(Context context, AlbumListModel listModel, jp.quatenex.grouphome.android.view.GroupHomeAdapter adapter,
            ListView listView, RefreshType apiType, boolean fromCache)
    {
        if (context == null)
        {
            throw new ParameterException("context must not null.");
        }
        if (listModel == null)
        {
            throw new ParameterException("listModel must not null.");
        }
        if (adapter == null)
        {
            throw new ParameterException("adapter must not null.");
        }
        if (apiType == null)
        {
            throw new ParameterException("apiType must not null.");
        }
        this.context = context;
        this.listModel = listModel;
        this.adapter = adapter;
        this.listView = listView;
        this.fetchType = apiType;
        this.fromCache = fromCache;

        // 1시간에 한번씩 풀 페치 한다.
        long currentTime = System.currentTimeMillis();

        // A missing saved time reads as 0 and is replaced by the current time, so no full fetch is
        // forced until a full fetch time has been saved.
        SharedPreferences fullFetchPref = this.context.getSharedPreferences("FULL_FETCH",
                Context.MODE_MULTI_PROCESS);
        long lastFullFetchTime = fullFetchPref.getLong("ALBUMS_FULL_FETCH", 0);

        if (lastFullFetchTime == 0)
        {
            lastFullFetchTime = System.currentTimeMillis();
        }

        // One hour in milliseconds, 3,600,000. If the saved time is T and the current time is T +
        // 3,600,000, the type becomes FULLFETCH, but only when listModel has not reached its end.
        long limitTime = 1 * 60 * 60 * 1000;

        if ((currentTime >= lastFullFetchTime + limitTime) && !listModel.isEnd())
        {
            this.fetchType = RefreshType.FULLFETCH;
        }
    }

    /**
     * commit writes the value synchronously. The constructor reads it back with the same file and
     * key names.
     */
    private static void saveFullFetchTime(Context context, long timestamp)
    {
        SharedPreferences.Editor fullFetchPref = context.getSharedPreferences("FULL_FETCH",
                Context.MODE_MULTI_PROCESS).edit();
        fullFetchPref.putLong("ALBUMS_FULL_FETCH", timestamp);
        fullFetchPref.commit();
    }

    abstract public AlbumListModel fetchInitial();

    abstract public AlbumListModel fetchUpdate();

    abstract public void handleStaleCache();

    abstract public void onNeedsRefresh();

    /**
     * Returns true whenever a fetch was attempted, even one that failed, and false only for a type
     * with no fetch. Exceptions other than AlbumFetchException propagate to the caller.
     */
    @Override
    public final boolean hasMore()
    {
        try
        {
            if (fetchType == RefreshType.ENTIRE || fetchType == RefreshType.FULLFETCH
                    || fetchType == RefreshType.RECOVERY)
            {
                remoteList = fetchInitial();
                return true;
            }
            else if (fetchType == RefreshType.UPDATE || fetchType == RefreshType.PULLDOWN)
            {
                remoteList = fetchUpdate();
                return true;
            }
            return false;
        }
        catch (AlbumFetchException e)
        {
            failed = true;
            return true;
        }
    }

    @Override
    public final void load()
    {

        if (!failed)
        {
            // Before merging, all types except ENTIRE and PULLDOWN record the first visible
            // position, the album shown there, the item count, the fetch time and a read time, for
            // the scroll restore that follows.
            if ((fetchType != RefreshType.ENTIRE) && (fetchType != RefreshType.PULLDOWN))
            {

                scrollPosition = listView.getFirstVisiblePosition();
                if (listView.getItemAtPosition(scrollPosition) instanceof AlbumItemModel)
                {
                    anchorItem = (AlbumItemModel) listView.getItemAtPosition(scrollPosition);
                }

                previousItemCount = listModel.getItems().size();
                this.lastFetchTime = listModel.fetchTime;

                // The read time comes from the first item, or from the second item when the first
                // has no read time and a sortPriority of 1.
                if (previousItemCount > 0)
                {
                    AlbumItemModel firstItem = listModel.getItems().get(0);
                    if (firstItem.readTime > 0)
                    {
                        this.lastReadTime = listModel.getItems().get(0).readTime;
                    }
                    else if ((firstItem.sortPriority == 1) && (previousItemCount > 1))
                    {
                        this.lastReadTime = listModel.getItems().get(1).readTime;
                    }
                }
            }

            // 전체불러오기
            if (fetchType == RefreshType.ENTIRE)
            {
                // ENTIRE replaces the local items completely and counts as a full fetch for the
                // hourly rule.
                listModel.getItems().clear();
                listModel.getItems().addAll(remoteList.getItems());
                saveFullFetchTime(this.context, System.currentTimeMillis());
            }
            // 업데이트나 위로밀기 처럼 리스트를 업데이트해야하는 경우
            else if (fetchType == RefreshType.UPDATE || fetchType == RefreshType.PULLDOWN)
            {

                // 모두 리드로 변경.
                if (fetchType == RefreshType.PULLDOWN)
                {
                    // A pull-down clears the new flag on every local album before the merge.
                    for (int idx = 0; idx < listModel.getItems().size(); ++idx)
                    {
                        listModel.getItems().get(idx).isNew = false;
                    }
                }

                // 새로운 데이터가 있는 경우.
                if (!remoteList.isEnd())
                {

                    // 삭제 아이템을 먼저 지워준다.
                    for (AlbumItemModel remoteItem : remoteList.getDeletedItems())
                    {
                        // A deleted album that is shared stays in the list and is flagged deleted,
                        // so the adapter shows the deleted marker. Any other deleted album is
                        // removed. The break stops the loop straight after the removal, so no
                        // shifted index is used.
                        for (int index = 0; index < listModel.getItems().size(); ++index)
                        {
                            AlbumItemModel localItem = listModel.getItems().get(index);
                            if (remoteItem.id == localItem.id)
                            {
                                if (localItem.isShared())
                                {
                                    listModel.getItems().get(index).deleted = true;
                                }
                                else
                                {
                                    listModel.getItems().remove(index);
                                }
                                break;
                            }
                        }
                    }

                    // 새로 추가된 데이터
                    List<AlbumItemModel> createdList = remoteList.getCreatedItems();
                    int createSize = createdList.size();
                    // Created albums are walked from last to first and each is inserted at index
                    // 0, so their order is kept at the top. Created A, B, C are inserted as C,
                    // then B, then A, giving A, B, C at the front.
                    for (int index = createSize - 1; index >= 0; index--)
                    {
                        AlbumItemModel remoteItem = createdList.get(index);
                        boolean removed = false;
                        for (int localI = 0; localI < listModel.getItems().size(); ++localI)
                        {
                            AlbumItemModel localItem = listModel.getItems().get(localI);
                            // 데이터 중복 발생 시 이전 데이터를 삭제한다.
                            if (remoteItem.id == localItem.id)
                            {
                                // When the local copy is shared, the incoming copy takes over its
                                // sortPriority, and takes over its photos if the incoming copy has
                                // none. Either way the local copy is removed and the incoming one
                                // moves to the top.
                                if (localItem.isShared())
                                {
                                    remoteItem.sortPriority = localItem.sortPriority;
                                    if (remoteItem.photos.size() == 0)
                                    {
                                        remoteItem.photos = localItem.photos;
                                    }
                                }
                                listModel.getItems().remove(localI);
                                listModel.getItems().add(0, remoteItem);
                                removed = true;
                                break;
                            }
                        }

                        if (!removed)
                        {
                            listModel.getItems().add(0, remoteItem);
                        }
                    }

                    // Only this merge path compares revisions, so only UPDATE and PULLDOWN can set
                    // needsRefresh.
                    if (listModel.getRevision() != remoteList.revision)
                    {
                        needsRefresh = true;
                    }
                }
            }

            else if (fetchType == RefreshType.FULLFETCH || fetchType == RefreshType.RECOVERY)
            {
                // Remote items are merged only when neither list has reached its end. The full
                // fetch time is saved either way.
                if ((!remoteList.isEnd()) && (!listModel.isEnd()))
                {
                    if (fetchType == RefreshType.FULLFETCH)
                    {
                        // 불러왔던 데이터와 받아온 데이터를 정렬한다.
                        AlbumListModel local;
                        AlbumListModel remote;
                        // If cloning is not supported, the sorts below reorder listModel and
                        // remoteList themselves.
                        try
                        {
                            local = (AlbumListModel) listModel.clone();
                            remote = (AlbumListModel) remoteList.clone();
                        }
                        catch (CloneNotSupportedException e)
                        {
                            local = listModel;
                            remote = remoteList;
                        }
                        sortByDate(local); // 중요: 정렬 보장
                        sortByDate(remote);// 중요: 정렬 보장

                        List<AlbumItemModel> localList = local.getItems();
                        List<AlbumItemModel> remoteItems = remote.getItems();

                        // local 중에서 최신 기록보다 오래된 데이터만 골라 본다.
                        long localLast = localList.get(0).id;
                        boolean fetch_need = false;
                        // One remote id at or below localLast that is absent locally is enough to
                        // call handleStaleCache once. With localLast 50 and remote ids 60 and 45,
                        // 60 is skipped and 45 is searched; if it is not found locally,
                        // handleStaleCache runs.
                        for (int index = 0; index < remoteItems.size(); index++)
                        {
                            long newId = remoteItems.get(index).id;
                            boolean exists = false;
                            if (newId <= localLast)
                            {
                                for (int i = 0; i < localList.size(); i++)
                                {
                                    long oldId = localList.get(i).id;
                                    if (newId == oldId)
                                    {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists)
                                {
                                    fetch_need = true;
                                    break;
                                }
                            }
                        }

                        // 로컬에 없는 오래된 데이터가 있으면 캐시를 처리한다.
                        if (fetch_need)
                        {
                            this.handleStaleCache();
                        }

                    }
                    // 값이 있는 경우는 삽입.

                    listModel.addItems(remoteList.getItems());
                }
                saveFullFetchTime(this.context, System.currentTimeMillis());
            }

            // Runs after the merge for every fetch type that reaches this point.
            listModel.updateFrom(remoteList);

            // The list is sorted before adapter.refresh, so the adapter sees the final order.
            AlbumItemOrderComparator orderCompare = new AlbumItemOrderComparator(this);
            Collections.sort(listModel.getItems(), orderCompare);
            adapter.refresh();
            for (AlbumItemModel listItem : listModel.getItems())
            {
                if (listItem.isNew)
                {
                    unreadCount++;
                }
                else
                {
                    continue;
                }
                ;
                if (unreadCount >= 10)
                {
                    break;
                }
            }

            if ((fetchType != RefreshType.ENTIRE) && (fetchType != RefreshType.PULLDOWN)
                    && (anchorItem != null))
            {
                // diff is the number of items gained by this load. It is used to shift the saved
                // position when the anchor may have moved.
                int diff = listModel.getItems().size() - previousItemCount;

                // 앵커 아이템을 방금 불러온 리스트에서 가져온다.
                AlbumItemModel anchor = listModel.findItem(anchorItem.id);

                boolean mightChanged = false;
                // A removed anchor is compared with its old copy and keeps the old position.
                if (anchor == null)
                {
                    anchor = anchorItem;
                    mightChanged = true;
                }
                if (anchor.isChanged())
                {
                    mightChanged = true;
                }

                if (anchor.readTime > anchorItem.readTime)
                {
                    mightChanged = true;
                }

                // 읽었던 시간이 있었음.
                if (anchor.readTime == 0 && anchorItem.readTime != 0)
                {
                    mightChanged = true;
                }

                if (anchor.isNew != anchorItem.isNew)
                {
                    mightChanged = true;
                }

                if (mightChanged)
                {
                    // If the list grew, the saved position moves down by the growth, so 5 with 20
                    // items before and 23 after becomes 8. If the list did not grow, no scroll is
                    // made.
                    if (diff > 0)
                    {
                        scrollPosition += diff;
                        if (scrollPosition > listView.getHeaderViewsCount())
                        {
                            View item = listView.getChildAt(0);
                            int listViewItemTop = item == null ? 0 : item.getTop();
                            listView.setSelectionFromTop(scrollPosition, listViewItemTop);
                        }
                    }
                }
                else
                {

                    // An unchanged anchor is found by id in the new order and offset by the header
                    // count. The first child's top offset is kept so the rows do not jump.
                    scrollPosition = listModel.indexOf(anchorItem.id) + listView.getHeaderViewsCount();

                    // 스크롤 포지션이 헤더보다 아래일 경우에만 스크롤한다
                    if (scrollPosition > listView.getHeaderViewsCount())
                    {
                        View item = listView.getChildAt(0);
                        int listViewItemTop = item == null ? 0 : item.getTop();
                        listView.setSelectionFromTop(scrollPosition, listViewItemTop);
                    }
                }
            }

            // Ids of albums still marked new are handed to SendAlbumIdsTask, which runs on the
            // thread pool rather than the calling thread.
            ArrayList<String> albumIds = new ArrayList<String>();
            for (AlbumItemModel itemModel : listModel.getItems())
            {
                if (itemModel.isNew)
                {
                    albumIds.add(Long.toString(itemModel.id));
                }
            }
            ThreadPoolManager.execute2(new SendAlbumIdsTask(this, albumIds));

            // A zero count does not call the badge manager, so the value set earlier is left as it
            // is.
            if (listModel.newAlbumCount != 0)
            {
                NewBadgeManager.setAlbumCount(listModel.newAlbumCount);
            }

            if (listModel.newPhotoCount != 0)
            {
                NewBadgeManager.setPhotoCount(listModel.newPhotoCount);
            }
        }

        if (0L != 0L)
        {
            int pos = listModel.indexOf(0L);
            pos += listView.getHeaderViewsCount();
            if (listView != null)
            {
                if (pos >= 0)
                {
                    listView.setSelection(pos);
                }
            }
        }

        // 더 불러올 데이터가 없음.
        if (listModel.isEnd())
        {
            // This runs even after a failed fetch, so stateCode follows listModel's end flag in
            // that case too.
            stateCode = 11;
        }
        else
        {
            stateCode = 10;
        }

        updateView();
    }

    /**
     * Sorts the model's own item list in place with AlbumItemModelComparator.
     */
    private static void sortByDate(AlbumListModel as)
    {
        Collections.sort(as.getItems(), new AlbumItemModelComparator());
    }

    @Override
    public final void onRefresh() {
        updateView();
    }

    /**
     * view 의 업데이트를 수행한다.
     */
    public void updateView()
    {

        if (needsRefresh)
        {
            onNeedsRefresh();
        }
    }

    /**
     * 에러가 발생하였을 경우 리스트 모델의 상태값을 설정한다.
     *
     * @param e
     *            : 발생한 Exception
     * @param obj
     *            : extra data
     */
    @Override
    public final void onError(Exception e, String obj)
    {

        lastError = e;
        boolean showClientMessage = true;
        if ((listModel != null) && (!listModel.isEnd()))
        {
            // While more data can still be loaded, stateCode stays 10. Otherwise it is 12, and the
            // network message is shown only for ClientException.
            stateCode = 10;
        }
        else
        {
            stateCode = 12;
            if (!(e instanceof ClientException))
            {
                showClientMessage = false;
            }
        }
        // An interruption as the cause never shows the network message.
        if ((e != null) && (e.getCause() != null) && (e.getCause() instanceof InterruptedException))
        {
            showClientMessage = false;
        }

        // API and server errors override stateCode with 14 and keep their message for display
        // instead of the network message. A ServerErrorException on an ended list goes from 12 to
        // 14.
        if ((e instanceof ApiErrorException) || (e instanceof ServerErrorException))
        {
            stateCode = 14;
            errorMessage = e.getMessage();
            showClientMessage = false;
        }

        if (showClientMessage)
        {
            ErrorHelper.showNetworkError(e);
        }

        updateView();
    }

}
