/*
 * Receives call-engine callbacks and turns each call state into app events, call-history records
 * and teardown. onCallState switches on the call state. Early states send an event or start
 * ringing. DISCONNECTED stores the call duration in answerState. RELEASED maps the termination
 * type to a CallResult, saves one history row and tears the session down through the
 * CallController. answerState is shared between the DISCONNECTED and RELEASED callbacks, so the
 * duration read at disconnect is the one RELEASED stores. The remaining listener callbacks either
 * send event 310 or do nothing.
 */
package unnamed;

import jp.quatenex.line.barato.paidcall.model.CallResult;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtCStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtMStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationVideoT;

public final class AmpKitCallEventListener implements AmpKitDexInterface.IDexCallEventListener
{
    /**
     * Supplied at construction; it is told to start ringing on CONNECTED, and on RELEASED it
     * disconnects the session, releases resources and receives the termination type.
     */
    private CallController callController;

    /**
     * Call duration read from VoipManager2; 0 means no duration has been seen, which RELEASED
     * treats as an unanswered call for several termination types.
     */
    private int answerState = 0;

    public AmpKitCallEventListener(CallController callController)
    {
        this.callController = callController;
    }

    @Override
    public final void onCallState(AmpKitDexCallEvtCStateT stateT, AmpKitDexTerminationCallT terminationCallT, byte[] data)
    {
        if (AppConfig3.debug) {
            new StringBuilder("LineCallEvent.onCallState: state=").append(stateT.toString()).append(" , termType=")
                    .append(terminationCallT.toString());
        }

        if (AppConfig3.debug) {
            new StringBuilder("onCallEvent :").append(stateT.toString());
        }

        // Every step below runs inside one try; an exception from the database, VoipInfo or the
        // controller is caught and dropped, so the rest of that branch, teardown included, does
        // not run.
        try {
            // The database handle is fetched for every state, though only RELEASED writes to it.
            CallHistoryDatabase callHistoryDb = CallHistoryDatabase.getInstance(VoipManager.getContext());
            switch (stateT) {
                case AMP_CALL_ECST_OFFER_NEWCALL:
                    EventDispatcher.logAndSend(8);
                    break;
                case AMP_CALL_ECST_WAIT_ACCEPT:
                    EventDispatcher.sendEvent(11);
                    break;
                // Ringing starts on the controller before VoipManager.reset runs.
                case AMP_CALL_ECST_CONNECTED:
                    callController.startRinging();
                    VoipManager.reset();
                    break;
                case AMP_CALL_ECST_DISCONNECTED:
                    // Stores the duration at disconnect so RELEASED can record it; RELEASED
                    // re-reads it only when this left 0.
                    answerState = VoipManager2.getInstance().getDuration();
                    break;
                case AMP_CALL_ECST_SERVICE_AVAILABLE:
                    EventDispatcher.sendEvent(300);
                    break;
                case AMP_CALL_ECST_RELEASED:
                    if (AppConfig3.debug) {
                        new StringBuilder("AMP_CALL_ECST_RELEASED result[").append(terminationCallT.toString()).append("] code[")
                                .append(terminationCallT.getValue()).append("]");
                    }

                    // Fallback when RELEASED arrives without a prior DISCONNECTED, or when that
                    // earlier read returned 0.
                    if (answerState == 0) {
                        answerState = VoipManager2.getInstance().getDuration();
                    }

                    // Snapshot of the contact details from VoipInfo, passed unchanged to every
                    // saveCallHistory call below.
                    String countryIso = VoipInfo.getCountryCode();
                    String phoneNumber = VoipInfo.getPushPhoneNumber();
                    String displayName = VoipInfo.getName();
                    String imagePath = VoipInfo.getImage();
                    String imageType = VoipInfo.getImageType();
                    String date = VoipInfo.getDate();

                    // Local hang-up: a zero duration is saved as CANCEL with event 15, while a
                    // duration of, say, 42 is saved as ANSWER with 42 and event 10.
                    if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_THIS) {
                        if (answerState == 0) {
                            callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.CANCEL, answerState);
                            EventDispatcher.sendEvent(15);
                        }
                        else {
                            callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.ANSWER, answerState);
                            EventDispatcher.sendEvent(10);
                        }
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER_NO_RESPONSE) {
                        // No-response types save NO_ANSWER with duration forced to 0 whatever
                        // answerState holds, and send event 18.
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.NO_ANSWER, 0);
                        EventDispatcher.sendEvent(18);
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_THIS_PHONECALL_EVT) {
                        // Unlike the other branches, the event is sent before the history row is
                        // written; a CANCEL row stores 0 and an ANSWER row stores the duration.
                        EventDispatcher.sendEvent(19);

                        if (answerState == 0) {
                            callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.CANCEL, 0);
                        } else {
                            callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.ANSWER, answerState);
                        }
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT) {
                        // This branch runs its own teardown and leaves the switch with break, so
                        // onCallTerminated and processPushData below are not called for an
                        // allotted-time timeout.
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.ANSWER, answerState);
                        EventDispatcher.sendEvent(13);
                        VoipInfo.setStatus(12);
                        callController.disconnectSession();
                        callController.releaseResources();
                        VoipManager.reset();
                        break;
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_UNALLOCATED_NUMBER) {
                        // Unallocated numbers and invalid number formats save CANCEL but keep
                        // answerState as the duration, unlike busy and the grouped failures, which
                        // force 0.
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.CANCEL, answerState);
                        EventDispatcher.sendEvent(16);
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER) {
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.ANSWER, answerState);
                        EventDispatcher.sendEvent(10);
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_INVALID_NUMBER_FORMAT) {
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.CANCEL, answerState);
                        EventDispatcher.sendEvent(16);
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_SERV_CALLEE_BUSY) {
                        // Busy is saved as CANCEL with duration 0 and sends the same event 15 as a
                        // local cancel.
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.CANCEL, 0);
                        EventDispatcher.sendEvent(15);
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NO_USER_RESPONSE) {
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.NO_ANSWER, 0);
                        EventDispatcher.sendEvent(18);
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NO_ANSWER) {
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.NO_ANSWER, 0);
                        EventDispatcher.sendEvent(18);
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_SUBSCRIBER_ABSENT) {
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.NO_ANSWER, 0);
                        EventDispatcher.sendEvent(18);
                    }
                    else if (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_NO_MEDIA_PACKET_FROM_PEER) {
                        // No media from the peer is recorded as ANSWER with the measured duration,
                        // yet it sends event 16 like the failure branches.
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.ANSWER, answerState);
                        EventDispatcher.sendEvent(16);
                    }
                    else if ((terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_HTTP_FAIL) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NORMAL_UNSPECIFIED) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_MID_AUTH_FAIL) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_MID_INVALID) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_MID_ENCRYPT_FAIL) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_DB_QUERY_FAIL) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NO_BALANCE) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALREADY_IN_USE) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_BAD_USER) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NUMBER_CHANGED) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_EXCHANGE_ROUTING_ERROR) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_FACILITY_REJECTED) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_INCOMPATIBLE_DESTINATION) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NORMAL_TEMPORARY_FAILURE) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ERROR_UNKNOWN) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_SWITCH_CONGESTION_BY_CPS) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_SWITCH_CONGESTION_BY_SESS) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_NETWORK_OUT_OF_ORDER) || (terminationCallT == AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_UNAVAILABLE_CARRIER))
                    {
                        // Each of the listed PSTN failures stores CANCEL with duration 0 and sends
                        // event 16.
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.CANCEL, 0);
                        EventDispatcher.sendEvent(16);
                    }
                    else {
                        // Any termination type not matched above ends here and keeps answerState
                        // as the duration.
                        callHistoryDb.saveCallHistory(countryIso, phoneNumber, date, displayName, imagePath, imageType, CallResult.CANCEL, answerState);
                        EventDispatcher.sendEvent(15);
                    }

                    // Common teardown for every RELEASED branch except the allotted-time timeout.
                    // It sets status 12, disconnects the session, releases resources and passes
                    // the termination type to the controller. It then hands the raw callback data
                    // to processPushData before VoipManager.reset.
                    VoipInfo.setStatus(12);
                    callController.disconnectSession();
                    callController.releaseResources();
                    callController.onCallTerminated(terminationCallT);
                    VoipManager.processPushData(data);
                    VoipManager.reset();
                    break;
            }
        }
        catch (Exception ignored) {
        }
    }

    /**
     * The video, error, media and remote-video callbacks have empty bodies, so those events have
     * no effect here.
     */
    @Override
    public final void onVideoState(AmpKitDexCallEvtMStateT mStateT, AmpKitDexTerminationVideoT terminationVideoT)
    {

    }

    @Override
    public final void onException(AmpKitDexErrT code)
    {

    }

    /**
     * Server instability and a registrar change (below) both send the same event 310.
     */
    @Override
    public final void onServerConnectUnstable()
    {
        EventDispatcher.sendEvent(310);
    }

    @Override
    public final void onRemoteVideoChangePauseState(boolean paused)
    {

    }

    @Override
    public final void onRemoteVideoChangeInterruptState(boolean interrupted)
    {

    }

    @Override
    public final void onVideoFrameFirst()
    {

    }

    @Override
    public final void onChangedRegistrar()
    {
        EventDispatcher.sendEvent(310);
    }

    @Override
    public final void onMediaTPInfo(String info)
    {

    }

    @Override
    public final void onMeidaBPState(String state)
    {

    }
}
