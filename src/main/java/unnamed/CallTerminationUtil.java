/*
 * Classifies AmpKit call terminations in two ways. One method returns false for a fixed set of
 * codes and true for everything else. The other maps a code to the string resource id of the
 * message shown to the user. That mapping starts from a default that depends on
 * VoipInfo.isPushCall, replaces it per code, and for two groups chooses again by push-call state;
 * null and unlisted codes keep the default. Neither method keeps state; both only read VoipInfo.
 */
package unnamed;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;

public final class CallTerminationUtil {
    /**
     * Returns false only for the nine codes listed below; null and every other code return true,
     * including all ERROR, SERV (apart from the two MULTIDEV ones) and PSTN codes.
     */
    public static boolean isRecoverableTermination(AmpKitDexTerminationCallT termination) {
        if (termination != null) {
            // The grouped cases share one return and nothing breaks out early, so an unlisted code
            // leaves the switch and reaches the final return.
            switch (termination) {
                case AMP_TERM_CALL_PEER:
                case AMP_TERM_CALL_PEER_DECLINED:
                case AMP_TERM_CALL_THIS:
                case AMP_TERM_CALL_THIS_FCALL:
                case AMP_TERM_CALL_SERV_MULTIDEV_OTHER_DEV_REJECT:
                case AMP_TERM_CALL_SERV_MULTIDEV_OTHER_DEV_ACCEPT:
                case AMP_TERM_CALL_THIS_NO_ANSWER:
                case AMP_TERM_CALL_THIS_DESTROY:
                case AMP_TERM_CALL_THIS_PHONECALL_EVT:
                    return false;
            }
        }
        // Reached for a null termination and for any code without a case above.
        return true;
    }

