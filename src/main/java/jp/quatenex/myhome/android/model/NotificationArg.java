package jp.quatenex.myhome.android.model;

import java.io.Serializable;

import unnamed.StringUtils;

/**
 * One argument of a notification template: what it names (its type), the id or text it holds,
 * and the name to show.
 */
public final class NotificationArg extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public IdType type = IdType.UNKNOWN;
    public String value;
    public String displayName;

    @Override
    public final boolean isValid() {
        return type != IdType.UNKNOWN && StringUtils.isNotEmpty(value);
    }
}
