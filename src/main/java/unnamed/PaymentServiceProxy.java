/*
 * Client-side wrapper for a Thrift product and payment service, built on BaseServiceClient with
 * ProductServiceClient2 stubs from ServiceClientPool. Each blocking method takes a fresh id from
 * nextId, acquires a stub for it, sends one request and reads its reply. It routes a
 * ServiceException to handleServiceException and a TException to onSystemException before
 * rethrowing, and passes the id to releaseLegacyC in a finally block. Each Async method instead
 * attaches an AsyncCallTask2 subclass as listener on the stub's output transport and sends without
 * receiving; that task reads the reply and releases the id, while setup failures go to
 * deliverError. Many requests also carry the SIM country from getSimCountry.
 */
package unnamed;

import android.telephony.TelephonyManager;
import java.util.List;
import jp.quatenex.line.barato.ApplicationHolder;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;



public final class PaymentServiceProxy extends BaseServiceClient
{
    protected PaymentServiceProxy(final ConnectionType apiProtocol)
    {
        super(apiProtocol);
    }
    
    /**
     * Gets the stub for an id from ServiceClientPool, passing first argument 2 and the base
     * class's session; if the pool returns another stub type, the cast fails here with
     * ClassCastException.
     */
    @Override
    protected final TServiceClient createService(final int n) {
        return (ProductServiceClient2)ServiceClientPool.getInstance().obtain(2, n, super.session);
    }
    
    /**
     * Passes an id to releaseLegacyC, the same call the blocking methods make in their finally
     * blocks; AsyncCallTask2 calls this once an asynchronous reply or failure has been handled.
     */
    @Override
    protected final void releaseId(final int n) {
        ServiceClientPool.getInstance().releaseLegacyC(n);
    }
    
    /**
     * Returns the SIM's ISO country code in upper case, or an empty string when no
     * TelephonyManager is available or it reports no code; for example, a reported "jp" becomes
     * "JP".
     */
    private static String getSimCountry() {
        TelephonyManager telephonyManager = (TelephonyManager)ApplicationHolder.getInstance().getSystemService("phone");
        String simCountryIso;
        // A missing service or a null country code both leave simCountryIso null, which the check
        // below turns into "", so callers always receive a non-null string.
        if (telephonyManager == null || (simCountryIso = telephonyManager.getSimCountryIso()) == null) {
            simCountryIso = null;
        }
        else {
            simCountryIso = simCountryIso.toUpperCase();
        }
        String s = simCountryIso;
        if (simCountryIso == null) {
            s = "";
        }
        return s;
    }
    
