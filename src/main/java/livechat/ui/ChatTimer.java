/*
 * A CountDownTimer that passes each tick and the final finish to every registered
 * TimerTickListener, in list order.
 */
package livechat.ui;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Iterator;

import app.listeners.TimerTickListener;

public class ChatTimer extends CountDownTimer {
   /**
    * The list is public and is read on every callback. Ticks pass on the raw milliseconds
    * remaining, with no conversion.
    */
   public ArrayList<TimerTickListener> listeners = new ArrayList();

   public ChatTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
   }

   @Override
   public void onFinish() {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((TimerTickListener)iterator.next()).onTimerFinish();
      }

   }

   @Override
   public void onTick(long millisUntilFinished) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((TimerTickListener)iterator.next()).onTimerTick(millisUntilFinished);
      }

   }
}
