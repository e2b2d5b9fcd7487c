/*
 * Gives ViewModelProvider a CarouselViewModel over the stored chat data source for whatever class
 * is requested, cast to T without a check.
 */
package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.desk.conversation.carousel.CarouselViewModel;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;

/**
 * Makes the carousel screen's view model over the stored chat.
 */
public final class CarouselViewModelFactory implements ViewModelProvider.Factory {
    public final ZDChatLocalDataSource dataSource;

    public CarouselViewModelFactory(ZDChatLocalDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new CarouselViewModel(dataSource);
    }
}
