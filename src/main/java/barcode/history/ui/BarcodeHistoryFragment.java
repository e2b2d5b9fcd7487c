/*
 * Hosts the saved-barcode tabs in a ViewPager and handles a confirmed delete-all. onViewCreated
 * pads the app bar for window insets and gives the pager a HistoryPagerAdapter built on the child
 * fragment manager. It then links the tab layout to the pager and installs the toolbar menu
 * listener. onDeleteConfirmed runs the delete on a background scheduler and shows any error in a
 * dialog. Views are reached through getCachedView, and onDestroyView clears that cache and the Rx
 * subscriptions, because the fragment can outlive its view.
 */
package barcode.history.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.CameraSettings;

import consumers.ConsumerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.usecase.BarcodeDaoImpl;
import com.pelteno.qr.scanner.usecase.DeleteAllCallable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.internal.operators.completable.CompletableFromCallable;

import scannerui.WindowInsetsUtil;

import ui.dialogs.DeleteConfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.schedulers.Schedulers;

/**
 * Barcode history screen
 */
public final class BarcodeHistoryFragment extends Fragment implements DeleteConfirmDialogFragment.DeleteConfirmListener {
    public static final int requestCodeTab = 0;
    /**
     * Maps a view id to the view found under this fragment's root. It is only valid while that
     * root exists, so onDestroyView empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Holds the delete subscriptions so they end when the view is destroyed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BarcodeHistoryFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_barcode_history, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppBarLayout appBarLayout = (AppBarLayout) getCachedView(R.id.app_bar_layout);
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "app_bar_layout");
        WindowInsetsUtil.applyInsetsPadding$default(appBarLayout, false, true, false, false, 13);
        ViewPager viewPager = (ViewPager) getCachedView(R.id.view_pager);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The child fragment manager is used because the tab pages are nested in this fragment and
        // must follow its lifecycle, not the activity's.
        viewPager.setAdapter(new HistoryPagerAdapter(requireContext, childFragmentManager));
        ((TabLayout) getCachedView(R.id.tab_layout)).setupWithViewPager((ViewPager) getCachedView(R.id.view_pager));
        ((Toolbar) getCachedView(R.id.toolbar)).setOnMenuItemClickListener(new androidx.work.impl.a_2(this));
    }

    @Override
    public void onDeleteConfirmed() {
        // requireNonNull fails at once with NullPointerException, so a missing DAO is caught here
        // rather than later on the io thread.
        BarcodeDaoImpl scannerRepository = (BarcodeDaoImpl) CameraSettings.getBarcodeDao(this);
        Objects.requireNonNull(scannerRepository);
        // The delete runs on the io scheduler, and its result is delivered on the main thread so
        // the error dialog can be shown there. Completion runs the no-op EmptyRunnable. The
        // subscription joins disposables, so destroying the view cancels it.
        this.disposables.add(new CompletableFromCallable(new DeleteAllCallable(scannerRepository)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(EmptyRunnable.instance, new ConsumerAdapter(new ShowErrorCallback(this), 2)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, leaves the composite usable, so a recreated view can add new
        // subscriptions to it.
        this.disposables.clear();
        this.viewCache.clear();
    }

    /**
     * Looks the id up under getView() on the first request and caches the view it finds. It
     * returns null, and caches nothing, when the root is not created or lacks the id, so a later
     * call tries again.
     */
    public View getCachedView(int i) {
        View view = this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            view = view2 == null ? null : view2.findViewById(i);
            if (view != null) {
                this.viewCache.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }
}
