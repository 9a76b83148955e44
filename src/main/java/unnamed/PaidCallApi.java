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

    PaidCallResult requestCharge(jp.quatenex.line.barato.paidcall.model.CallType callType, String targetMid, boolean dataRoaming, String referer)
                        throws ServiceException, TException;

    List getCallHistory(ApiCallback3 callback);

    PlanList fetchBalance(ApiCallback3 callback);

    void updateSettings(boolean useCoins, ApiCallback3 callback, Handler handler);

    boolean isReady();

    void refreshBalance (ApiCallback3 callback, Handler handler);

    PurchaseHistoryPage fetchProduct(PurchaseHistoryRequest request, ApiCallback3 callback)
            throws ServiceException, TException;

    RedeemResult fetchRate(String serial, ApiCallback3 callback);

    UseHistoryPage fetchProfile(long offset, ApiCallback3 callback) throws ServiceException, TException;

    List fetchPaidCallHistory(PaymentStore store, PaymentPgType pgType, ApiCallback3 callback)
                            throws ServiceException, TException;

    List fetchHistoryByMid(String countryCode, ApiCallback3 callback) throws ServiceException, TException;
}
