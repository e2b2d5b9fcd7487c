/*
 * Copies the slider's position into its label and into the chat's value on every change, whether
 * the user or code made it. When the label sits in a ConstraintLayout, it also moves the label
 * along with the thumb.
 */
package chatui;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * A slider's value (its minimum plus the progress) goes into the bubble above the thumb and into
 * the chat.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int minValue;
    public final ZDChat chat;
    public final TextView head;
    public final int maxValue;

    public SeekBarChangeListener(int minValue, ZDChat chat, TextView head, int maxValue) {
        this.minValue = minValue;
        this.chat = chat;
        this.head = head;
        this.maxValue = maxValue;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int value = minValue + progress;
        head.setText(String.valueOf(value));
        chat.setValue(String.valueOf(value));
        if (head.getLayoutParams() instanceof ConstraintLayout.LayoutParams && maxValue > minValue) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) head.getLayoutParams();
            // The bias is the progress divided by the range. For example, min 10, max 50 and
            // progress 20 give value 30 and bias 0.5. The maxValue > minValue check keeps this
            // from dividing by zero or by a negative range.
            params.horizontalBias = progress / (1.0f * (maxValue - minValue));
            head.setLayoutParams(params);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