    /**
     * Sends GetTotalBalance with the given store code and blocks for the Balance reply; no SIM
     * country is sent.
     */
    public final Balance queryProductType(final AppStoreCode appStoreCode) throws ServiceException, TException {
        // A fresh id for each call: it is passed to acquireStub and then to releaseLegacyC in the
        // finally block, on every exit, whether a value is returned or an exception is thrown.
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            // Send and receive run back to back on the same stub, so the calling thread blocks
            // until the reply is read or an exception ends the call.
            productServiceClient2.sendGetTotalBalance(appStoreCode);
            return productServiceClient2.receiveGetTotalBalance();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            // Rethrowing the caught object itself, not a wrapper, keeps the exception type that
            // callers catch on.
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            // The finally runs after the return expression is evaluated, so the reply is fully
            // read before the id is passed to releaseLegacyC.
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends ReserveCoinPurchase for the charge request and returns the ChargeResponse; id handling
     * and exception routing match queryProductType.
     */
    public final ChargeResponse queryItems(final ChargeRequest chargeRequest) throws ServiceException, TException {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendReserveCoinPurchase(chargeRequest);
            return productServiceClient2.receiveReserveCoinPurchase();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends BuyCoinProduct for the reservation and returns nothing; the receive call is still
     * made, so an error reported in the reply surfaces here as an exception.
     */
    public final void checkout(final PaymentReservation paymentReservation) throws ServiceException, TException {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendBuyCoinProduct(paymentReservation);
            productServiceClient2.receiveBuyCoinProduct();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Asynchronous form of checkout: FlushTask reads the BuyCoinProduct reply later and passes
     * null to the callback.
     */
    public final void checkoutAsync(final PaymentReservation paymentReservation, final ResultCallback5 resultCallback4) {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            // On the next line the stub's output transport is cast to ThriftHttpClient; a stub
            // with another transport would fail there with ClassCastException, and the catch below
            // hands that to deliverError.
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FlushTask(this, nextId, resultCallback4, productServiceClient2));
            // The listener is attached before this send, and no receive follows here;
            // FlushTask.execute reads the reply when the listener's onSuccess runs.
            productServiceClient2.sendBuyCoinProduct(paymentReservation);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends GetCoinProductsByPgCode with a fixed AppStoreCode constant, the given pgCode, the SIM
     * country and s, and returns the reply as a raw List.
     */
    public final List listPurchases(final PgCode pgCode, final String s) throws ServiceException, TException {
        // The SIM country is read before an id is taken, so a failure here leaves no id to
        // release.
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetCoinProductsByPgCode(AppStoreCode.PAYMENT_GOOGLE, pgCode, simCountry, s);
            return productServiceClient2.receiveGetCoinProductsByPgCode();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends BuyFreeProduct with the SIM country inserted between s3 and n2, and returns nothing;
     * failures are routed and rethrown as in queryProductType.
     */
    public final void registerPayment(final String s, final String s2, final int n, final String s3, final long n2) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendBuyFreeProduct(s, s2, n, s3, simCountry, n2);
            productServiceClient2.receiveBuyFreeProduct();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Asynchronous form of registerPayment with the same argument order; SubmitTask reads the
     * BuyFreeProduct reply and reports null, and setup failures go to deliverError.
     */
    public final void registerPaymentAsync(final String s, final String s2, final int n, final String s3, final long n2, final ResultCallback5 resultCallback4) {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new SubmitTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendBuyFreeProduct(s, s2, n, s3, simCountry, n2);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends BuyMustbuyProduct asynchronously through CommitTask; the SIM country goes after s3 and
     * the long n moves after it, so the order sent is s, s2, s3, country, n, s4.
     */
    public final void submitAsync(final String s, final String s2, final String s3, final long n, final String s4, final ResultCallback5 resultCallback4) {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new CommitTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendBuyMustbuyProduct(s, s2, s3, simCountry, n, s4);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends GetCoinUseAndRefundHistory for the condition; FetchRecordsTask later reads the reply
     * and passes it to the callback.
     */
    public final void consumeAsync(final CoinHistoryCondition coinHistoryCondition, final ResultCallback5 resultCallback4) {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchRecordsTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetCoinUseAndRefundHistory(coinHistoryCondition);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends GetCoinPurchaseHistory for the condition, and FetchListTask later reads that reply for
     * the callback; neither this method nor consumeAsync adds the SIM country.
     */
    public final void restoreAsync(final CoinHistoryCondition coinHistoryCondition, final ResultCallback5 resultCallback4) {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchListTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetCoinPurchaseHistory(coinHistoryCondition);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends CheckCanReceivePresent with s, n, s2 and the SIM country and returns nothing, so the
     * outcome reaches the caller only as a normal return or a thrown exception.
     */
    public final void cancelOrder(final String s, final long n, final String s2) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendCheckCanReceivePresent(s, n, s2, simCountry);
            productServiceClient2.receiveCheckCanReceivePresent();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends GetActivePurchases with n, s and the SIM country and returns the ProductList from the
     * reply.
     */
    public final ProductList getReceipt(final long n, final String s) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetActivePurchases(n, s, simCountry);
            return productServiceClient2.receiveGetActivePurchases();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends GetNewlyReleasedPackages, the same request getPlan sends, rather than the
     * GetActivePurchases request of getReceipt; FetchDetailTask reads that reply for the callback.
     */
    public final void getReceiptAsync(final long n, final String s, final ResultCallback5 resultCallback4) {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchDetailTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetNewlyReleasedPackages(n, s, simCountry);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Declares no checked exceptions. The outer catch rethrows everything, ServiceException and
     * TException included, through rethrowUnchecked, so callers still receive them unwrapped.
     */
    public final VersionListResult getOrder(final long n, final String s) {
        try {
            // Here the SIM lookup and the id come inside the outer try, so anything they throw
            // also passes through rethrowUnchecked, which rethrows it as is.
            final String simCountry = getSimCountry();
            final int nextId = ServiceClientPool.getInstance().nextId();
            try {
                final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
                // Sends GetActivePurchaseVersions with n, s and the SIM country; the reply is
                // returned as a VersionListResult.
                productServiceClient2.sendGetActivePurchaseVersions(n, s, simCountry);
                return productServiceClient2.receiveGetActivePurchaseVersions();
            }
            catch (ServiceException ex) {
                handleServiceException(ex);
                throw ex;
            }
            catch (TException ex) {
                this.onSystemException(ex);
                throw ex;
            }
            finally {
                ServiceClientPool.getInstance().releaseLegacyC(nextId);
            }
        }
        catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * Sends GetEventPackages asynchronously, the request getSubscription makes synchronously;
     * FetchSummaryTask reads the reply for the callback.
     */
    public final void getSubscriptionAsyncById(final long n, final String s, final ResultCallback5 resultCallback4) {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchSummaryTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetEventPackages(n, s, simCountry);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends GetEventPackages with n, s and the SIM country and returns the ProductList.
     */
    public final ProductList getSubscription(final long n, final String s) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetEventPackages(n, s, simCountry);
            return productServiceClient2.receiveGetEventPackages();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends GetPopularPackages, the request getStatus makes synchronously; FetchHistoryTask reads
     * the reply for the callback.
     */
    public final void getSubscriptionAsync(final long n, final String s, final ResultCallback5 resultCallback4) {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchHistoryTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetPopularPackages(n, s, simCountry);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends GetNewlyReleasedPackages with n, s and the SIM country and returns the ProductList;
     * getReceiptAsync sends the same request asynchronously.
     */
    public final ProductList getPlan(final long n, final String s) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetNewlyReleasedPackages(n, s, simCountry);
            return productServiceClient2.receiveGetNewlyReleasedPackages();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends GetPopularPackages with n, s and the SIM country and returns the ProductList.
     */
    public final ProductList getStatus(final long n, final String s) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetPopularPackages(n, s, simCountry);
            return productServiceClient2.receiveGetPopularPackages();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Declares only ServiceException, yet a TException from the call also escapes, unchecked,
     * through rethrowUnchecked. The SIM country goes between s and s2.
     */
    public final Product getPaymentInfo(final long n, final String s, final String s2) throws ServiceException {
        try {
            final String simCountry = getSimCountry();
            final int nextId = ServiceClientPool.getInstance().nextId();
            try {
                final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
                productServiceClient2.sendGetProductWithCarrier(n, s, simCountry, s2);
                // Returns a single Product, unlike the ProductList that the neighbouring queries
                // return.
                return productServiceClient2.receiveGetProductWithCarrier();
            }
            catch (ServiceException ex) {
                handleServiceException(ex);
                throw ex;
            }
            catch (TException ex) {
                this.onSystemException(ex);
                throw ex;
            }
            finally {
                ServiceClientPool.getInstance().releaseLegacyC(nextId);
            }
        }
        catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    /**
     * Sends GetPresentsReceived with n, s and the SIM country and returns the ProductList;
     * getPresentsReceivedAsync is its asynchronous form.
     */
    public final ProductList getBalance(final long n, final String s) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetPresentsReceived(n, s, simCountry);
            return productServiceClient2.receiveGetPresentsReceived();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends GetPresentsReceived asynchronously; FetchBalanceTask reads the reply and passes it to
     * the callback.
     */
    public final void getPresentsReceivedAsync(final long n, final String s, final ResultCallback5 resultCallback4) {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchBalanceTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetPresentsReceived(n, s, simCountry);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends GetPurchaseHistory, the request getHistory makes synchronously, rather than the
     * GetPresentsReceived request of getBalance; FetchCountTask reads the reply for the callback.
     */
    public final void getBalanceAsync(final long n, final String s, final ResultCallback5 resultCallback4) {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchCountTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetPurchaseHistory(n, s, simCountry);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends GetPresentsSent with n, s and the SIM country and returns the ProductList.
     */
    public final ProductList getLimit(final long n, final String s) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetPresentsSent(n, s, simCountry);
            return productServiceClient2.receiveGetPresentsSent();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Asynchronous form of getLimit: it sends GetPresentsSent and lets FetchItemsTask read the
     * reply for the callback.
     */
    public final void getPresentsSentAsync(final long n, final String s, final ResultCallback5 resultCallback4) {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchItemsTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetPresentsSent(n, s, simCountry);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends GetPurchaseHistory with n, s and the SIM country; the matching receive method here is
     * named receivePurchaseHistory.
     */
    public final ProductList getHistory(final long n, final String s) throws ServiceException, TException {
        final String simCountry = getSimCountry();
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetPurchaseHistory(n, s, simCountry);
            return productServiceClient2.receivePurchaseHistory();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends NotifyDownloaded with n and s, without the SIM country, and returns the long from the
     * reply.
     */
    public final long getCount(final long n, final String s) throws ServiceException, TException {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendNotifyDownloaded(n, s);
            return productServiceClient2.receiveNotifyDownloaded();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends GetProductCategories with s and s2 and returns the raw List from the reply.
     */
    public final List listItems(final String s, final String s2) throws ServiceException, TException {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetProductCategories(s, s2);
            return productServiceClient2.receiveGetProductCategories();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends GetProductsForCategory with n, s, s2 and n2 unchanged; no SIM country is added, and
     * getDetailAsync sends the same request asynchronously.
     */
    public final ProductList getDetail(final long n, final String s, final String s2, final long n2) throws ServiceException, TException {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetProductsForCategory(n, s, s2, n2);
            return productServiceClient2.receiveGetProductsForCategory();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * FetchTotalTask reads the GetProductsForCategory reply once the listener fires; setup
     * failures go to deliverError together with the id.
     */
    public final void getDetailAsync(final long n, final String s, final String s2, final long n2, final ResultCallback5 resultCallback4) {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            ((ThriftHttpClient)productServiceClient2.getOutputProtocol().getTransport()).setListener(new FetchTotalTask(this, nextId, resultCallback4, productServiceClient2));
            productServiceClient2.sendGetProductsForCategory(n, s, s2, n2);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    /**
     * Sends SearchProducts with n, s, s2 and s3 unchanged and returns the ProductList; no SIM
     * country is added.
     */
    public final ProductList getExtra(final long n, final String s, final String s2, final String s3) throws ServiceException, TException {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendSearchProducts(n, s, s2, s3);
            return productServiceClient2.receiveSearchProducts();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Sends GetUpdates with s, s2 and n and returns the ShopUpdates2 reply.
     */
    public final ShopUpdates2 getToken(final String s, final String s2, final long n) throws ServiceException, TException {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
            productServiceClient2.sendGetUpdates(s, s2, n);
            return productServiceClient2.receiveGetUpdates();
        }
        catch (ServiceException ex) {
            handleServiceException(ex);
            throw ex;
        }
        catch (TException ex) {
            this.onSystemException(ex);
            throw ex;
        }
        finally {
            ServiceClientPool.getInstance().releaseLegacyC(nextId);
        }
    }
    
    /**
     * Uses the same unchecked rethrow as getPaymentInfo, so a TException escapes although it
     * is not declared.
     */
    public final ProductList getAccount(final String s, final String s2) throws ServiceException {
        try {
            final int nextId = ServiceClientPool.getInstance().nextId();
            try {
                final ProductServiceClient2 productServiceClient2 = (ProductServiceClient2)this.acquireStub(nextId);
                // Sends GetDefaultProducts with s and s2 only, without the SIM country.
                productServiceClient2.sendGetDefaultProducts(s, s2);
                return productServiceClient2.receiveGetDefaultProducts();
            }
            catch (ServiceException ex) {
                handleServiceException(ex);
                throw ex;
            }
            catch (TException ex) {
                this.onSystemException(ex);
                throw ex;
            }
            finally {
                ServiceClientPool.getInstance().releaseLegacyC(nextId);
            }
        }
        catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    
    // Rethrows any throwable without it having to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so Java accepts the throw, while
        // the cast performs no check at run time and the original throwable propagates unchanged.
        // The method never returns normally; its RuntimeException return type only lets callers
        // write throw rethrowUnchecked(...) so the branch visibly ends.
        throw (T)thrown;
    }
}
