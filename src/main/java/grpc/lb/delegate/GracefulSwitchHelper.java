package grpc.lb.delegate;

import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;

import util.Checks;

/**
 * A {@link LoadBalancer.Helper} implementation preventing duplicated buffering and updating lb in
 * order.
 */
public class GracefulSwitchHelper extends ForwardingLoadBalancerHelper {
  public final GracefulSwitchLoadBalancer owner;
  /**
   * Compared by identity with the owner's helpers to tell which lb sent an update.
   */
  public LoadBalancer pendingHelper;

  public GracefulSwitchHelper(GracefulSwitchLoadBalancer owner) {
    this.owner = owner;
  }

  @Override
  public void updateBalancingState(ConnectivityState newState, LoadBalancer.SubchannelPicker newPicker) {
    // Updates from the pending lb are only recorded; they reach the channel when READY triggers a
    // swap. Checks.checkState requires the current lb to be READY meanwhile.
    if (pendingHelper == owner.pendingHelper) {
      Checks.checkState(owner.currentReady, "there's pending lb while current lb has been out of READY");
      owner.currentState = newState;
      owner.currentPicker = newPicker;
      if (newState == ConnectivityState.READY) {
        owner.swapPolicies();
      }
    } else if (pendingHelper == owner.currentHelper) {
      // Updates from a helper matching neither lb are dropped.
      owner.currentReady = newState == ConnectivityState.READY;
      // The current lb left READY while another one is pending: switch to the pending lb.
      if (!owner.currentReady && owner.pendingHelper != owner.failingHelper) {
        owner.swapPolicies();
      } else {
        owner.channelHelper.updateBalancingState(newState, newPicker);
      }
    }
  }

  @Override
  public LoadBalancer.Helper getDelegate() {
    // Calls other than updateBalancingState go straight to the channel helper.
    return owner.channelHelper;
  }
}
