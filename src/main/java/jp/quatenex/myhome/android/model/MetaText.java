package jp.quatenex.myhome.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A text of a post with the recall links inside it. textKey and metaKey name the JSON fields the
 * text and its links are read from; the no-argument constructor uses "body" and "bodyMeta".
 */
public final class MetaText extends BaseModel implements Serializable
{

    private static final long serialVersionUID = 1L;

    public final String textKey;
    public final String metaKey;
    public String text;
    /** The recall links found in the text, the latest start first, as LinkifyHelper applies them. */
    public List recallInfos;

    public MetaText()
    {
        this("body", "bodyMeta");
    }

    public MetaText(String textKey, String metaKey)
    {
        this.textKey = textKey;
        this.metaKey = metaKey;
    }

    /** A text without words is not shown. */
    @Override
    public boolean isValid()
    {
        return text != null && text.length() > 0;
    }
}
