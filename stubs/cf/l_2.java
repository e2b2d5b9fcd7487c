// Stand-in for an obfuscated lambda that hands a fetched response to the campaign cache.
package cf;

public class l_2 {
    public final m9.b_2 cache;

    public l_2(m9.b_2 cache) {
        this.cache = cache;
    }
}
