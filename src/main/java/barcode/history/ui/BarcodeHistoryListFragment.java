/*
 * Shows one list of saved barcodes, either all of them or only favourites, chosen by the int under
 * "TYPE_KEY" in the arguments. onViewCreated attaches the ScannerFragment adapter to the recycler
 * view and builds a Room query and data source factory for that type. It turns them into a stream
 * of paged lists, which are submitted to the adapter on the main thread, with errors shown in a
 * dialog. onDestroyView clears the subscription and the view cache. The adapter calls openItem
 * back to open the tapped barcode.
 */
package barcode.history.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.barcode2.BarcodeEntity;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeActivity;
import com.pelteno.qr.scanner.usecase.AllCodesDataSourceFactory;
import com.pelteno.qr.scanner.usecase.BarcodeDaoImpl;
import com.pelteno.qr.scanner.usecase.FavoriteCodesDataSourceFactory;

import consumers.ConsumerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Flowable;

import app.ads.CameraSettings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment with list - used as child of [BarcodeHistoryFragment]
 */
public final class BarcodeHistoryListFragment extends Fragment implements ScannerFragment.Listener {
    public static final int requestCodeList = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created once per fragment instance with this as listener, so it survives view recreation and
     * is attached to each new recycler view.
     */
    public final ScannerFragment adapter = new ScannerFragment(this);

    public BarcodeHistoryListFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_barcode_history_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Map<Integer, View> viewCache = this.viewCache;
        // Does the same lookup and caching as the parent fragment's getCachedView, written inline.
        // If the view is missing, recyclerView is null and setLayoutManager throws.
        View cachedView = viewCache.get(R.id.recycler_view_history);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView != null) {
                cachedView = rootView.findViewById(R.id.recycler_view_history);
                if (cachedView != null) {
                    viewCache.put(R.id.recycler_view_history, cachedView);
                }
            }
        }
        RecyclerView recyclerView = (RecyclerView) cachedView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(this.adapter);
        // Rows load in pages of 20 as the list scrolls. With placeholders off, the list holds only
        // the rows already loaded, with no null slots for the rest.
        PagedList.Config build = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .build();
        Bundle arguments = getArguments();
        // When there are no arguments, null is what reaches IntUtils.toInt.
        Integer valueOf = arguments != null ? Integer.valueOf(arguments.getInt("TYPE_KEY")) : null;
        int q = com.google.android.play.core.appupdate.IntUtils.toInt(valueOf);
        DataSource.Factory factory;
        // 0 selects all codes and 1 only favourites, matching the positions that
        // HistoryPagerAdapter writes to TYPE_KEY. Any other value returns before a query is built,
        // so nothing is ever submitted to the adapter.
        if (q != 0) {
            if (q != 1) {
                return;
            }
            BarcodeDaoImpl barcodeDao = (BarcodeDaoImpl) CameraSettings.getBarcodeDao(this);
            Objects.requireNonNull(barcodeDao);
            // Neither query has bind arguments, hence the count 0. Both sort by date descending,
            // so the newest scan comes first.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM codes WHERE isFavorite = 1 ORDER BY date DESC", 0);
            factory = new FavoriteCodesDataSourceFactory(barcodeDao, query);
        } else {
            BarcodeDaoImpl barcodeDao = (BarcodeDaoImpl) CameraSettings.getBarcodeDao(this);
            Objects.requireNonNull(barcodeDao);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM codes ORDER BY date DESC", 0);
            factory = new AllCodesDataSourceFactory(barcodeDao, query);
        }
        // LATEST keeps only the newest PagedList when the main thread falls behind. That is
        // enough, because each list replaces the previous one in the adapter. Delivery is on the
        // main thread because the adapter updates a RecyclerView.
        Flowable pagedListFlowable = new RxPagedListBuilder<>(factory, build).buildFlowable(BackpressureStrategy.LATEST).observeOn(AndroidSchedulers.mainThread());
        SubmitListFunction submitListFunction = new SubmitListFunction(this.adapter);
        ConsumerAdapter componentRegistryImpl = new ConsumerAdapter(submitListFunction, 2);
        ShowErrorFunction showErrorFunction = new ShowErrorFunction(this);
        // RequestMax requests items without limit, so every PagedList the builder emits is
        // delivered. The empty action runs on completion.
        this.disposables.add(pagedListFlowable.subscribe(componentRegistryImpl, new ConsumerAdapter(showErrorFunction, 2), Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE));
    }

    @Override
    public void openItem(BarcodeEntity barcodeEntity) {
        BarcodeActivity.Companion companion = BarcodeActivity.Companion;
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // an item is tapped.
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        companion.start(requireActivity, barcodeEntity, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the paged-list subscription, so no list is submitted after the recycler view is
        // gone.
        this.disposables.clear();
        this.viewCache.clear();
    }
}
