/*
 * Observer that keeps no reference to the fragment it is given and ignores every value it
 * receives.
 */
package app.chatwindow.callbacks;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public final class PlaceholderObserver implements Observer
{
    public PlaceholderObserver(ChatWindowFragment chatFragment) {}

    @Override
    public final void onChanged(@Nullable Object obj) {}
}
