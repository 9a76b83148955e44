/*
 * Serializable post text with a title, a body, body meta and an untyped item list. It is valid
 * only when the title is non-empty.
 */
package jp.quatenex.myhome.android.model;

import java.io.Serializable;
import java.util.List;

import unnamed.StringUtils;

public final class PostBody extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String title;
    
    public String body;
    
    public String bodyMeta;
    
    public List items;
    
    /**
     * Fills body and bodyMeta with the literal strings "body" and "bodyMeta"; title stays null.
     */
    public PostBody() {
        this("body", "bodyMeta");
    }
    
    public PostBody(String body, String bodyMeta) {
        super();
        this.body = body;
        this.bodyMeta = bodyMeta;
    }
    
    @Override
    public final boolean isValid() {
        return StringUtils.isNotEmpty(title);
    }

}
