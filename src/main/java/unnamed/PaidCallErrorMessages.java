package unnamed;

import java.util.Locale;

/**
 * The message shown when redeeming a call credit code fails, picked by the reason the server
 * gives with PAID_CALL_REDEEM_FAILED (such as "ALREADY_USED"); a missing or unknown reason gets the
 * general redeem failure message.
 */
final class PaidCallErrorMessages {

    private PaidCallErrorMessages() {
    }

    static int getRedeemMessageId(String reason) {
        if (reason != null) {
            switch (reason.toUpperCase(Locale.US)) {
                case "ALREADY_USED":
                    return StringResourceIds.call_redeem_credit_alert_already_used_message;
                case "EXCEED_REQUEST":
                    return StringResourceIds.call_redeem_credit_alert_exceed_request_message;
                case "INVALID_SERIAL_FORMAT":
                    return StringResourceIds.call_redeem_credit_alert_invalid_serial_format_message;
                case "NOT_AVAILABLE_REGION":
                    return StringResourceIds.call_redeem_credit_alert_not_available_region_message;
                case "ONCE_PER_PERSON":
                    return StringResourceIds.call_redeem_credit_alert_once_per_person_message;
                case "OUT_OF_DATE":
                    return StringResourceIds.call_redeem_credit_alert_out_of_date_message;
                default:
                    break;
            }
        }
        return StringResourceIds.call_redeem_credit_alert_unknown_exception_message;
    }
}
