/*
 * Drives one row of the ad-source test list. A single action button moves through load, cancel and
 * show by swapping among three click listeners, and an AdLoader created for each load reports back
 * through the AdLoadListener callbacks. refreshViews redraws the icon, colours, title and button
 * from networkConfig and the loading flag, and the callbacks then overwrite parts of that with the
 * result. Banner and native ads appear inline; other formats switch the button to show.
 */
package app.dialog;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adloaders.AdLoader;
import app.adloaders.BannerAdLoader;
import app.adloaders.ContextHolder;
import app.adloaders.NativeAdLoader;
import app.adloaders.TextProvider;
import app.eventlog.EventLogger;
import app.eventlog.ShowAdEvent;
import app.listeners.AdLoadListener;

import com.google.android.ads.mediationtestsuite.dataobjects.AdFormat;
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.dataobjects.TestResult;
import com.google.android.ads.mediationtestsuite.utils.logging.RequestEvent;
import com.google.android.ads.mediationtestsuite.viewmodels.TestState;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelteno.qr.scanner.R;

public class NetworkViewHolder extends RecyclerView.ViewHolder implements AdLoadListener {

    public final ImageView imageView;
    public final TextView titleText;
    public final TextView detailText;
    public final Button actionButton;
    public final FrameLayout adViewFrame;
    public final ConstraintLayout nativeAssets;
    /**
     * Replaced on every load click and null until the first one; the cancel and show listeners are
     * attached only once a load has started.
     */
    public AdLoader adLoader;
    public final View.OnClickListener cancelListener;
    public final View.OnClickListener loadListener;
    public final View.OnClickListener showListener;
    public boolean loading = false;
    /**
     * Not set by the constructor; it must be assigned before refreshViews or any click runs, since
     * both dereference it.
     */
    public NetworkConfig networkConfig;

