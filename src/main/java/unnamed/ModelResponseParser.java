package unnamed;

import org.json.JSONException;

import jp.quatenex.line.barato.common.access.DomainKey;

/**
 * Fills a model from the "result" of an API reply envelope.
 */
public final class ModelResponseParser implements ResponseParser {

    private final JsonModel model;
    final DomainKey scope;
    private String json;

    public ModelResponseParser(JsonModel model, DomainKey scope) {
        this.model = model;
        this.scope = scope;
    }

    @Override
    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public void parse() {
        try {
            model.parseJson(ApiPostClient.parseResult(json));
        } catch (JSONException e) {
            throw new ApiRuntimeException(e);
        }
    }

    @Override
    public Object getResult() {
        return model;
    }
}