    /**
     * Returns a resource id for any input, null included; null skips the switch and yields the
     * push-dependent default.
     */
    public static int getTerminationMessageResId(AmpKitDexTerminationCallT termination) {
        // Default: notavailable_call or notavailable_call_l
        int messageResId = StringResourceIds.call_ampkit_voip_msg_not_avalable_call_l;
        // Push calls default to the id without the _l suffix and other calls to the _l id; each
        // matching case below replaces this value.
        if (VoipInfo.isPushCall()) {
            messageResId = StringResourceIds.call_ampkit_voip_msg_not_avalable_call;
        }
        if (termination != null) {
            switch (termination) {
                // Local and peer accept failures share one message.
                case AMP_TERM_CALL_ERROR_ACCEPT_FAIL:
                case AMP_TERM_CALL_PEER_ACCEPT_FAIL:
                    messageResId = StringResourceIds.voip_msg_accept_fail;
                    break;
                case AMP_TERM_CALL_ERROR_NO_RESPONSE:
                case AMP_TERM_CALL_ERROR_NETWORK_UNREACHABLE:
                    messageResId = StringResourceIds.voip_msg_network_error;
                    break;
                // Peer no-response depends on call type: push calls get voip_msg_no_response and
                // others the voice-message variant. Each branch has its own break so neither falls
                // into the busy case.
                case AMP_TERM_CALL_PEER_NO_RESPONSE:
                case AMP_TERM_CALL_PEER_FCALL_NO_RESPONSE:
                    if (VoipInfo.isPushCall()) {
                        messageResId = StringResourceIds.voip_msg_no_response;
                        break;
                    } else {
                        messageResId = StringResourceIds.voip_msg_no_response_to_voice_message;
                        break;
                    }
                // A busy callee also depends on call type: call_ampkit_serv_callee_busy for push
                // calls and voip_msg_busy otherwise.
                case AMP_TERM_CALL_SERV_CALLEE_BUSY:
                    if (VoipInfo.isPushCall()) {
                        messageResId = StringResourceIds.call_ampkit_serv_callee_busy;
                        break;
                    } else {
                        messageResId = StringResourceIds.voip_msg_busy;
                        break;
                    }
                case AMP_TERM_CALL_PEER_PHONECALL_EVT:
                    messageResId = StringResourceIds.voip_msg_peer_phone_call;
                    break;
                case AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL:
                    messageResId = StringResourceIds.voip_msg_audio_device_error;
                    break;
                case AMP_TERM_CALL_PEER_AUDIO_DEV_FAIL:
                    messageResId = StringResourceIds.voip_msg_peer_audio_device_error;
                    break;
                // Missing media packets map to the peer-network message whether the code is ERROR
                // or PEER, while the service media and signaling failures just below map to the
                // local network message.
                case AMP_TERM_CALL_ERROR_NO_MEDIA_PACKET_FROM_PEER:
                case AMP_TERM_CALL_PEER_NO_MEDIA_PACKET_FROM_PEER:
                    messageResId = StringResourceIds.voip_msg_peer_network_poor;
                    break;
                case AMP_TERM_CALL_ERROR_SERVICE_MED_FAIL:
                case AMP_TERM_CALL_ERROR_SERVICE_SIG_FAIL:
                    messageResId = StringResourceIds.voip_msg_network_poor;
                    break;
                // Another call in progress shares one message, whether it is reported as a local
                // error or by the server.
                case AMP_TERM_CALL_ERROR_SOMEONE_CALLING_THIS:
                case AMP_TERM_CALL_SERV_ALREADY_GOT_A_CALL:
                    messageResId = StringResourceIds.voip_msg_already_gat_a_call;
                    break;
                case AMP_TERM_CALL_PEER_DESTROY:
                    messageResId = StringResourceIds.voip_msg_peer_app_destroy;
                    break;
                // A broad set of local, server and peer failures map to
                // voip_msg_not_avalable_call, a different resource from both defaults chosen
                // above.
                case AMP_TERM_CALL_ERROR_UNKNOWN:
                case AMP_TERM_CALL_ERROR_IPCHANGE:
                case AMP_TERM_CALL_ERROR_NEWCALL:
                case AMP_TERM_CALL_ERROR_PASSWD:
                case AMP_TERM_CALL_ERROR_SERVICE_MED_FAIL_CALLING:
                case AMP_TERM_CALL_ERROR_UNSUPPORTED_MEDIA:
                case AMP_TERM_CALL_SERV_UNAUTHORIZED:
                case AMP_TERM_CALL_SERV_TIMEOUT:
                case AMP_TERM_CALL_SERV_INTERNAL_SERVER_ERROR:
                case AMP_TERM_CALL_SERV_NOT_SUPPORTED_CALLED_DOMAIN:
                case AMP_TERM_CALL_SERV_NOT_SUPPORTED_CALLER_DOMAIN:
                case AMP_TERM_CALL_SERV_SESSION_REMAIN:
                case AMP_TERM_CALL_SERV_DB_ERROR:
                case AMP_TERM_CALL_SERV_UNKNOWN_CALLEE:
                case AMP_TERM_CALL_SERV_LINE_SERVER_ERROR:
                case AMP_TERM_CALL_SERV_PUSH_ERROR:
                case AMP_TERM_CALL_SERV_RELAY_ERROR:
                case AMP_TERM_CALL_SERV_CALL_STATE_MISMATCHED:
                case AMP_TERM_CALL_SERV_CALL_KEY_MISMATCHED:
                case AMP_TERM_CALL_SERV_INVITE_ERROR_RSP:
                case AMP_TERM_CALL_SERV_CALL_END_BY_FORCE:
                case AMP_TERM_CALL_THIS_IP_CHANGED:
                case AMP_TERM_CALL_PEER_SERVICE_MED_FAIL:
                case AMP_TERM_CALL_PEER_IPCHANGE:
                case AMP_TERM_CALL_PEER_SERVICE_SIG_FAIL:
                case AMP_TERM_CALL_PEER_SERVICE_MED_FAIL_CALLING:
                    messageResId = StringResourceIds.voip_msg_not_avalable_call;
                    break;
                case AMP_TERM_CALL_SERV_CALL_DOES_NOT_EXIST:
                    messageResId = StringResourceIds.voip_msg_call_does_not_exist;
                    break;
                // These four codes use the generic voip_msg_error.
                case AMP_TERM_CALL_UNDEFINED:
                case AMP_TERM_CALL_SERV_MANDATORY_MISSING:
                case AMP_TERM_CALL_SERV_INVALID_SIP_MSG:
                case AMP_TERM_CALL_SERV_HB_ERROR:
                    messageResId = StringResourceIds.voip_msg_error;
                    break;
                case AMP_TERM_CALL_SERV_OTHER_DEVICE_IN_USE:
                    messageResId = StringResourceIds.voip_msg_otherdeviceuse;
                    break;
                case AMP_TERM_CALL_SERV_TURN_OVERLOAD:
                    messageResId = StringResourceIds.voip_video_error_msg_video_server_overload_try_voice;
                    break;
                // The three server-error codes share one on-air error message.
                case AMP_TERM_CALL_SERV_BOT_SERVER_ERROR:
                case AMP_TERM_CALL_SERV_RTM_SERVER_ERROR:
                case AMP_TERM_CALL_SERV_RTS_SERVER_ERROR:
                    messageResId = StringResourceIds.voip_on_air_error_msg_server_error;
                    break;
                case AMP_TERM_CALL_SERV_MEDIA_TIMEOUT:
                    messageResId = StringResourceIds.call_ampkit_serv_has_g_gone;
                    break;
                // Both PSTN number codes share the invalid-number message.
                case AMP_TERM_CALL_PSTN_INVALID_NUMBER_FORMAT:
                case AMP_TERM_CALL_PSTN_UNALLOCATED_NUMBER:
                    messageResId = StringResourceIds.call_ampkit_invaild_number;
                    break;
                // These PSTN failures use call_ampkit_voip_msg_not_avalable_call, the same id as
                // the push-call default. A push call therefore shows what an unlisted code would
                // show, while a non-push call shows this id instead of the _l default.
                case AMP_TERM_CALL_PSTN_HTTP_FAIL:
                case AMP_TERM_CALL_PSTN_MID_AUTH_FAIL:
                case AMP_TERM_CALL_PSTN_MID_INVALID:
                case AMP_TERM_CALL_PSTN_MID_ENCRYPT_FAIL:
                case AMP_TERM_CALL_PSTN_DB_QUERY_FAIL:
                case AMP_TERM_CALL_PSTN_EXCHANGE_ROUTING_ERROR:
                case AMP_TERM_CALL_PSTN_FACILITY_REJECTED:
                case AMP_TERM_CALL_PSTN_INCOMPATIBLE_DESTINATION:
                case AMP_TERM_CALL_PSTN_NORMAL_TEMPORARY_FAILURE:
                case AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT:
                case AMP_TERM_CALL_PSTN_NORMAL_UNSPECIFIED:
                case AMP_TERM_CALL_PSTN_ERROR_UNKNOWN:
                    messageResId = StringResourceIds.call_ampkit_voip_msg_not_avalable_call;
                    break;
                // Four PSTN codes share the over-traffic message.
                case AMP_TERM_CALL_PSTN_SWITCH_CONGESTION_BY_CPS:
                case AMP_TERM_CALL_PSTN_SWITCH_CONGESTION_BY_SESS:
                case AMP_TERM_CALL_PSTN_NETWORK_OUT_OF_ORDER:
                case AMP_TERM_CALL_PSTN_UNAVAILABLE_CARRIER:
                    messageResId = StringResourceIds.call_ampkit_voip_over_traffic;
                    break;
                case AMP_TERM_CALL_PSTN_NO_BALANCE:
                    messageResId = StringResourceIds.call_ampkit_no_balance;
                    break;
                case AMP_TERM_CALL_PSTN_UNAVAILABLE_SERVICE:
                    messageResId = StringResourceIds.call_ampkit_unavailable_service;
                    break;
                case AMP_TERM_CALL_PSTN_ALREADY_IN_USE:
                    messageResId = StringResourceIds.call_ampkit_already_in_use;
                    break;
                case AMP_TERM_CALL_PSTN_BAD_USER:
                    messageResId = StringResourceIds.call_ampkit_bad_user;
                    break;
                case AMP_TERM_CALL_PSTN_NUMBER_CHANGED:
                    messageResId = StringResourceIds.call_ampkit_number_changed;
                    break;
                // Both BY_SYSTEM codes pin the _l id whatever the call type, so on push calls they
                // differ from the default. For example, a push call ending with
                // AMP_TERM_CALL_THIS_BY_SYSTEM shows the _l message, while one ending with the
                // unlisted AMP_TERM_CALL_PEER shows the non-_l default.
                case AMP_TERM_CALL_THIS_BY_SYSTEM:
                    messageResId = StringResourceIds.call_ampkit_voip_msg_not_avalable_call_l;
                    break;
                case AMP_TERM_CALL_PEER_BY_SYSTEM:
                    messageResId = StringResourceIds.call_ampkit_voip_msg_not_avalable_call_l;
                    break;
                // Every code for which isRecoverableTermination returns false has no case here and
                // keeps the default.
                default:
                    break;
            }
        }
        return messageResId;
    }
}
