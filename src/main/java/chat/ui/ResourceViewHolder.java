/*
 * Shows a message whose meta describes a shared resource as a card with a type label, a title, the
 * creator's name and a round creator picture. The constructor sizes and styles the views once, and
 * bind fills them from meta on each reuse. bind also sets a tap handler that looks the resource id
 * up in SIQ_ARTICLES, stores a minimal article row when none exists, and then opens
 * ArticlesActivity with the id. loadCreatorIcon first shows a default picture that matches the
 * theme. It then replaces it with the file for the creator's id, either one already on disk or one
 * it downloads first.
 */
package chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.play.core.assetpacks.b1_2;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.ui.activities.ArticlesActivity;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.e_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.core2.ChatSupport;
import app.system.UiUtils;
import app.listeners.ActionCallback;
import listeners.DownloadListener2;
import livechat.ui.TextColorUtils;
import models.Article;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

import java.io.File;
import java.util.Hashtable;

public class ResourceViewHolder extends MessageViewHolder implements View.OnClickListener {
    public TextView resourceType;
    public TextView resourceTitle;
    public TextView creatorName;
    public ImageView creatorIcon;
    /**
     * Outer card container; its width is fixed in the constructor, and bind sets the open-article
     * tap handler on it.
     */
    public LinearLayout resourceParent;

