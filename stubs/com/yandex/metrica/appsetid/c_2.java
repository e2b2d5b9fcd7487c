// Stand-in for AppMetrica's obfuscated app set id scope (not served).
package com.yandex.metrica.appsetid;

public enum c_2 {
    APP,
    DEVELOPER
}
