package app.actions.model;

import serialization.JsonField;

/**
 * Nothing sets a default, so action stays null until the JSON fills it.
 */
public class ActionData {
    @JsonField("action")
    public String action;
}