    public ResourceViewHolder(View itemView, boolean isOperatorMessage, ActionCallback actionListener) {
        super(itemView, isOperatorMessage);
        this.actionListener = actionListener;

        resourceParent = itemView.findViewById(R.id.resourceview_parent);
        // The card is as wide as the holder's maximum bubble width, and its height fills the
        // parent row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
        resourceParent.setLayoutParams(params);

        LinearLayout resourceView = itemView.findViewById(R.id.resourceview_layout);
        // The background is built by ChatThemeUtils.createStrokedRoundShape from the theme's
        // siq_backgroundcolor; it is set once here, not on each bind.
        resourceView.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(resourceView.getContext(), R.attr.siq_backgroundcolor), UiUtils.dpToPx(12), 0, Color.WHITE));

        resourceType = itemView.findViewById(R.id.resource_type);
        TextColorUtils.applyTextColor(resourceType, com.applovin.sdk.R.attr.colorAccent);
        resourceType.setTypeface(UiUtils.titleTypeface);

        resourceTitle = itemView.findViewById(R.id.resource_title);
        TextColorUtils.applyTextColor(resourceTitle, android.R.attr.textColorPrimary);
        resourceTitle.setTypeface(UiUtils.titleTypeface);

        creatorIcon = itemView.findViewById(R.id.creator_profile_icon);

        creatorName = itemView.findViewById(R.id.creator_name);
        TextColorUtils.applyTextColor(creatorName, android.R.attr.textColorSecondary);
        creatorName.setTypeface(UiUtils.textTypeface);
    }

    @Override
    public void bind(final ChatMessage messageType, final ChatMessage2 chatMessage2, boolean _isOperatorMessage) {
        super.bind(messageType, chatMessage2, _isOperatorMessage);
        final MessageAttachment attachment = chatMessage2.meta;

        // With no meta, or a meta without a type, the card's texts and picture are left as they
        // are.
        if (attachment != null && attachment.type != null) {
            // author is checked first, so when both are present creator is ignored; either one
            // supplies the name and the id for loadCreatorIcon, each read through e_2.w0.
            if (attachment.author != null) {
                Hashtable user = attachment.author;
                creatorName.setText(e_2.w0(user.get("name")));
                String object = e_2.w0(user.get("id"));
                loadCreatorIcon(object);
            } else if (attachment.creator != null) {
                Hashtable user = attachment.creator;
                creatorName.setText(e_2.w0(user.get("name")));
                String object = e_2.w0(user.get("id"));
                loadCreatorIcon(object);
            }

            // The label is set only for type "article", compared case-insensitively; any other
            // type leaves resourceType's text unchanged.
            if (attachment.type != null && attachment.type.equalsIgnoreCase("article")) {
                resourceType.setText(resourceType.getContext().getResources().getString(R.string.livechat_common_article));
            }
            resourceTitle.setText(attachment.title);
        }

        // The handler reads the attachment captured at bind time, so it opens the resource of the
        // message this holder was last bound to.
        resourceParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message without a resourceId makes the tap do nothing.
                if (attachment != null && attachment.resourceId != null) {
                    final String data = attachment.resourceId;
                    final Activity activity = ChatSupport.manager.g;
                    final String articleTitle = attachment.title;
                    final long createdTime = attachment.createdTime;
                    final long modifiedTime = attachment.modifiedTime;
                    Cursor cursor = null;
                    try {
                        // sqlEscapeString wraps the id in single quotes and doubles any quote
                        // inside it, so the id reaches the query as a single SQL string literal.
                        cursor = CursorUtility.INSTANCE.d("select * from SIQ_ARTICLES WHERE ARTICLE_ID = " + DatabaseUtils.sqlEscapeString(data));
                        // A row for the id means the article is already stored, so
                        // ArticlesActivity opens right away with the id and the mode SINGLETASK.
                        if (cursor.moveToFirst()) {
                            Intent intent = new Intent(activity, ArticlesActivity.class);
                            intent.putExtra("article_id", data);
                            intent.putExtra("mode", "SINGLETASK");
                            activity.startActivity(intent);
                        } else {
                            // store the article locally before opening it
                            final Hashtable article = new Hashtable();
                            // Only the id, title and the two times from meta are stored; the table
                            // becomes an Article that goes to CursorUtility.INSTANCE.j with the
                            // content resolver, and the activity then starts with the same extras
                            // as above.
                            article.put("id", data);
                            article.put("title", articleTitle);
                            article.put("created_time", createdTime);
                            article.put("modified_time", modifiedTime);
                            CursorUtility.INSTANCE.j(ChatSupport.manager.context.getContentResolver(), new Article(article));
                            Intent intent = new Intent(activity, ArticlesActivity.class);
                            intent.putExtra("article_id", data);
                            intent.putExtra("mode", "SINGLETASK");
                            activity.startActivity(intent);
                        }
                    } catch (final Exception ex) {
                        // the article could not be opened; ignored
                    } finally {
                        // The cursor is closed whether the activity started or an exception was
                        // swallowed.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        });
    }

    /**
     * Puts a themed default picture in at once and, for a non-null id, later replaces it through
     * ImageLoader with the file for that id.
     */
    public final void loadCreatorIcon(final String iconId) {
        int backgroundColor = ChatThemeUtils.resolveThemeColor(creatorIcon.getContext(), R.attr.siq_backgroundcolor);

        Drawable operatorIcon;
        // Tints the icon view's background with the theme background colour; SRC_ATOP keeps the
        // background's shape and replaces its colour.
        creatorIcon.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
        String str = ChatThemeUtils.getThemeName(creatorIcon.getContext());
        // A theme name of "DARK", in any letter case, picks the dark default; any other name, null
        // included, picks the light one.
        if ("DARK".equalsIgnoreCase(str)) {
            operatorIcon = AppCompatResources.getDrawable(creatorIcon.getContext(), R.drawable.salesiq_operator_default_dark);
        } else {
            operatorIcon = AppCompatResources.getDrawable(creatorIcon.getContext(), R.drawable.salesiq_operator_default_light);
        }

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Images are cached in memory only, not on disk. RGB_565 uses 2 bytes per pixel instead of
        // the 4 of ARGB_8888, and the circle displayer crops the bitmap to a circle.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new CircleBitmapDisplayer());
        final DisplayImageOptions options = builder.build();
        // The default picture goes in before any load starts, so a reused holder does not show the
        // previous creator while the new one loads; with a null id it stays in place.
        creatorIcon.setImageDrawable(operatorIcon);

        if (iconId != null) {
            // file is what ImageUtils.INSTANCE.j returns for the id; the download callback below
            // reads the same file once the download completes.
            final File file = ImageUtils.INSTANCE.j(iconId);
            // use the cached icon when available, otherwise download it first
            if (ChatState.isMuted(iconId) && file.exists()) {
                ImageLoader.getInstance().displayImage(e_2.Y(file), creatorIcon, options);
            } else {
                // Starts a download through b1_2.b().a with UrlUtil.a(iconId) and the id. Only
                // onCompleted acts and the other callbacks do nothing, so after a failed download
                // the default picture stays.
                b1_2.b().a(UrlUtil.a(iconId), iconId, 0L, new DownloadListener2() {
                    @Override
                    public void onProgress(int progress, int state) {
                    }

                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onCompleted() {
                        ImageLoader.getInstance().displayImage(e_2.Y(file), creatorIcon, options, new ImageLoadingListener() {
                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Adds the id to ChatState.mutedIds once the downloaded file has
                                // been displayed.
                                ChatState.mutedIds.add(iconId);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
