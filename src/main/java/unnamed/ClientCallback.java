package unnamed;

import org.apache.thrift.TException;

/**
 * Adapts transport replies to a ResultCallback5 and returns callbackId to the client on both
 * success and failure.
 */
abstract class ClientCallback
  implements ResponseListener2
{
  final UnifiedConnection client;
  private final int callbackId;
  private final ResultCallback5 callback;

  ClientCallback(UnifiedConnection client, int id, ResultCallback5 callback)
  {
    this.client = client;
    this.callbackId = id;
    this.callback = callback;
  }

  @Override
  public final void onSuccess() {
    try {
      // An exception from produceResult or from onSuccess is routed to handleError, so the caller
      // still hears about it.
      Object result = produceResult();
      if (this.callback != null) {
        this.callback.onSuccess(result);
      }
    } catch (Exception e) {
      handleError(e);
    } finally {
      // Every outcome frees the id exactly once.
      this.client.releaseId(this.callbackId);
    }
  }

  protected abstract Object produceResult();

  @Override
  public final void onFailure(AsyncFailure failure)
  {
    try {
      handleError((Exception)failure);
    } finally {
      this.client.releaseId(this.callbackId);
    }
  }

  private final void handleError(Exception error) {
    try {
      if ((error instanceof ServiceException))
        UnifiedConnection.handleServiceException((ServiceException)error);
      else if ((error instanceof ShopException));
        // shop errors are passed on without system handling
      else if ((error instanceof TException))
        this.client.onSystemException((TException)error);
    }
    catch (Exception e) {
      // If a handler itself throws, that exception replaces the original one sent to the callback.
      error = e;
    }

    // Handlers still run even when there is no callback.
    if (this.callback != null)
      this.callback.onError(error);
  }
}
