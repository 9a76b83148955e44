package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the server-given texts of each running pay flow, by the flow's session.
 */
public final class CommonFlowManager {
    private static final CommonFlowManager INSTANCE = new CommonFlowManager();

    private final Map<TransferSession, CommonFlowData> flows = new ConcurrentHashMap<TransferSession, CommonFlowData>();

    public static CommonFlowManager getInstance() {
        return INSTANCE;
    }

    /** Null for no session or a flow without texts. */
    public CommonFlowData getFlowData(TransferSession session) {
        return session != null ? flows.get(session) : null;
    }
}
