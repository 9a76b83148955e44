package unnamed;

import android.os.Handler;
import org.apache.thrift.TException;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PaymentPgType;
import jp.quatenex.line.barato.paidcall.model.PaymentStore;
import jp.quatenex.line.barato.paidcall.model.LookupResult;
import jp.quatenex.line.barato.paidcall.model.PaidCallResult;
import jp.quatenex.line.barato.paidcall.model.PhoneLookupResult;
import jp.quatenex.line.barato.paidcall.model.PlanList;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryPage;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryRequest;
import jp.quatenex.line.barato.paidcall.model.RedeemResult;
import jp.quatenex.line.barato.paidcall.model.UseHistoryPage;
import jp.quatenex.line.barato.util.ClientInfo;

/**
 * Adapts paid-call API calls onto the service wrapper. Methods that take a callback return null
 * and deliver the mapped result through it. Some methods run synchronously when given a null
 * callback and return the mapped value.
 */
public final class PaidCallServiceImpl implements PaidCallApi {
   @Override
   public final void updateSettings(boolean useCoins, ApiCallback3 callback, Handler handler) {
      // The flag value is sent as the string "true" or "false". The last argument becomes the
      // error text when a failure is not an Exception.
      this.updatePrivacySetting(SettingFlag.PRIVACY_AGREE_USE_LINECOIN_TO_PAIDCALL, Boolean.toString(useCoins), callback, handler, "PRIVACY_AGREE_USE_LINECOIN_TO_PAIDCALL failed");
   }

   @Override
   public final boolean isReady() {
      return AppPrivacySettings.isAllowPaidCallWithLinecoin();
   }

   @Override
   public final void refreshBalance(ApiCallback3 callback, Handler handler) {
      // This always sends "true" for PRIVACY_AGREE_USE_PAIDCALL and does not read any balance
      // itself.
      this.updatePrivacySetting(SettingFlag.PRIVACY_AGREE_USE_PAIDCALL, "true", callback, handler, "PRIVACY_AGREE_USE_PAIDCALL failed");
   }

   private void updatePrivacySetting(SettingFlag flag, String value, ApiCallback3 callback, Handler handler, String failureMessage) {
      UpdateSettingsTask task;
      // Without both a callback and a handler the update is still sent, but nobody hears how it
      // ended.
      if(callback != null && handler != null) {
         task = new UpdateSettingsTask(flag, value, new PrivacyAgreeCallback(this, handler, callback, failureMessage));
      } else {
         task = new UpdateSettingsTask(flag, value, (BaseCallback)null);
      }

      ApiClient.getInstance().execute(task);
   }

   @Override
   public final RedeemResult fetchRate(String serial, ApiCallback3 callback) {
      ServiceApiWrapper.getInstance().loadSubList(serial, new ProfileResultCallback(this, callback));
      // The result arrives only through the callback; this method always returns null.
      return null;
   }

   @Override
   public final PlanList fetchBalance(ApiCallback3 callback) {
      ServiceApiWrapper.getInstance().loadSubAll(new GroupResultCallback(this, callback));
      return null;
   }

   @Override
   public final List getCallHistory(ApiCallback3 callback) {
      ServiceApiWrapper.getInstance().loadAll(new ItemListCallback(this, callback));
      return null;
   }

   @Override
   public final UseHistoryPage fetchProfile(long offset, ApiCallback3 callback) throws ServiceException, TException {
      UseHistoryPage result = null;
      // A null callback makes this a blocking call on the current thread whose mapped result is
      // returned. Otherwise the call is asynchronous and this returns null.
      if(callback == null) {
         result = PaidCallModelMapper.toCallHistory(ServiceApiWrapper.getInstance().loadById(offset, null));
      } else {
         ServiceApiWrapper.getInstance().loadById(offset, new SingleResultCallback(this, callback));
      }

      return result;
   }

   @Override
   public final PurchaseHistoryPage fetchProduct(PurchaseHistoryRequest request, ApiCallback3 callback) throws ServiceException, TException {
      PurchaseHistoryPage result = null;
      // Same rule as above: a null callback blocks and returns the mapped page, and a non-null
      // callback returns null.
      if(callback == null) {
         result = PaidCallModelMapper.toPurchaseHistory(ServiceApiWrapper.getInstance().loadInfo(PaidCallModelMapper.toPayload(request), null));
      } else {
         ServiceApiWrapper.getInstance().loadInfo(PaidCallModelMapper.toPayload(request), new PlanResultCallback(this, callback));
      }

      return result;
   }

   @Override
   public final List fetchHistoryByMid(String countryCode, ApiCallback3 callback) throws ServiceException, TException {
      List result = null;
      // Same rule as above: a null callback blocks and returns the mapped list, and a non-null
      // callback returns null.
      if(callback == null) {
         result = PaidCallModelMapper.toContactEntries(ServiceApiWrapper.getInstance().loadList(countryCode, null));
      } else {
         ServiceApiWrapper.getInstance().loadList(countryCode, new ListResultCallback(this, callback));
      }

      return result;
   }

   @Override
   public final List fetchPaidCallHistory(PaymentStore store, PaymentPgType pgType, ApiCallback3 callback) throws ServiceException, TException {
      List result = null;
      if(callback == null) {
         // Both enums are converted by numeric value, so PaymentStore and PaymentPgType must keep
         // values matching AppStoreCode and PgCode.
         result = PaidCallModelMapper.toCallInfoList(ServiceApiWrapper.getInstance().loadByType(AppStoreCode.fromValue(store.getCode()), PgCode.fromValue(pgType.getCode()), null));
      } else {
         ServiceApiWrapper.getInstance().loadByType(AppStoreCode.fromValue(store.getCode()), PgCode.fromValue(pgType.getCode()), new ListMapCallback(this, callback));
      }

      return result;
   }

   @Override
   public final PhoneLookupResult lookupNumber(String phoneNumber, String referer) throws ServiceException, TException {
      ServiceApiWrapper.getInstance();
      String deviceInfo = ClientInfo.getDeviceInfo();
      return PaidCallModelMapper.toLookupResult(AccountManager.getServiceApi().queryTriple(phoneNumber, deviceInfo, referer));
   }

   /**
    * The looked-up dialing gives the charge: its product type, its balance, and its rate as the
    * balance needed for a call.
    */
   @Override
   public final LookupResult.Session checkStatus(String phoneNumber, String referer) throws ServiceException, TException {
      jp.quatenex.line.barato.paidcall.model.PaidCallDialing dialing = this.lookupNumber(phoneNumber, referer).callerName;
      LookupResult.Session session = new LookupResult.Session();
      session.chargeInfo = new LookupResult.ChargeInfo();
      session.chargeInfo.chargeType = dialing.type;
      session.chargeInfo.balance = dialing.balance;
      session.chargeInfo.threshold = dialing.rate;
      return session;
   }

   @Override
   public final PaidCallResult requestCharge(jp.quatenex.line.barato.paidcall.model.CallType callType, String targetMid, boolean dataRoaming, String referer) throws ServiceException, TException {
      CallType2 serviceCallType = CallType2.findByValue(callType.getType());
      ServiceApiWrapper.getInstance();
      String deviceInfo = ClientInfo.getDeviceInfo();
      String simCountry = DeviceInfo.getSimCountryIso();
      // A missing country is sent as an empty string rather than null.
      if(simCountry == null) {
         simCountry = "";
      }

      return PaidCallModelMapper.toCallResult(AccountManager.getServiceApi().queryWithFlags(serviceCallType, targetMid, deviceInfo, simCountry, dataRoaming, referer));
   }
}
