/*
 * JSON-mapped request that pairs an action name with its target items; the target list starts
 * empty rather than null.
 */
package app.actions.model;

import json.JsonField;

import java.util.ArrayList;

public class ActionRequest {
    @JsonField("action")
    public String action;
    @JsonField("targets")
    public ArrayList<TargetItem> targets;

    public ActionRequest() {
        targets = new ArrayList<>();
    }
}
