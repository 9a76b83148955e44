package jp.quatenex.line.barato.activity.imageviewer;

import android.util.Pair;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.line.barato.ImageSize;
import jp.quatenex.line.barato.obs.ImageType;
import jp.quatenex.line.barato.obs.service.ObsUrlSigner;

import unnamed.HttpUtils;
import unnamed.MediaFileResolver;

/**
 * Gallery item for a private-chat image. The serialVersionUID is fixed so serialized items stay
 * compatible.
 */
public class PrivateChatImageViewerActivity$PrivateChatImageItem extends ChatImageItem
{

    private static final long serialVersionUID = -4481922424864119523L;

    @Override
    public final Pair createImagePair()
    {
        Pair pair = null;
        File file = null;
        
        try
        {
            file = MediaFileResolver.resolveFile(chatId, Long.valueOf(localMessageId), ImageSize.FULL);
        }
        catch (Exception e)
        {
            
        }
        
        if (file != null)
        {
            if (file.exists())
            {
                pair = new Pair<>(toLocalUrl(file.getAbsolutePath()),
                                      new HashMap<String, String>());
            }
            else
            {
                String s1 = HttpUtils.toUrlString(ObsUrlSigner.sign(ObsUrlSigner.buildPath(ImageType.PRIVATE_CHAT_IMAGE_MESSAGE, serverMessageId), obsParams));

                HashMap hashmap = new HashMap();
                pair = new Pair(s1, hashmap);
            }

            ((Map)pair.second).put("cacheFolderPath", file.getParent());
            ((Map)pair.second).put("cacheFilePath", file.getAbsolutePath());
            ((Map)pair.second).put("fileName", file.getName());
            ((Map)pair.second).put("p_serverMessageId", serverMessageId);
            ((Map)pair.second).put("p_chatId", chatId);
            ((Map)pair.second).put("p_localMessageId", String.valueOf(localMessageId));
        }
        return pair;
    }

}
