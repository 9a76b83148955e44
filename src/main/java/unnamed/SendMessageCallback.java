/*
 * Handles the direct server answer to one send from SendMessageTask2.execute2. On success it stops
 * the task's retries, records the server id, applies the result through the shared SendSession,
 * starts the media transfer when that session is handled, then completes the task and announces
 * the message. On failure the message is marked FAILED and the error is forwarded, unless
 * OperationMonitor's tryCancel accepts the task. MessageTracker gets either outcome under the key
 * used when tracking started.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryUpdater;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.model.ChatMessageType;

final class SendMessageCallback implements ResultCallback5 {
	
	final SendMessageTask2 sendTask;
	
	/**
	 * Key of the form "chatId:messageId" from execute2, so the start, success and error records
	 * match.
	 */
	final String trackingKey;
	
	final Message3 sentMessage;
	
	SendMessageCallback(final SendMessageTask2 sendTask,
			final String trackingKey, final Message3 sentMessage) {
		this.sendTask = sendTask;
		this.trackingKey = trackingKey;
		this.sentMessage = sentMessage;
	}
	
	@Override
	public final void onSuccess(Object response) {
		final Message3 message = (Message3) response;
		// A later execute2 on this task then returns at once, so a queued retry does not send
		// again.
		this.sendTask.markCancelled();
		ChatHistoryUpdater.getInstance().onMessageReceived(
				message.id, message.to);
		int length;
		if (this.sentMessage != null && this.sentMessage.text != null) {
			length = this.sentMessage.text.length();
		} else {
			length = 0;
		}
		MessageTracker.getInstance().trackSuccess(MessageType.TEXT, this.trackingKey, length);
		// callerComplete true takes the response side of the SendSession.
		SendMessageTask2.applySendResult(this.sendTask.sendLock, message,
				this.sendTask.message, true);
		// Runs only for media once applySendResult has marked the session handled. Private chats
		// also drop their cached arrays and digest and pass no copy info.
		if (SendMessageTask2.isMediaMessage(this.sentMessage) && this.sendTask.sendLock.isHandled()) {
			final OBSCopyInfo uploadObsInfo;
			if (ChatUtils.isPrivateChat(this.sendTask.message.getChatId())) {
				SendMessageTask2.pairCache.remove(this.sendTask.message.getId());
				uploadObsInfo = null;
			} else {
				uploadObsInfo = this.sendTask.message.getObsCopyInfo();
			}
			MediaTransferManager.getInstance().startTransfer(ApplicationHolder.getApplication(), this.sendTask.message.getChatId(), this.sendTask.message.getId(),
					message.id, message.contentType, uploadObsInfo, false);
		}
		this.sendTask.executeCallback();
		if (OperationMonitor.isEnabled()) {
			OperationMonitor.getInstance().record(true, this.sendTask.message.getId());
		}
		final boolean hasLocation = this.sendTask.message.getLocation() != null;
		ChatEventNotifier.getInstance().notifyMessageAdded(this.sendTask.message.getChatId(), this.sendTask.message.getId(),
				ChatMessageType.toLegacyType(this.sendTask.message.getCategory()), this.sendTask.message.getContentType(),
				this.sendTask.message.getText(), this.sendTask.message.getCreatedTime(), hasLocation);
	}
	
	@Override
	public final void onError(final Throwable t) {
		// True only when OperationMonitor's tryCancel accepts the task; the message then stays out
		// of FAILED and the error is not forwarded.
		boolean tryCancel = false;
		if (t instanceof ServiceException) {
			if (((ServiceException) t).code == ErrorCode.USER_NOT_STICKER_OWNER) {
				final ChatHistoryParameters content = this.sendTask.message.getContent();
				final long stickerId = content.getStickerId();
				final long packageId = content.getStickerPackageId();
				// Sticker ids come from the local message content.
				SendMessageTask2.schedule(stickerId, packageId);
				ErrorReporter.show(2131166074);
			}
			if (OperationMonitor.isEnabled()) {
				OperationMonitor.getInstance().record(false,
						this.sendTask.message.getId());
			}
		} else if (t instanceof ErrorCodeException) {
			if (OperationMonitor.isEnabled()) {
				OperationMonitor.getInstance().record(false,
						this.sendTask.message.getId());
			}
		} else if (OperationMonitor.isEnabled()) {
			// Only errors other than ServiceException and ErrorCodeException, with the monitor on,
			// store the error code, network type and server seconds that the next send reports as
			// e, n and p.
			tryCancel = OperationMonitor.getInstance().tryCancel(this.sendTask);
			this.sendTask.setErrorFrom(t);
			this.sendTask.refreshSessionId();
			this.sendTask.partNumber = ServerTimeProvider.getInstance().getCurrentSeconds();
		}
		if (!tryCancel) {
			SendMessageTask2.updateStatus(this.sendTask.message, SendState.FAILED, true);
			this.sendTask.onError(t);
		}
		MessageTracker.getInstance().trackError(MessageType.TEXT,
				this.trackingKey, t);
	}
}
