/*
 * Supplies a ViewModelProvider with a ChatWindowViewModel built from the four stored values. The
 * provider calls create with the requested class, and the factory either builds the model or
 * throws.
 */
package app.chatwindow.callbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;

import repository.ChatDataRepository;

/**
 * Builds ChatWindowViewModel view models from the stored portal id, app id, repository and local data source.
 */
public final class ChatViewModelFactory implements ViewModelProvider.Factory
{
    /**
     * These fields are public and mutable, so any change made before create is called goes into
     * the next model built.
     */
    public String portalId;
    public String appId;
    public ChatDataRepository repository;
    public ZDChatLocalDataSource localDataSource;

    public ChatViewModelFactory(String portalId,
                                String appId,
                                String source,
                                ChatDataRepository repository,
                                ZDChatLocalDataSource localDataSource)
    {
        this.portalId = portalId;
        this.appId = appId;
        this.repository = repository;
        this.localDataSource = localDataSource;
    }

    @androidx.annotation.NonNull
    @Override
    public final <T extends ViewModel> T create(@androidx.annotation.NonNull Class<T> c)
    {
        // isAssignableFrom passes for ChatWindowViewModel and for each of its supertypes, so a
        // request for ViewModel.class also yields a ChatWindowViewModel.
        if (c.isAssignableFrom(ChatWindowViewModel.class)) {
            // The unchecked cast holds because T is ChatWindowViewModel or one of its supertypes.
            // The third argument is always the fixed literal.
            return (T) new ChatWindowViewModel(portalId,
                               appId,
                               "ZOHO_DESK",
                               repository,
                               localDataSource);
        }
        // Any class ChatWindowViewModel cannot be assigned to is rejected.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
