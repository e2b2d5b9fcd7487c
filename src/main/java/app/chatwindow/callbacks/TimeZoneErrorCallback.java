/*
 * Error listener for the time zone download that keeps no reference to the view model and ignores
 * every exception.
 */
package app.chatwindow.callbacks;

import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;

import livechat.download.ErrorListener;

public final class TimeZoneErrorCallback implements ErrorListener
{
    public TimeZoneErrorCallback(ChatWindowViewModel viewModel) {}

    @Override
    public final void onError(Exception exception) {}
}
