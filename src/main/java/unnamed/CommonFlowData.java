package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The server-given texts of one pay flow, by the screen (flow key) that shows them.
 */
public final class CommonFlowData {
    private final Map<String, List<CommonFlowText>> texts;

    public CommonFlowData(Map<String, List<CommonFlowText>> texts) {
        this.texts = texts;
    }

    /** Null when the flow has no texts for that screen. */
    public List<CommonFlowText> getTexts(String flowKey) {
        return texts.get(flowKey);
    }
}
