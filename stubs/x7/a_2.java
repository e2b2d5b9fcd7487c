// Stand-in for an obfuscated Crashlytics native-component class.
package x7;

public class a_2 {
}
