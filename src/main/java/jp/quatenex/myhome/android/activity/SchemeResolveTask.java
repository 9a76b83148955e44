/*
 * Resolves a user id to a mid off the UI thread while a progress dialog is shown, then routes to a
 * home screen, an official profile or a post. resolveMid consults a persisted id-to-mid map first,
 * falls back to LineAccessHelper, and saves new results into the map. A Pair of mid and exception
 * carries the outcome from doInBackground to onPostExecute. That method dismisses the dialog,
 * shows a toast or launches by actionType, then finishes the activity.
 */
package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;

import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AppConfig3;
import unnamed.AppRuntime2;
import unnamed.ObjectCache;
import unnamed.SerializableObjectDao;
import unnamed.StringUtils;

final class SchemeResolveTask extends AsyncTask
{
    /**
     * Serves as the storage key for the id-to-mid map.
     */
    private static final String TAG;
    private final Activity activity;
    /**
     * Action code from LineSchemeActivity, 1 to 3; other values skip routing but the activity
     * still finishes.
     */
    private final int actionType;
    private final String id;
    private final ResolveProgressDialog progressDialog;

    static
    {
        TAG = SchemeResolveTask.class.getSimpleName();
    }

    SchemeResolveTask(final Activity activity, final int actionType, final String id)
    {
        this.activity = activity;
        this.actionType = actionType;
        this.id = id;
        progressDialog = new ResolveProgressDialog(this.activity, this);
    }

    @Override
    protected final void onPreExecute()
    {
        progressDialog.setMessage(activity.getString(2131166999));
        progressDialog.show();
    }

    @Override
    protected final Object doInBackground(final Object[] params)
    {
        return resolveMid();
    }

    @Override
    protected final void onPostExecute(final Object result)
    {
        final Pair pair = (Pair)result;

        // Dismissal is guarded and an IllegalArgumentException from a detached dialog is
        // swallowed, so routing and finish() still run.
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            catch (IllegalArgumentException ex) {}
        }

        // A null or empty mid counts as failure, and the exception half of the pair picks the
        // toast text.
        if (pair == null || !StringUtils.isNotEmpty((String)pair.first)) {
            LineSchemeActivity.showErrorToast(activity, (Exception)pair.second);
        }
        else {
            final String mid = (String)pair.first;
            final Intent iin = activity.getIntent();

            switch (actionType) {
            case 1:
                ActivityLauncher.startMyHome(activity, mid, LineSchemeActivity.getSourceType(iin));
                break;
            case 2: {
                final String channelId = AppConfig3.getInstance().getChannelId();
                String serverAddr;

                switch (AppRuntime2.getBuildPhase()) {
                case RC:
                case RELEASE:
                    serverAddr = "line://";
                    break;
                default:
                    serverAddr = "lineb://";
                    break;
                }

                final Uri uri = Uri.parse(String.format("%sch/%s/official/profile.html#%s", serverAddr, channelId, mid));
                LineSchemeActivity.LOG.verbose("[LineSchemeActivity] Processing URI: {0}", uri);
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                break;
            }
            case 3: {
                final String postId = iin.getStringExtra("postId");
                final GroupSourceType srcType = LineSchemeActivity.getSourceType(iin);
                final Intent postEndIntent = PostEndActivity.createIntent(activity, mid, postId, srcType);
                activity.startActivity(postEndIntent);
                break;
            }
            }
        }
        // Reached after both success and failure, so the scheme activity closes once routing or
        // the error toast is done.
        activity.finish();
    }

    private Pair resolveMid()
    {
        // The map is read from storage on each run and is null until something has been stored.
        ObjectCache idMap = (ObjectCache)SerializableObjectDao.getObject(SchemeResolveTask.TAG, ObjectCache.class);

        if (idMap != null) {
            final String mapResult = (String)idMap.get(id);

            // A cached non-empty mid skips the network lookup.
            if (StringUtils.isNotEmpty(mapResult)) {
                LineSchemeActivity.LOG.verbose("[LineSchemeActivity] ID map key hit!! id: {0} -> mid: {1}", id, mapResult);
                return new Pair<String, Exception>(mapResult, null);
            }
        } else {
            // A fresh map is created when none is stored; it is persisted only once a lookup
            // succeeds.
            idMap = new ObjectCache(500L);
        }

        Pair pair;
        try {
            pair = LineAccessHelper.getInstance().findMidByUserId(id);

            // A pair with neither mid nor exception is turned into an exception, so the caller
            // always gets a cause with a failure.
            if (StringUtils.isEmpty((String)pair.first) && pair.second == null) {
                throw new IllegalArgumentException("No mid nor exception returned");
            }

            if (StringUtils.isNotEmpty((String)pair.first)) {
                LineSchemeActivity.LOG.verbose("[LineSchemeActivity] Storing ID map key - id: {0} -> mid: {1}", id, pair.first);
                // Only non-empty mids are cached, and the whole map is written back after each new
                // entry.
                idMap.put(id, pair.first);
                SerializableObjectDao.putObject(SchemeResolveTask.TAG, idMap);
            }
        }
        catch (Exception ex) {
            // Any failure, including the one thrown above, becomes a pair with a null mid and the
            // exception, which onPostExecute turns into an error toast.
            LineSchemeActivity.LOG.debug(ex);
            pair = new Pair<String, Exception>(null, ex);
        }
        return pair;
    }
}
