/*
 * Shows one message's media layouts of a single type in a swipeable pager and lets the user
 * confirm a selection. onCreate themes the screen, sets up the action bar and buttons, starts
 * loading the message named by the messageId extra and observes the view model. MessageObserver
 * then fills the adapter and wires up the listeners. updateConfirmButton and
 * getSelectedMediaContent both read the message field, so they depend on the message having
 * arrived. Confirming returns the message through DoneClickListener, while the up button just
 * finishes.
 */
package com.zoho.desk.conversation.carousel;

import com.zoho.desk.conversation.util.ChatActionUtil;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDThemeUtil;
import com.zoho.desk.conversation.util.ZDUtil;

import conversation.carousel.CarouselPagerAdapter;


import java.util.Hashtable;

import display.DisplayUtil;

import viewmodel.CarouselViewModelFactory;

public class ZDCarouselActivity extends AppCompatActivity {

    /**
     * Default for the position extra when the intent does not carry one.
     */
    public static final int placeholder = 0;

    public CarouselViewModel viewModel;

    public ViewPager pager;

    public String type;

    public CarouselPagerAdapter adapter;

    public ZDMessage message;

    public Button cancelButton;

    public Button doneButton;

    public ImageView backButton;

    /**
     * Starting page, read from the position extra and then kept current by PagePositionListener.
     */
    public int currentPosition = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZDThemeUtil.getInstance().checkAndSetTheme(this);
        setContentView(R.layout.activity_zd_carousel);
        // dataSource is a field initialiser, so it is built during construction before onCreate
        // runs and is non-null here; building it needs ZDChatSDK to already hold a Context.
        CarouselViewModelFactory factory = new CarouselViewModelFactory(dataSource);
        viewModel = new ViewModelProvider(this, factory).get(CarouselViewModel.class);

        // Every exception raised while building the screen is swallowed, leaving a partly set-up
        // screen instead of a crash.
        try {
            backButton = findViewById(R.id.back);
            Toolbar toolbar = findViewById(R.id.desktoolbar);
            TextView title = findViewById(R.id.title);
            // If the theme already provides an action bar, its icon and title are set and the
            // custom toolbar is hidden; otherwise the toolbar becomes the action bar. The calls
            // below assume one of the two produced an action bar.
            if(getSupportActionBar()!=null){
                ZDUtil.setActionBarIcon(R.drawable.zd_baseline_arrow_back_24, getSupportActionBar(), ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.PREVIEW));
                toolbar.setVisibility(View.GONE);
            } else {
                setSupportActionBar(toolbar);
            }
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);



            cancelButton = findViewById(R.id.cancel);
            cancelButton.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CANCEL));
            title.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.PREVIEW));
            doneButton = findViewById(R.id.done);
            doneButton.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CONFIRM));

            DisplayUtil.applyButtonTheme(android.R.attr.textColorPrimaryInverse,
                    R.attr.colorAccent, cancelButton);
            DisplayUtil.applyAccentTint(R.attr.colorAccent, cancelButton);
            DisplayUtil.applyButtonTheme(android.R.attr.textColorPrimaryInverse,
                    R.attr.colorAccent,
                    doneButton);
            DisplayUtil.applyAccentTint(R.attr.colorAccent, doneButton);


            pager = findViewById(R.id.pager);

            Intent data = getIntent();

            if (data != null) {

                if (data.hasExtra("messageId")) {
                    String messageId = data.getStringExtra("messageId");
                    // The query runs on io and its result arrives on the main thread. The
                    // subscription joins the view model's bag, so it stops when the view model is
                    // cleared.
                    viewModel.disposables.add(viewModel.dataSource.getMessage(messageId)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new PostFirstItemConsumer(viewModel), new IgnoringConsumer(viewModel)));
                }

                if (data.hasExtra("type")) {
                    type = data.getStringExtra("type");
                }

                // Falls back to placeholder, which is 0, when the extra is absent.
                currentPosition = data.getIntExtra("position", placeholder);

                adapter = new CarouselPagerAdapter(getSupportFragmentManager());
                pager.setAdapter(adapter);
                // Both observers are bound to this activity's lifecycle, so they are removed when
                // it is destroyed.
                viewModel.messageLiveData.observe(this, new MessageObserver(this));
                viewModel.layoutsLiveData.observe(this, new LayoutObserver(this));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the chat database through the Context stored in ZDChatSDK.
     */
    public final ZDChatLocalDataSource dataSource = new ZDChatLocalDataSource(
            ZDChatDatabase.getInstance(ZDChatSDK.getInstance().getContext()).chatDao()
    );

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up button finishes without setting a result, so the caller receives
            // RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The button is enabled and clickable only when the chat is clickable and at least one media
     * item is selected. The count comes from ChatActionUtil.countSelected over all layouts. With 2
     * selected the label is the confirm text followed by " (2)"; with 0 it is the bare confirm
     * text.
     */
    public void updateConfirmButton() {

        String selectedValues = getSelectedMediaContent();

        doneButton.setClickable(message.getChat().isClickable() && !selectedValues.isEmpty());

        doneButton.setEnabled(message.getChat().isClickable() && !selectedValues.isEmpty());


        int selectedCount = com.zoho.desk.conversation.util.ChatActionUtil.countSelected(message.getLayouts());

        if (selectedCount > 0) {
            doneButton.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CONFIRM) + " (" + selectedCount + ")");
        } else {
            doneButton.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CONFIRM));
        }
    }

    /**
     * Builds a comma-separated list of the value field from each selected IMAGE, VIDEO or AUDIO
     * layout, parsing the layout content as a JSON object. For two selected images with values a
     * and b the result is a,b. With none selected the result is empty, which callers treat as no
     * selection.
     */
    public String getSelectedMediaContent() {

        Gson gson = new Gson();
        StringBuilder content = new StringBuilder();

        for (ZDLayoutDetail detail : message.getLayouts()) {
            if (detail.isSelected() && (detail.getType().equals("IMAGE") || detail.getType().equals("VIDEO") || detail.getType().equals("AUDIO"))) {
                Hashtable<String, String> map = gson.fromJson(detail.getContent(), Hashtable.class);
                String value = map.get("value");
                // A comma is added only between entries, never before the first one.
                if (!content.toString().isEmpty()) {
                    content.append(",");
                }
                content.append(value);
            }
        }
        return content.toString();
    }
}
