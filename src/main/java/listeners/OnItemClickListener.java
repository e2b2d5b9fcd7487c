package listeners;

import android.view.View;

import com.callback.CallbackType;

/**
 * Row click of a list: position, the row's item, what kind of click, and the row view.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item, CallbackType type, View view);
}
