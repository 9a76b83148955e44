package jp.quatenex.line.barato.activity.pushdialog;

/**
 * Posted after a message is bound: moves to its page and binds the messages beside it.
 */
final class ScrollToPageTask implements Runnable {
    final PushDialogContentMediator mediator;
    final int page;

    ScrollToPageTask(PushDialogContentMediator mediator, int page) {
        this.mediator = mediator;
        this.page = page;
    }

    @Override
    public final void run() {
        mediator.updatePages(page);
    }
}
