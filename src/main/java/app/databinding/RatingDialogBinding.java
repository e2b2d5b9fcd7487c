/*
 * Connects the views of the rating dialog layout by mapping each view id in VIEW_IDS to a slot of
 * a nine-slot array, casting the slots to their widget types and passing them to
 * RatingDialogBindingBase. With no variables or observed fields, the dirty flag only marks a
 * pending rebind: the constructor and invalidateAll set it to 1 and request a rebind, and
 * executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelteno.qr.scanner.R;

/**
 * Binding of the rating dialog layout.
 */
public class RatingDialogBinding extends RatingDialogBindingBase{

    /**
     * Slots 1 to 8 are found by id; slot 0 is the root ConstraintLayout, whose tag the constructor
     * clears.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.header, 1);
        VIEW_IDS.put(R.id.subHeading, 2);
        VIEW_IDS.put(R.id.rating_bar, 3);
        VIEW_IDS.put(R.id.maybeLater, 4);
        VIEW_IDS.put(R.id.lowRatingLayout, 5);
        VIEW_IDS.put(R.id.lowRatingLayoutHeading, 6);
        VIEW_IDS.put(R.id.lowRatingLayoutSubHeading, 7);
        VIEW_IDS.put(R.id.submitFeedback, 8);
    }

    public long mDirtyFlags = -1;

    public RatingDialogBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }


    private RatingDialogBinding(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so header is
        // slot 1 but subHeading, slot 2, comes seventh; a view whose type differs from its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (RatingBar) bindings[3]
                , (TextView) bindings[2]
                , (Button) bindings[8]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidate flag to let views track that they have pending data
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // rebind any data that became stale to this object
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero flag counts as pending; executeBindings is the only place that clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId ,
            Object object,
            int fieldId
            ) {
        return false;
    }

    /**
     * Nothing is stored; every variable id is reported as accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
