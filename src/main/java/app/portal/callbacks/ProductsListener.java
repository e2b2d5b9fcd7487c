/*
 * Receives a department's products, stores them in productsCache under the given key, and sets the
 * bare list on the caller's LiveData.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ProductsList;

public final class ProductsListener implements ZDPortalCallback.ProductsCallback {

    public final DeskRepository repository;
    public final MutableLiveData liveData;
    public final String key;

    public ProductsListener(DeskRepository repository, String key, MutableLiveData liveData) {
        this.repository = repository;
        this.key = key;
        this.liveData = liveData;

    }

    /**
     * The cache is written first and observers are notified after, so an observer reading
     * productsCache on the update finds the new list; setValue needs the main thread.
     */
    @Override
    public final void onProductsDownloaded(ProductsList productsList) {
        repository.productsCache.put(key, productsList.getData());
        liveData.setValue(productsList.getData());
    }

    // Errors are ignored
    @Override
    public final void onException(ZDPortalException e) {

    }
}
