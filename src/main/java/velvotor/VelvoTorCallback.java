/*
 * Callback that delivers a loaded velvoTor string with a c_2 value, or an error.
 */
package velvotor;

import com.yandex.metrica.appsetid.c_2;

public interface VelvoTorCallback {
    void onVelvoTorLoaded(String velvoTor, c_2 scope);

    void onError(Throwable throwable);
}
