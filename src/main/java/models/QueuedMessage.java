package models;

/**
 * A live chat message waiting to be sent.
 */
public class QueuedMessage {
}
