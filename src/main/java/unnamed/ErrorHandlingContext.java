package unnamed;

/** A screen that shows the failures of its own tasks, so a HandledException needs no other dialog. */
public interface ErrorHandlingContext {
}
