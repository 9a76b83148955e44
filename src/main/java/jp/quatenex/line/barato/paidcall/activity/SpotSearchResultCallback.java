/*
 * Shows the results of one spot search query. It replaces the activity's results, gives the
 * adapter the query and switches between the result list and the no-result layout; the category
 * layout is hidden in both cases. It then closes the progress dialog and redraws the adapter.
 * onComplete only closes the dialog and leaves the earlier results on screen.
 */
package jp.quatenex.line.barato.paidcall.activity;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.ListCallback;
import android.view.View;

final class SpotSearchResultCallback
    implements ListCallback
{
    final SpotSearchActivity activity;
    final String query;

    SpotSearchResultCallback(SpotSearchActivity spotsearchactivity, String s)
    {
        activity = spotsearchactivity;
        query = s;
    }

    @Override
    public final void onLoaded(List list)
    {
        // The adapter receives the query before the redraw below, so the rows are drawn against
        // the query that produced them.
        activity.adapter.setQuery(query);
        activity.results.clear();
        activity.results.addAll(list);
        if(activity.results.size() == 0)
        {
            activity.searchList.setVisibility(View.GONE);
            activity.categoryLayout.setVisibility(View.GONE);
            activity.noResultLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.searchList.setVisibility(View.VISIBLE);
            activity.categoryLayout.setVisibility(View.GONE);
            activity.noResultLayout.setVisibility(View.GONE);
        }
        DialogUtils.dismissSafely(activity.progressDialog);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onComplete()
    {
        DialogUtils.dismissSafely(activity.progressDialog);
    }
}
