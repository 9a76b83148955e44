/*
 * Chains text sends across a shared member iterator. Each successful send asks LineApi to continue
 * with the same iterator, and the final success result reaches the Cordova callback only when the
 * iterator is exhausted. An error ends the chain with an error result tagged with the transaction
 * id, followed by a toast.
 */
package jp.quatenex.line.barato.channel.plugin;

import java.util.Iterator;

import jp.quatenex.line.barato.ApplicationHolder;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;

import unnamed.BaseCallback;
import unnamed.ErrorToaster;
import unnamed.ReceiveOperation;

final class SendTextCallback extends BaseCallback
{
  final CallbackContext callbackContext;
  final int transactionId;
  final LineApi mApi;
  final Iterator memberIterator;
  final String text;
  final String callbackId;

  SendTextCallback(LineApi paramLineApi, CallbackContext paramCallbackContext, int transactionId, Iterator paramIterator, String callbackId, String text)
  {
    this.mApi = paramLineApi;
    this.callbackContext = paramCallbackContext;
    this.transactionId = transactionId;
    this.memberIterator = paramIterator;
    this.callbackId = callbackId;
    this.text = text;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    try
    {
      // The error payload is sent through success(), so the JS side receives the error result in
      // its success handler.
      this.callbackContext.success(LineApi.buildErrorResult(this.transactionId));
    }
    catch (JSONException localJSONException)
    {
    }
    ErrorToaster.showProxyError(ApplicationHolder.getApplication(), paramThrowable, null, true);
  }

  @Override
  public final void onSuccess(ReceiveOperation operation)
  {
    // The iterator is shared, so sendTextToMembers continues from where the previous send stopped.
    if (this.memberIterator.hasNext())
    {
      this.mApi.sendTextToMembers(this.callbackId, this.transactionId, this.text, this.memberIterator, this.callbackContext);
      return;
    }
    try
    {
      // Reached once, after the last send; any exception while building the result is swallowed.
      this.callbackContext.success(LineApi.buildSuccessResult(this.transactionId));
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
