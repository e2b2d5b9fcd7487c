/*
 * Callback contract that delivers a response string with an integer value.
 */
package app.leavemessage;

public interface ResultCallback{
	void onResult(String response, int i);
}
