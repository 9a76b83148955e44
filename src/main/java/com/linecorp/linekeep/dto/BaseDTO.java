package com.linecorp.linekeep.dto;

import org.json.JSONObject;

/**
 * A Keep model that the Keep server sends as JSON.
 */
public abstract class BaseDTO {

    protected abstract void parseJson(JSONObject obj);

    /** Fills this model from the server's JSON and returns it. */
    public final BaseDTO readJson(JSONObject obj) {
        parseJson(obj);
        return this;
    }
}
