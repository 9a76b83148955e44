package unnamed;

import android.os.AsyncTask;

final class SearchTask extends AsyncTask {
    private Exception error;
    private int count;
    final SearchController controller;
    
    SearchTask(final SearchController controller) {
        super();
        this.controller = controller;
    }

    @Override
    protected final Object doInBackground(final Object[] args) {
        return this.runQuery();
    }
    
    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void)o);
        if (this.error == null && this.controller.callback != null) {
            this.controller.callback.onSearchResult(this.count);
        }
    }

    private Void runQuery() {
        try {
            new ChatDao();
            this.count = ChatDao.getUnreadCount(this.controller.query);
        }
        catch (Exception error) {
            this.error = error;
        }
        return null;
    }
}
