/*
 * Abstract LoadBalancer.Subchannel that sends each overridden call to delegate() and returns its
 * result unchanged. Subclasses override only the calls they need to alter.
 */
package grpc.lb.delegate;

import com.google.common.base.MoreObjects;

import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer;

import java.util.List;

/**
 * A {@link LoadBalancer.Subchannel} that forwards all its method calls to another {@link
 * LoadBalancer.Subchannel}.
 */
public abstract class ForwardingSubchannel extends LoadBalancer.Subchannel {

  /**
   * Looked up afresh on every call, so the target may change over time. A null return fails on the
   * first forwarded call.
   */
  protected abstract LoadBalancer.Subchannel delegate();

  @Override
  public void e() {
    delegate().e();
  }

  @Override
  public void f() {
    delegate().f();
  }

  @Override
  public List<EquivalentAddressGroup> b() {
    return delegate().b();
  }

  @Override
  public Object d() {
    return delegate().d();
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).add("delegate", delegate()).toString();
  }
}
