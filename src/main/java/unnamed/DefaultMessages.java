/*
 * Supplies the English text for each Messages entry as fixed string literals. ErrorMessageResolver
 * picks one of these methods per error code, and MessagesProvider hands out this class for the
 * default language and for unmatched languages.
 */
package unnamed;

/** Default english messages. */
final class DefaultMessages implements Messages {
  /**
   * unexpectedError, transientError, otherError and unknownError return this same text, so codes
   * 101, 122, 199, 201, 202 and 299 all show one sentence through ErrorMessageResolver.
   */
  @Override
  public final String errorOccurredRetry() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String purchaseLimitOnePerTime() {
    return "You can only purchase one item at a time.";
  }

  @Override
  public final String marketAppNotRunning() {
    return "An error occurred with the Android Market app. Please check the app and try again.";
  }

  @Override
  public final String unexpectedError() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String transientError() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String otherError() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String serverConnectionFailed() {
    return "Connection Error. "
        + "Please make sure that you have network connectivity and try again.";
  }

  @Override
  public final String serverError() {
    return "Server Error. Please wait a moment and try again.";
  }

  @Override
  public final String loginRequired() {
    return "Please login to make a purchase.";
  }

  @Override
  public final String unknownError() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String settlementFailed() {
    // settlementFailedRetry returns this same text, so ErrorMessageResolver shows it for both code
    // 301 and code 442.
    return "Sorry, the payment couldn't be processed. Please try again.";
  }

  @Override
  public final String paymentCancelled() {
    // Matches purchaseCancelled, so codes 302 and 443 read the same.
    return "Your purchase has been cancelled.";
  }

  @Override
  public final String purchaseIncompleteHelp() {
    // The \r\n splits the text into two lines. purchaseIncompleteHelpAlt, B, C and D return
    // identical text, so codes 399, 401, 402, 492, 493 and 499 all show it.
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String purchaseIncompleteHelpAlt() {
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String settlementFailedRetry() {
    return "Sorry, the payment couldn't be processed. Please try again.";
  }

  @Override
  public final String purchaseCancelled() {
    return "Your purchase has been cancelled.";
  }

  @Override
  public final String networkCheckAndHelp() {
    // Three literals joined into two lines at the \r\n; ErrorMessageResolver shows this text for
    // code 491.
    return "Please check your internet connection.\r\n"
        + "If you see an item you don't remember purchasing, "
        + "please contact us through the help page.";
  }

  @Override
  public final String purchaseIncompleteHelpB() {
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String purchaseIncompleteHelpC() {
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String purchaseIncompleteHelpD() {
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String emptyMessage() {
    // Empty text, used for code 599, so that code shows no message, the same as an unknown code in
    // ErrorMessageResolver.
    return "";
  }

  @Override
  public final String purchaseSucceeded() {
    return "Purchase Successful!";
  }

  @Override
  public final String purchaseInProgress() {
    return "Purchasing\u2026";
  }
}
