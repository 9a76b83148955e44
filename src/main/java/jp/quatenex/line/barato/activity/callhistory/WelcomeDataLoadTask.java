package jp.quatenex.line.barato.activity.callhistory;

/**
 * Shows the empty call history's welcome once its suggestions are at hand: the people in
 * view.entries, or the welcome without anyone when there are none.
 */
final class WelcomeDataLoadTask implements Runnable {
    final CallHistoryWelcomeView view;

    WelcomeDataLoadTask(CallHistoryWelcomeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.handler.post(new Runnable() {
            @Override
            public void run() {
                view.render();
            }
        });
    }
}
