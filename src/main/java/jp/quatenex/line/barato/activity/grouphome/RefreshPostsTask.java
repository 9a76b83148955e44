package jp.quatenex.line.barato.activity.grouphome;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.EntryList;
import unnamed.FooterState;
import unnamed.MyHomeService;
import unnamed.PostContext;

/**
 * Loads the next page of a group home's posts, after the oldest one shown, and adds it to the
 * list.
 */
final class RefreshPostsTask extends AsyncTask<Void, Void, Void> {

    final GroupHomePage page;
    private EntryList loadedPosts;
    private Exception error;

    RefreshPostsTask(GroupHomePage page) {
        this.page = page;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            PostContext context = page.viewController.getPostContext();
            if (context == null) {
                throw new IllegalStateException("the home is not loaded");
            }
            loadedPosts = MyHomeService.fetchMoreHomeTimeline(context.homeId, page.postAdapter.getLastPost());
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (page.activity.isFinishing()) {
            return;
        }
        page.viewController.refreshList();
        if (error != null) {
            page.postAdapter.setState(FooterState.ERROR);
            page.viewController.showError(true, error);
        } else {
            page.postAdapter.addPosts(loadedPosts);
            page.refreshPosts();
        }
        page.contentAdapter.refresh();
    }
}
