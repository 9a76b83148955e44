/*
 * Logs a tracking event whose room-type parameter comes from the current chat in
 * ChatHistoryManager, with a separate event for each chat kind; logChatRoomType uses one event for
 * all three.
 */
package unnamed;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;

public final class ChatRoomTypeLogger {

    public static void logChatRoomType(TrackingEvent event) {
        logChatRoomTypeWithFallbacks(event, event, event);
    }

    /**
     * @param oneRoomEvent nullable
     * @param groupEvent nullable
     */
    public static void logChatRoomTypeWithFallbacks(TrackingEvent singleEvent, TrackingEvent oneRoomEvent, TrackingEvent groupEvent) {
    	ChatType chatType = ChatHistoryManager.getChatType();
    	if (chatType != null) {
    	    TrackingEvent event = null;
	    	String roomTypeVal = null;
	    	// Nothing is logged when there is no chat type, when a single chat has no partner,
	    	// when the chosen event is null, or for any other chat type.
	    	switch (chatType) {
	    	case SINGLE:
	    		Buddy partner = ChatHistoryManager.getPartner();
	            if (partner != null) {
	            	event = singleEvent;
	            	roomTypeVal = partner.isBuddy() ? "chats_oaroom" : "chats_room";
	            }
	            break;
	    	case ROOM:
	    		event = oneRoomEvent;
	    		roomTypeVal = "chats_1nroom";
	    		break;
	    	case GROUP:
	    		event = groupEvent;
	    		roomTypeVal = "chats_grouproom";
	    	}
	    	if (event != null) {
	    		AnalyticsTracker.getInstance().logEvent(event, new ParamBuilder().putParam(ParamKey.ROOM_TYPE, roomTypeVal));
	    	}
        }
    }
}
