/*
 * A ListView that takes only a ChatHistoryCursorAdapter and puts the scroll back in place after
 * pages load. scheduleScroll runs performScroll at once on the main thread, or else sends a
 * message to a ChatHistoryScrollHandler. performScroll maps a position counted from the bottom to
 * a list row and picks its offset by load type. setSelectionFromTop and layoutChildren manage
 * transcript mode, and a first load at the cursor end may leave layoutChildren to ask the adapter
 * for a refresh.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;
import jp.quatenex.line.barato.activity.chathistory.ListViewScrollUtil;

import unnamed.DisplayUtils;

public class ChatHistoryListView extends ListView 
{
    /**
     * 80dp and 40dp, turned into pixels once when the class loads. NEAR_OFFSET is the top gap for
     * a first-load row that is not near the bottom; CENTER_OFFSET lifts a requested message above
     * the vertical center.
     */
    private static final int NEAR_OFFSET;
    private static final int CENTER_OFFSET;
    /**
     * Set by scheduleScroll and reset to 0 at the end of each performScroll.
     */
    int moveCount = 0;
    
    LoadType scrollType;
    int firstVisiblePosition;
    int firstVisibleTop;
    private ChatHistoryScrollHandler scrollHandler; 
    
    /**
     * Set by performScroll and consumed by the next layoutChildren.
     */
    private boolean needsScrollToBottom;
    /**
     * The once flag is cleared by the next layoutChildren; the requery flag is cleared at the end
     * of performScroll.
     */
    private boolean disableTranscriptModeOnce;
    private boolean disableTranscriptModeForRequery;
    
    static {
        ApplicationHolder.getContext();
        NEAR_OFFSET = DisplayUtils.dpToPx(80.0f);
        ApplicationHolder.getContext();
        CENTER_OFFSET = DisplayUtils.dpToPx(40.0f);
    }
    
    public ChatHistoryListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public ChatHistoryListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ChatHistoryListView(final Context context) {
        super(context);
    }
    
    @Override
    public void setAdapter(final ListAdapter adapter) 
    {
        // null passes through so the list can be detached; any other adapter type throws
        // IllegalArgumentException. The page listener is attached before super.setAdapter.
        if (adapter != null) {
            if (!(adapter instanceof ChatHistoryCursorAdapter)) {
                throw new IllegalArgumentException("adapter is not ChatHistoryCursorAdapter.");
            } else {
                ((ChatHistoryCursorAdapter)adapter).setPageListener(this.dataListener);
            }
        }
        super.setAdapter(adapter);
    }
    
    /**
     * Empty; calling it only loads the class, which runs the static block that computes the
     * offsets.
     */
    public static void warmUp() {}

    /** Drops scroll requests still queued for this list. */
    public final void destroy() {
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }
    
    public final void saveFirstVisiblePosition()
    {
        this.firstVisiblePosition = getFirstVisiblePosition();
        this.firstVisibleTop = getEdgeChildTop(true);
    }
    
    public final void scheduleScroll(final int requestCount, final LoadType loadType, final int selectedPosition) {
        this.moveCount = requestCount;
        
        // View calls must run on the main thread, so from other threads the scroll is sent as
        // message 1 with the load type ordinal in arg1 and the position in arg2.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            performScroll(loadType, selectedPosition);
        } else {
            if (this.scrollHandler == null) {
                this.scrollHandler = new ChatHistoryScrollHandler(this);
            }
            
            this.scrollHandler.sendMessage(Message.obtain(this.scrollHandler, 1, loadType.ordinal(), selectedPosition));
        }
    }
    
    final void performScroll(final LoadType loadType, int selectedPosition) 
    {
        final boolean needsRefresh;
        final int offset;
        int position;
        switch (loadType) 
        {
            case FIRST:
                // selectedPosition counts from the bottom: with 120 rows and selectedPosition 5
                // the target is row 114. Only FIRST uses the centering and bottom rules below.
                position = this.getCount() - 1 - selectedPosition;
                offset = 0;
                needsRefresh = true;
                break;
            case NEXT_PAGE:
                position = this.getCount() - 1 - selectedPosition;
                // NEXT_PAGE keeps the first child's top and PREV_PAGE the last child's top, both
                // measured before the jump.
                offset = this.getEdgeChildTop(true);
                needsRefresh = false;
                break;
            case PREV_PAGE:
                position = this.getCount() - 1 - selectedPosition;
                offset = this.getEdgeChildTop(false);
                needsRefresh = false;
                break;
            default:
                position = this.getCount() - 1 - selectedPosition;
                offset = this.getEdgeChildTop(true);
                needsRefresh = false;
                break;
        }
        
        boolean hasSelection = false;
        final ChatHistoryCursorAdapter adapter = this.getHistoryAdapter();
        final boolean cursorEndReached = (adapter != null && adapter.currentPage != null) ? adapter.currentPage.isAtEnd() : false;
        
        if (needsRefresh) 
        {
            boolean scrollTo = false;
            final ChatHistoryState state = ChatHistoryManager.getState();
            if (state != null) {
                final ChatHistoryRequest request = state.getRequest();
                // A request that names message ids centers the target row, lifted by
                // CENTER_OFFSET.
                if (request != null && request.messageIds != null && !request.messageIds.isEmpty()) {
                    scrollTo = true;
                }
            }
            
            final int count = this.getCount();
            // Otherwise a row more than nine rows above the end is placed NEAR_OFFSET from the
            // top, and any other row scrolls to the bottom; example: with 100 rows, position 80 is
            // below 91 and gets the offset.
            if (scrollTo) 
            {
                this.setSelectionFromTop(position, this.getHeight() / 2 - CENTER_OFFSET);
                hasSelection = true;
            } 
            else if (position < count - 9) 
            {
                this.setSelectionFromTop(position, NEAR_OFFSET);
                hasSelection = true;
            } 
            else 
            {
                ListViewScrollUtil.scrollToBottom(this);
            }
        } 
        else 
        {
            this.setSelectionFromTop(position, offset);
            // Paging sets mode 0 right after the jump, which replaces the 1 or 2 just set by the
            // overridden setSelectionFromTop.
            if (loadType == LoadType.NEXT_PAGE || loadType == LoadType.PREV_PAGE) {
                ListViewScrollUtil.setTranscriptMode(this, 0);
            }
            if (selectedPosition > 0) {
                hasSelection = true;
            }
        }
        
        // Only a first load at the cursor end goes on: a selection, or a page not at the cursor
        // end, clears the adapter's refresh need; otherwise needsScrollToBottom passes the check
        // to the next layoutChildren.
        if (cursorEndReached && needsRefresh && adapter != null) 
        {
            if (hasSelection || !adapter.currentPage.isCursorEndReached()) 
            {
                adapter.setNeedsRefresh(false);
            } 
            else 
            {
                if (adapter.currentPage.isCursorEndReached()) 
                {
                    this.needsScrollToBottom = true;
                }
            }
        }
        
        // The requery flag and moveCount apply to a single scroll.
        this.disableTranscriptModeForRequery = false;
        this.moveCount = 0;
    }
    
    @Override
    public void setSelectionFromTop(final int position, final int y) 
    {
        super.setSelectionFromTop(position, y);
        
        // After each jump, transcript mode is 2 when the list ends near the bottom and 1
        // otherwise; while either disable flag is set it is always 1.
        if (!this.disableTranscriptModeOnce && !this.disableTranscriptModeForRequery) 
        {
            if (ListViewScrollUtil.isNearBottom(this)) 
            {
                ListViewScrollUtil.setTranscriptMode(this, 2);
            } 
            else 
            {
                ListViewScrollUtil.setTranscriptMode(this, 1);
            }
        } 
        else 
        {
            ListViewScrollUtil.setTranscriptMode(this, 1);
        }
    }
    
    public final void setDisableTranscriptModeOnlyOnceFlagForRequery(final boolean disable) {
        this.disableTranscriptModeForRequery = disable;
    }
    
    public final void setDisableTranscriptModeOnlyOnceFlag(final boolean disable) {
        this.disableTranscriptModeOnce = disable;
    }
    
    @Override
    protected void layoutChildren() 
    {
        // With a disable flag set, this layout pass runs with transcript mode off so it cannot
        // snap to the bottom; the old mode then returns, with always-scroll (2) coming back as
        // normal. Only the once flag is cleared here.
        if (this.disableTranscriptModeOnce || this.disableTranscriptModeForRequery) 
        {
            this.disableTranscriptModeOnce = false;
            final int transcriptMode = this.getTranscriptMode();
            this.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
            super.layoutChildren();
            switch (transcriptMode) 
            {
                case 2:
                    this.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    break;
                default:
                    this.setTranscriptMode(transcriptMode);
                    break;
            }
        } 
        else 
        {
            super.layoutChildren();
        }
        
        try 
        {
            // Left by performScroll: if the activity is active and the first visible row's id is
            // negative, or 0 while the top row is partly scrolled off, the adapter is told to
            // refresh.
            if (this.needsScrollToBottom) 
            {
                this.needsScrollToBottom = false;
                final ChatHistoryCursorAdapter adapter = this.getHistoryAdapter();
                if (adapter != null && adapter.currentPage != null && adapter.currentPage.isCursorEndReached()) 
                {
                    final int count = this.getFirstVisiblePosition();
                    boolean refresh = false;
                    
                    final Context context = getContext();
                    if (context instanceof ChatHistoryActivity) {
                        refresh = ((ChatHistoryActivity)context).isActive();
                    }
                    
                    if (refresh) {
                        final long itemId = adapter.currentPage.getCursorItemId(count);
                        if (itemId < 0L || (itemId == 0L && this.getEdgeChildTop(true) < 0)) {
                            adapter.setNeedsRefresh(true);
                        }
                    }
                }
            }
        }
        catch (Exception ignore) 
        {
            
        }
    }
    
    /**
     * Top pixel of the first or last child, negative when that row sticks out above the list; 0
     * when there are no children or reading fails.
     */
    private final int getEdgeChildTop(final boolean first) {
        int top = 0;
        try {
            if (this.getChildCount() > 0) {
                if (first) {
                    top = this.getChildAt(0).getTop();
                } else {
                    top = this.getChildAt(this.getChildCount() - 1).getTop();
                }
            }
        }
        catch (Exception ignore) {}
        return top;
    }
    
    final ChatHistoryCursorAdapter getHistoryAdapter() {
        final ListAdapter adapter = this.getAdapter();
        if (adapter instanceof ChatHistoryCursorAdapter) {
            return (ChatHistoryCursorAdapter)adapter;
        }
        return null;
    }
    
    /**
     * Made along with this list and handed to each ChatHistoryCursorAdapter passed to setAdapter.
     */
    private final PagingListener dataListener = new ChatHistoryPageCallback(this);;
    
}
