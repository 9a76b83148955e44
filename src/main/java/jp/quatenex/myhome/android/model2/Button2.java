package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.Link;

/**
 * The button of a post's content: its label, what a tap does and where it leads.
 */
public final class Button2 extends BaseModel implements Serializable
{

    private static final long serialVersionUID = 1L;

    public ActionType actionType;
    public String body;
    public Link link;

    /** A button needs a label and a link to lead to. */
    @Override
    public boolean isValid()
    {
        return body != null && body.length() > 0 && link != null;
    }
}
