package jp.quatenex.myhome.android.model2;

/**
 * A page of a home's or the timeline's posts. Adds no fields to ItemList.
 */
public final class ActivityList extends ItemList {

    private static final long serialVersionUID = -473825453L;
}
