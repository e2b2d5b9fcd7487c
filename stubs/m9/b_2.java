// Stand-in for Firebase In-App Messaging's obfuscated campaign cache: keeps the fetched response.
package m9;

public class b_2 {
    public Object response;
}
