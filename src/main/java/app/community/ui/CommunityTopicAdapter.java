/*
 * RecyclerView adapter, built on DeskLoadmoreAdapter, that lists optional search-history rows
 * first, community topics next and footer rows last. getItemViewType maps positions to types 1, 0
 * and 102/103, and each topic index is shifted by the history count. Binding colors the first
 * match of query in each subject with the theme accent and stores the topic's id, category, lock
 * flag and JSON on the row as tags. The click listener set in TopicHolder reads those tags back
 * and passes them to topicListener. setTopics replaces the topic list, and clearAll empties both
 * lists.
 */
package app.community.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.R;
import com.google.gson.Gson;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.asap_community.utils.CommunityFragmentContract$TopicListFragmentAdapterContract;
import com.zoho.desk.asap.common.adapters.DeskLoadmoreAdapter;
import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.community.util.TopicIconUtil;

public final class CommunityTopicAdapter
        extends DeskLoadmoreAdapter {
    public final Context context;
    /**
     * Owned list: setTopics copies into it rather than keeping the caller's list.
     */
    public List<CommunityTopic> topics = new ArrayList<>();
    /**
     * Search text to highlight, matched exactly as given against a lowercased copy of each
     * subject.
     */
    public String query;
    public String accentColorHex;
    /**
     * One lock flag for the whole adapter, written into every topic row's tag.
     */
    public boolean isLocked;
    public Gson gson;
    public View.OnClickListener historyClickListener;
    /**
     * Kept by reference, so clearAll empties the list object itself; null means there are no
     * history rows.
     */
    public List<DeskSearchHistoryEntity> searchHistory;

    public CommunityTopicAdapter(RecyclerView recyclerView, OnLoadMoreListener onLoadMoreListener, Context context, HashMap<String, String> zohoDeskSettingsMap) {
        super(recyclerView, onLoadMoreListener);
        this.context = context;
        gson = new Gson();
        // Example: a theme color 0xff3f51b5 gives "ff3f51b5", substring(2) drops the alpha byte,
        // and the result is "#3f51b5", which is parsed back later for the highlight span.
        accentColorHex = "#" + Integer
                .toHexString(DeskCommonUtil.getThemeColor(context, R.attr.colorAccent, com.pelteno.qr.scanner.R.color.desk_light_theme_accentColor))
                .substring(2);
    }

    /**
     * Receives topic clicks; while it is null, taps on topic rows do nothing.
     */
    public CommunityFragmentContract$TopicListFragmentAdapterContract topicListener;

    public final void clearAll() {
        if (searchHistory != null) {
            searchHistory.clear();
        }
        // A full refresh is used because both history rows and topic rows may vanish.
        topics.clear();
        notifyDataSetChanged();
    }

    public final void setTopics(List<CommunityTopic> topics, boolean clearExisting) {
        // Counted before the clear and including history rows, because the positions passed to
        // notifyItemRangeInserted are absolute.
        int previousCount = this.topics.size() + (searchHistory != null ? searchHistory.size() : 0);
        this.topics.clear();
        this.topics.addAll(topics);
        // Incremental notify happens only when rows were shown before, the new topic count exceeds
        // the old row count and clearExisting is false. Example: with no history, 10 old topics
        // and 15 new ones, rows 10 to 14 are reported as inserted. This tells RecyclerView the
        // earlier rows are unchanged, which fits when the new list extends the old one; every
        // other case refreshes everything.
        if (previousCount > 0 && previousCount < topics.size() && !clearExisting) {
            notifyItemRangeInserted(previousCount, topics.size() + (searchHistory != null ? searchHistory.size() : 0) - previousCount);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        // Adds one row while loading, one more while the superclass reports a FAB, and all history
        // rows.
        return topics.size()
                + (isLoading() ? 1 : 0)
                + (hasFab() ? 1 : 0)
                + (searchHistory != null ? searchHistory.size() : 0);
    }

    // History rows come first, then topics, then the footer view types 102 and 103
    @Override
    public final int getItemViewType(int position) {
        int historySize = 0;
        if (searchHistory != null && searchHistory.size() > 0) {
            historySize = searchHistory.size();
        }
        // Example with 2 history rows and 3 topics: positions 0-1 are type 1 and 2-4 are type 0.
        // While loading, 5 is 102 and 6 is 103; when not loading, 5 is 103. The null branch
        // applies the same footer rule with historySize 0.
        if(searchHistory != null) {
            if (position < searchHistory.size()) {
                return 1;
            } else if ((position == historySize + topics.size() + 1)
                    || (!isLoading() && position == historySize + topics.size())) {
                return 103;
            } else if (position == historySize + topics.size()) {
                return 102;
            }
        }
        else {
            if ((position == historySize + topics.size() + 1)
                    || (!isLoading() && position == historySize + topics.size())) {
                return 103;
            } else if (position == historySize + topics.size()) {
                return 102;
            }
        }
        // Every position not caught above is a topic row.
        return 0;
    }

    @Override
    public final void onBindNormalItemView(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0: {
                TopicHolder topicHolder = (TopicHolder) holder;
                // The topic index is the adapter position minus the history rows in front of it.
                CommunityTopic topic = topics.get(position - (searchHistory == null ? 0 : searchHistory.size()));
                String safeName = topic.getCreator().getName();
                TypedValue outValue = new TypedValue();
                TextView textView = topicHolder.subject;
                String actual = topic.getSubject();

                SpannableString str = new SpannableString(actual);
                String normal = actual.toLowerCase();
                // Example: for subject "Login Error" and query "error", the lowercase copy "login
                // error" matches at 6, so characters 6 to 11 take the accent color. Only the first
                // match is colored.
                if(!TextUtils.isEmpty(query) && normal.indexOf(query, 0)!=-1) {
                    int startPos = normal.indexOf(query);
                    str.setSpan(new ForegroundColorSpan(Color.parseColor(accentColorHex)), startPos, startPos + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                textView.setText(str);
                topicHolder.commentCount.setText(String.valueOf(topic.getCommentCount()));
                // Prefers the latest comment time, then the creation time; when neither is
                // present, the date text is not touched.
                if(topic.getLatestCommentTime()!=null){
                    Long lastModifiedTime = DeskCommonUtil.getInstance().getDisplayTime(context,topic.getLatestCommentTime());
                    topicHolder.updateDate.setText(DeskCommonUtil.getInstance().calculateTimeElapsed(context, lastModifiedTime.longValue(), false));
                }else if (!TextUtils.isEmpty(topic.getCreatedTime())){
                    Long lastModifiedTime = DeskCommonUtil.getInstance().getDisplayTime(context,topic.getCreatedTime());
                    topicHolder.updateDate.setText(DeskCommonUtil.getInstance().calculateTimeElapsed(context, lastModifiedTime.longValue(), false));
                }
                topicHolder.creatorName.setText(safeName);
                String photoURL = topic.getCreator().getPhotoURL();
                String name = topic.getCreator().getName();
                DeskCommonUtil.showLogoText(context, name, topicHolder.personImage, topicHolder.personLogo, photoURL, topic.getId(), currentToken);

                TopicIconUtil.getInstance();
                topicHolder.levelIcon.setImageResource(TopicIconUtil.getTopicIcon(topic.getType()));
                // These tags are the only data the row's click listener reads, so each bind must
                // refresh all four; the whole topic travels as Gson JSON.
                topicHolder.itemView.setTag(com.pelteno.qr.scanner.R.id.community_topic_id, topic.getId());
                topicHolder.itemView.setTag(com.pelteno.qr.scanner.R.id.community_is_locked, isLocked);
                topicHolder.itemView.setTag(com.pelteno.qr.scanner.R.id.community_category_id, topic.getCategoryId());
                topicHolder.itemView.setTag(com.pelteno.qr.scanner.R.id.community_topic_data, gson.toJson(topic));
            }
            break;
            case 1: {
                SearchHistoryHolder searchHistoryHolder = (SearchHistoryHolder) holder;
                // History rows sit at the start of the list, so the position indexes searchHistory
                // directly.
                String history = searchHistory.get(position).getValue();
                searchHistoryHolder.suggestionText.setText(history);
                searchHistoryHolder.suggestionIcon.setImageResource(com.pelteno.qr.scanner.R.drawable.ic_action_search);
                // The history text is stored as the view's default tag, where historyClickListener
                // can read it with getTag().
                searchHistoryHolder.itemView.setTag(history);
                searchHistoryHolder.itemView.setOnClickListener(historyClickListener);
            }
            break;
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateNormalItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Only types 0 and 1 are created here; any other type gets null from this method.
        switch (viewType) {
            case 0: {
                View view = layoutInflater.inflate(com.pelteno.qr.scanner.R.layout.layout_topic_holder, parent, false);
                return new TopicHolder(view);
            }
            case 1: {
                View view = layoutInflater.inflate(com.pelteno.qr.scanner.R.layout.layout_search_history_holder, parent, false);
                return new SearchHistoryHolder(view);
            }
        }
        return null;

    }

    public final class SearchHistoryHolder
            extends RecyclerView.ViewHolder {
        public TextView suggestionText;
        public ImageView suggestionIcon;

        public SearchHistoryHolder(View itemView) {
            super(itemView);
            suggestionText = (TextView) itemView.findViewById(com.pelteno.qr.scanner.R.id.deskhelpsearch);
            suggestionIcon = (ImageView) itemView.findViewById(com.pelteno.qr.scanner.R.id.deskSuggestionType);
        }
    }

    /**
     * Non-static inner class: its constructor uses the adapter's context and its click listener
     * reads topicListener.
     */
    public final class TopicHolder
            extends RecyclerView.ViewHolder {
        public TextView subject;
        public TextView creatorName;
        public TextView commentCount;
        public TextView updateDate;
        public ImageView personImage;
        public ImageView levelIcon;
        public TextView personLogo;

        public TopicHolder(final View itemView) {
            super(itemView);
            subject = (TextView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topic);
            creatorName = (TextView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topic_riser_name);
            commentCount = (TextView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topics_comment_count);
            updateDate = (TextView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topics_update_date);
            personImage = (ImageView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topics_person_image);
            levelIcon = (ImageView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topics_level);
            // The type badge background is tinted with the theme layout color according to its
            // drawable class; a drawable of any other class keeps its own color.
            Drawable drawable = context.getResources().getDrawable(com.pelteno.qr.scanner.R.drawable.bg_topic_type);
            int themeColor = DeskCommonUtil.getThemeColor(context,com.pelteno.qr.scanner.R.attr.deskLayoutColor,com.pelteno.qr.scanner.R.color.desk_light_theme_background);
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(themeColor);
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(themeColor);
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(themeColor);
            }
            levelIcon.setBackground(drawable);
            personLogo = (TextView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topics_person_logo);
            ImageView overflowIconsecond = (ImageView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topics_dots1);
            ImageView overflowIconfirst = (ImageView) itemView.findViewById(com.pelteno.qr.scanner.R.id.desk_community_topics_dots);

            // The listener is set once per holder and takes the current topic from the tags. It
            // therefore stays correct when the holder is rebound to another position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (topicListener != null) {
                        String topicID = (String) itemView.getTag(com.pelteno.qr.scanner.R.id.community_topic_id);
                        String categoryId = (String) itemView.getTag(com.pelteno.qr.scanner.R.id.community_category_id);
                        // Unboxes the Boolean that onBindNormalItemView stored on the row.
                        boolean isLocked = (boolean) itemView.getTag(com.pelteno.qr.scanner.R.id.community_is_locked);
                        String data = (String) itemView.getTag(com.pelteno.qr.scanner.R.id.community_topic_data);

                        topicListener.onTopicItemClicked(topicID, categoryId, isLocked, data);
                    }
                }
            });


        }
    }


}
