package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.HashMap;

public final class TemplateDetailsListener implements ZDPortalCallback.TemplatesDetailsCallback {

    public final MutableLiveData liveData;
    public final DeskModelWrapper result;

    public TemplateDetailsListener(DeskRepository repository, DeskModelWrapper result, MutableLiveData liveData) {
        this.result = result;
        this.liveData = liveData;

    }

    @Override
    public final void onTemplateDetailsDownloaded(HashMap<String, Object> map) {
        // Round-trip the map through JSON
        Gson gson = new Gson();
        // Serialising the map and parsing it back yields a q_2 built from the same JSON, rather
        // than the loose HashMap.
        String str = gson.toJson(map);
        result.setData(gson.fromJson(str, JsonObject.class));
        liveData.setValue(result);
    }

    @Override
    public final void onException(ZDPortalException e) {
        result.setException(e);
        liveData.postValue(result);
    }
}
