// Stand-in for the realtime messaging library's shared file (outside code; no member is read).
package files;

public class ChatFile {
}
