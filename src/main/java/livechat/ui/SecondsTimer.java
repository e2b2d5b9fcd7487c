/*
 * A CountDownTimer that reports each tick as whole seconds remaining, and then the finish, to
 * every registered SecondsTickListener in list order.
 */
package livechat.ui;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Iterator;

import app.listeners.SecondsTickListener;

public class SecondsTimer extends CountDownTimer {
   public ArrayList<SecondsTickListener> listeners = new ArrayList();

   public SecondsTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
   }

   @Override
   public void onFinish() {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((SecondsTickListener)iterator.next()).onFinish();
      }

   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Integer division truncates, so 4999 ms remaining is reported as 4, and anything under 1000
      // ms as 0.
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((SecondsTickListener)iterator.next()).onTick((int)(millisUntilFinished / (long)1000));
      }

   }
}
