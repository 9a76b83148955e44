/*
 * Calls MyHomeService.sendPostToTalk with value and extra off the main thread and reports to a
 * LoadCallback: success for a non-null result, error with the caught exception, or cancel.
 */
package unnamed;

import android.os.AsyncTask;

import jp.quatenex.line.barato.common.access.LoadCallback;

public final class ValueFetchTask extends AsyncTask<Void, Void, String> {
  private String name;
  private String value;
  private String extra;
  private LoadCallback listener;
  private Exception failure;
  
  @Override
  protected final String doInBackground(Void[] params) {
    return fetchValue();
  }
  
  @Override
  protected final void onPostExecute(String result) {
    // A null result with no stored exception, meaning the service itself returned null, triggers
    // no callback.
    if(this.listener != null) {
      if(result != null) {
        this.listener.onSuccess();
      } else if(this.failure != null) {
        this.listener.onError(this.failure);
      }
    }
  }
  
  @Override
  protected final void onCancelled() {
    if(this.listener != null) {
      this.listener.onCancel();
    }
  }
  
  public ValueFetchTask(String name, String value, String extra, LoadCallback listener) {
    this.name = name;
    this.value = value;
    this.extra = extra;
    this.listener = listener;
  }
  
  private String fetchValue() {
    String result;
    try {
      result = MyHomeService.sendPostToTalk(value, extra);
    } catch (Exception ex) {
      // Kept for onPostExecute, which runs on the main thread after doInBackground, so the error
      // reaches the listener there.
      this.failure = ex;
      result = null;
    }
    return result;
  }
}
