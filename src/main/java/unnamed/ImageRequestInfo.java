package unnamed;

import java.io.File;
import java.util.Map;

/**
 * 画像リクエスト情報
 */
public final class ImageRequestInfo {
    
    /** ヘッダ */
    public final Map headers;
    /** 保存先 */
    public final File file;
    /** キャッシュ時のキー */
    public final String cacheKey;
    
    /**
     * コンストラクタ
     * 
     * @param headers ヘッダ
     * @param file ファイル
     * @param cacheKey キャッシュキー
     */
    public ImageRequestInfo(final Map headers, final File file, final String cacheKey) {
        // Read by ObsFileDownloadConfig; header keys and values must be Strings, and headers may
        // be null.
        this.headers = headers;
        this.file = file;
        this.cacheKey = cacheKey;
    }
}
