/*
 * Runnable that carries an interstitial ad, its request metadata and the adapter; run hands ad.a a
 * callback bound to this task, and that callback later reads all three fields back.
 */
package scar;

import com.unity3d.scar.adapter.v1950.scarads.a_2;

import scarmodel.QueryInfoMetadata;

public class InterstitialLoadTask implements Runnable {

  public final a_2 ad;
  public final QueryInfoMetadata request;
  public final ScarAdapter scarAdapter;

  public InterstitialLoadTask(
      ScarAdapter gmaScarAdapter,
      a_2 ad,
      QueryInfoMetadata request) {
    this.scarAdapter = gmaScarAdapter;
    this.ad = ad;
    this.request = request;
  }

  @Override
  public void run() {
    ad.a(new InterstitialLoadCallback(this));
  }
}
