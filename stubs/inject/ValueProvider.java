// Stand-in for Firebase's component provider (obfuscated library code): the value it yields.
package inject;

public interface ValueProvider {
    Object get();
}
