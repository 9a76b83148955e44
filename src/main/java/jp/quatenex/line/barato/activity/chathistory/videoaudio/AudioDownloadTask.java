/*
 * Downloads one voice message file on whatever thread runs it and reports the result to a
 * PlaybackCallback. It sends a cookie and a user-agent header and asks for the file form by
 * appending m=f to the media URL. The file is stored in the token's chat directory under a name
 * derived from the message ID. Receive timing is recorded around the transfer. Failures go to the
 * listener and to the failure log, while cancellation is silent.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import unnamed.DeviceInfo;
import unnamed.CancelledException2;
import unnamed.Download;
import unnamed.DownloadRequest2;
import unnamed.VoiceFileManager;
import unnamed.ObsRequestFactory;
import unnamed.ObsTransferCallback;
import jp.quatenex.line.barato.obs.net.CancelCheck;
import jp.quatenex.line.barato.obs.net.ProgressListener;
import unnamed.ApiTimeTracker;
import unnamed.MessageType;




public final class AudioDownloadTask implements Runnable {
   private final String token;
   private final long messageId;
   private final String cookieSource;
   private final String mediaUrl;
   private final PlaybackCallback listener;
   private final boolean isProgressListener;
   private final boolean isNetworkListener;

   public AudioDownloadTask(String token, long messageId, String cookieSource, String mediaUrl, PlaybackCallback listener) {
      this.token = token;
      this.messageId = messageId;
      this.cookieSource = cookieSource;
      this.mediaUrl = mediaUrl;
      this.listener = listener;
      // PlaybackCallback implements both interfaces, so these flags are true whenever a listener
      // is given.
      this.isProgressListener = this.listener instanceof ProgressListener;
      this.isNetworkListener = this.listener instanceof CancelCheck;
   }

   @Override
   public final void run() {
      MessageType mediaType = MessageType.AUDIO;
      String url = this.mediaUrl;

      try {
         HashMap headers = new HashMap();
         headers.put("Cookie", VideoPlayer.buildCookieHeader(ServiceType.LINE, this.cookieSource, false));
         headers.put("User-Agent", DeviceInfo.getPackageVersion());
         String fileName = VoiceFileManager.getVoiceFileName(this.messageId);
         List params = new LinkedList();
         params.add(new BasicNameValuePair("m", "f"));
         String query = URLEncodedUtils.format(params, "utf-8");
         Download download = ObsRequestFactory.createRequest(new StringBuilder(String.valueOf(this.mediaUrl)).append(this.mediaUrl.contains("?")?"&":"?").append(query).toString(), new DownloadRequest2(headers, ChatDirectoryUtils.getChatDirectory(this.token), fileName), new ObsTransferCallback(this.listener));
         // The download is handed over before it starts, so the listener's cancel() can abort it
         // mid-transfer.
         if(this.listener != null) {
            this.listener.setDownload(download);
         }

         // The start mark must come before download2 so that logReceiveElapsed measures the
         // transfer; the elapsed log also records the file length.
         ApiTimeTracker.getInstance().markReceiveStart(url);
         File file = (File)download.download2();
         if(this.listener != null) {
            this.listener.onFileReady(file.getAbsolutePath());
         }

         ApiTimeTracker.getInstance().logReceiveElapsed(mediaType, url, file.length());
      } catch (CancelledException2 e) {
         // a cancelled download is neither reported nor logged
      } catch (Exception e) {
         if(this.listener != null) {
            this.listener.onError(e);
         }

         ApiTimeTracker.getInstance().logReceiveFailure(mediaType, url, e);
      }

   }
}
