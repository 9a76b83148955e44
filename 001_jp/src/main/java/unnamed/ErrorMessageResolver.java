package unnamed;

import java.util.Locale;

/** Resolves error messages */
public final class ErrorMessageResolver {

  /**
   * A null messages argument uses the device's default locale. Unlisted codes return an empty
   * string, the same as 599. Several codes share one message, so the text alone cannot identify
   * the code.
   */
  public static String resolveMessage(Messages messages, int errorCode) {
    if (messages == null) {
      messages = MessagesProvider.getMessages(Language.fromLocale(Locale.getDefault()));
    }
    String message;
    switch (errorCode) {
      case 101:
        message = messages.generalError();
        break;
      case 102:
        message = messages.oneItemAtATime();
        break;
      case 121:
        message = messages.marketAppError();
        break;
      case 122:
        message = messages.genericRetryError();
        break;
      case 199:
        message = messages.unexpectedError();
        break;
      case 201:
        message = messages.errorOccurredRetry();
        break;
      case 202:
        message = messages.errorOccurredRetry();
        break;
      case 291:
        message = messages.connectionError();
        break;
      case 292:
        message = messages.serverError();
        break;
      case 293:
        message = messages.loginRequired();
        break;
      case 299:
        message = messages.purchaseError();
        break;
      case 301:
        message = messages.paymentFailed();
        break;
      case 302:
        message = messages.purchaseCancelled();
        break;
      case 399:
        message = messages.purchaseIncompleteA();
        break;
      case 401:
        message = messages.purchaseIncompleteB();
        break;
      case 402:
        message = messages.purchaseIncompleteB();
        break;
      case 442:
        message = messages.paymentNotProcessed();
        break;
      case 443:
        message = messages.purchaseCancelledAlt();
        break;
      case 491:
        message = messages.internetConnectionCheck();
        break;
      case 492:
        message = messages.purchaseIncompleteC();
        break;
      case 493:
        message = messages.purchaseIncompleteD();
        break;
      case 499:
        message = messages.purchaseIncompleteE();
        break;
      case 599:
        message = messages.emptyMessage();
        break;
      default:
        message = "";
    }

    return message;
  }
}
