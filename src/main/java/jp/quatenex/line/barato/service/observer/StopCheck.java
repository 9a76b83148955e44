/*
 * Lets a component ask the owning service to stop itself when idle.
 */
package jp.quatenex.line.barato.service.observer;

public interface StopCheck {
   void stopIfIdle();
}
