package unnamed;

/** Default english messages. */
final class DefaultMessages implements Messages {
  /**
   * English texts. Many methods return identical strings, so callers cannot tell codes apart by
   * message.
   */
  @Override
  public final String generalError() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String oneItemAtATime() {
    return "You can only purchase one item at a time.";
  }

  @Override
  public final String marketAppError() {
    return "An error occurred with the Android Market app. Please check the app and try again.";
  }

  @Override
  public final String genericRetryError() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String unexpectedError() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String errorOccurredRetry() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String connectionError() {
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
  public final String purchaseError() {
    return "An error has occurred. Please wait a moment and try again.";
  }

  @Override
  public final String paymentFailed() {
    return "Sorry, the payment couldn't be processed. Please try again.";
  }

  @Override
  public final String purchaseCancelled() {
    return "Your purchase has been cancelled.";
  }

  @Override
  public final String purchaseIncompleteA() {
    // Two-line messages use a CRLF line break.
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String purchaseIncompleteB() {
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String paymentNotProcessed() {
    return "Sorry, the payment couldn't be processed. Please try again.";
  }

  @Override
  public final String purchaseCancelledAlt() {
    return "Your purchase has been cancelled.";
  }

  @Override
  public final String internetConnectionCheck() {
    // Also CRLF-separated, like the other two-line messages.
    return "Please check your internet connection.\r\n"
        + "If you see an item you don't remember purchasing, "
        + "please contact us through the help page.";
  }

  @Override
  public final String purchaseIncompleteC() {
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String purchaseIncompleteD() {
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  @Override
  public final String purchaseIncompleteE() {
    return "Your purchase wasn't completed successfully. Please check your purchase history.\r\n"
        + "If you see an item you don't recognize, please contact the help page.";
  }

  /**
   * Empty on purpose, since ErrorMessageResolver maps 599 here.
   */
  @Override
  public final String emptyMessage() {
    return "";
  }

  /**
   * Neither this nor purchasingInProgress is reached through ErrorMessageResolver.
   */
  @Override
  public final String purchaseSuccessful() {
    return "Purchase Successful!";
  }

  @Override
  public final String purchasingInProgress() {
    return "Purchasing\u2026";
  }
}
