// Stand-in for a Kotlin reflection internal (a module descriptor).
package modules;

public interface ModuleHandle {
}
