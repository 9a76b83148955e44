package jp.quatenex.myhome.android.model;

/**
 * The timeline notification switches: all notifications, and those for comments, likes and shares.
 * A null switch is not set; an update sends only the switches that are set.
 */
public final class NotificationSettings {

    public Boolean allowNoti;
    public Boolean commentNoti;
    public Boolean likeNoti;
    public Boolean shareNoti;
}
