/*
 * Holds the views of one article-category row. It finds the name, count and icon views, gives both
 * text views the regular typeface, and keeps the CategoryListener that CategoryClickListener later
 * casts to a select handler.
 */
package chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

import app.chat.media.ChatState;
import app.system.UiUtils;
import listeners.CategoryListener;

public class DepartmentViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconImage;
    public TextView nameText;
    public TextView countText;
    public CategoryListener listener;

    public DepartmentViewHolder(View itemView, CategoryListener categoryClickListener) {
        super(itemView);
        this.listener = categoryClickListener;
        RelativeLayout button = itemView.findViewById(R.id.siq_dept_parent);
        // The ripple background is set inside a try, so a failure such as a missing drawable
        // leaves the layout's default background and construction goes on.
        try {
            button.setBackground(button.getResources().getDrawable(R.drawable.salesiq_ripple));
        }
        catch (Exception e) {
            boolean isConnected = ChatState.isConnected;
        }

        nameText = itemView.findViewById(R.id.siq_dept_name);
        nameText.setTypeface(UiUtils.regularTypeface);
        countText = itemView.findViewById(R.id.siq_articles_count);
        countText.setTypeface(UiUtils.regularTypeface);
        iconImage  = itemView.findViewById(R.id.siq_dept_icon);
    }
}
