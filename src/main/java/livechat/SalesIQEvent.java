package livechat;

/**
 * An event that the live chat server pushes.
 */
public class SalesIQEvent {
}
