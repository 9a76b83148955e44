// Stand-in for the vendor event bus SDK (not published): the thread a subscriber hears events on.
package com.linecorp.rxeventbus;

public enum SubscriberType {
    /** On the main (UI) thread. */
    MAIN
}
