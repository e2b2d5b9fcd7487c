/*
 * Creates one of two view models for ViewModelProvider over a ZDChatLocalDataSource:
 * CarouselViewModel, or ChatWindowViewModel with the stored session and app ids. The no-argument
 * constructor builds the data source from the chat database of ZDChatSDK's context and leaves both
 * ids null.
 */
package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.carousel.CarouselViewModel;
import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;

/**
 * Makes the chat window's view model over its stored messages of one session and app; without
 * them (a carousel page), the carousel's view model over the stored chat.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ZDChatLocalDataSource localDataSource;
    public final String sessionId;
    public final String appId;

    public ViewModelFactory() {
        this(new ZDChatLocalDataSource(ZDChatDatabase.getInstance(ZDChatSDK.getInstance().getContext()).chatDao()), null, null);
    }

    public ViewModelFactory(ZDChatLocalDataSource localDataSource, String sessionId, String appId) {
        this.localDataSource = localDataSource;
        this.sessionId = sessionId;
        this.appId = appId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is tested on the requested class, so asking for CarouselViewModel or
        // any supertype of it, such as ViewModel itself, returns a carousel model; this test comes
        // first.
        if (modelClass.isAssignableFrom(CarouselViewModel.class)) {
            return (T) new CarouselViewModel(localDataSource);
        }
        if (modelClass.isAssignableFrom(ChatWindowViewModel.class)) {
            return (T) new ChatWindowViewModel(localDataSource, sessionId, appId);
        }
        // Any other requested class is rejected with an exception instead of a null result.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
