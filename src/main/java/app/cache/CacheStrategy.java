/*
 * Pairs a request with a response and decides from the status code and cache fields whether a
 * response may be stored.
 */
package app.cache;

import wn.t_2;
import wn.u_2;

public final class CacheStrategy {

    public final t_2 request;
    public final u_2 response;

    public CacheStrategy(t_2 request, u_2 response) {
        this.request = request;
        this.response = response;
    }

    /**
     * Example: 200, 404 or 301 are cacheable unless response.u().b or request.a().b is set. 302 or
     * 307 additionally need an Expires header, u().c other than -1, u().f or u().e. Any other
     * code, such as 500, returns false.
     */
    public static final boolean isCacheable(u_2 response, t_2 request) {
        int i = response.f;
        boolean result = false;


        if (i != 200 && i != 410 &&
                i != 414 && i != 501 &&
                i != 203 && i != 204) {
            if (i != 307) {
                if (i == 308 || i == 404 || i == 405) {
                    // 308, 404 and 405 give the same result as the shared check at the end; they
                    // return early only because they sit outside the first list.
                    return !response.u().b && !request.a().b;
                }
                switch (i) {
                    case 300:
                    case 301:
                        return !response.u().b && !request.a().b;
                    case 302:
                        break;
                    default:
                        return false;
                }
            }
            // 302 and 307 are only cacheable with explicit caching headers
            if (u_2.w(response,
                    "Expires", null, 2) == null
                    && response.u().c == -1
                    && !response.u().f
                    && !response.u().e) {
                return false;
            }
        }

        // Also reached by 302 and 307 once they pass the header check above.
        if (!response.u().b) {
            if (!request.a().b) {
                result = true;
            }
        }

        return result;
    }
}
