package unnamed;

import android.os.Handler;

public final class SearchController {
    static final OperationType[] receiveTypes;
    SearchTask task;
    final Handler handler;
    String query;
    final SearchCallback callback;
    boolean searchRemote;
    private final EventListener observer;

    public SearchController(final SearchCallback callback) {
        super();
        this.handler = new Handler();
        this.observer = new SearchObserver(this, this.handler);
        this.callback = callback;
    }

    public final void search(final String query, final boolean searchRemote) {
        this.query = query;
        this.searchRemote = searchRemote;
        this.startSearchTask();
    }

    public final void start() {
        this.startSearchTask();
        SyncManager.getInstance().subscribe(this.observer, SearchController.receiveTypes);
    }

    public final void stop() {
        SyncManager.getInstance().unsubscribe(this.observer);
        AsyncTaskUtils.cancelTask(this.task);
    }

    final void startSearchTask() {
        if (StringUtils.hasText(this.query) && !AsyncTaskUtils.isTaskRunning(this.task)) {
            this.task = new SearchTask(this);
            this.task.execute(new Void[0]);
        }
    }

    static {
        receiveTypes = new OperationType[] { OperationType.RECEIVE_MESSAGE };
    }
}
