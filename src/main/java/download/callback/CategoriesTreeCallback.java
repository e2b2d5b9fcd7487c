package download.callback;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.HashMap;

import kb.KbRepository;

/**
 * The sections of a category, kept and published as the top level's categories are.
 */
public class CategoriesTreeCallback extends RootCategoriesCallback {
    public CategoriesTreeCallback(KbRepository repository, String categoryId, DeskModelWrapper<HashMap> wrapper, MutableLiveData<DeskModelWrapper<HashMap>> liveData) {
        super(repository, categoryId, wrapper, liveData);
    }
}
