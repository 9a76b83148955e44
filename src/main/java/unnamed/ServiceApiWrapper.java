/*
 * Forwards payment and paid-service queries to the service API from one eagerly created instance,
 * tagging each with the client id from ClientInfo. loadList, loadById, loadByType and loadInfo
 * block and return the result for a null callback. Otherwise they start the async call with a
 * method-specific callback object holding this instance and return null. loadAll, loadSubList and
 * loadSubAll are always async and always return null.
 */
package unnamed;

import android.os.Looper;
import java.util.List;
import jp.quatenex.line.barato.util.ClientInfo;
import org.apache.thrift.TException;



public final class ServiceApiWrapper {

  private static final ServiceApiWrapper instance = new ServiceApiWrapper();
  private ChatHandler handler;

  public static final ServiceApiWrapper getInstance() {
    return instance;
  }

  private ServiceApiWrapper() {
    this.handler = null;
  }

  /**
   * Created on first call and reused; it runs on the main looper.
   */
  public final ChatHandler getHandler() {
    if (this.handler == null) {
      this.handler = new ChatHandler(Looper.getMainLooper());
    }

    return this.handler;
  }

  public final List loadList(String ownerId, ApiCallback3 callback) throws ServiceException, TException {
    List result = null;
    String clientId = ClientInfo.getClientId();

    // The blocking path lets ServiceException and TException reach the caller.
    if (callback == null) {
      result = AccountManager.getServiceApi().queryPairs(ownerId, clientId);
    } else {
      AccountManager.getServiceApi().queryPairsAsync(ownerId, clientId, new ChatListRoomCallback(this, callback));
    }

    return result;
  }

  public final List loadAll(ApiCallback3 callback) {
    List result = null;
    String clientId = ClientInfo.getClientId();

    // Sent even when callback is null; the async callback object gets whatever was passed.
    AccountManager.getServiceApi().fetchOneAsync(clientId, new ChatAllRoomsCallback(this, callback));

    return result;
  }

  public final ChatRoomInfo2 loadById(long ownerId, ApiCallback3 callback) throws ServiceException, TException {
    ChatRoomInfo2 result = null;
    String clientId = ClientInfo.getClientId();
    
    if (callback == null) {
      result = AccountManager.getServiceApi().fetchByLong(ownerId, clientId);
    } else {
      AccountManager.getServiceApi().fetchByLongAsync(ownerId, clientId, new ChatRoomIdCallback(this, callback));
    }

    return result;
  }

  public final List loadByType(AppStoreCode appStoreCode, PgCode pgCode, ApiCallback3 callback) throws ServiceException, TException {
    List result = null;
    // Without a loaded profile no request is sent and null is returned, in either mode.
    if (ProfileStore.getProfile() == null) {
      return result;
    }
    
    String version = DeviceInfo.getPackageVersion();
    // A missing package version is sent as an empty string.
    if (version == null) {
      version = "";
    }
    
    String clientId = ClientInfo.getClientId();
    if (callback == null) {
      result = AccountManager.getServiceApi().searchEntries(appStoreCode, pgCode, version, clientId);
    } else {
      AccountManager.getServiceApi().searchEntriesAsync(appStoreCode, pgCode, version, clientId, new ChatTypeCallback(this, callback));
    }

    return result;
  }

  public final CoinHistoryResult loadInfo(CoinHistoryCondition condition, ApiCallback3 callback) throws ServiceException, TException {
    CoinHistoryResult result = null;

    if (callback == null) {
      result = AccountManager.getServiceApi().getDetails(condition);
    } else {
      AccountManager.getServiceApi().getDetailsAsync(condition, new ChatInfoCallback(this, callback));
    }

    return result;
  }

  /**
   * Declares no checked exceptions since only the async call is made; the result is always null.
   */
  public final VoucherRedemption loadSubList(String ownerId, ApiCallback3 callback) {
    VoucherRedemption result = null;
    String clientId = ClientInfo.getClientId();
    AccountManager.getServiceApi().updatePairAsync(ownerId, clientId, new ChatSubRoomCallback(this, callback));

    return result;
  }

  public final PaidCallMetadata loadSubAll(ApiCallback3 callback) {
    PaidCallMetadata result = null;
    String clientId = ClientInfo.getClientId();

    AccountManager.getServiceApi().removeAsync(clientId, new ChatSubAllCallback(this, callback));

    return result;
  }
}
