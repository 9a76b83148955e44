package com.linecorp.linekeep.dto;

import org.json.JSONObject;

/** A Keep model that is sent to the Keep server as JSON. */
public interface JsonConvertible {

    JSONObject toJson();
}
