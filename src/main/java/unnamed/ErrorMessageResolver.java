/*
 * Maps a numeric billing error code to user-facing text from a Messages set, which is chosen by
 * the device locale when none is passed.
 */
package unnamed;

import java.util.Locale;

/** Resolves error messages */
public final class ErrorMessageResolver {

  /**
   * Codes without a case return an empty string rather than null, e.g. 500 gives "". Several codes
   * share a message, e.g. 201 and 202 both give otherError().
   */
  public static String resolveMessage(Messages messages, int errorCode) {
    // Null falls back to the Messages for Locale.getDefault(), resolved through
    // Language.fromLocale and MessagesProvider.
    if (messages == null) {
      messages = MessagesProvider.getMessages(Language.fromLocale(Locale.getDefault()));
    }
    String message;
    switch (errorCode) {
      case 101:
        message = messages.errorOccurredRetry();
        break;
      case 102:
        message = messages.purchaseLimitOnePerTime();
        break;
      case 121:
        message = messages.marketAppNotRunning();
        break;
      case 122:
        message = messages.unexpectedError();
        break;
      case 199:
        message = messages.transientError();
        break;
      case 201:
        message = messages.otherError();
        break;
      case 202:
        message = messages.otherError();
        break;
      case 291:
        message = messages.serverConnectionFailed();
        break;
      case 292:
        message = messages.serverError();
        break;
      case 293:
        message = messages.loginRequired();
        break;
      case 299:
        message = messages.unknownError();
        break;
      case 301:
        message = messages.settlementFailed();
        break;
      case 302:
        message = messages.paymentCancelled();
        break;
      case 399:
        message = messages.purchaseIncompleteHelp();
        break;
      // 401 and 402 share purchaseIncompleteHelpAlt.
      case 401:
        message = messages.purchaseIncompleteHelpAlt();
        break;
      case 402:
        message = messages.purchaseIncompleteHelpAlt();
        break;
      case 442:
        message = messages.settlementFailedRetry();
        break;
      case 443:
        message = messages.purchaseCancelled();
        break;
      case 491:
        message = messages.networkCheckAndHelp();
        break;
      case 492:
        message = messages.purchaseIncompleteHelpB();
        break;
      case 493:
        message = messages.purchaseIncompleteHelpC();
        break;
      case 499:
        message = messages.purchaseIncompleteHelpD();
        break;
      // 599 maps to a message that the default set returns as empty, so with that set it reads
      // like the default branch.
      case 599:
        message = messages.emptyMessage();
        break;
      default:
        message = "";
    }

    return message;
  }
}
