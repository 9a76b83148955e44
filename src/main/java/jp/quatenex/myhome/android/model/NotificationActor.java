package jp.quatenex.myhome.android.model;

import java.io.Serializable;

/** Who a notice is from: a user or a group by id, with the name to show. */
public final class NotificationActor implements Serializable {
    private static final long serialVersionUID = 1L;

    public IdType type;
    public String id;
    public String name;
}
