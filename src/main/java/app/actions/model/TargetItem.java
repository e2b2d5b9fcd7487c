/*
 * JSON-mapped target with "id" and "type" keys, both defaulting to empty strings.
 */
package app.actions.model;

import json.JsonField;

public final class TargetItem {

                @JsonField("id")
    private String id = "";

                    @JsonField("type")
    public String type = "";
}
