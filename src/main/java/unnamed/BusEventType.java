package unnamed;

/**
 * The kinds of event that EventBus carries to its TypedEventListeners. (EventType is the shop's
 * product event flag, a different enum.)
 */
public enum BusEventType {
    StickerPackage
}
