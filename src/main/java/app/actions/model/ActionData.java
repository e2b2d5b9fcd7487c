/*
 * Holds one JSON-mapped action name, bound to the "action" key.
 */
package app.actions.model;

import json.JsonField;

public class ActionData {
    @JsonField("action")
    public String action;
}
