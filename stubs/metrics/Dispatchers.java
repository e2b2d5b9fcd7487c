// Stand-in for Firebase In-App Messaging's metrics logger (obfuscated): builds analytics for a message and hands bytes to its sink.
package metrics;

import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.protobuf.GeneratedMessageLite;

import model.InAppMessage;

public class Dispatchers {
    public final Sink sink;

    public Dispatchers(Sink sink) {
        this.sink = sink;
    }

    public GeneratedMessageLite.a_2 newAnalyticsBuilder(InAppMessage message, String installationId) {
        CampaignAnalytics analytics = new CampaignAnalytics();
        analytics.campaignId = message.campaignId;
        return new GeneratedMessageLite.a_2(analytics);
    }

    public interface Sink {
        void b(byte[] bytes);
    }
}