    public NetworkViewHolder(@NonNull Activity activity, @NonNull View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.gmts_image_view);
        titleText = (TextView) view.findViewById(R.id.gmts_title_text);
        detailText = (TextView) view.findViewById(R.id.gmts_detail_text);
        actionButton = (Button) view.findViewById(R.id.gmts_action_button);
        adViewFrame = (FrameLayout) view.findViewById(R.id.gmts_ad_view_frame);
        nativeAssets = (ConstraintLayout) view.findViewById(R.id.gmts_native_assets);
        detailText.setMovementMethod(LinkMovementMethod.getInstance());
        cancelListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only sets the loader's cancelled flag; nothing here stops the request or clears
                // adLoader.
                adLoader.cancelled = Boolean.TRUE;
                loading = false;
                actionButton.setText(R.string.gmts_button_load_ad);
                refreshViews();
                setLoadClickListener();
                // Comes after refreshViews because refreshViews leaves the frame alone for
                // banners, so this also hides a banner frame.
                adViewFrame.setVisibility(View.INVISIBLE);
            }
        };
        loadListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                loading = true;
                // The cancel listener is attached before the load starts, so a second tap while
                // loading cancels instead of starting another load.
                actionButton.setOnClickListener(cancelListener);
                refreshViews();
                // createAdLoader is reached through networkConfig.f().f(), the same value
                // onAdLoaded switches on, and this holder is passed in to receive the result.
                adLoader = networkConfig.f().f().createAdLoader(networkConfig, NetworkViewHolder.this);
                adLoader.load(activity);
            }
        };
        showListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                EventLogger.log(new ShowAdEvent(networkConfig), view.getContext());
                adLoader.show(activity);
                // The button returns to load after showing, so another load is needed before the
                // next show.
                actionButton.setText(R.string.gmts_button_load_ad);
                setLoadClickListener();
            }
        };
    }

    @Override
    public void onAdFailedToLoad(AdLoader loader, LoadAdError loadAdError) {
        EventLogger.log(new RequestEvent(networkConfig, RequestEvent.Origin.AD_SOURCE), itemView.getContext());
        TestResult failureResult = TestResult.getFailureResult(loadAdError.getCode());
        // setLoading(false) redraws through refreshViews first, so the failure title and detail
        // set afterwards are what stay visible.
        setLoading(false);
        setLoadClickListener();
        titleText.setText(failureResult.getText(itemView.getContext()));
        detailText.setText(TextProvider.getInstance().getFailureDetailText());
    }

    @Override
    public void onAdLoaded(AdLoader loader) {
        EventLogger.log(new RequestEvent(networkConfig, RequestEvent.Origin.AD_SOURCE), itemView.getContext());
        // The switch reads the loader parameter but casts the adLoader field; they are the same
        // object when the callback comes from the current load.
        switch (loader.networkConfig.f().f()) {
            case BANNER:
                BannerAdLoader bannerLoader = (BannerAdLoader) adLoader;
                ViewGroup adView = bannerLoader.adView;
                // A View can have only one parent, so the banner is added only while detached; a
                // view already in the frame is left where it is.
                if (adView != null && adView.getParent() == null) {
                    adViewFrame.addView(bannerLoader.adView);
                }
                actionButton.setVisibility(View.GONE);
                adViewFrame.setVisibility(View.VISIBLE);
                setLoading(false);
                break;
            case NATIVE:
                setLoading(false);
                NativeAd nativeAd = ((NativeAdLoader) adLoader).nativeAd;
                if (nativeAd != null) {
                    ((TextView) nativeAssets.findViewById(R.id.gmts_detail_text))
                            .setText(new BaseViewHolder(itemView.getContext(), nativeAd).detailText);
                    actionButton.setVisibility(View.GONE);
                    nativeAssets.setVisibility(View.VISIBLE);
                    break;
                } else {
                    setLoadClickListener();
                    actionButton.setText(R.string.gmts_button_load_ad);
                    actionButton.setVisibility(View.VISIBLE);
                    nativeAssets.setVisibility(View.GONE);
                    break;
                }
            // Any other format switches the button to show, leaving display to adLoader.show.
            default:
                setLoading(false);
                actionButton.setText(R.string.gmts_button_show_ad);
                actionButton.setOnClickListener(showListener);
                break;
        }
    }

    public final void setLoadClickListener() {
        actionButton.setOnClickListener(loadListener);
    }

    /**
     * Passing false does not restore the load listener; callers attach it themselves where needed.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            actionButton.setOnClickListener(cancelListener);
        }
        refreshViews();
    }

    public final void refreshViews() {
        actionButton.setEnabled(true);
        // For non-banner formats, each redraw hides the ad frame and, when z() is true, shows the
        // button with the load label; banner frames keep their visibility.
        if (!networkConfig.f().f().equals(AdFormat.BANNER)) {
            adViewFrame.setVisibility(View.INVISIBLE);
            if (networkConfig.z()) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.gmts_button_load_ad);
            }
        }
        TestState testState = networkConfig.l().getTestState();
        int iconRes = testState.q();
        int backgroundColorRes = testState.p();
        int tintColorRes = testState.v();
        imageView.setImageResource(iconRes);
        ViewCompat.setBackgroundTintList(imageView, ColorStateList.valueOf(imageView.getResources().getColor(backgroundColorRes)));
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(imageView.getResources().getColor(tintColorRes)));
        // Loading overrides the test-state icon and colours set just above with a blue progress
        // icon and the cancel label.
        if (loading) {
            imageView.setImageResource(R.drawable.gmts_quantum_ic_progress_activity_white_24);
            int color = imageView.getResources().getColor(R.color.gmts_blue_bg);
            int color2 = imageView.getResources().getColor(R.color.gmts_blue);
            ViewCompat.setBackgroundTintList(imageView, ColorStateList.valueOf(color));
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color2));
            titleText.setText(R.string.gmts_ad_load_in_progress_title);
            actionButton.setText(R.string.gmts_button_cancel);
        } else if (networkConfig.u()) {
            if (networkConfig.z()) {
                String string = ContextHolder.getContext().getString(R.string.gmts_ad_format_load_success_title, networkConfig.f().f().getDisplayString());
                titleText.setText(string);
                detailText.setVisibility(View.GONE);
            } else if (networkConfig.l().equals(TestResult.UNTESTED)) {
                actionButton.setText(R.string.gmts_button_load_ad);
                titleText.setText(R.string.gmts_not_tested_title);
                detailText.setText(TextProvider.getInstance().getNotTestedDetailText());
            } else {
                TestResult testResult = networkConfig.l();
                titleText.setText(testResult.getText(itemView.getContext()));
                detailText.setText(TextProvider.getInstance().getFailureDetailText());
                actionButton.setText(R.string.gmts_button_try_again);
            }
        } else {
            titleText.setText(R.string.gmts_error_missing_components_title);
            // The text from n() is parsed as HTML, and the LinkMovementMethod set in the
            // constructor makes any links in it tappable.
            detailText.setText(Html.fromHtml(networkConfig.n(imageView.getContext())));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setEnabled(false);
        }
    }
}
