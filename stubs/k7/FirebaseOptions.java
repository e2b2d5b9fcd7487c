// Stand-in for Firebase's options (not served): c is the database URL, g the project id (the database stand-in lives in memory).
package k7;

public class FirebaseOptions {
    public String c;
    public String g = "local";
}
