/*
 * Client contract for paid-call services, reached through VoipManager.getPaidCallApi, whose
 * results are paidcall model types such as PhoneLookupResult, PaidCallResult, PlanList,
 * RedeemResult and the purchase and use history pages. The throwing methods also declare Thrift's
 * TException, so Thrift-level failures reach callers apart from ServiceException.
 */
package unnamed;

import android.os.Handler;
import java.util.List;
import jp.quatenex.line.barato.paidcall.model.PlanList;
import jp.quatenex.line.barato.paidcall.model.PaymentPgType;
import jp.quatenex.line.barato.paidcall.model.PaymentStore;
import jp.quatenex.line.barato.paidcall.model.LookupResult;
import jp.quatenex.line.barato.paidcall.model.PaidCallResult;
import jp.quatenex.line.barato.paidcall.model.PhoneLookupResult;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryRequest;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryPage;
import jp.quatenex.line.barato.paidcall.model.RedeemResult;
import jp.quatenex.line.barato.paidcall.model.UseHistoryPage;
import org.apache.thrift.TException;




/**
 * Paid-call operations. Methods that declare ServiceException and TException report errors
 * by throwing. The rest report through the ApiCallback3 argument and, where given, post to the
 * Handler.
 */
public interface PaidCallApi {

    PhoneLookupResult lookupNumber(String phoneNumber, String referer) throws ServiceException, TException;

    LookupResult.Session checkStatus(String phoneNumber, String referer) throws ServiceException, TException;

    PaidCallResult requestCharge(jp.quatenex.line.barato.paidcall.model.CallType callType, String countryCode, boolean a, String msg)
                        throws ServiceException, TException;

    List getCallHistory(ApiCallback3 x);

    PlanList fetchBalance(ApiCallback3 x);

    void updateSettings(boolean a, ApiCallback3 y, Handler handler);

    /**
     * Takes no callback and declares no exception, so it answers synchronously.
     */
    boolean isReady();

    void refreshBalance (ApiCallback3 x, Handler handler);

    /**
     * Declares both a callback and checked exceptions, so callers must handle the thrown path as
     * well as the callback path; fetchProfile, fetchPaidCallHistory and fetchHistoryByMid do the
     * same.
     */
    PurchaseHistoryPage fetchProduct(PurchaseHistoryRequest request, ApiCallback3 y)
            throws ServiceException, TException;

    RedeemResult fetchRate(String name, ApiCallback3 x);

    UseHistoryPage fetchProfile(long timestamp, ApiCallback3 x) throws ServiceException, TException;

    List fetchPaidCallHistory(PaymentStore historyFilter, PaymentPgType contentWidth, ApiCallback3 y)
                            throws ServiceException, TException;

    List fetchHistoryByMid(String mid, ApiCallback3 x) throws ServiceException, TException;
}
