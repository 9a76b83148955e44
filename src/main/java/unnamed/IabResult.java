/*
 * Pairs a billing response code with a message that always includes that code's getResponseDesc
 * text; only code 0 counts as success.
 */
package unnamed;

public final class IabResult {
  String message;
  int responseCode;

  public IabResult() {
    setResponseAndMessage(-1, "");
  }

  public IabResult(int responseCode, String message) {
    setResponseAndMessage(responseCode, message);
  }

  public final String getMessage() {
    return message;
  }

  public final void setResponseCode(int responseCode) {
    setResponseAndMessage(responseCode, "");
  }

  /**
   * A blank message keeps just the description, e.g. (1, " ") gives "1:User Canceled". Otherwise
   * the description is appended, e.g. (0, "Success") gives "Success (response: 0:OK)".
   */
  public final void setResponseAndMessage(int responseCode, String message) {
    this.responseCode = responseCode;
    if (message != null && message.trim().length() != 0) {
      this.message = message + " (response: " + IabHelper.getResponseDesc(responseCode) + ")";
    } else {
      this.message = IabHelper.getResponseDesc(responseCode);
    }
  }

  public final int getResponseCode() {
    return responseCode;
  }

  public final boolean isFailure() {
    return !isSuccess();
  }

  public final boolean isSuccess() {
    return responseCode == 0;
  }

  @Override
  public final String toString() {
    return "IabResult: " + message;
  }
}
