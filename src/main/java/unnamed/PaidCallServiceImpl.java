/*
 * Implements the paid-call API over the remote service. Most fetch methods work in two modes. With
 * a null callback they call ServiceApiWrapper synchronously and return the mapped model. With a
 * callback they pass a small adapter class that maps the service result, and they return null.
 * fetchRate, fetchBalance and getCallHistory have only the callback mode and always return null.
 * Privacy agreement updates run as an UpdateSettingsTask on ApiClient, while number lookup and
 * charge requests call the service API directly and block.
 */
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

public final class PaidCallServiceImpl implements PaidCallApi {
   @Override
   public final void updateSettings(boolean var1, ApiCallback3 var2, Handler var3) {
      // The boolean is sent as the string "true" or "false".
      SettingFlag var4 = SettingFlag.PRIVACY_AGREE_USE_LINECOIN_TO_PAIDCALL;
      String var5 = Boolean.toString(var1);
      this.updatePrivacySetting(var4, var5, var2, var3, "PRIVACY_AGREE_USE_LINECOIN_TO_PAIDCALL failed");
   }

   @Override
   public final boolean isReady() {
      return AppPrivacySettings.isAllowPaidCallWithLinecoin();
   }

   @Override
   public final void refreshBalance(ApiCallback3 var1, Handler var2) {
      // Always sends "true" for the paid-call agreement flag.
      SettingFlag var3 = SettingFlag.PRIVACY_AGREE_USE_PAIDCALL;
      this.updatePrivacySetting(var3, "true", var1, var2, "PRIVACY_AGREE_USE_PAIDCALL failed");
   }

   /**
    * The callback is wrapped only when both callback and handler are given. With either one null,
    * the task still runs, but nobody is told its outcome. var5 becomes the error message when the
    * failure is not an Exception.
    */
   private void updatePrivacySetting(SettingFlag var1, String var2, ApiCallback3 var3, Handler var4, String var5) {
      UpdateSettingsTask var6;
      if(var3 != null && var4 != null) {
         var6 = new UpdateSettingsTask(var1, var2, new PrivacyAgreeCallback(this, var4, var3, var5));
      } else {
         var6 = new UpdateSettingsTask(var1, var2, (BaseCallback)null);
      }

      ApiClient.getInstance().execute(var6);
   }

   @Override
   public final RedeemResult fetchRate(String var1, ApiCallback3 var2) {
      // The result arrives through ProfileResultCallback; the return value is always null.
      ServiceApiWrapper.getInstance().loadSubList(var1, new ProfileResultCallback(this, var2));
      return null;
   }

   @Override
   public final PlanList fetchBalance(ApiCallback3 var1) {
      ServiceApiWrapper.getInstance().loadSubAll(new GroupResultCallback(this, var1));
      return null;
   }

   @Override
   public final List getCallHistory(ApiCallback3 var1) {
      ServiceApiWrapper.getInstance().loadAll(new ItemListCallback(this, var1));
      return null;
   }

   /**
    * With a null callback this blocks and returns the mapped history. Otherwise it returns null at
    * once, and the result is delivered through SingleResultCallback.
    */
   @Override
   public final UseHistoryPage fetchProfile(long var1, ApiCallback3 var3) throws ServiceException, TException {
      UseHistoryPage var4 = null;
      if(var3 == null) {
         ChatRoomInfo2 var7 = ServiceApiWrapper.getInstance().loadById(var1, null);
         var4 = PaidCallModelMapper.toCallHistory(var7);
      } else {
         ServiceApiWrapper.getInstance().loadById(var1, new SingleResultCallback(this, var3));
      }

      return var4;
   }

   /**
    * Same two modes; the request is converted to the service payload in both.
    */
   @Override
   public final PurchaseHistoryPage fetchProduct(PurchaseHistoryRequest var1, ApiCallback3 var2) throws ServiceException, TException {
      PurchaseHistoryPage var3 = null;
      if(var2 == null) {
         CoinHistoryResult var5 = ServiceApiWrapper.getInstance().loadInfo(PaidCallModelMapper.toPayload(var1), null);
         var3 = PaidCallModelMapper.toPurchaseHistory(var5);
      } else {
         ServiceApiWrapper.getInstance().loadInfo(PaidCallModelMapper.toPayload(var1), new PlanResultCallback(this, var2));
      }

      return var3;
   }

   @Override
   public final List fetchHistoryByMid(String var1, ApiCallback3 var2) throws ServiceException, TException {
      List var3 = null;
      if(var2 == null) {
         List var5 = ServiceApiWrapper.getInstance().loadList(var1, null);
         var3 = PaidCallModelMapper.toContactEntries(var5);
      } else {
         ServiceApiWrapper.getInstance().loadList(var1, new ListResultCallback(this, var2));
      }

      return var3;
   }

   @Override
   public final List fetchPaidCallHistory(PaymentStore var1, PaymentPgType var2, ApiCallback3 var3) throws ServiceException, TException {
      List var4 = null;
      if(var3 == null) {
         // Both enums are converted by numeric value, so PaymentStore and PaymentPgType must keep
         // values matching AppStoreCode and PgCode.
         List var5 = ServiceApiWrapper.getInstance().loadByType(AppStoreCode.fromValue(var1.getCode()), PgCode.fromValue(var2.getCode()), null);
         var4 = PaidCallModelMapper.toCallInfoList(var5);
      } else {
         ServiceApiWrapper.getInstance().loadByType(AppStoreCode.fromValue(var1.getCode()), PgCode.fromValue(var2.getCode()), new ListMapCallback(this, var3));
      }

      return var4;
   }

   @Override
   public final PhoneLookupResult lookupNumber(String var1, String var2) throws ServiceException, TException {
      ServiceApiWrapper.getInstance();
      String var3 = ClientInfo.getDeviceInfo();
      return PaidCallModelMapper.toLookupResult(AccountManager.getServiceApi().queryTriple(var1, var3, var2));
   }

   /**
    * The looked-up dialing gives the charge: its product type, its balance, and its rate as the
    * balance needed for a call.
    */
   @Override
   public final LookupResult.Session checkStatus(String var1, String var2) throws ServiceException, TException {
      jp.quatenex.line.barato.paidcall.model.PaidCallDialing var3 = this.lookupNumber(var1, var2).callerName;
      LookupResult.Session var4 = new LookupResult.Session();
      var4.chargeInfo = new LookupResult.ChargeInfo();
      var4.chargeInfo.chargeType = var3.type;
      var4.chargeInfo.balance = var3.balance;
      var4.chargeInfo.threshold = var3.rate;
      return var4;
   }

   @Override
   public final PaidCallResult requestCharge(jp.quatenex.line.barato.paidcall.model.CallType var1, String var2, boolean var3, String var4) throws ServiceException, TException {
      // The model call type is converted by its numeric value.
      CallType2 var5 = CallType2.findByValue(var1.getType());
      ServiceApiWrapper.getInstance();
      String var6 = ClientInfo.getDeviceInfo();
      String var9 = DeviceInfo.getSimCountryIso();
      // A missing SIM country is sent as an empty string rather than null.
      if(var9 == null) {
         var9 = "";
      }

      return PaidCallModelMapper.toCallResult(AccountManager.getServiceApi().queryWithFlags(var5, var2, var6, var9, var3, var4));
   }
}
