/*
 * Shows one carousel entry from a chat message: an image loaded with Glide, its text label, and
 * either a radio button or a checkbox depending on the entry's action. newInstance packs the
 * layout detail, page label and parent message into the argument bundle, onCreate unpacks them,
 * and onActivityCreated binds and fills the views. The CarouselViewModel is scoped to the
 * activity, so every item fragment of the carousel shares it. The layout list posted here, and
 * selection changes made through JsonUtils, reach each item's observer, which then re-syncs that
 * item's control.
 */
package com.zoho.desk.conversation.carousel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import app.ads.JsonUtils;
import viewmodel.ViewModelFactory;

import java.util.ArrayList;
import java.util.Hashtable;

public final class CarouselItemFragment extends Fragment {

    /**
     * Parses the layout's JSON content into a string map, once when binding and again on each
     * radio click.
     */
    public final Gson gson = new Gson();

    public ZDMessage message;
    public ZDChat chat;

    public ZDLayoutDetail layout;
    public ArrayList<ZDLayoutDetail> layouts;
    public String position;

    public CheckBox checkBox;
    public RadioButton radioButton;
    public ImageView imageType;
    public ImageView imagePreview;
    public ProgressBar loader;
    public TextView description;

    public CarouselViewModel viewModel;

    public final ViewModelFactory viewModelFactory = new ViewModelFactory();

    /**
     * Used instead of the constructor so the values live in the arguments and survive fragment
     * recreation; position is shown as-is as the page text.
     */
    public static CarouselItemFragment newInstance(ZDLayoutDetail layout, ZDMessage message, String position) {
        CarouselItemFragment fragment = new CarouselItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("layout", layout);
        bundle.putString("position", position);
        bundle.putParcelable("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than this fragment, so all item fragments share one view
        // model and one layoutsLiveData.
        this.viewModel = new ViewModelProvider(getActivity(), this.viewModelFactory).get(CarouselViewModel.class);
        if (getArguments() != null) {
            layout = getArguments().getParcelable("layout");
            position = getArguments().getString("position");
            message = getArguments().getParcelable("message");
            // message is read without a null check whenever arguments exist; layouts is a new list
            // built from the message's layouts.
            chat = message.getChat();
            layouts = new ArrayList<>(message.getLayouts());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zd_fragment_image_carousel_viewer, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, after onCreateView, so getView() is already non-null.
        imagePreview = getView().findViewById(R.id.preview);
        imageType = getView().findViewById(R.id.image_type);
        loader = getView().findViewById(R.id.loader);
        description = getView().findViewById(R.id.description);
        radioButton = getView().findViewById(R.id.radio_button);
        checkBox = getView().findViewById(R.id.checkbox);
        TextView page = getView().findViewById(R.id.page);
        page.setText(this.position);
        // The code reads the keys "source", "value" and "action" from this map as strings to drive
        // the image, label and control.
        Hashtable<String, String> data = gson.fromJson(layout.getContent(), Hashtable.class);

        // FitCenter scales the image to fit inside the preview without cropping.
        RequestBuilder<Drawable> requestBuilder = Glide.with(imagePreview).load(data.get("source"))
                .apply(
                        new RequestOptions().transforms(new com.bumptech.glide.load.resource.bitmap.FitCenter())
                );

        // Both callbacks only hide the spinner and type icon; returning false lets Glide still
        // deliver the image or error result to the target itself.
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                loader.setVisibility(View.GONE);
                imageType.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loader.setVisibility(View.GONE);
                imageType.setVisibility(View.GONE);
                return false;
            }
        }).into(imagePreview);

        String label = data.get("value");
        description.setText(label);

        // REPLY entries get a single-choice radio button and SELECT entries a multi-select
        // checkbox; any other action leaves both controls as the layout file declares them.
        if (data.get("action").equals("REPLY")) {
            radioButton.setVisibility(View.VISIBLE);
            // Controls are enabled only while the chat is clickable, so older questions show their
            // recorded choice but cannot be changed.
            radioButton.setEnabled(chat.isClickable());
            radioButton.setClickable(chat.isClickable());
            radioButton.setChecked(layout.isSelected());
            checkBox.setVisibility(View.GONE);
        } else if (data.get("action").equals("SELECT")) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(layout.isSelected());
            checkBox.setEnabled(chat.isClickable());
            checkBox.setClickable(chat.isClickable());
            radioButton.setVisibility(View.GONE);
        }

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The content is parsed again on click rather than reusing the map captured at
                // bind time.
                Hashtable<String, String> data = gson.fromJson(layout.getContent(), Hashtable.class);
                JsonUtils.selectReply(
                        message,
                        data,
                        layout,
                        viewModel
                );
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // isPressed filters out programmatic changes, such as the setChecked calls in the
                // observer below, so only a user tap toggles the selection.
                if (checkBox.isPressed()) {
                    JsonUtils.toggleSelection(
                            message,
                            layout,
                            viewModel,
                            view
                    );
                }
            }
        });

        // Posting to the shared LiveData notifies this fragment and every other item fragment
        // observing it.
        viewModel.layoutsLiveData.postValue(layouts);
        viewModel.layoutsLiveData.observe(getViewLifecycleOwner(), new Observer<ArrayList<ZDLayoutDetail>>() {
            @Override
            public void onChanged(@Nullable ArrayList<ZDLayoutDetail> layoutDetails) {
                // Only the entry whose id matches this fragment's layout is applied, and the
                // checked state is read from this fragment's own layout object, not from l.
                for (ZDLayoutDetail l : layoutDetails) {
                    if (layout.getId().equals(l.getId())) {
                        if (data.get("action").equals("REPLY")) {
                            radioButton.setChecked(layout.isSelected());
                        } else if (data.get("action").equals("SELECT")) {
                            checkBox.setChecked(layout.isSelected());
                        }
                    }
                }
            }
        });
    }
}
