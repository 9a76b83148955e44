package jp.quatenex.line.barato.activity.channel.navigationbar;

import org.json.JSONObject;

/**
 * One page's title bar as the channel page sent it (LineTitleBar's updateTitleBar): the bar's JSON
 * with the page key, the page url ("pageURL"), the title and the header type.
 */
public final class HeaderPage {

    private final JSONObject bar;

    public HeaderPage(JSONObject bar) {
        this.bar = bar;
    }

    /** The header type (the bar's look, e.g. a colour name) that a bar asks for, or null. */
    public static String parseHeaderType(JSONObject headerObject) {
        return headerObject == null ? null : headerObject.optString("headerType", null);
    }

    public String getPageKey() {
        return bar.optString("pageKey");
    }

    public String getPageUrl() {
        return bar.optString("pageURL", null);
    }

    public String getTitle() {
        return bar.optString("title", null);
    }

    public JSONObject toJson() {
        return bar;
    }
}
