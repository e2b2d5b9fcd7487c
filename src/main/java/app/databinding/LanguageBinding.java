/*
 * Connects the views of the language selection layout to typed fields by mapping each view id in
 * VIEW_IDS to a slot of a five-slot array, which the private constructor casts and hands to
 * LanguageBindingBase. The layout has no variables or observed fields, so the dirty flag only
 * marks a pending rebind: construction and invalidateAll set it to 1 and request a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

/**
 * Binding of the language list layout.
 */
public class LanguageBinding extends LanguageBindingBase{

    /**
     * Slot numbers for views found by id; slots 0 and 1 are not listed here and are read by the
     * constructor as ConstraintLayouts.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ltTabLayout, 2);
        VIEW_IDS.put(R.id.ltNative, 3);
        VIEW_IDS.put(R.id.rvLanguage, 4);
    }

    /**
     * Any nonzero value counts as pending work; the constructor replaces this initial all-bits-set
     * value with 1.
     */
    public long mDirtyFlags = -1;

    public LanguageBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }


    private LanguageBinding(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The zero means no observable fields are tracked, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (View) bindings[2]
                , (RecyclerView) bindings[4]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
