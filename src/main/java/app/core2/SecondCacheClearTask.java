package app.core2;

public class SecondCacheClearTask implements Runnable {
    /**
     * Same call as FirstCacheClearTask; ChatSupport.manager must be non-null here too.
     */
    @Override
    public void run() { ChatSupport.manager.clearCache(); }
}
