package jp.quatenex.myhome.android.model;

import java.io.Serializable;

/** One part of a notice's text: plain text, or a user or group by id whose name is shown. */
public final class NotificationEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public IdType type;
    public String id;
    public String text;
}
