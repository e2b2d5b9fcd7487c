// Stand-in for an outside library's store status listener (renamed library code); no member is called.
package app.storage;

public interface StatusListener {
}
