package jp.quatenex.line.barato.activity.channel.navigationbar;

import android.graphics.Color;
import android.view.View;

import java.util.Stack;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.channel.plugin.LineTitleBar;
import jp.quatenex.line.barato.common.view.header.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

/**
 * The channel browser's title bar. Each page of the channel sends its bar; the header keeps them as
 * a stack of pages, in the order they were opened, and shows the newest: its title, its look (the
 * header type, a colour name such as "navy" or "#RRGGBB") and a back button when a page lies below
 * it. The right button closes the browser.
 */
public class ChannelHeader extends Header implements View.OnClickListener {

    private final ChannelBrowserActivity activity;
    private final Stack<HeaderPage> pages = new Stack<HeaderPage>();

    public ChannelHeader(ChannelBrowserActivity activity) {
        super(activity);
        this.activity = activity;
        getRightButton().setId(R.id.linebarato_header_rightbutton);
        setRightButtonLabel(R.string.close);
        setLeftButtonLabel(R.string.back);
        setLeftButtonOnClickListener(this);
        hideLeftButton();
    }

    /** The look saved for the channel, shown until its first page sends a bar. */
    public void setInitialType(NavigationState state) {
        if (state != null) {
            applyType(state.getHeaderType());
            show(state);
        }
    }

    private void applyType(String headerType) {
        if (StringUtils.isNotEmpty(headerType)) {
            try {
                setBackgroundColor(Color.parseColor(headerType));
            } catch (IllegalArgumentException e) {
                // an unknown type keeps the current look
            }
        }
    }

    private void show(NavigationState state) {
        setTitle(state.getDefaultTitle());
        if (state.getHeaderLevel() > 0) {
            showLeftButton();
        } else {
            hideLeftButton();
        }
    }

    private void showCurrent() {
        HeaderPage page = getCurrentPage();
        if (page == null) {
            setTitle((String) null);
            hideLeftButton();
            return;
        }
        applyType(HeaderPage.parseHeaderType(page.toJson()));
        show(activity.updateNavigationState(page.getPageKey(), pages.size() - 1, page.getTitle()));
    }

    /**
     * A page's bar. A page already in the stack comes back to the top (the pages opened after it
     * are dropped); a new one is pushed. A bar without "pageURL" gets the url the browser shows.
     */
    public void update(JSONObject bar) {
        if (bar == null) {
            return;
        }
        if (!bar.has("pageURL") && activity.getAppView() != null) {
            try {
                bar.put("pageURL", activity.getAppView().getUrl());
            } catch (JSONException e) {
                // the page then has no url
            }
        }
        HeaderPage page = new HeaderPage(bar);
        int index = indexOf(page.getPageKey());
        while (index >= 0 && pages.size() > index) {
            pages.pop();
        }
        pages.push(page);
        showCurrent();
    }

    private int indexOf(String pageKey) {
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getPageKey().equals(pageKey)) {
                return i;
            }
        }
        return -1;
    }

    public HeaderPage getCurrentPage() {
        return pages.isEmpty() ? null : pages.peek();
    }

    /**
     * The page position steps below the page with this key (below the current page when no key is
     * given); null when there is none.
     */
    public HeaderPage findPage(String pageKey, int position) {
        int index = StringUtils.isEmpty(pageKey) ? pages.size() - 1 : indexOf(pageKey);
        if (index < 0) {
            return null;
        }
        index -= position;
        return (index >= 0 && index < pages.size()) ? pages.get(index) : null;
    }

    public Stack getPageStack() {
        return pages;
    }

    /** Replaces the stack with the bars the channel lists, oldest first. */
    public void setItems(JSONArray items) {
        pages.clear();
        for (int i = 0; i < items.length(); i++) {
            JSONObject bar = items.optJSONObject(i);
            if (bar != null) {
                pages.push(new HeaderPage(bar));
            }
        }
        showCurrent();
    }

    public void reset() {
        pages.clear();
        showCurrent();
    }

    /** While the error view shows: the error title and no way back, only close. */
    public void setErrorState(ChannelBrowserActivity activity) {
        setTitle(activity.getString(R.string.common_error));
        hideLeftButton();
        setVisibility(VISIBLE);
    }

    /**
     * Back, from the key or the button. A page that registered for title bar clicks gets "back" and
     * handles it; otherwise the header drops the current page and the browser goes back. False when
     * there is nothing to go back to, so the browser closes.
     */
    public boolean handleBackPressed(ChannelBrowserActivity activity, boolean canGoBack) {
        if (!canGoBack) {
            return false;
        }
        LineTitleBar titleBar = activity.getTitleBar();
        if (titleBar != null && titleBar.onClick("back")) {
            return true;
        }
        if (pages.size() > 1) {
            pages.pop();
            showCurrent();
        }
        activity.backHistory();
        return true;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
