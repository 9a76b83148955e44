package unnamed;

import android.os.Handler;
import java.util.List;


final class SearchObserver extends HandlerEventDispatcher {
    final SearchController controller;
    
    SearchObserver(final SearchController controller, final Handler handler, final OperationType... types) {
        super(handler, types);
        this.controller = controller;
    }

    @Override
    public final void onBatch(final List list) {
        if (!StringUtils.isBlank(controller.query)) {
            for (final Operation eventParam : (List<Operation>) list) {
                final Message3 info = eventParam.message;
                boolean startQuery = false;
                if (info != null) {
                    final String text = (controller.searchRemote ? info.to : info.from);
                    if (StringUtils.hasText(text) && text.equals(controller.query)) {
                        startQuery = true;
                    }
                }
                if (!startQuery) {
                    continue;
                }
                controller.startSearchTask();
            }
        }
    }
}
