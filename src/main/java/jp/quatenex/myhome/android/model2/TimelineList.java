/*
 * Paged list of items that also carries one post.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

public final class TimelineList extends ItemList implements Serializable {

    private static final long serialVersionUID = -473825453L;
    
    public Post post;
}
