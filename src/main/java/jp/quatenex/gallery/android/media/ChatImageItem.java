package jp.quatenex.gallery.android.media;

import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import unnamed.ImageFileException;

/**
 * One image message of a chat as the photo viewer and the album picker see it. Its files lie in
 * the chat's folder under the server message id (the OBS object id); missing files come from the
 * object storage, through the message's own download URL when it has one.
 */
public class ChatImageItem implements Serializable {

    private static final long serialVersionUID = 3061285227357105406L;

    public String chatId;
    public String serverMessageId;
    public long localMessageId;
    public String downloadUrl;
    public String previewUrl;
    /** The OBS host that holds the object, when the message names one. */
    public String obsPop;
    /** When the message was sent, in ms; 0 while unknown. */
    public long time;
    /** When the server drops the file, in ms; 0 when it keeps it. */
    public long expireTime;
    /** Extra OBS parameters for URLs of the object. */
    public HashMap<String, String> obsParams = new HashMap<String, String>();

    public ChatImageItem() {
    }

    protected static String toLocalUrl(String path) {
        return "file://" + path;
    }

    /** The full image (or its thumbnail) in the chat's folder, or null without ids or storage. */
    public File getFile(boolean thumbnail) {
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(serverMessageId)) {
            return null;
        }
        try {
            return ChatDirectoryUtils.getMessageImageFile(chatId, serverMessageId, thumbnail);
        } catch (ImageFileException e) {
            return null;
        }
    }

    /** Only images of group chats can go into a group's album. */
    public boolean isGroupItem() {
        return ChatUtils.isGroupChat(chatId);
    }

    /** The server no longer keeps the file, and there is no copy here. */
    public boolean isExpired() {
        if (expireTime <= 0L || System.currentTimeMillis() < expireTime) {
            return false;
        }
        File file = getFile(false);
        return file == null || !file.exists();
    }

    /**
     * Where to fetch the full image and how: the URL and the request's options, which also name
     * the file it is kept in. Null without a server message id.
     */
    public Pair getDownloadInfo() {
        if (TextUtils.isEmpty(serverMessageId)) {
            return null;
        }
        Map<String, String> options = new HashMap<String, String>(obsParams);
        String url;
        if (!TextUtils.isEmpty(downloadUrl)) {
            // An external URL needs none of the app's authentication headers.
            url = downloadUrl;
            options.put("skipLineAuthHeader", "true");
        } else {
            url = TextUtils.isEmpty(obsPop) ? ObsUrlBuilder.buildObjectUrl(serverMessageId, ImageType.FULL, false)
                    : ObsUrlBuilder.buildObjectUrl(obsPop, serverMessageId, false);
            options.put("skipLineAuthHeader", "false");
        }
        File file = getFile(false);
        if (file != null) {
            options.put("cacheFolderPath", file.getParent());
            options.put("cacheFilePath", file.getAbsolutePath());
            options.put("fileName", file.getName());
        }
        return new Pair(url, options);
    }

    /** What to show: the kept file when there is one, else the download. */
    public Pair createImagePair() {
        File file = getFile(false);
        if (file != null && file.exists()) {
            Map<String, String> options = new HashMap<String, String>();
            options.put("cacheFilePath", file.getAbsolutePath());
            return new Pair(toLocalUrl(file.getAbsolutePath()), options);
        }
        return getDownloadInfo();
    }

    /**
     * The request that fetches the image the safe filter held back, once the user chose to see
     * it; null when the image is already here.
     */
    public Pair getSafeFilterRequest() {
        File file = getFile(false);
        return file != null && file.exists() ? null : getDownloadInfo();
    }
}
