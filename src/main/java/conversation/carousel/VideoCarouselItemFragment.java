/*
 * Shows one video or audio page of a message carousel. onCreate reads the layout, message, page
 * label, index and type from the arguments and gets the CarouselViewModel. onActivityCreated then
 * binds the views and the reply or select control, and when the layout names an existing file it
 * also binds the player and its listeners. The listener classes in this package read and change
 * this fragment's public views and progress field directly, so they only run after
 * onActivityCreated has bound them. Playback pauses when the carousel moves to another index and
 * on pause, and stops on stop.
 */
package conversation.carousel;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.carousel.CarouselViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDUtil;

import app.ads.JsonUtils;

import viewmodel.ViewModelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

public class VideoCarouselItemFragment extends Fragment {
    public ZDLayoutDetail layout;
    public String position;
    public VideoView videoView;
    public Chronometer timer;
    public SeekBar seekBar;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView descriptionText;
    public TextView pageText;
    public CarouselViewModel viewModel;
    public ConstraintLayout controller;
    public RadioButton radioButton;
    public CheckBox checkBox;
    public ProgressBar loader;
    public ImageView playIcon;
    public ZDMessage message;
    /**
     * Seek bar value read as a percentage of the duration; ticks increment it and
     * SeekProgressListener overwrites it on each bar change.
     */
    public int progress=0;
    /**
     * Zero-based page position from the pager, compared with the view model's position to pause
     * playback when another page is current.
     */
    public int index=0;
    public ZDChat chat;
    public ArrayList<ZDLayoutDetail> layouts;
    /**
     * Factory handed to ViewModelProvider in onCreate.
     */
    public final ViewModelFactory storeOwner = new ViewModelFactory();
    /**
     * Packs the arguments that onCreate reads back: position is the page label text, index is the
     * numeric page position, and type decides the audio or video look.
     */
    public static VideoCarouselItemFragment newInstance(ZDLayoutDetail layoutDetails, ZDMessage message, String position, String type ,int index) {
        VideoCarouselItemFragment fragment = new VideoCarouselItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("layout",layoutDetails);
        args.putString("position",position);
        args.putInt("pos",index);
        args.putParcelable("message",message);
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    // Shows the controls and hides them again after three seconds if playback is running
    public static void showControls(VideoCarouselItemFragment fragment, View view) {
        fragment.controller.setVisibility(View.VISIBLE);
        fragment.playIcon.setVisibility(View.VISIBLE);
        // Each call posts another runnable; earlier ones still run, and each one hides the
        // controls only if the video is playing at that moment.
        view.postDelayed(new HideControlsRunnable(fragment), 3000L);
    }

    public VideoCarouselItemFragment() {
        // Required empty public constructor
    }

        /**
         * Read from the arguments and matched with contains, so only values holding AUDIO or VIDEO
         * change the icons.
         */
        public String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zd_fragment_video_carousel_viewer, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        descriptionText = view.findViewById(R.id.description);
        radioButton = view.findViewById(R.id.radio_button);
        checkBox = view.findViewById(R.id.checkbox);

        pageText = view.findViewById(R.id.page);
        videoView = view.findViewById(R.id.video_preview);
        timer = view.findViewById(R.id.timmer);
        seekBar = view.findViewById(R.id.progress);
        startTimeText = view.findViewById(R.id.start_time);
        endTimeText = view.findViewById(R.id.end_time);
        controller = view.findViewById(R.id.controller);
        playIcon = view.findViewById(R.id.play_icon);
        loader = view.findViewById(R.id.loader);

        pageText.setText(position);

        Gson gson = new Gson();
        // The layout's content is a JSON object: value is the caption text and action decides
        // which selection control appears.
        Hashtable content = gson.fromJson(layout.getContent(), Hashtable.class);
        String value = (String) content.get("value");
        content.get("source");

        descriptionText.setText(value);

        // REPLY shows a radio button and SELECT a checkbox; any other action leaves both controls
        // as the layout file sets them.
        if(((String) content.get("action")).equals("REPLY")) {
            radioButton.setVisibility(View.VISIBLE);
            // A chat that is not clickable still shows the saved choice but ignores taps.
            radioButton.setEnabled(chat.isClickable());
            radioButton.setClickable(chat.isClickable());
            radioButton.setChecked(layout.isSelected());
            checkBox.setVisibility(View.GONE);
        } else if (((String) content.get("action")).equals("SELECT")) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(layout.isSelected());
            checkBox.setEnabled(chat.isClickable());
            checkBox.setClickable(chat.isClickable());
            radioButton.setVisibility(View.GONE);

        }

        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonUtils.selectReply(message, gson.fromJson(layout.getContent(), Hashtable.class), layout, viewModel);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked calls from the observer below also fire this listener; isPressed is
                // true only for a user touch, so only taps reach toggleSelection.
                if(checkBox.isPressed()) {
                    JsonUtils.toggleSelection(message, layout, viewModel, compoundButton);
                }
            }
        });

        // postValue delivers later on the main thread, so the observer registered on the next line
        // still receives this list; every page posts its own copy to the same view model.
        viewModel.layoutsLiveData.postValue(layouts);
        viewModel.layoutsLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object obj) {
                ArrayList<ZDLayoutDetail> layoutDetails = (ArrayList) obj;
                for (ZDLayoutDetail layoutDetail : layoutDetails) {
                    // Only an entry with this page's id triggers a refresh, and the state applied
                    // comes from this fragment's layout object.
                    if (layout.getId().equals(layoutDetail.getId())) {
                        if (((String) content.get("action")).equals("REPLY")) {
                            radioButton.setChecked(layout.isSelected());
                        } else if (((String) content.get("action")).equals("SELECT")) {
                            checkBox.setChecked(layout.isSelected());

                        }
                    }
                }
            }
        });


        // Pauses this page's playback when the carousel reports a different position; a null
        // position or this page's own index leaves it playing.
        viewModel.positionLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object position_) {
                Integer position= (Integer) position_;
                if(position!=null) {
                    if (index != position) {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                            playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
                        }
                    }
                }
            }
        });

        ZDMessage message=this.message;
        ZDLayoutDetail layout=this.layout;
        this.message=message;
        this.layout=layout;
        // Audio has no picture, so the video surface gets a flat theme color and the audio icon.
        if(type!=null&&type.contains("AUDIO")){
            videoView.setBackgroundColor(ZDUtil.getColorFromAttr(android.R.attr.textColorPrimaryInverse, getContext()));
            playIcon.setImageResource(R.drawable.zd_attachment_audio_type);
        }
        // The layout value holds a local file path; an empty value means nothing is available yet,
        // and only the loader and the type icon show.
        if (!layout.getValue().isEmpty()) {
            File file = new File(layout.getValue());
            if (file.exists()) {
                String path = file.getAbsolutePath();
                if (!path.isEmpty()) {
                    Uri video = Uri.parse(path);
                    videoView.setVideoURI(video);
                    // Starting, seeking to 1 ms and pausing leaves the player loaded and paused at
                    // its start, waiting for the play icon.
                    videoView.start();
                    videoView.seekTo(1);
                    videoView.pause();
                    // Controls are wired only when a playable file is found; in the other
                    // branches, taps on the icon do nothing.
                    playIcon.setOnClickListener(new PlayPauseClickListener(this));
                    videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
                    seekBar.setProgress(0);
                    seekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));
                    videoView.setOnClickListener(new ControlsToggleListener(this));
                    getView().findViewById(R.id.detail_preview).setOnClickListener(new DetailPreviewClickListener(this));
                }
                // Once the file exists, the loader gives way to the play icon.
                loader.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
                playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
            } else {
                playIcon.setVisibility(View.VISIBLE);
                if (type!=null && type.contains("AUDIO")) {
                    playIcon.setImageResource(R.drawable.zd_attachment_audio_type);
                } else if (type!=null && type.contains("VIDEO")) {
                    playIcon.setImageResource(R.drawable.zd_attachment_video_type);
                }
                loader.setVisibility(View.VISIBLE);


            }
        } else {
            loader.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            if (type !=null && type.contains("AUDIO")) {
                playIcon.setImageResource(R.drawable.zd_attachment_audio_type);
            } else if (type !=null && type.contains("VIDEO")) {
                playIcon.setImageResource(R.drawable.zd_attachment_video_type);
            }


        }

    }





    /**
     * Reads the arguments set by newInstance; onActivityCreated depends on the layout, message,
     * chat and layouts set here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(getActivity(),storeOwner).get(CarouselViewModel.class); // ViewModel is scoped to the host activity
        if(getArguments() != null){
            layout=getArguments().getParcelable("layout");
            position=getArguments().getString("position");
            index = getArguments().getInt("pos");
            type=getArguments().getString("type");
            message = getArguments().getParcelable("message");
            chat = message.getChat();
            // A copy of the message's layouts, which onActivityCreated posts to the shared view
            // model.
            layouts=new ArrayList<>(message.getLayouts());
        }

    }
    /**
     * Leaving the page resets the icon to play and pauses the video.
     */
    @Override
    public void onPause() {
        playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
        videoView.pause();
        timer.stop(); //Stop timer while fragment is on pause
        super.onPause();
    }

    /**
     * stopPlayback ends playback and releases the player once the page is no longer visible.
     */
    @Override
    public void onStop() {
        videoView.stopPlayback();
        super.onStop();
    }

}
