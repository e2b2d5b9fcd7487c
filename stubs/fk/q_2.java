// Stand-in for an obfuscated RxJava Scheduler: the real scheduler it stands for (a), none in a plain placeholder.
package fk;

public class q_2 {
    public io.reactivex.Scheduler a;

    public q_2() {
    }

    public q_2(io.reactivex.Scheduler scheduler) {
        a = scheduler;
    }
}
