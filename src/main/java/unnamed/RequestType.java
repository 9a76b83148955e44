/*
 * Selects which history call requestPresentList makes for a TypedRequest.
 */
package unnamed;

public enum RequestType {
    
    PURCHASED,
    
    SENT_PRESENT,
    
    RECEIVED_PRESENT;

}
