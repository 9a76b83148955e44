/*
 * Raw ArrayList page that adds a total count and a flag for further pages.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemList extends ArrayList implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public int total;
    public boolean hasMore;
}
