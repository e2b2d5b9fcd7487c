// Stand-in for the video-ad SDK's ad service (not rebuilt): HTTP on 127.0.0.1, serving a small core script and a media file, keeping what the SDK reports.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The service has two placements, "interstitial" and "rewarded", each with one video offer whose
 * media file and thank-you page it serves (the rewarded one asks for a required-info form first, and gives a reward;
 * "webtraffic" has a web-traffic offer of three pages, "mraid" a MRAID ad's page;
 * a placement shown with nothing loaded gets the no-offers screen; a bid response, {"offer": id}, loads the placement
 * when it names that placement's offer), and a banner placement, "banner", whose ad is a page it serves. Reports the
 * SDK posts (error captures, page events) are kept in {@link #reports}, as "path body".
 */
public final class AdServiceStandIn {
    /** The media file's size: short, as a preloaded clip. */
    public static final int MEDIA_LENGTH = 48 * 1024;

    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServiceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to hand the SDK as its base URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> reports(String path) {
        List<String> found = new CopyOnWriteArrayList<>();
        for (String report : reports) {
            if (report.startsWith(path + " ")) {
                found.add(report.substring(path.length() + 1));
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                reports.add(path + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/core.js")) {
            send(exchange, 200, "application/javascript", coreScript().getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/omsdk.js")) {
            // The open measurement script the SDK injects into measured ads (a plain one).
            send(exchange, 200, "application/javascript", "var omidSessionInterface = {};".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/banner/")) {
            send(exchange, 200, "text/html", "<html><body>Banner ad</body></html>".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/thank_you/") || path.startsWith("/web/") || path.startsWith("/mraid/")) {
            // An offer's thank-you page, a page of a web-traffic offer, or a MRAID ad.
            String title = path.startsWith("/web/") ? "Page " + path.substring(path.lastIndexOf('/') + 1)
                    : path.startsWith("/mraid/") ? "MRAID ad" : "Thank you";
            send(exchange, 200, "text/html", ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/media/")) {
            send(exchange, 200, "video/mp4", media());
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A short clip's bytes: an MP4 file-type box, then filler. */
    private static byte[] media() {
        byte[] bytes = new byte[MEDIA_LENGTH];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, bytes, 0, head.length);
        for (int i = head.length; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        return bytes;
    }

    /**
     * The core script: the controllers the SDK's bridges call, answering from this service's
     * placements and offers.
     */
    private String coreScript() {
        String base = baseUrl();
        return "var HYPRService = {\n"
                + "  base: '',\n"
                + "  placements: [{id: 1, name: 'interstitial', type: 'interstitial'}, {id: 2, name: 'rewarded', type: 'rewarded'},\n"
                + "    {id: 3, name: 'webtraffic', type: 'interstitial'}, {id: 4, name: 'mraid', type: 'interstitial'}],\n"
                + "  offers: {\n"
                + "    interstitial: {id: 'offer-interstitial', media: '/media/interstitial.mp4', skipOffset: 3000},\n"
                + "    rewarded: {id: 'offer-rewarded', media: '/media/rewarded.mp4', reward: {name: 'coins', value: 10},\n"
                + "      requiredInfo: [{type: 'text', name: 'email', title: 'E-mail'},\n"
                + "        {type: 'number', name: 'age', title: 'Age', min: 13, max: 120, error_message: 'An age from 13 to 120'},\n"
                + "        {type: 'choice', name: 'plan', title: 'Plan', options: [{value: 'free', label: 'Free'}, {value: 'pro', label: 'Pro'}]}]},\n"
                + "    webtraffic: {id: 'offer-webtraffic', pages: ['/web/offer-webtraffic/1', '/web/offer-webtraffic/2', '/web/offer-webtraffic/3']},\n"
                + "    mraid: {id: 'offer-mraid', page: '/mraid/offer-mraid.html'}\n"
                + "  },\n"
                + "  banners: {banner: {id: 'offer-banner', page: '/banner/offer-banner.html'}},\n"
                + "  post: function (path, body) {\n"
                + "    HYPRNativeNetworkController.request(path, HYPRService.base + path, JSON.stringify(body), 'POST', 'HYPRService.posted');\n"
                + "  },\n"
                + "  posted: function (id, code, body) {}\n"
                + "};\n"
                + "var HYPREventController = {\n"
                + "  sendVideoControlRequest: function (data) { HYPRService.post('/video_control', JSON.parse(data)); }\n"
                + "};\n"
                + "function InitializationController(host) { this.host = host; }\n"
                + "InitializationController.prototype.initialize = function (request) {\n"
                + "  if (!request.distributor_id || !request.uid) {\n"
                + "    HYPRInitListener.initializationFailed('400: distributor id and user id are required');\n"
                + "    return;\n"
                + "  }\n"
                + "  var base = HYPRService.base = 'http://' + this.host;\n"
                + "  HYPRErrorController.setErrorConfiguration(base + '/client_error_captures', 5);\n"
                + "  HYPRInitListener.setCompletionEndpoint(base + '/completions');\n"
                + "  HYPRInitListener.setDurationUpdateEndpoint(base + '/duration_updates');\n"
                + "  HYPRInitListener.setSharingEndpoint(base + '/sharing');\n"
                + "  HYPRInitListener.initializeCYLALIX(base + '/omsdk.js', 'AdServiceStandIn', '1.0');\n"
                + "  HYPRInitListener.initializationSuccessWithPlacements(JSON.stringify(HYPRService.placements), 1);\n"
                + "};\n"
                + "InitializationController.prototype.javascriptUpgradeFailed = function (error) {\n"
                + "  HYPRErrorController.sendClientErrorCapture('', 'HYPRErrorTypeSDKInternalError', 'Javascript upgrade failed: ' + error, 3);\n"
                + "};\n"
                + "var HYPRPlacementController = {\n"
                + "  loaded: {},\n"
                + "  loadAd: function (name, params) {\n"
                + "    var offer = HYPRService.offers[name];\n"
                + "    if (!offer) {\n"
                + "      HYPRPlacementListener.onLoadAdFailure(name, 'No ad for placement ' + name);\n"
                + "      return;\n"
                + "    }\n"
                + "    if (offer.pages || offer.page) {\n"
                + "      this.loaded[name] = offer;\n"
                + "      HYPRPlacementListener.onLoadAdSuccess(name, true);\n"
                + "      return;\n"
                + "    }\n"
                + "    var media = HYPRService.base + offer.media;\n"
                + "    HYPRCacheListener.commitVastOffer(JSON.stringify({identifier: offer.id, url: HYPRService.base + '/vast/' + offer.id,\n"
                + "      tag_parse_failures: 0, tag_download_failures: 0, mediaAssetURL: media}), offer.id);\n"
                + "    HYPRCacheListener.cacheVastAssetForOffer(offer.id, media, false);\n"
                + "    this.loaded[name] = offer;\n"
                + "    HYPRPlacementListener.onLoadAdSuccess(name, true);\n"
                + "  },\n"
                + "  loadAdWithBidResponse: function (name, bidResponse) {\n"
                + "    var offer = HYPRService.offers[name], bid = JSON.parse(bidResponse);\n"
                + "    if (!offer || offer.id !== bid.offer) {\n"
                + "      HYPRPlacementListener.onLoadAdFailure(name, 'No offer ' + bid.offer + ' for placement ' + name);\n"
                + "      return false;\n"
                + "    }\n"
                + "    this.loadAd(name, {});\n"
                + "    return true;\n"
                + "  },\n"
                + "  isAdAvailable: function (name) { return this.loaded[name] !== undefined; }\n"
                + "};\n"
                + "var HYPRPresentationController = {\n"
                + "  bindBrowserViewModel: function (id) { return id; },\n"
                + "  banners: {},\n"
                + "  bindBannerViewModel: function (placement) {\n"
                + "    var id = 'banner-' + Object.keys(this.banners).length;\n"
                + "    this.banners[id] = placement;\n"
                + "    return id;\n"
                + "  },\n"
                + "  destroyBaseViewModel: function (id) {},\n"
                + "  current: null,\n"
                + "  showFullscreenAd: function (name) {\n"
                + "    var offer = HYPRPlacementController.loaded[name];\n"
                + "    this.current = name;\n"
                + "    if (!offer) {\n"
                + "      HYPRPresentationListener.showNoAd(JSON.stringify({title: 'No offers for ' + name + ' right now'}));\n"
                + "      return;\n"
                + "    }\n"
                + "    delete HYPRPlacementController.loaded[name];\n"
                + "    HYPRPresentationListener.adStarted(name);\n"
                + "    this.offer = offer;\n"
                + "    if (offer.requiredInfo) {\n"
                + "      HYPRPresentationListener.showRequiredInfo(JSON.stringify(offer.requiredInfo), JSON.stringify({title: 'A few questions'}));\n"
                + "    } else {\n"
                + "      this.showOffer();\n"
                + "    }\n"
                + "  },\n"
                + "  showOffer: function () {\n"
                + "    var offer = this.offer;\n"
                + "    if (offer.pages) {\n"
                + "      var pages = offer.pages.map(function (page) { return HYPRService.base + page; });\n"
                + "      HYPRPresentationListener.showWebtrafficOffer(JSON.stringify({id: offer.id, type: 'web_traffic', pages: pages}),\n"
                + "        JSON.stringify({footer: {text: 'Sponsored', background_color: '#EEEEEE'}}), this.current, Date.now(), '{}');\n"
                + "      return;\n"
                + "    }\n"
                + "    if (offer.page) {\n"
                + "      HYPRPresentationListener.showMraidOffer(JSON.stringify({id: offer.id, type: 'mraid', url: HYPRService.base + offer.page}),\n"
                + "        '{}', this.current, Date.now(), '{}');\n"
                + "      return;\n"
                + "    }\n"
                + "    HYPRPresentationListener.showVastOffer(JSON.stringify({id: offer.id, type: 'vast'}), this.current, Date.now(),\n"
                + "      JSON.stringify({thank_you_url: HYPRService.base + '/thank_you/' + offer.id, skip_offset: offer.skipOffset,\n"
                + "        click_url: HYPRService.base + '/web/' + offer.id + '/1',\n"
                + "        ad_verifications: [{vendor: 'vendor-1', url: HYPRService.base + '/verify.js', params: 'params'}]}), '');\n"
                + "  },\n"
                + "  requiredInfoPresentationCompletedWithParams: function (params) {\n"
                + "    HYPRService.post('/required_info', params);\n"
                + "    this.showOffer();\n"
                + "  },\n"
                + "  requiredInfoPresentationCancelled: function () { HYPRPresentationListener.adCanceled(this.current); },\n"
                + "  adRewarded: function () {\n"
                + "    var reward = this.offer && this.offer.reward;\n"
                + "    if (reward) HYPRPresentationListener.adRewarded(this.current, reward.name, reward.value);\n"
                + "  },\n"
                + "  trackAnalyticsEvent: function (params) { HYPRService.post('/analytics', params); },\n"
                + "  adDismissed: function (impression) {\n"
                + "    if (impression) HYPRPresentationListener.adFinished(this.current); else HYPRPresentationListener.adCanceled(this.current);\n"
                + "  },\n"
                + "  publishEvent: function (viewModel, receiver, event, args) {\n"
                + "    if (receiver === 1 && event === 'loadAd') {\n"
                + "      var placement = this.banners[viewModel], banner = HYPRService.banners[placement];\n"
                + "      if (banner) {\n"
                + "        HYPRBannerListener.loadAdSuccess(viewModel, HYPRService.base + banner.page);\n"
                + "      } else {\n"
                + "        HYPRBannerListener.loadAdFailure(viewModel, 'No banner for placement ' + placement);\n"
                + "      }\n"
                + "    }\n"
                + "    HYPRService.post('/page_events', {view_model: viewModel, receiver: receiver, event: event, data: args[0] || null});\n"
                + "    if (event === 'urlNavigationAttempt') {\n"
                + "      return {name: args[0].url.indexOf(HYPRService.base) === 0 ? 'NAVIGATION_ALLOWED' : 'OPEN_OUTSIDE_APPLICATION'};\n"
                + "    }\n"
                + "  }\n"
                + "};\n";
    }
}
