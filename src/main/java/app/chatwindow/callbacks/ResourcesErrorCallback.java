/*
 * Error listener for the resources download that keeps no reference to the view model and ignores
 * every exception.
 */
package app.chatwindow.callbacks;

import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;

import livechat.download.ErrorListener;

public final class ResourcesErrorCallback implements ErrorListener
{
    public ResourcesErrorCallback(ChatWindowViewModel viewModel) {}

    @Override
    public final void onError(Exception exception) {}
}
