package jp.quatenex.myhome.android.model;

import java.io.Serializable;

/**
 * The home status of a chat room: whether its home has posts the user has not seen, and until
 * when that is known.
 */
public class TalkRoom implements Serializable {

    public boolean hasNewPost;
    public long expireTime;
}
