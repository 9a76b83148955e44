package jp.quatenex.line.barato.activity.search.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.linecorp.rxeventbus.EventBus;

import jp.quatenex.line.barato.R;

import unnamed.ErrorSource;

/**
 * What the main search shows when nothing was found; its button searches again.
 */
public final class SearchEmptyView {

    private final View view;

    public SearchEmptyView(Context context, final EventBus eventBus) {
        view = ((Activity) context).findViewById(R.id.search_main_empty);
        view.findViewById(R.id.search_status_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(ErrorSource.FROM_EMPTY);
            }
        });
    }

    public final View getView() {
        return view;
    }

    public final void setViewVisibility(int visibility) {
        view.setVisibility(visibility);
    }
}
