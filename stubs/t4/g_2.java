// Stand-in for the data-transport runtime's obfuscated batched log request.
package t4;

public class g_2 {
}
