/*
 * Holds the views of one article row. The constructor looks each view up once, gives the name,
 * views and likes texts the shared regular typeface, puts a ripple background on the row parent,
 * sets the like icon's image and stores the given listener in a public field.
 */
package chat.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ArticleListener;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

public class ArticleViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView nameText;
    public TextView likesText;
    public TextView viewsText;
    public View separator;
    public ArticleListener listener;

    public ImageView likeIcon;

    public ArticleViewHolder(View itemView, ArticleListener listener) {
        super(itemView);
        this.listener = listener;

        RelativeLayout root = itemView.findViewById(R.id.siq_article_parent);
        // The ripple drawable as the row background gives visible feedback when the row is
        // touched.
        root.setBackground(root.getResources().getDrawable(R.drawable.salesiq_ripple));

        icon = itemView.findViewById(R.id.siq_article_icon);
        nameText = itemView.findViewById(R.id.siq_article_name);
        nameText.setTypeface(UiUtils.regularTypeface);

        viewsText = itemView.findViewById(R.id.siq_article_views);
        viewsText.setTypeface(UiUtils.regularTypeface);

        likesText = itemView.findViewById(R.id.siq_article_likes);
        likesText.setTypeface(UiUtils.regularTypeface);

        separator = itemView.findViewById(R.id.siq_article_separatorview);

        likeIcon = itemView.findViewById(R.id.siq_articles_likes_icon);
        // The parsed color string and the flat like drawable id are passed to e_2.l, and its
        // result becomes the like icon's image.
        int lightGrey = Color.parseColor("#b36f7c8e");
        likeIcon
                .setImageDrawable(e_2.l(likeIcon.getContext(),
                        R.drawable.salesiq_vector_like_flat, lightGrey));
    }
}
