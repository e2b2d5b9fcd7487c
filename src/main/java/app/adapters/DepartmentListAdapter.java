/*
 * Feeds departments to a BaseAdapter list, building each row from the same layout
 * DepartmentAdapter uses: a theme-colored availability dot plus the department name. Pixel sizes
 * come from its own toDp helper, based on the system display density. The item id is simply the
 * position.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import models.Department2;
import app.system.UiUtils;
import app.chat.media.ChatThemeUtils;

public class DepartmentListAdapter extends BaseAdapter{
    public Activity activity;
    public ArrayList<Department2> departments;

    public DepartmentListAdapter(Activity activity, ArrayList<Department2> departments) {
        this.departments = departments;
        this.activity = activity;
    }

    // Converts dp to pixels using the system display density
    public static int toDp(int i) {
        // The product is truncated toward zero. At density 2.75, 24 becomes 66 and 10 becomes 27
        // (27.5 truncated).
        return (int) (i * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return departments.size();
    }

    @Override
    public Object getItem(int position) {
        return departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated with a null root and returned unattached, for the list to add
        // itself.
        View root = inflater.inflate(R.layout.siq_dialog_layout, null);

        ImageView statusIcon = root.findViewById(R.id.siq_dept_status);
        TextView nameText = root.findViewById(R.id.siq_dept_name);
        nameText.setTypeface(UiUtils.regularTypeface);

        Department2 department = departments.get(position);

        Bitmap bitmap = Bitmap.createBitmap(toDp(24), toDp(24), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.FILL);
        if (department.isAvailable()) {
            paint.setColor(ChatThemeUtils.resolveThemeColor(statusIcon.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
        } else {
            paint.setColor(ChatThemeUtils.resolveThemeColor(statusIcon.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
        }
        // A 12dp center and 10dp radius in a 24dp square leave a 2dp margin. At density 2 that is
        // a center of 24px and a radius of 20px in a 48px bitmap.
        canvas.drawCircle(toDp(12), toDp(12), toDp(10), paint);
        statusIcon.setImageBitmap(bitmap);

        String toUse = e_2.x1(department.name);
        // When the x1 call returns null, the raw department name is shown instead.
        if (toUse != null) {
            nameText.setText(toUse);
        } else {
            nameText.setText(department.name);
        }
        return root;
    }
}
