/*
 * Abstract LoadBalancer.Helper whose overridden methods each pass their call straight to
 * getDelegate() and return its result. A subclass therefore overrides only the calls it needs to
 * change. The delegate is fetched anew on every call, so it may change between calls.
 */
package grpc.lb.delegate;

import com.google.common.base.MoreObjects;

import io.grpc.ChannelLogger;
import io.grpc.LoadBalancer;
import io.grpc.y0_2;

import java.util.concurrent.ScheduledExecutorService;

/** A {@link LoadBalancer.Helper} that simply forwards all its method calls to another {@link LoadBalancer.Helper}. */
public abstract class ForwardingLoadBalancerHelper extends LoadBalancer.Helper {
  /**
   * Invoked by every forwarded method and by toString. A null return fails on the first forwarded
   * call.
   */
  public abstract LoadBalancer.Helper getDelegate();

  @Override
  public LoadBalancer.Subchannel createSubchannel(LoadBalancer.CreateSubchannelArgs args) {
    return getDelegate().createSubchannel(args);
  }

  @Override
  public y0_2 d() {
    return getDelegate().d();
  }

  @Override
  public void e() {
    getDelegate().e();
  }

  @Override
  public ScheduledExecutorService c() {
    return getDelegate().c();
  }

  @Override
  public ChannelLogger b() {
    return getDelegate().b();
  }

  @Override
  public String toString() {
    // Embeds the delegate's own toString, so nested forwarding helpers print the whole chain.
    return MoreObjects.toStringHelper(this).add("delegate", getDelegate()).toString();
  }
}
