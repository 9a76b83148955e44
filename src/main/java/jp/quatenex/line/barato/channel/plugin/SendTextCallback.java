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
  final int count;
  final LineApi mApi;
  final Iterator memberIterator;
  final String text;
  final String type;

  SendTextCallback(LineApi paramLineApi, CallbackContext paramCallbackContext, int paramInt, Iterator paramIterator, String paramString1, String paramString2)
  {
    this.mApi = paramLineApi;
    this.callbackContext = paramCallbackContext;
    this.count = paramInt;
    this.memberIterator = paramIterator;
    this.type = paramString1;
    this.text = paramString2;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    try
    {
      this.callbackContext.success(LineApi.buildErrorResult(this.count));
    }
    catch (JSONException localJSONException)
    {
    }
    ErrorToaster.showProxyError(ApplicationHolder.getApplication(), paramThrowable, null, true);
  }

  @Override
  public final void onSuccess(ReceiveOperation operation)
  {
    if (this.memberIterator.hasNext())
    {
      this.mApi.sendTextToMembers(this.type, this.count, this.text, this.memberIterator, this.callbackContext);
      return;
    }
    try
    {
      this.callbackContext.success(LineApi.buildSuccessResult(this.count));
      return;
    }
    catch (Exception localException)
    {
    }
  }
}
