// Stand-in for PageIndicatorView's measure controller (renamed library code; the library is not served): app/di/DependencyContainer only creates it.
package ads;

public class AdStore {
}
