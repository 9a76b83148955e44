package jp.quatenex.line.barato.activity.channel;

import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Set;

import jp.quatenex.line.barato.activity.channel.navigationbar.HeaderPage;

import org.json.JSONArray;

/**
 * The channel browser's view of its history: the web view's own, and the title bar's stack of
 * pages, which a channel that changes pages by script fills without the web view moving.
 */
public final class ChannelBrowserHelper {

    private final ChannelBrowserActivity activity;

    ChannelBrowserHelper(ChannelBrowserActivity activity) {
        this.activity = activity;
    }

    public boolean canGoBack() {
        return activity.getAppView() != null && activity.getAppView().canGoBack();
    }

    public boolean isHistoryAvailable() {
        return activity.getHeaderStack().size() > 1;
    }

    public void runScript(WebView view, String script) {
        view.loadUrl("javascript:" + script);
    }

    /**
     * Drops the title bar pages whose url the web view's history no longer holds (the channel's
     * OPTIMIZE_STACK_LIST).
     */
    public void refresh() {
        if (activity.getAppView() == null) {
            return;
        }
        WebBackForwardList history = activity.getAppView().copyBackForwardList();
        Set<String> urls = new HashSet<String>();
        for (int i = 0; i < history.getSize(); i++) {
            urls.add(history.getItemAtIndex(i).getUrl());
        }
        JSONArray kept = new JSONArray();
        for (Object entry : activity.getHeaderStack()) {
            HeaderPage page = (HeaderPage) entry;
            if (page.getPageUrl() == null || urls.contains(page.getPageUrl())) {
                kept.put(page.toJson());
            }
        }
        activity.setHeaderItems(kept);
    }
}
