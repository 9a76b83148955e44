/*
 * Names the kinds of notification EventDispatcher can deliver.
 */
package jp.quatenex.line.barato.service.observer;

enum EventType {
   UPDATE_PROGRESS,
   SUCCESS,
   CANCELED,
   FAILED
}
