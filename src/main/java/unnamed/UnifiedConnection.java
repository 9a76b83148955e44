/*
 * Wraps product-shop calls over pooled Thrift stubs, and each call reserves a fresh sequence id
 * from ServiceClientPool. Blocking methods send a request, read the reply on the same stub and
 * free the id in a finally block. On failure they pass ServiceException to handleServiceException
 * and other TException to onSystemException before rethrowing, while ShopException goes straight
 * out. Callback methods instead attach a listener to the stub's HTTP transport before sending and
 * return at once. That listener builds the result later, and ClientCallback frees the id in its
 * own finally block.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;

public final class UnifiedConnection extends BaseServiceClient
{
  /**
   * Fetches the stub from the shared pool under the fixed kind 7, keyed by seqId and carrying this
   * connection's session; callers cast the result to ProductStub.
   */
  @Override
  protected final TServiceClient createService(int seqId) {
    return (ProductStub) ServiceClientPool.getInstance().obtain(7, seqId, this.session);
  }

  protected UnifiedConnection(ConnectionType protocol) {
    super(protocol);
  }

  /**
   * Hands the seqId back to the pool. ClientCallback calls this after every reply or failure, so
   * async ids are freed there rather than in the method that sent the request.
   */
  @Override
  protected final void releaseId(int seqId) {
    ServiceClientPool.getInstance().releaseLegacyD(seqId);
  }

  /**
   * Sends GetShowcase without waiting for the reply; GetProductsCallback turns the reply into the
   * value given to callback.
   */
  public final void getProductList(String carrier, String mid, int param1, int param2, Locale2 limit, ResultCallback5 callback) {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    // The id reserved here ties the pooled stub to this one call until it is released.
    int seqId = pool.nextId();
    try {
      // The listener is attached before the send so that it is in place when the transport reports
      // the reply.
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new GetProductsCallback(this, seqId, callback, stub));
      stub.sendGetShowcase(carrier, mid, param1, param2, limit);
    }
    catch (Exception e) {
      // Failures while acquiring the stub, casting the transport or sending reach the caller
      // through deliverError with the same seqId instead of being thrown.
      deliverError(seqId, callback, e);
    }
  }

  /**
   * Same async pattern as getProductList, but for one product through GetProduct.
   */
  public final void getProduct(String carrier, String mid, Locale2 limit, ResultCallback5 callback) {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new GetProductCallback(this, seqId, callback, stub));
      stub.sendGetProduct(carrier, mid, limit);
    }
    catch (Exception e) {
      deliverError(seqId, callback, e);
    }
  }

  /**
   * Blocking overload of getProduct: the calling thread waits in receiveGetProduct until the reply
   * arrives or fails.
   */
  public final ProductDetail getProduct(String carrier, String mid, Locale2 limit)
    throws ShopException, ServiceException, TException
  {
    ProductDetail _return;
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      stub.sendGetProduct(carrier, mid, limit);
      // The receive must follow the send on the same stub, because it reads the reply to the
      // request just written.
      _return = stub.receiveGetProduct();
      if (AppConfig.DEBUG) DebugLog.dump("getProduct", _return);
    }
    catch (ShopException e)
    {
      // ShopException leaves unchanged and skips both service and system handling, just as
      // ClientCallback passes it on for async replies.
      throw e;
    }
    catch (ServiceException e) {
      // The handler runs before the rethrow, so the caller still gets the original exception after
      // any side effects.
      handleServiceException(e);
      throw e;
    }
    catch (TException e) {
      // Any other TException, such as a transport failure, is reported to onSystemException and
      // then rethrown.
      onSystemException(e);

      throw e;
    }
    finally {
      // This runs on success and on every rethrow, and also when a handler above throws, so the id
      // is always returned.
      ServiceClientPool.getInstance().releaseLegacyD(seqId);
    }
    // _return is definitely assigned here because every catch branch rethrows.
    return _return;
  }

  /**
   * Same blocking pattern as getProduct, but asks for one stated version through
   * GetProductByVersion.
   */
  public final ProductDetail getProductDetail(String carrier, String mid, long version, Locale2 limit)
    throws ShopException, ServiceException, TException
  {
    ProductDetail _return;
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      stub.sendGetProductByVersion(carrier, mid, version, limit);
      _return = stub.receiveGetProductByVersion();
      if (AppConfig.DEBUG) DebugLog.dump("getProductByVersion", _return);
    }
    catch (ShopException e)
    {
      throw e;
    }
    catch (ServiceException e) {
      handleServiceException(e);
      throw e;
    }
    catch (TException e) {
      onSystemException(e);

      throw e;
    }
    finally {
      ServiceClientPool.getInstance().releaseLegacyD(seqId);
    }
    return _return;
  }

  /**
   * Blocking fetch of owned products, where limit is the int count and locale is the Locale2.
   */
  public final ProductList getProducts(String carrier, int limit, Locale2 locale)
    throws ShopException, ServiceException, TException
  {
    ProductList _return;
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      stub.sendGetOwnedProducts(carrier, limit, locale);
      _return = stub.receiveGetOwnedProducts();
      if (AppConfig.DEBUG) DebugLog.dump("getOwnedProducts", _return);
    }
    catch (ShopException e)
    {
      throw e;
    }
    catch (ServiceException e) {
      handleServiceException(e);
      throw e;
    }
    catch (TException e) {
      onSystemException(e);

      throw e;
    }
    finally {
      ServiceClientPool.getInstance().releaseLegacyD(seqId);
    }
    return _return;
  }

  /**
   * Blocking, paged fetch of owned product summaries, starting at offset and returning at most
   * limit entries.
   */
  public final ProductSummaryList getProductSummaries(String carrier, int offset, int limit, Locale2 locale)
    throws ShopException, ServiceException, TException
  {
    ProductSummaryList _return;
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      stub.sendGetOwnedProductSummaries(carrier, offset, limit, locale);
      _return = stub.receiveGetOwnedProductSummaries();
      if (AppConfig.DEBUG) DebugLog.dump("ProductSummaryList", _return);
    }
    catch (ShopException e)
    {
      throw e;
    }
    catch (ServiceException e) {
      handleServiceException(e);
      throw e;
    }
    catch (TException e) {
      onSystemException(e);

      throw e;
    }
    finally {
      ServiceClientPool.getInstance().releaseLegacyD(seqId);
    }
    return _return;
  }

  /**
   * Async request for purchased products; limit is passed before offset, as declared, and
   * GetProductSummaryCallback handles the reply.
   */
  public final void getPurchasedHistory(String carrier, int limit, int offset, Locale2 locale, ResultCallback5 callback)
  {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new GetProductSummaryCallback(this, seqId, callback, stub));
      stub.sendGetPurchasedProducts(carrier, limit, offset, locale);
    }
    catch (Exception e) {
      deliverError(seqId, callback, e);
    }
  }

  /**
   * Async request for received presents, handled by GetProductSummaryByVersionCallback.
   */
  public final void getReceivedPresentHistory(String carrier, int limit, int offset, Locale2 locale, ResultCallback5 callback)
  {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new GetProductSummaryByVersionCallback(this, seqId, callback, stub));
      stub.sendGetReceivedPresents(carrier, limit, offset, locale);
    }
    catch (Exception e) {
      deliverError(seqId, callback, e);
    }
  }

  /**
   * Async request for sent presents, handled by GetProductSummaryByIdCallback.
   */
  public final void getSentPresentHistory(String carrier, int limit, int offset, Locale2 locale, ResultCallback5 callback)
  {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new GetProductSummaryByIdCallback(this, seqId, callback, stub));
      stub.sendGetSentPresents(carrier, limit, offset, locale);
    }
    catch (Exception e) {
      deliverError(seqId, callback, e);
    }
  }

  /**
   * Sends the order through PlacePurchaseOrderForFreeProduct, and RequestCallback receives the
   * reply.
   */
  public final void requestPresentInfo(PurchaseOrder order, ResultCallback5 callback)
  {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new RequestCallback(this, seqId, callback, stub));
      stub.sendPlacePurchaseOrderForFreeProduct(order);
    }
    catch (Exception e) {
      deliverError(seqId, callback, e);
    }
  }

  /**
   * Sends the order through PlacePurchaseOrderWithLineCoin, and NotifyCallback receives the reply.
   */
  public final void requestPresentBatch(PurchaseOrder order, ResultCallback5 callback)
  {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new NotifyCallback(this, seqId, callback, stub));
      stub.sendPlacePurchaseOrderWithLineCoin(order);
    }
    catch (Exception e) {
      deliverError(seqId, callback, e);
    }
  }

  /**
   * Sends CanReceivePresent with carrier, productId, locale and mid in that order, and
   * GetProductWithKeyCallback handles the reply.
   */
  public final void requestPresentImage(String carrier, String productId, Locale2 locale, String mid, ResultCallback5 callback)
  {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new GetProductWithKeyCallback(this, seqId, callback, stub));
      stub.sendCanReceivePresent(carrier, productId, locale, mid);
    }
    catch (Exception e) {
      deliverError(seqId, callback, e);
    }
  }

  /**
   * Blocking fetch of ShopUpdates for the carrier, following the same error and release handling
   * as getProduct.
   */
  public final ShopUpdates getUpdates(String carrier, Locale2 limit)
    throws ShopException, ServiceException, TException
  {
    ShopUpdates _return;
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      stub.sendGetUpdates(carrier, limit);
      _return = stub.receiveGetUpdates();
      if (AppConfig.DEBUG) DebugLog.dump("getUpdates", _return);
    }
    catch (ShopException e)
    {
      throw e;
    }
    catch (ServiceException e) {
      handleServiceException(e);
      throw e;
    }
    catch (TException e) {
      onSystemException(e);

      throw e;
    }
    finally {
      ServiceClientPool.getInstance().releaseLegacyD(seqId);
    }
    return _return;
  }

  /**
   * Blocking fetch of the validation scheme for one product version.
   */
  public final ProductValidationScheme getProductValidationScheme(String carrier, String mid, long version)
    throws ShopException, ServiceException, TException
  {
    ProductValidationScheme _return;
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      stub.sendGetProductValidationScheme(carrier, mid, version);
      _return = stub.receiveGetProductValidationScheme();
      if (AppConfig.DEBUG) DebugLog.dump("getProductValidationScheme", _return);
    }
    catch (ShopException e)
    {
      throw e;
    }
    catch (ServiceException e) {
      handleServiceException(e);
      throw e;
    }
    catch (TException e) {
      onSystemException(e);

      throw e;
    }
    finally {
      ServiceClientPool.getInstance().releaseLegacyD(seqId);
    }
    return _return;
  }

  /**
   * Blocking validation of one product version against request; the server's verdict comes back as
   * ProductValidationResult.
   */
  public final ProductValidationResult validateProduct(String carrier, String mid, long version, ProductValidationRequest request)
    throws ShopException, ServiceException, TException
  {
    ProductValidationResult _return;
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      stub.sendValidateProduct(carrier, mid, version, request);
      _return = stub.receiveValidateProduct();
      if (AppConfig.DEBUG) DebugLog.dump("validateProduct", _return);
    }
    catch (ShopException e)
    {
      throw e;
    }
    catch (ServiceException e) {
      handleServiceException(e);
      throw e;
    }
    catch (TException e) {
      onSystemException(e);

      throw e;
    }
    finally {
      ServiceClientPool.getInstance().releaseLegacyD(seqId);
    }
    return _return;
  }

  /**
   * This method takes no callback from its caller, and NotifyProductEventCallback is built without
   * one, so the reply is seen only by that listener.
   */
  public final void notifyDownloadFailed(String carrier, String mid, long version)
  {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      ((ThriftHttpClient)stub.getOutputProtocol().getTransport()).setListener(new NotifyProductEventCallback(this, seqId, stub));
      // The event value is fixed at 272L here, whereas notifyProductEvent takes the value from its
      // caller.
      stub.sendNotifyProductEvent(carrier, mid, version, 272L);
    }
    catch (Exception e)
    {
      // A null callback is passed because the caller supplied none.
      deliverError(seqId, null, e);
    }
  }

  /**
   * Blocking form that waits for the server's acknowledgement; it returns nothing, so the debug
   * dump logs null.
   */
  public final void notifyProductEvent(String carrier, String mid, long version, long event)
    throws ShopException, ServiceException, TException
  {
    ServiceClientPool pool = ServiceClientPool.getInstance();
    int seqId = pool.nextId();
    try {
      ProductStub stub = (ProductStub)acquireStub(seqId);
      stub.sendNotifyProductEvent(carrier, mid, version, event);
      // The reply is read only to complete the exchange and to raise any server error; it yields
      // no value.
      stub.receiveNotifyProductEvent();
      if (AppConfig.DEBUG) DebugLog.dump("notifyProductEvent", null);
    }
    catch (ShopException e)
    {
      throw e;
    }
    catch (ServiceException e) {
      handleServiceException(e);
      throw e;
    }
    catch (TException e) {
      onSystemException(e);

      throw e;
    }
    finally {
      ServiceClientPool.getInstance().releaseLegacyD(seqId);
    }
  }
}
