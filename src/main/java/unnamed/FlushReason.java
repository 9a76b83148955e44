/*
 * Six named reasons a flush can happen, carrying no data.
 */
package unnamed;

enum FlushReason
{
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
