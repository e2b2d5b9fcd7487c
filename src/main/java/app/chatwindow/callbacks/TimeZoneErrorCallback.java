package app.chatwindow.callbacks;

import com.zoho.desk.asap.livechat.chatwindow.a_2;

import livechat.download.ErrorListener;

/**
 * A failed time-zone request changes no state and shows nothing.
 */
public final class TimeZoneErrorCallback implements ErrorListener
{
    public TimeZoneErrorCallback(a_2 viewModel) {}

    @Override
    public final void onError(Exception exception) {}
}
