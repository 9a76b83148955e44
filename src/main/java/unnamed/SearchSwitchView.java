package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.linecorp.rxeventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.SearchType;
import jp.quatenex.line.barato.activity.search.view.NoRecentKeywordsRowView;
import jp.quatenex.line.barato.activity.search.view.RecentKeywordRowView;

/**
 * What the main search shows while the box is empty: the switch for searching near the user (when
 * search by place is offered) and the recent keywords, each of which searches again when tapped.
 */
public final class SearchSwitchView {

    private final View root;
    private final CompoundButton locationSwitch;
    private final ViewGroup keywordList;
    private final EventBus eventBus;
    private List<String> keywords = new ArrayList<String>();

    public SearchSwitchView(View root, boolean locationSearchEnabled, EventBus eventBus) {
        this.root = root;
        this.eventBus = eventBus;
        locationSwitch = (CompoundButton) root.findViewById(R.id.search_main_location_switch);
        keywordList = (ViewGroup) root.findViewById(R.id.search_main_recent_words);
        locationSwitch.setVisibility(locationSearchEnabled ? View.VISIBLE : View.GONE);
        locationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                post(new LocationEvent(locationSwitch.isChecked() ? LocationEvent.Type.LOCATION_SWITCH_ON_SELECTED
                        : LocationEvent.Type.LOCATION_SWITCH_OFF_SELECTED, SearchType.MAIN));
            }
        });
    }

    public final SearchSwitchView setRecentKeywords(List<String> keywords) {
        this.keywords = keywords;
        refresh();
        return this;
    }

    public final SearchSwitchView setLocationSwitch(boolean on) {
        locationSwitch.setChecked(on);
        return this;
    }

    public final void setVisibility(int visibility) {
        root.setVisibility(visibility);
    }

    /** Lists the recent keywords again. */
    public final void refresh() {
        keywordList.removeAllViews();
        if (keywords.isEmpty()) {
            keywordList.addView(new NoRecentKeywordsRowView(root.getContext()));
            return;
        }
        for (final String keyword : keywords) {
            RecentKeywordRowView row = new RecentKeywordRowView(root.getContext());
            row.bind(new RecentKeywordItem(keyword));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    post(new RecentKeywordEvent(1, keyword));
                }
            });
            keywordList.addView(row);
        }
    }

    private void post(Object event) {
        eventBus.post(event);
    }
}
