/*
 * Keeps a reference to a HyprMXVastViewController for use as a SkipController listener; the class
 * itself declares no listener methods.
 */
package activity.coroutines;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

import ui.overlay.SkipController;

public final class ControllerHolder implements SkipController.SkipControllerListener {
	
	public ControllerHolder(HyprMXVastViewController vastViewController) {
		
    	this.controller = vastViewController;
    }

    public final HyprMXVastViewController controller;
}
