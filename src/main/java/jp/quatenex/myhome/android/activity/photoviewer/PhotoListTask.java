/*
 * Looks up the post context for a URL on a background thread and builds the member id list for the
 * comment input. A group gets its filtered member ids from MembershipDao; any other post gets a
 * list holding just its own mid. On the UI thread the list goes to the bottom bar's input field.
 * If no context was found, mids stays null and nothing is set.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.MembershipDao;
import unnamed.PostContext;
import unnamed.PostSyncHelper;

public final class PhotoListTask extends AsyncTask<Object, Object, Object> {

    List<String> mids;

    String url;
    PhotoViewerActivity activity;

    public PhotoListTask(final PhotoViewerActivity activity, final String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        PostContext fetchPostContext = PostSyncHelper.fetchPostContext(this.url);
        if (fetchPostContext != null) {
            if (fetchPostContext.isGroup) {
                new MembershipDao();
                mids = MembershipDao.getFilteredMemberIds(fetchPostContext.mid, true, true);
            } else {
                mids = new ArrayList<>();
                mids.add(fetchPostContext.mid);
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (this.mids != null) {
        	this.activity.viewController.bottomBarController.inputEditText.setFilteredMidList(mids);
        }
    }
}
