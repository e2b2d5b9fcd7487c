/*
 * List adapter that shows permissions as one flat list with two kinds of row, group headings and
 * single permissions, and no row can be clicked. getItemViewType takes each row's kind from the
 * entity itself. getView inflates a row and tags it with a holder for that kind, or reuses the
 * holder of a recycled view, then shows the entity's m() text. When iw.Code is true for the list,
 * the count, item, id and type methods fall back to zero or null.
 */
package permissiondialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hms.ads.base.R;
import com.huawei.hms.ads.dm_2;
import com.huawei.hms.ads.iw;
import com.huawei.openalliance.ad.inter.data.PermissionEntity;

import java.util.List;

/**
 * 权限组/权限列表适配器
 */
public class PermissionAdapter extends BaseAdapter {
    /**
     * 列表项parent类型 / 权限组标题
     */
    private static final int LIST_ITEM_TYPE_PARENT = 0;

    /**
     * 列表项child类型 / 权限标题
     */
    private static final int LIST_ITEM_TYPE_CHILD = 1;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 权限列表
     */
    public List<PermissionEntity> permissions;

    /**
     * 布局加载
     */
    public LayoutInflater inflater;

    public PermissionAdapter(Context context, List<PermissionEntity> permissions) {
        this.context = context;
        this.permissions = permissions;
        // The inflater is created once from the given context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // When iw.Code is true the list has no rows; otherwise each entity is one row, so five
        // entities give five rows.
        return iw.Code(permissions) ? 0 : permissions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when iw.Code is true; otherwise position must be inside the list, or get
        // throws IndexOutOfBoundsException.
        return iw.Code(permissions) ? null : permissions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, for example 3 for the fourth row, or 0 when iw.Code is
        // true.
        return iw.Code(permissions) ? 0 : position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let headings and permission rows be recycled separately, so a recycled
        // view always matches its row's layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (iw.Code(permissions)) {
            return 0;
        }
        PermissionEntity permission = permissions.get(position);
        // The value is taken unchanged from permission.p(); getView handles only 0 and 1 and
        // returns the incoming view untouched for any other value.
        return permission.p();
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so the list responds to no taps or selection.
        return false;
    }

    @Override
    public View getView(int position, View view, ViewGroup video) {
        // Unlike getItem, this reads the list without checking iw.Code; it relies on getCount
        // having returned zero in that case, so no row is requested.
        PermissionEntity permission = permissions.get(position);
        int itemViewType = getItemViewType(position);
        // 权限组
        if (itemViewType == LIST_ITEM_TYPE_PARENT) {
            ParentViewHolder parentViewHolder;
            // A null view means no recycled row is available, so a new one is inflated without
            // attaching it to the parent and its holder is stored as the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.hiad_permission_dialog_parent_item, video, false);
                parentViewHolder = new ParentViewHolder(view);
                view.setTag(parentViewHolder);
            } else {
                parentViewHolder = (ParentViewHolder) view.getTag();
            }
            String groupStr = permission.m();
            // TextUtils.isEmpty covers both null and empty, so the row gets an empty string and a
            // recycled row's old text is always replaced.
            parentViewHolder.textView.setText(TextUtils.isEmpty(groupStr) ? "" : groupStr);
            // 权限
        } else if (itemViewType == LIST_ITEM_TYPE_CHILD) {
            ChildViewHolder childViewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.hiad_permission_dialog_child_item, video, false);
                childViewHolder = new ChildViewHolder(view);
                view.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) view.getTag();
            }
            // Permission rows read the same m() value as heading rows; only the layout and holder
            // differ.
            String permissionStr = permission.m();
            childViewHolder.textView.setText(TextUtils.isEmpty(permissionStr) ? "" : permissionStr);
        }
        dm_2.Code("AppPermissionsDialog", "getView, time:" + System.currentTimeMillis()
                + ", position:" + position);
        return view;
    }

    /**
     * 权限组
     */
    public static class ParentViewHolder {
        public TextView textView;

        /**
         * Looks up the heading TextView once per inflated row, so later binds reuse it without
         * another findViewById.
         */
        public ParentViewHolder(View view) {
            textView = view.findViewById(R.id.hiad_permissions_dialog_parent_tv);
        }
    }

    /**
     * 权限
     */
    public static class ChildViewHolder {
        public TextView textView;

        /**
         * Finds the permission TextView once, when the row is inflated; rebinding a recycled row
         * only sets its text.
         */
        public ChildViewHolder(View view) {
            textView = view.findViewById(R.id.hiad_permissions_dialog_child_tv);
        }
    }
}
