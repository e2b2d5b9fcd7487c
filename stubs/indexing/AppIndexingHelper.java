// Stand-in for the Facebook SDK's app indexing helper (renamed library code, named as indexing.AppIndexingHelper and appindexing.AppIndexingHelper): its timer, its last sent tree, and the request it sends (kept here; no Facebook server is contacted).
package indexing;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.util.Timer;

public class AppIndexingHelper {
    public static final String TAG = "AppIndexingHelper";
    public static final State STATE = new State();
    public static final RequestBuilder requestBuilder = new RequestBuilder();
    public Timer timer;
    public String previousData;
    public String previousDigest;
    public GraphRequest lastRequest;

    /** Keeps the request as sent, and the digest of its tree so that the same tree is not sent again. */
    public void sendRequest(GraphRequest request, String digest) {
        lastRequest = request;
        previousDigest = digest;
    }

    public static final class State {
    }

    public static final class RequestBuilder {
        public static GraphRequest buildIndexingRequest(String tree, AccessToken token, String applicationId, String requestType) {
            GraphRequest request = GraphRequest.newPostRequest(token, applicationId + "/app_indexing", null, null);
            Bundle parameters = new Bundle();
            parameters.putString("tree", tree);
            parameters.putString("request_type", requestType);
            request.setParameters(parameters);
            return request;
        }
    }
}
