// Stand-in for Firebase In-App Messaging's obfuscated metrics logger: builds analytics for a campaign and hands bytes to its sink.
package m9;

import com.google.firebase.inappmessaging.CampaignAnalytics;
import com.google.protobuf.GeneratedMessageLite;

public class s0_2 {
    public final b_2 a_5;

    public s0_2(b_2 sink) {
        a_5 = sink;
    }

    public GeneratedMessageLite.a_2 a(q9.i_2 campaign, String installationId) {
        CampaignAnalytics analytics = new CampaignAnalytics();
        analytics.campaignId = campaign.campaignId;
        return new GeneratedMessageLite.a_2(analytics);
    }

    public interface b_2 {
        void b(byte[] bytes);
    }
}
