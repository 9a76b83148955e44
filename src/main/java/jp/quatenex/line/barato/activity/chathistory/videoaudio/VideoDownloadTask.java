/*
 * Downloads a video file for playback and reports to a PlaybackCallback in two phases. The first
 * phase gets an access token, from the account manager for one source type and from the channel
 * cache for the rest. If no download URL was given, it also asks the RTS endpoint for one. The
 * second phase downloads the file with cookie and user-agent headers into the video directory,
 * under a name from buildCacheKey. Each phase reports its own failure to the listener and the
 * failure log; cancellation ends in onComplete instead.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.AppConfig;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.DomainKey;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import unnamed.AccessTokenRequest;
import unnamed.AccountManager;
import unnamed.DeviceInfo;
import unnamed.CancelledException2;
import unnamed.ChannelCache;
import unnamed.Download;
import unnamed.DownloadRequest2;
import unnamed.ObsRequestFactory;
import unnamed.ObsTransferCallback;
import unnamed.StringUtils;
import jp.quatenex.line.barato.obs.net.RtsInfo;
import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.line.barato.obs.net.ObsRequestHeaders;
import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.ProgressListener;
import unnamed.ApiTimeTracker;
import unnamed.MessageType;




public final class VideoDownloadTask implements Runnable {
   private final String objectId;
   private final String groupId;
   private final String chatId;
   private final jp.quatenex.line.barato.activity.chathistory.videoaudio.PlaybackCallback listener;
   /**
    * Not final: a URL resolved in the first phase replaces it, so a task instance resolves the URL
    * at most once.
    */
   private String downloadUrl;
   private final String cookieSuffix;
   private final boolean isProgressListener;
   private final boolean isNetworkListener;
   private final ServiceType source;
   private final String requestKey;

   public VideoDownloadTask(ServiceType source, String objectId, String groupId, String chatId, String downloadUrl, String cookieSuffix, jp.quatenex.line.barato.activity.chathistory.videoaudio.PlaybackCallback listener, String requestKey) {
      this.objectId = objectId;
      this.groupId = groupId;
      this.chatId = chatId;
      this.listener = listener;
      this.downloadUrl = downloadUrl;
      this.cookieSuffix = cookieSuffix;
      // Both flags are true whenever a listener is given, since PlaybackCallback implements both
      // interfaces.
      this.isProgressListener = this.listener instanceof ProgressListener;
      this.isNetworkListener = this.listener instanceof CancelCheck;
      this.source = source;
      this.requestKey = requestKey;
   }

   @Override
   public final void run() {
      // Stays null through the first phase, so failures there are logged without a URL. It takes
      // the URL only on a second-phase error.
      String failedUrl = null;
      MessageType mediaType = MessageType.VIDEO;
      File file = null;

      String token;
      String url;
      try {
         // A missing token stops the task before any network request, through the shared catch
         // below.
         if(this.source == ServiceType.LINE) {
            token = AccountManager.getInstance().getToken(AccessTokenRequest.OBS_VIDEO);
            if(token == null) {
               throw new IOException("Token is not available");
            }
         } else {
            token = ChannelCache.getInstance().requestAuthToken(this.source).token;
            if(token == null) {
               throw new IOException("Token is not available");
            }
         }

         if(StringUtils.isEmpty(this.downloadUrl)) {
            // A home domain is looked up only for the MYHOME and CAFE sources; for any other
            // source the headers get null.
            String domain = this.source != ServiceType.MYHOME && this.source != ServiceType.CAFE ? null : ChannelCache.getInstance().getDomain(DomainKey.HOME.getKey(AppConfig.ENVIRONMENT));
            String objectId = this.objectId;
            String groupId = this.groupId;
            String chatId = this.chatId;
            String requestKey = this.requestKey;
            // The RTS request combines the object ID, the video type and the device language. Its
            // URL is built from the group and chat IDs, with the request key appended.
            String language = ApplicationHolder.getInstance().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
            ObsRequest requestBuilder = (new ObsRequest()).setOid(objectId).setType(ObjectType.OBJECTTYPE_VIDEO).setLang(language);
            RtsInfo response = ObsDownloader.requestRtsInfo(ObsUrlBuilder.appendKey(ObsUrlBuilder.buildUrl(ObsObjectKind.RTS_URL, groupId, chatId, (String)null), requestKey), requestBuilder, ObsRequestHeaders.create(domain, false));
            // A non-success reply and a missing URL both throw, which lands in the first-phase
            // catch.
            if(!response.isSuccess()) {
               throw new IOException("Download URL Request is not OK");
            }

            if(response.getDownloadUrl() == null) {
               throw new IOException("Download URL is null");
            }

            this.downloadUrl = response.getDownloadUrl();
            if(this.downloadUrl == null) {
               if(this.listener != null) {
                  this.listener.onError(new Exception("download url is null"));
               }

               return;
            }
         }

         url = this.downloadUrl;
      } catch (Exception e) {
         // Any first-phase exception reports onError if a listener exists, logs the failure and
         // ends the task without downloading.
         if(this.listener != null) {
            this.listener.onError(e);
         }

         ApiTimeTracker.getInstance().logReceiveFailure(mediaType, failedUrl, e);
         return;
      }

      try {
         StringBuilder cookie = new StringBuilder();
         // An empty or null suffix leaves the header unchanged; otherwise the suffix is appended
         // verbatim.
         cookie.append(VideoPlayer.buildCookieHeader(this.source, token, false));
         if(StringUtils.isNotEmpty(this.cookieSuffix)) {
            cookie.append(this.cookieSuffix);
         }

         HashMap headers = new HashMap();
         headers.put("Cookie", cookie.toString());
         headers.put("User-Agent", DeviceInfo.getPackageVersion());
         List params = new LinkedList();
         params.add(new BasicNameValuePair("m", "f"));
         String query = URLEncodedUtils.format(params, "utf-8");
         // The m=f query joins with & when the URL already has a query and with ? otherwise. The
         // file name comes from buildCacheKey, so the same URL always maps to the same file.
         Download download = ObsRequestFactory.createRequest(new StringBuilder(String.valueOf(this.downloadUrl)).append(this.downloadUrl.contains("?")?"&":"?").append(query).toString(), new DownloadRequest2(headers, ChatDirectoryUtils.getVideoDirectory(true), buildCacheKey(this.downloadUrl)), new ObsTransferCallback(this.listener));
         if(this.listener != null) {
            this.listener.setDownload(download);
         }

         ApiTimeTracker.getInstance().markReceiveStart(url);
         file = (File)download.download2();
         if(this.listener != null) {
            this.listener.onFileReady(file.getAbsolutePath());
         }

         ApiTimeTracker.getInstance().logReceiveElapsed(mediaType, url, file.length());
      } catch (CancelledException2 e) {
         // download2 threw before file was assigned, so file is null here and onComplete receives
         // failedUrl, which is still null.
         if(this.listener != null) {
            this.listener.onComplete(file != null ? file.getAbsolutePath() : failedUrl);
         }
      } catch (Exception e) {
         failedUrl = url;
         if(this.listener != null) {
            this.listener.onError(e);
         }

         ApiTimeTracker.getInstance().logReceiveFailure(mediaType, failedUrl, e);
      }
   }

   // key from the URL without its scheme: character sum plus 24, then the hash code
   private static String buildCacheKey(String url) {
      String withoutScheme;
      if(url.charAt(4) == 115) {
         withoutScheme = url.substring(8);
      } else {
         withoutScheme = url.substring(7);
      }

      int length = withoutScheme.length();
      int charSum = 0;

      for(int index = 0; index < length; ++index) {
         charSum += withoutScheme.charAt(index);
      }

      return String.valueOf(charSum + 24) + "_" + withoutScheme.hashCode();
   }
}
