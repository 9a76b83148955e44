/*
 * Image-loading callbacks for a URL, a user icon and a sticker, with the signatures
 * AbstractPostActionListener also implements.
 */
package unnamed;

import android.widget.ImageView;

import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;

public interface ProfileImageLoader {

    void loadImage(String url, ImageView view);

    void loadUserIcon(User user, ImageView view);

    void loadStickerImage(StickerModel sticker, ImageView view, String from);

}
