/*
 * Forwards chat queries from one shared instance to the chat API obtained from AccountManager.
 * Every load method except loadAfter picks its mode from the callback. With a null callback it
 * blocks and returns the server result. With a callback it starts the async variant, wraps the
 * callback and this wrapper in a ChatListCallback, and returns null at once. getHandler lazily
 * provides a main-thread Handler, and prepare lets a caller fail before a blocking call when the
 * network is down.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TException;


public final class ChatApiWrapper {
  /**
   * Created eagerly when the class loads, so getInstance always returns this same object.
   */
  private static final ChatApiWrapper instance = new ChatApiWrapper();
  private Handler handler = null;

  public static ChatApiWrapper getInstance() {
    return instance;
  }

  /**
   * Checks before a blocking call that the device is online, so callers fail fast instead of
   * waiting for the call to time out.
   */
  public static void prepare() throws TException {
    if (!HttpUtils.isNetworkAvailable()) {
      throw new TException();
    }
  }
  
  public final Handler getHandler() {
    // Built on first use and then reused; bound to the main looper, so anything posted to it runs
    // on the UI thread.
    if (this.handler == null) {
      this.handler = new Handler(Looper.getMainLooper());
    }
    
    return this.handler;
  }
  
  /**
   * In the blocking path ServiceException and TException reach the caller; in the async path
   * nothing is returned here and the result goes through the ChatListCallback instead.
   */
  public final List loadList(String chatId,String chatParam,String param2,int chatSize,ResultCallback callback) throws ServiceException, TException {
    List list = null;
    
    if (callback == null) {
      list = AccountManager.getChatApi().fetchList(chatId,chatParam,param2,chatSize);
    }
    else {
      AccountManager.getChatApi().fetchListAsync(chatId,chatParam,param2,chatSize,new ChatListCallback(this,callback));
    }
    
    return list;
  }

  public final List loadAll(ResultCallback callback) throws ServiceException, TException {
    List list = null;
    if (callback == null) {
      list = AccountManager.getChatApi().fetchAll();
    } else {
      AccountManager.getChatApi().fetchAllAsync(new ChatListCallback(this, callback));
    }
    return list;
  }

  public final Map loadMap(String chatId, ResultCallback callback) throws ServiceException, TException {
    Map map = null;
    if (callback == null) {
      map = AccountManager.getChatApi().fetchMap(chatId);
    } else {
      AccountManager.getChatApi().fetchMapAsync(chatId, new ChatListCallback(this, callback));
    }
    return map;
  }

  public final List loadListByKeys(String chatId,String chatParam, ResultCallback callback) throws ServiceException, TException {
    List list = null;
    if (callback == null) {
      list = AccountManager.getChatApi().fetchPairList(chatId , chatParam);
    } else {
      AccountManager.getChatApi().fetchPairListAsync(chatId, chatParam, new ChatListCallback(this, callback));
    }
    return list;
  }
  
  public final List loadPairList(String chatId,String chatParam, ResultCallback callback) throws ServiceException, TException {
    List list = null;
    if (callback == null) {
      list = AccountManager.getChatApi().fetchPairs(chatId , chatParam);
    } else {
      AccountManager.getChatApi().fetchPairsAsync(chatId, chatParam, new ChatListCallback(this, callback));
    }
    return list;
  }

  public final BuddyBanner loadWithType(String chatId, String chatParam, ContentType contentType, String chatMid, ResultCallback callback) throws ServiceException, TException {
    BuddyBanner result = null;
    if (callback == null) {
      result = AccountManager.getChatApi().fetchWithOptions(chatId, chatParam, contentType, chatMid);
    } else {
      AccountManager.getChatApi().fetchWithOptionsAsync(chatId, chatParam, contentType, chatMid, new ChatListCallback(this, callback));
    }
    return result;
  }

  /**
   * Unlike the other load methods this one is always async, even for a null callback, and always
   * returns null.
   */
  public final ChatRequestHandle loadAfter(String chatId, long chatSend, ResultCallback callback) {
    AccountManager.getChatApi().fetchByIdAsync(chatId, chatSend, new ChatListCallback(this, callback));
    return null;
  }

  /**
   * Blocking: the buddy's current on-air broadcast, or null when the server has none.
   */
  public final BuddyOnAir getBuddyOnAir(String buddyMid) throws ServiceException, TException {
    return AccountManager.getChatApi().fetchItem(buddyMid);
  }
}
