/*
 * Creates MediaViewModel instances for a ViewModelProvider. Any other requested class fails with
 * IllegalArgumentException.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MediaViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself also yields a
        // MediaViewModel.
        if (modelClass.isAssignableFrom(MediaViewModel.class)) {
            return (T) new MediaViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
