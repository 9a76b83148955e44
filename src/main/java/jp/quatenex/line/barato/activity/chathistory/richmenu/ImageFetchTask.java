/*
 * Shows a rich menu image for its owning loader. In the background it stores freshly fetched state
 * on the owner and, only if that state is ready, looks up a cached file for its URL. On the UI
 * thread a cached path is shown at once; otherwise the list is requested by URL and key with a
 * callback bound to the same loader.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.os.AsyncTask;

import unnamed.ChatApiWrapper;
import unnamed.RichMenuImageCache;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class ImageFetchTask extends AsyncTask {
   final RichMenuLoader owner;

   public ImageFetchTask(RichMenuLoader owner) {
      this.owner = owner;
   }

   @Override
   protected final Object doInBackground(Object... params) {
      this.owner.state = RichMenuLoader.fetchState();
      return this.owner.state != null && this.owner.state.ready?RichMenuImageCache.findCachedPath(this.owner.state.url):null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      String cachedPath = (String)result;
      if(cachedPath != null) {
         this.owner.showImage(cachedPath);
      } else {
         RichMenuLoader loader = this.owner;

         // Service and Thrift errors tell the listener, if one is set; any other exception falls
         // back to showFallback.
         try {
            ChatApiWrapper.getInstance().loadListByKeys(loader.state.url, loader.state.key, new ListKeysCallback(loader));
         } catch (ServiceException e) {
            if(loader.listener != null) {
               loader.listener.onLoadFailed();
            }
         } catch (TException e) {
            if(loader.listener != null) {
               loader.listener.onLoadFailed();
            }
         } catch (Exception e) {
            loader.showFallback();
         }
      }

   }
}
