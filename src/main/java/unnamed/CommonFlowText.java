package unnamed;

/**
 * One server-given text of a pay flow screen: which field (key) it fills, its value and how to
 * read it, a second text, the URL a tap opens, and whether the field shows at all.
 */
public final class CommonFlowText {
    private final String key;
    private final String value;
    private final String valueType;
    private final String subText;
    private final String actionUrl;
    private final boolean visible;

    public CommonFlowText(String key, String value, String valueType, String subText, String actionUrl,
            boolean visible) {
        this.key = key;
        this.value = value;
        this.valueType = valueType;
        this.subText = subText;
        this.actionUrl = actionUrl;
        this.visible = visible;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }

    public String getSubText() {
        return subText;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public boolean isVisible() {
        return visible;
    }
}
