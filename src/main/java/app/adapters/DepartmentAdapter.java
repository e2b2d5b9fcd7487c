/*
 * Lists departments in a RecyclerView, each row showing a theme-colored availability dot and the
 * department name. A tap on a row goes through DepartmentClickListener. That listener forwards the
 * department to whatever DepartmentCallback sits in the public callback field at the moment of the
 * tap. The callback can therefore be set or replaced after the adapter is attached.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import models.Department2;
import app.system.UiUtils;
import app.chat.media.ChatThemeUtils;
import app.actions.ViewInflater;

public class DepartmentAdapter extends RecyclerView.Adapter {
    public DepartmentCallback callback;

    public ArrayList<Department2> departments;

    public DepartmentAdapter(ArrayList<Department2> departments) {
        this.departments = departments;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if(departments == null) {
            return 0;
        }
        return departments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        DepartmentViewHolder vh = (DepartmentViewHolder) holder;
        Department2 department = departments.get(position);

        // Availability dot drawn as a filled circle
        Bitmap bitmap = Bitmap.createBitmap(UiUtils.dpToPx(24f), UiUtils.dpToPx(24f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.FILL);
        // The dot color comes from the current theme: one attribute for available departments,
        // another for unavailable ones, resolved against the icon's context.
        if (department.isAvailable()) {
            paint.setColor(ChatThemeUtils.resolveThemeColor(vh.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
        } else {
            paint.setColor(ChatThemeUtils.resolveThemeColor(vh.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
        }
        // The circle is centered in the 24dp bitmap with a 10dp radius, leaving a 2dp transparent
        // margin on every side.
        canvas.drawCircle(UiUtils.dpToPx(12f), UiUtils.dpToPx(12f), UiUtils.dpToPx(10f), paint);
        vh.statusIcon.setImageBitmap(bitmap);

        String toUse = e_2.x1(department.name);
        // When the x1 call returns null, the raw department name is shown instead.
        if (toUse != null) {
            vh.nameText.setText(toUse);
        } else {
            vh.nameText.setText(department.name);
        }

        // A new listener is attached on every bind, so a recycled row always reports the
        // department it currently shows.
        vh.itemView.setOnClickListener(new DepartmentClickListener(this, department));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.siq_dialog_layout, viewGroup, false);
        return new DepartmentViewHolder(view);
    }

    public interface DepartmentCallback {
        void handleDepartmentSelection(Department2 department);
    }
    public class DepartmentViewHolder extends RecyclerView.ViewHolder{
        public ImageView statusIcon;
        public TextView nameText;

        /**
         * Looks up the dot and name views once per inflated row and gives the name the regular
         * typeface.
         */
        public DepartmentViewHolder(View view) {
            super(view);
            statusIcon = view.findViewById(R.id.siq_dept_status);
            nameText = view.findViewById(R.id.siq_dept_name);
            nameText.setTypeface(UiUtils.regularTypeface);
        }
    }

}
