// Stand-in for an obfuscated RxJava Scheduler.
package fk;

public class q_2 {
}
