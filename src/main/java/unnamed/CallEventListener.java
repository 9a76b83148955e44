/*
 * Receives call-state callbacks from the AmpKit engine and turns them into status notifications.
 * On release it writes one call-history row and tears the call down through CallController. The
 * duration read from VoipManager2 at DISCONNECTED is kept in lastCallCode, so the RELEASED handler
 * can pick the stored result and duration for each termination type. Call details for the history
 * row are read from static CallState getters at release time. Unstable-server and registrar-change
 * callbacks report a shared status, and the exception, video and media callbacks do nothing.
 */
package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.paidcall.model.CallResult;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtCStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtMStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationVideoT;

public final class CallEventListener implements AmpKitDexInterface.IDexCallEventListener {
    /**
     * Told of connection on CONNECTED, and stopped, released and given the termination type on
     * RELEASED.
     */
    private CallController callController;
    /**
     * Call duration taken from VoipManager2, first at DISCONNECTED and again at RELEASED if still
     * 0. In the RELEASED branches, 0 here means a local hang-up is recorded as CANCEL instead of
     * ANSWER.
     */
    private int lastCallCode = 0;

    public CallEventListener(CallController controller) {
        callController = controller;
    }

    /**
     * Only connect, disconnect, release, new-offer, wait-accept and service-available states have
     * cases. Any other state is ignored, term is inspected only on RELEASED, and payload is passed
     * on only there.
     */
    public final void onCallState(final AmpKitDexCallEvtCStateT event, final AmpKitDexTerminationCallT term,
            final byte[] payload) {
        // The debug blocks run outside the try, so with DebugFlags.enabled a null event or term
        // throws to the caller.
        if (DebugFlags.enabled) {
            new StringBuilder("LineCallEvent.onCallState: state=").append(event.toString()).append(" , termType=")
                    .append(term.toString());
        }

        if (DebugFlags.enabled) {
            new StringBuilder("onCallEvent :").append(event.toString());
        }

        // Any exception from the steps below is caught and discarded. A failure part-way, such as
        // in insertCallHistory, skips the rest of that event's handling, including controller
        // teardown.
        try {
            // The context and database are fetched for every event, including those that never
            // write history.
            final Context ctx = CallSettingsManager.getContext();
            final CallHistoryDatabase db = CallHistoryDatabase.getInstance(ctx);

            switch (event) {
                case AMP_CALL_ECST_WAIT_ACCEPT:
                    CallStatusNotifier.notifyStatus(11);
                    break;

                case AMP_CALL_ECST_CONNECTED:
                    // The controller is told first, and the shared call state is refreshed after.
                    callController.onConnected();
                    CallSettingsManager.updateCallState();
                    break;

                case AMP_CALL_ECST_DISCONNECTED:
                    final VoipManager2 ampCallWrapperHelper = VoipManager2.getInstance();
                    // Only the duration is captured here. The history row is written later on
                    // RELEASED, which reads lastCallCode.
                    lastCallCode = ampCallWrapperHelper.getDuration();
                    break;

                case AMP_CALL_ECST_RELEASED:
                    if (DebugFlags.enabled) {
                        new StringBuilder("AMP_CALL_ECST_RELEASED result[").append(term.toString()).append("] code[")
                                .append(term.getValue()).append("]");
                    }
                    // Covers a release with no earlier DISCONNECTED, or one whose reading was 0.
                    // Example: DISCONNECTED stored 0 and a fresh read here gives 37, so a local
                    // hang-up is then recorded as ANSWER with 37.
                    if (lastCallCode == 0) {
                        final VoipManager2 ampCallWrapperHelper2 = VoipManager2.getInstance();
                        lastCallCode = ampCallWrapperHelper2.getDuration();
                    }
                    // These values describe whatever call CallState holds at the moment of
                    // release.
                    final String chatId = CallState.getChatId();
                    final String chatName = CallState.getChatName();
                    final String serviceScheme = CallState.getServiceScheme();
                    final String carrierName = CallState.getCarrierName();
                    final String regionCode = CallState.getRegionCode();
                    final String hasFriendFlag = CallState.getHasFriendFlag();

                    // Local hang-up, where lastCallCode decides the outcome. Example: 0 stores
                    // CANCEL with duration 0 and status 15, while 42 stores ANSWER with 42 and
                    // status 10.
                    if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_THIS) {
                        if (lastCallCode == 0) {
                            db
                                    .insertCallHistory(
                                            chatId,
                                            chatName,
                                            hasFriendFlag,
                                            serviceScheme,
                                            carrierName,
                                            regionCode,
                                            CallResult.CANCEL,
                                            lastCallCode);
                            CallStatusNotifier.notifyStatus(15);
                        } else {
                            db
                                    .insertCallHistory(
                                            chatId,
                                            chatName,
                                            hasFriendFlag,
                                            serviceScheme,
                                            carrierName,
                                            regionCode,
                                            CallResult.ANSWER,
                                            lastCallCode);
                            CallStatusNotifier.notifyStatus(10);
                        }
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER_NO_RESPONSE) {
                        // Stored as NO_ANSWER with duration fixed at 0, whatever lastCallCode
                        // holds. The three later NO_ANSWER branches follow the same pattern and
                        // status.
                        db.insertCallHistory(chatId, chatName, hasFriendFlag, serviceScheme,
                                carrierName, regionCode, CallResult.NO_ANSWER, 0);
                        CallStatusNotifier.notifyStatus(18);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_THIS_PHONECALL_EVT) {
                        // Unlike the other branches, the status is sent before the row is written.
                        // The row follows the same rule as a local hang-up: 0 gives CANCEL,
                        // anything else gives ANSWER with that duration.
                        CallStatusNotifier.notifyStatus(19);
                        if (lastCallCode == 0) {
                            db.insertCallHistory(chatId, chatName,
                                    hasFriendFlag, serviceScheme, carrierName, regionCode,
                                    CallResult.CANCEL, 0);
                        } else {
                            db.insertCallHistory(chatId, chatName, hasFriendFlag, serviceScheme, carrierName,
                                    regionCode, CallResult.ANSWER, lastCallCode);
                        }
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT) {
                        // Allotted time ran out: finish the call without the usual termination callbacks
                        db.insertCallHistory(chatId, chatName,
                                hasFriendFlag, serviceScheme, carrierName, regionCode,
                                CallResult.ANSWER, lastCallCode);
                        CallStatusNotifier.notifyStatus(13);
                        // The state, stop, release and refresh sequence of the shared tail is
                        // repeated here. The break below exits the switch, so onCallTerminated and
                        // setReleaseInfo are not called for this termination.
                        CallState.setState(12);
                        callController.stop();
                        callController.release();
                        CallSettingsManager.updateCallState();
                        break;
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_UNALLOCATED_NUMBER) {
                        // Stored as CANCEL but keeps lastCallCode as the duration, unlike the busy
                        // and error branches, which force 0.
                        db.insertCallHistory(chatId, chatName,
                                hasFriendFlag, serviceScheme, carrierName, regionCode,
                                CallResult.CANCEL, lastCallCode);
                        CallStatusNotifier.notifyStatus(16);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER) {
                        // A peer hang-up is recorded as ANSWER with lastCallCode, even when that
                        // is 0.
                        db
                                .insertCallHistory(
                                        chatId,
                                        chatName,
                                        hasFriendFlag,
                                        serviceScheme,
                                        carrierName, regionCode,
                                        CallResult.ANSWER,
                                        lastCallCode);
                        CallStatusNotifier.notifyStatus(10);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_INVALID_NUMBER_FORMAT) {
                        // Same record and status as the unallocated-number branch.
                        db.insertCallHistory(chatId, chatName,
                                hasFriendFlag, serviceScheme, carrierName, regionCode,
                                CallResult.CANCEL, lastCallCode);
                        CallStatusNotifier.notifyStatus(16);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_SERV_CALLEE_BUSY) {
                        // Stored as CANCEL with duration forced to 0, sharing the local-cancel
                        // status.
                        db
                                .insertCallHistory(
                                        chatId,
                                        chatName,
                                        hasFriendFlag,
                                        serviceScheme,
                                        carrierName, regionCode,
                                        CallResult.CANCEL,
                                        0);
                        CallStatusNotifier.notifyStatus(15);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NO_USER_RESPONSE) {
                        // NO_ANSWER with duration 0, as for the peer no-response branch.
                        db
                                .insertCallHistory(
                                        chatId,
                                        chatName,
                                        hasFriendFlag,
                                        serviceScheme,
                                        carrierName, regionCode,
                                        CallResult.NO_ANSWER,
                                        0);
                        CallStatusNotifier.notifyStatus(18);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NO_ANSWER) {
                        // NO_ANSWER with duration 0, as for the peer no-response branch.
                        db
                                .insertCallHistory(
                                        chatId,
                                        chatName,
                                        hasFriendFlag,
                                        serviceScheme,
                                        carrierName, regionCode,
                                        CallResult.NO_ANSWER,
                                        0);
                        CallStatusNotifier.notifyStatus(18);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_SUBSCRIBER_ABSENT) {
                        // NO_ANSWER with duration 0, as for the peer no-response branch.
                        db.insertCallHistory(chatId, chatName,
                                hasFriendFlag, serviceScheme, carrierName, regionCode,
                                CallResult.NO_ANSWER, 0);
                        CallStatusNotifier.notifyStatus(18);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_NO_MEDIA_PACKET_FROM_PEER) {
                        // Recorded as ANSWER with the measured duration, yet it sends the same
                        // status as the number and server error branches.
                        db
                                .insertCallHistory(
                                        chatId,
                                        chatName,
                                        hasFriendFlag,
                                        serviceScheme,
                                        carrierName, regionCode,
                                        CallResult.ANSWER,
                                        lastCallCode);
                        CallStatusNotifier.notifyStatus(16);
                    } else if (term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_HTTP_FAIL
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NORMAL_UNSPECIFIED
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_MID_AUTH_FAIL
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_MID_INVALID
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_MID_ENCRYPT_FAIL
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_DB_QUERY_FAIL
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NO_BALANCE
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALREADY_IN_USE
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_BAD_USER
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NUMBER_CHANGED
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_EXCHANGE_ROUTING_ERROR
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_FACILITY_REJECTED
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_INCOMPATIBLE_DESTINATION
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NORMAL_TEMPORARY_FAILURE
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ERROR_UNKNOWN
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_SWITCH_CONGESTION_BY_CPS
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_SWITCH_CONGESTION_BY_SESS
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NETWORK_OUT_OF_ORDER
                            || term == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_UNAVAILABLE_CARRIER) {
                        // Every termination listed in this condition has one outcome: CANCEL with
                        // duration 0 and status 16.
                        db
                                .insertCallHistory(
                                        chatId,
                                        chatName,
                                        hasFriendFlag,
                                        serviceScheme,
                                        carrierName, regionCode,
                                        CallResult.CANCEL,
                                        0);
                        CallStatusNotifier.notifyStatus(16);
                    } else {
                        // Any termination not matched above is stored as CANCEL with lastCallCode
                        // as the duration, and sends status 15.
                        db.insertCallHistory(chatId, chatName, hasFriendFlag, serviceScheme,
                                carrierName, regionCode, CallResult.CANCEL,
                                lastCallCode);
                        CallStatusNotifier.notifyStatus(15);
                    }
                    // Shared teardown for every RELEASED branch except the allotted-timeout one.
                    // Stop comes before release, and the controller learns the termination type
                    // before the release payload is stored and the call state is refreshed.
                    CallState.setState(12);
                    callController.stop();
                    callController.release();
                    callController.onCallTerminated(term);
                    CallSettingsManager.setReleaseInfo(payload);
                    CallSettingsManager.updateCallState();
                    break;

                case AMP_CALL_ECST_OFFER_NEWCALL:
                    // A new call offer goes through notifyEvent instead of notifyStatus.
                    CallStatusNotifier.notifyEvent(8);
                    break;
                case AMP_CALL_ECST_SERVICE_AVAILABLE:
                    CallStatusNotifier.notifyStatus(300);
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Engine errors are received here without any action.
     */
    public final void onException(final AmpKitDexErrT errorCode) {
    }

    public final void onServerConnectUnstable() {
        // Sends the same status code as onChangedRegistrar.
        CallStatusNotifier.notifyStatus(310);
    }

    public final void onVideoState(final AmpKitDexCallEvtMStateT state, final AmpKitDexTerminationVideoT vTerm) {
    }

    public final void onRemoteVideoChangePauseState(final boolean p) {
    }

    public final void onRemoteVideoChangeInterruptState(final boolean p) {
    }

    public final void onVideoFrameFirst() {
    }

    public final void onChangedRegistrar() {
        CallStatusNotifier.notifyStatus(310);
    }

    public final void onMediaTPInfo(final String info) {
    }

    public final void onMeidaBPState(final String state) {
    }
}
