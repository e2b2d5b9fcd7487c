/*
 * When a result arrives for the host's current chat id, hides the messages progress indicator and
 * shows a general failure toast; the status value is not read.
 */
package app.articles;

import android.view.View;
import android.widget.Toast;

import com.pelteno.qr.scanner.R;

import app.leavemessage.ResultCallback;

public class FailureListener implements ResultCallback {
	public final ChatActionHandler host;
	public FailureListener(ChatActionHandler host) {
		this.host = host;
	}

	@Override
	public void onResult(String chid, int status) {
		if(host.chat.chatId.equals(chid)) {
			// Posted to the UI thread so the view and toast changes run there, whichever thread
			// calls onResult.
			host.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					host.binding.messagesProgress.setVisibility(View.GONE);
					Toast.makeText(host.getContext(), host.getString(R.string.mobilisten_general_failure_error), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
