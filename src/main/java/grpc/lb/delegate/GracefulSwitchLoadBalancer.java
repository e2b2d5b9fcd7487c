package grpc.lb.delegate;

import com.google.common.base.MoreObjects;

import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;
import io.grpc.Status;

/**
 * {@code GracefulSwitchLoadBalancer} manages current and pending load balancing policies, and
 * transfers sub-lb ownerships at the appropriate time. A {@link GracefulSwitchHelper} is
 * responsible for coordinating between the two sub-lbs and detecting when to switch sub-lb
 * ownership.
 */
public final class GracefulSwitchLoadBalancer extends ForwardingHelper {
  /** Direct access to the channel helper. */
  public final LoadBalancer.Helper channelHelper;

  public LoadBalancer.c_2 previousPolicy;
  public LoadBalancer.c_2 pendingPolicy; // null when no policy is pending.

  public ConnectivityState currentState;
  public LoadBalancer.SubchannelPicker currentPicker;
  public boolean currentReady;

  /**
   * Stands in before any policy is set. A name resolution error moves the channel to
   * TRANSIENT_FAILURE with a picker that fails every pick with that error.
   */
  public final LoadBalancer failingHelper = new LoadBalancer() {
    @Override
    public void handleNameResolutionError(final Status error) {
      class FailingPicker extends LoadBalancer.SubchannelPicker {
        @Override
        public LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
          return LoadBalancer.PickResult.a(error);
        }

        @Override
        public String toString() {
          return MoreObjects.toStringHelper(FailingPicker.class)
              .add("error", error)
              .toString();
        }
      }
      channelHelper.updateBalancingState(
          ConnectivityState.TRANSIENT_FAILURE,
          new FailingPicker());
    }

    @Override
    public void d(LoadBalancer.ResolvedAddresses updatedServerList) {
      // Receiving addresses before a real policy is installed is an error.
      throw new IllegalStateException(
          "GracefulSwitchLoadBalancer must switch to a load balancing policy before handling"
              + " ResolvedAddresses");
    }

    @Override
    public void e() {}
  };

  /**
   * The identity of failingHelper marks "no policy here"; getDelegate and GracefulSwitchHelper
   * compare against it.
   */
  public LoadBalancer currentHelper = failingHelper;
  public LoadBalancer pendingHelper = failingHelper;

  /** Constructs a Graceful Switch LB. The channel helper will be used directly. */
  public GracefulSwitchLoadBalancer(LoadBalancer.Helper channelHelper) {
    this.channelHelper = channelHelper;
  }

  @Override
  public void e() {
    // Pending first, then current.
    pendingHelper.e();
    currentHelper.e();
  }

  @Override
  public LoadBalancer getDelegate() {
    // A pending policy, when present, receives forwarded calls ahead of the current one.
    return pendingHelper == failingHelper ? currentHelper : pendingHelper;
  }

  /**
   * Swap LB policies. It is called when the pending LB first becomes ready.
   */
  public final void swapPolicies() {
    // Publishes the pending lb's last recorded state and picker before the old current lb gets
    // e(). The pending lb then becomes current, and pending resets to the sentinel.
    channelHelper.updateBalancingState(currentState, currentPicker);
    currentHelper.e();
    currentHelper = pendingHelper;
    previousPolicy = pendingPolicy;
    pendingHelper = failingHelper;
    pendingPolicy = null;
  }

  public static final LoadBalancer.SubchannelPicker EMPTY_PICKER =
      new LoadBalancer.SubchannelPicker() {
        @Override
        public LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
          // Every pick returns PickResult.e.
          return LoadBalancer.PickResult.e;
        }

        @Override
        public String toString() {
          return "BUFFER_PICKER";
        }
      };
}
