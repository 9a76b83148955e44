/*
 * Thread header with title, author, index, stickers and items, plus a transient loaded flag.
 */
package jp.quatenex.myhome.android.model2;

import jp.quatenex.myhome.android.model.StickerModel;

import java.io.Serializable;
import java.util.List;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.User;

import unnamed.StringUtils;

public final class ThreadInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String title;
    public boolean pinned;
    public User author;
    public int index;
    public String description;
    public long timestamp;

    public StickerModel permissions;

    public List items;

    /**
     * Not serialized, so a thread that is read back has this flag set to false.
     */
    public transient boolean loaded = false;

    public final boolean isOwnPost(final Post post) {
        try {
            // Any exception, such as one from a null post, author or user id, is swallowed and
            // gives false.
            if (post.author.userId.equals(author.userId)) { // Post와 Thread owner 가 같다면.
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    @Override
    public final boolean isValid() {
        // A negative index or a blank title makes the thread invalid.
        return index >= 0
                && StringUtils.isNotBlank(title);
    }
}
