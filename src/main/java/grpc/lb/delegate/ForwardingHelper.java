package grpc.lb.delegate;

import com.google.common.base.MoreObjects;

import io.grpc.LoadBalancer;
import io.grpc.Status;

/** A {@link LoadBalancer} that simply forwards all its method calls to another {@link LoadBalancer}. */
public abstract class ForwardingHelper extends LoadBalancer {

  /** Returns the delegated {@link LoadBalancer}. */
  public abstract LoadBalancer getDelegate();

  /**
   * getDelegate() is called again on every method, so a changed delegate takes effect on the next
   * call.
   */
  @Override
  public void handleNameResolutionError(Status error) {
    getDelegate().handleNameResolutionError(error);
  }

  @Override
  public void d(LoadBalancer.ResolvedAddresses updatedServerList) {
    getDelegate().d(updatedServerList);
  }

  @Override
  public void e() {
    getDelegate().e();
  }

  @Override
  public boolean b() {
    return getDelegate().b();
  }

  /**
   * Includes the delegate's own toString.
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).add("delegate", getDelegate()).toString();
  }
}
