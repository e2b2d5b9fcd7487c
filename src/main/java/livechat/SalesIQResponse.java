package livechat;

/**
 * The server's answer to a live chat request.
 */
public class SalesIQResponse {
}
