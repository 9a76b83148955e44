package jp.quatenex.line.barato.activity.main;

import jp.quatenex.line.barato.customview.HeaderSearchBoxView;

/**
 * Gives MainHeaderManager the search box to show in the header: the one of the current tab.
 */
public interface MainSearchBoxProvider {

    HeaderSearchBoxView getSearchBox();
}
