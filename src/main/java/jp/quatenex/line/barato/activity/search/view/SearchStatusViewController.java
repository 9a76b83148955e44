package jp.quatenex.line.barato.activity.search.view;

import android.view.View;
import android.widget.TextView;

import com.linecorp.rxeventbus.EventBus;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.SearchCollectionActivity;

import unnamed.ErrorSource;

/**
 * The status area of a collection search: no results, or an error with a retry button.
 */
public final class SearchStatusViewController {

    private final View area;
    private final TextView text;
    private final View retry;

    public SearchStatusViewController(SearchCollectionActivity activity, final EventBus eventBus) {
        area = activity.findViewById(R.id.search_status_area);
        text = (TextView) area.findViewById(R.id.search_status_text);
        retry = area.findViewById(R.id.search_status_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(ErrorSource.FROM_EMPTY);
            }
        });
        area.setVisibility(View.GONE);
    }

    public final void showNoResult() {
        text.setText(R.string.search_no_result);
        retry.setVisibility(View.GONE);
    }

    public final void showError(Exception e) {
        text.setText(R.string.search_error);
        retry.setVisibility(View.VISIBLE);
    }

    public final void setStatusVisibility(int visibility) {
        area.setVisibility(visibility);
    }
}
