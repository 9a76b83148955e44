package unnamed;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Base set of caching hooks. Every method except buildRequest has a no-op or pass-through default,
 * so a subclass overrides only the hooks it needs.
 */
public abstract class CacheListener {

	/**
	 * キャッシュを有効にするか否かを設定します。（デフォルトは true）
	 */
	public boolean cacheEnabled = true;

	/**
	 * キャッシュの設定を行います。
	 */
	public CachePolicy policy = TrimmingFileCache.defaultPolicy;

	/**
	 * ローカルキャッシュを参照をしないか否か設定します。（デフォルトは false）
	 */
	public boolean skipCacheRead = false;

	/**
	 * キャッシュを書き込みを有効にするか否かを設定します。（デフォルトは true）
	 */
	public boolean cacheWritable = true;

	public void onFileCached(String url, Object extra, File file) {
	}

	/**
	 * キャッシュファイル格納先を取得します。
	 * 
	 * @param url
	 *            リソースのURL
	 * @param extra
	 *            補足情報
	 */
	public File getCacheFile(String url, Object extra) {
		return null;
	}

	public String getCacheKey(String url, Object extra) {
		return null;
	}

	/**
	 * リクエストがデコード可能であるか判断し、デコード可能であればその内容を後に処理できるように加工して返します。
	 * デコード不能な場合はそのままのレスポンスを返します。
	 * 
	 * @param url
	 *            URL
	 * @param http
	 *            レスポンスオブジェクト
	 * @return http(そのまま）、あるいはhttpを元にしたデコードされたレスポンス。
	 */
	public HttpResult filterResponse(String url, HttpResult http) {
		return http;
	}

	/**
	 * サーバーエラー発生時の処理を行います。<br>
	 * 4XXエラーの場合はキャッシュファイルを削除します。
	 * 
	 * @param url
	 *            URL
	 * @param extra
	 *            補足情報
	 * @param e
	 *            発生したエラーの情報
	 * @param file
	 *            キャッシュファイル
	 * @return 後続の処理に渡すエラー
	 */
	public HttpStatusException handleErrorResponse(String url,
			Object extra, HttpStatusException e, File file) {
		// Only status 400–499 removes the cached file; 5xx and other codes keep it. The same
		// exception is returned in both cases.
		if (file != null && 400 <= e.statusCode
				&& e.statusCode < 500) {
			// 4XXエラーのときに、キャッシュを無効とする
			file.delete();
		}
		return e;
	}

	public HttpUriRequest decorateRequest(HttpUriRequest request,
			Object extra, File tempFile) {
		return request;
	}

	/**
	 * By default every URL is cached.
	 */
	public boolean shouldCache(String url, Object extra) {
		return true;
	}

	public void onHeaders(Header[] array) {
	}

	/**
	 * エラーが発生した場合に呼び出されます。
	 */
	public void onError(String url, Object extra, IOException error) {
	}

	public void onFileDownloaded(String url, Object extra, File tempFile) {
	}

	public abstract Decoder buildRequest();

}
