package unnamed;

import android.os.Handler;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PlanList;
import jp.quatenex.line.barato.paidcall.model.PaymentPgType;
import jp.quatenex.line.barato.paidcall.model.PaymentStore;
import jp.quatenex.line.barato.paidcall.model.PaidCallResult;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryRequest;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryPage;
import jp.quatenex.line.barato.paidcall.model.RedeemResult;
import jp.quatenex.line.barato.paidcall.model.UseHistoryPage;

/**
 * Paid-call operations. Methods that declare ServiceException and ApiCallException report errors
 * by throwing. The rest report through the ApiCallback3 argument and, where given, post to the
 * Handler.
 */
public interface PaidCallApi {

    PaidCallResult requestAuthCode(String countryCode, String name) throws ServiceException, ApiCallException;

    PaidCallResult requestCharge(jp.quatenex.line.barato.paidcall.model.CallType callType, String countryCode, boolean a, String msg)
                        throws ServiceException, ApiCallException;

    List getCallHistory(ApiCallback3 x);

    PlanList fetchBalance(ApiCallback3 x);

    void updateSettings(boolean a, ApiCallback3 y, Handler handler);

    boolean isReady();

    void refreshBalance (ApiCallback3 x, Handler handler);

    PurchaseHistoryPage fetchProduct(PurchaseHistoryRequest request, ApiCallback3 y)
            throws ServiceException, ApiCallException;

    RedeemResult fetchRate(String name, ApiCallback3 x);

    UseHistoryPage fetchProfile(long timestamp, ApiCallback3 x) throws ServiceException, ApiCallException;

    List fetchPaidCallHistory(PaymentStore historyFilter, PaymentPgType contentWidth, ApiCallback3 y)
                            throws ServiceException, ApiCallException;

    List fetchHistoryByMid(String mid, ApiCallback3 x) throws ServiceException, ApiCallException;
}
