package unnamed;

import java.io.IOException;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;

/** Classifies the failures of home and timeline requests and gives the message to show for them. */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static ErrorType getErrorType(Exception e) {
        if (e instanceof ApiException) {
            return ErrorType.ERROR_CODE;
        }
        if (e instanceof TimeRange) {
            return ErrorType.MAINTENANCE;
        }
        if (e instanceof NetworkException || e instanceof IOException) {
            return HttpUtils.isNetworkAvailable() ? ErrorType.NETWORK_UNSTABLE : ErrorType.NETWORK_DISCONNECT;
        }
        return ErrorType.UNKNOWN;
    }

    public static ErrorType categorize(Exception e) {
        return getErrorType(e);
    }

    /** The server's error code of an ApiException; UNDEFINED for any other failure. */
    public static PostErrorCode getErrorCode(Exception e) {
        return e instanceof ApiException ? PostErrorCode.fromCode(((ApiException) e).code) : PostErrorCode.UNDEFINED;
    }

    public static PostErrorCode toErrorCode(Exception e) {
        return getErrorCode(e);
    }

    /** The server's own message for an error code, else the network or the general error text. */
    public static String getMessage(Exception e) {
        ErrorType type = getErrorType(e);
        if (type == ErrorType.ERROR_CODE && StringUtils.isNotEmpty(e.getMessage())) {
            return e.getMessage();
        }
        boolean network = type == ErrorType.NETWORK_DISCONNECT || type == ErrorType.NETWORK_UNSTABLE;
        return ApplicationHolder.getContext().getString(network ? R.string.mh_error_network : R.string.mh_error_unknown);
    }

    public static String toMessage(Exception e) {
        return getMessage(e);
    }

    public static String getErrorMessage(Exception e) {
        return getMessage(e);
    }
}
