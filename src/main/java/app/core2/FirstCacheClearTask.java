package app.core2;

public class FirstCacheClearTask implements Runnable {
    /**
     * Runs clearCache on ChatSupport.manager, which must be non-null when this runs.
     */
    @Override
    public void run() { ChatSupport.manager.clearCache(); }
}
