/*
 * Downloads a resource into a temporary file using HTTP cache validation. openCachedStream derives
 * the cache path from the temp path and sends If-None-Match and If-Modified-Since from the stored
 * CacheInfo. It then returns the live stream when the response forbids storing, refreshes the
 * stored info on 304, or writes the body to the temp file and stores new info. setFileManager must
 * be called before openCachedStream, which checks for it. parseCacheInfo builds a CacheInfo from
 * the response headers, taking the expiry from max-age first and then from Expires.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpFileDownloader extends AbstractHttpDownloader {
	
	/** リソースの配置先となるキャッシュ管理設定 */
	private HttpCacheFileManager fileManager;
	
	public HttpFileDownloader(String url, Object extra, ProgressListener key, boolean skipCacheRead) {
		super(url, extra, key, skipCacheRead);
	}

	private static long parseHttpDate(String source) throws ParseException {
		// A new formatter is made per call, so no SimpleDateFormat is shared across threads; it
		// parses the RFC 1123 form in GMT.
		final SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		return formatter.parse(source).getTime();
	}
	
	private static CacheInfo parseCacheInfo(HttpResponse response) {
		CacheInfo info = null;
		// Cache-Control設定の取得
		CacheInfo ci = new CacheInfo();
		Header controlHeader = response.getLastHeader("Cache-Control");
		String control = controlHeader != null ? controlHeader.getValue() : null;
		if (control == null) {
			control = "";
		}
		// A no-store response yields null, telling the caller to stream the body without caching.
		if (control.indexOf("no-store") < 0) {
			// キャッシュしない設定でない場合
			do {
				try {
					// A 304 brings no new validators, so the validator check is skipped and
					// saveCacheInfo restores the old ones later.
					if (response.getStatusLine().getStatusCode() != HttpURLConnection.HTTP_NOT_MODIFIED) {
						// Cache-Control設定以外の取得
						Header eTagHeader = response.getLastHeader("ETag");
						ci.etag = eTagHeader != null ? eTagHeader.getValue() : null;
						Header lastModifiedHeader = response.getLastHeader("Last-Modified");
						ci.lastModified = lastModifiedHeader != null ? lastModifiedHeader.getValue() : null;
						// With neither ETag nor Last-Modified, the break leaves info null, so the
						// response is treated like no-store.
						if ((ci.etag == null || ci.etag.length() == 0)
								&& (ci.lastModified == null || ci.lastModified.length() == 0)) {
							// キャッシュバリデート要件がない場合
							break;
						}
					}
					// no-cache leaves expiresAt at 0, so the entry is never fresh and every use
					// revalidates.
					if (control.indexOf("no-cache") >= 0) {
						// キャッシュバリデートが必要な場合
					} else {
						// 有効期限の取得
						String[] elements = control.split(",");
						for (String element : elements) {
							element = element.trim();
							if (element.startsWith("max-age")) {
								long now;
								Header dateHeader = response.getLastHeader("Date");
								if (dateHeader != null) {
									now = parseHttpDate(dateHeader.getValue());
								} else {
									now = System.currentTimeMillis();
								}
								// substring(8) skips "max-age="; with a Date header and
								// max-age=60, the expiry is the Date time plus 60000 ms.
								long maxAge = Long.parseLong(element.substring(
										8)) * 1000L;
								ci.expiresAt = now + maxAge;
								return ci;
							}
						}
						Header expiresHeader = response.getLastHeader("Expires");
						if (expiresHeader != null) {
							ci.expiresAt = parseHttpDate(expiresHeader.getValue());
						}
					}
				} catch (Exception e) {
					// A parse failure is logged and the partly filled info is still returned.
					if (Logging.getLogger().isLoggable(LogLevel.VERBOSE)) {
						Logging.getLogger().infoFormatted(e, "{0} updateHttpCacheInfo()", "[FileDownloader]");
					}
				}
				info = ci;
			} while (false);
		}
		return info;
	}
	
	public final void clearResponse() {
		retainedResponse = null;
	}

	/**
	 * @exception UnsupportedOperationException 常にスローされます。
	 */
	@Override
	public final void setFile(File file) {
		throw new UnsupportedOperationException();
	}

	/**
	 * レスポンスがキャッシュ不可の場合はそのストリームを返します。<br>
	 * それ以外の場合はファイルへの出力またはキャッシュ情報の更新を行い、nullを返します。
	 * 
	 * @param file
	 *            一時ファイル
	 */
	public final InputStream openCachedStream(File file) throws IOException {
		InputStream stream = null;
		checkInitialized();
		String filePath = file.getAbsolutePath();
		// 一時ファイルのパスからキャッシュファイルのパスを求める
		filePath = filePath.substring(0, filePath.lastIndexOf(".tmp"));
		String etag = null;
		String modified = null;
		// Validators are sent only when the cache file exists and has an index entry.
		if (new File(filePath).isFile()) {
			CacheInfo info = fileManager.getInfo(filePath);
			if (info != null) {
				synchronized (info) {
					etag = info.etag;
					modified = info.lastModified;
				}
			}
		}
		HttpResponse response = null;
		HttpUriRequest request = null;
		try {
			beforeRequest();
			request = createRequest(file);
			// キャッシュが存在する場合、キャッシュバリデート用のヘッダを追加
			if (etag != null && etag.length() > 0) {
				request.addHeader("If-None-Match", etag);
			}
			if (modified != null && modified.length() > 0) {
				request.addHeader("If-Modified-Since", modified);
			}
			prepareRequest(request, file);
			response = execute(request, file);
			CacheInfo info = parseCacheInfo(response);
			if (info == null) {
				if (logger.isLoggable(LogLevel.VERBOSE)) {
					logger.verboseFormatted("{0} File download.(no store)\n > url={1}", "[FileDownloader]", url);
				}
				// The response stays open for the returned stream; the finally block closes it
				// only when it is not retained, and clearResponse drops it later.
				retainedResponse = response;
				stream = response.getEntity().getContent();
				return stream;
			}
			boolean valid = false;
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
				valid = true;
				if (logger.isLoggable(LogLevel.VERBOSE)) {
					logger.verboseFormatted("{0} File download.(not modified)\n > url={1}", "[FileDownloader]", url);
				}
			}
			if (valid) {
				// On 304 the stored validators replace the empty ones parsed from the response,
				// and the new expiry is saved.
				saveCacheInfo(filePath, etag, modified, info);
				return stream;
			}
			// Otherwise the old cached entry is removed before the new body is written to the temp
			// file.
			fileManager.delete(url, extra);
			writeResponse(response, file);
			saveCacheInfo(filePath, null, null, info);
			return stream;
		} catch (IOException e) {
			if (logger.isLoggable(LogLevel.VERBOSE)) {
				logger.verboseFormatted(e, "{0} File download is failed.\n > url={1}\n > file={2}",
						"[FileDownloader]", url, file.getAbsolutePath());
			}
			retainedResponse = null;
			onError(e);
			// An aborted download aborts the request; a reset or broken-pipe socket error resets
			// the client and is rethrown wrapped in CacheIOException, and other errors are
			// rethrown as they are.
			if (isAborted()) {
				if (request != null) {
					request.abort();
				}
			} else if (e instanceof SocketException) {
				client.reset();
				String message = e.getMessage();
				if (message != null && (message.indexOf("Connection reset") >= 0
						|| message.indexOf("Broken pipe") >= 0)) {
					throw new CacheIOException(e);
				}
			}
			throw e;
		} finally {
			if (retainedResponse == null) {
				closeResponse(null, response);
			}
		}
	}

	@Override
	protected final void checkInitialized() {
		super.checkInitialized();
		if (fileManager == null) {
			throw new IllegalStateException("HttpCacheSupportedCacheFileManager isn't initialized.");
		}
	}

	@Override
	protected final void checkStatus(int status) throws IOException {
		// 200, 206 and 304 are accepted; any other status throws HttpStatusException.
		switch (status) {
		case HttpURLConnection.HTTP_OK:
		case HttpURLConnection.HTTP_PARTIAL:
		case HttpURLConnection.HTTP_NOT_MODIFIED:
			break;
		default:
			throw new HttpStatusException(status);
		}
	}
	
	private void saveCacheInfo(String path, String etag, String modified, CacheInfo info) {
		// Null validators keep the ones already in info, as parsed from the response.
		if (etag != null || modified != null) {
			info.etag = etag;
			info.lastModified = modified;
		}
		fileManager.saveInfo(path, info.expiresAt, info.etag, info.lastModified);
	}

	public final void setFileManager(HttpCacheFileManager fileManager) {
		this.fileManager = fileManager;
	}
	
}
