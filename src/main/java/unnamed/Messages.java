package unnamed;

/** The texts of the purchase and billing errors, in one language; ErrorMessageResolver picks them by code. */
public interface Messages {
    String errorOccurredRetry();

    String purchaseLimitOnePerTime();

    String marketAppNotRunning();

    String unexpectedError();

    String transientError();

    String otherError();

    String serverConnectionFailed();

    String serverError();

    String loginRequired();

    String unknownError();

    String settlementFailed();

    String paymentCancelled();

    String purchaseIncompleteHelp();

    String purchaseIncompleteHelpAlt();

    String settlementFailedRetry();

    String purchaseCancelled();

    String networkCheckAndHelp();

    String emptyMessage();

    String purchaseSucceeded();

    String purchaseInProgress();

    String purchaseIncompleteHelpB();

    String purchaseIncompleteHelpC();

    String purchaseIncompleteHelpD();
}
