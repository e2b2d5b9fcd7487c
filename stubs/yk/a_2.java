// Stand-in for RxJava's obfuscated Schedulers holder (io.reactivex.schedulers.Schedulers): computation (b) and io (c).
package yk;

import fk.q_2;

public final class a_2 {
    public static final q_2 b = new q_2(io.reactivex.schedulers.Schedulers.computation());
    public static final q_2 c = new q_2(io.reactivex.schedulers.Schedulers.io());
}
