/*
 * Saves each non-null (string, integer) pair it observes through
 * ZohoDeskPrefUtil.saveI18ResourceData. The pair has the same shape as the (language, version)
 * pair that ResourcesCallback posts to uploadProgressLiveData.
 */
package app.chatwindow.callbacks;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

public final class I18ResourceObserver implements Observer
{
    public final ChatWindowFragment chatFragment;

    public I18ResourceObserver(ChatWindowFragment chatFragment) {this.chatFragment = chatFragment;}

    @Override
    public final void onChanged(@Nullable Object obj)
    {
        Pair<String, Integer> localPair = (Pair<String, Integer>) obj;
        // A null value is skipped, so nothing in the preferences is overwritten.
        if (localPair != null) {
            ZohoDeskPrefUtil instance = ZohoDeskPrefUtil.getInstance(this.chatFragment.getContext());
            String localString1 = localPair.first;
            Integer localInteger = localPair.second;
            instance.saveI18ResourceData(localString1, localInteger);
        }
    }
}
