/*
 * Binds one audio message row of a chat list and drives its play, seek, download, upload and
 * resend controls. bind picks a layout from the message status. For SENT or DELIVERED it compares
 * the cached file's length with attachment.fileSize to choose between a playable player and a
 * download control. For SENDING or FAILURE it shows upload progress or a resend button. Playback
 * positions and per-URL progress listeners live in the static ProgressStore, keyed by the download
 * URL that bind builds, and MediaPlaybackManager tracks which URL is playing. Callbacks that
 * outlive a bind compare their captured URL with boundUrl, and several state changes end by
 * calling bind again to redraw the row.
 */
package chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.MediaPlaybackManager;
import app.chat.media.ProgressStore;
import app.core2.ChatSupport.AppContextHolder;
import listeners.DownloadListener2;
import listeners.ProgressListener;
import models.Attachment;
import models.ChatMessage;
import models.ChatMessage2;
import app.system.UiUtils;
import app.upload.AttachmentManager;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.e_2;

import java.io.File;
import java.net.URLEncoder;

/**
 * Views are looked up once in the constructor; bind restyles them and replaces their listeners on
 * every call, since the same holder can show a different message each time.
 */
public class AudioMessageHolder extends MessageViewHolder {
    
    public LinearLayout audioLayout;
    public LinearLayout audioParent;
	public ImageView actionIcon;
	public ImageView cancelIcon;
    public TextView durationView;
	public RelativeLayout downloadProgressParent;
	public RelativeLayout actionParent;
	public CircularProgressView progressBar;
	public SeekBar seekBar;
	/**
	 * Download URL of the message most recently passed to bind. Listeners created by earlier binds
	 * capture their own URL and return early when it no longer matches this field, so they stop
	 * writing into the row once it shows another message.
	 */
	private String boundUrl;
	
    public AudioMessageHolder(View itemView, boolean isOperatorMessage) {
        super(itemView, isOperatorMessage);
        // Operator rows and visitor rows differ only in the theme attributes chosen by this flag
        // throughout the class.
        this.isOperatorMessage = isOperatorMessage;
        audioLayout = (LinearLayout) itemView.findViewById(R.id.siq_msg_audio_view);
        // -2 is LayoutParams.WRAP_CONTENT, so the audio bubble takes the holder's maximum width
        // and its content's height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), -2);
        audioLayout.setLayoutParams(params);
        audioParent = (LinearLayout) itemView.findViewById(R.id.siq_audioparent);
        actionIcon = (ImageView) itemView.findViewById(R.id.siq_audio_action_icon);
		RelativeLayout downloadIconParent = (RelativeLayout) itemView.findViewById(R.id.siq_audio_download_parent);

		if(isOperatorMessage) {
			// The action icon backdrop is coloured once here, not in bind, from the operator or
			// visitor theme attribute.
			downloadIconParent.setBackground(ChatThemeUtils.createSolidShape(1, ChatThemeUtils.resolveThemeColor(downloadIconParent.getContext(),R.attr.siq_chat_audio_actionicon_backgroundcolor_operator)));
		} else {
			downloadIconParent.setBackground(ChatThemeUtils.createSolidShape(1, ChatThemeUtils.resolveThemeColor(downloadIconParent.getContext(),R.attr.siq_chat_audio_actionicon_backgroundcolor_visitor)));
		}

		downloadProgressParent = (RelativeLayout) itemView.findViewById(R.id.siq_audio_download_progress_parent);
		actionParent = (RelativeLayout) itemView.findViewById(R.id.siq_action_parent);
		progressBar = (CircularProgressView)  itemView.findViewById(R.id.siq_audio_progressbar);
		cancelIcon = (ImageView)  itemView.findViewById(R.id.siq_audio_cancel_icon);
		seekBar = (SeekBar) itemView.findViewById(R.id.siq_audio_seekbar);

        durationView = itemView.findViewById(R.id.siq_audio_duration);
        durationView.setTypeface(UiUtils.defaultTypeface);
    }
    
    
    /**
     * Turns a millisecond count held as text into minutes and zero-padded seconds. For example
     * "125300" gives 125 whole seconds, a remainder of 5 and (125 - 5) / 60 = 2 minutes, so
     * "2:05". Minutes are never wrapped into hours. A null input comes back as null, and
     * non-numeric text such as an empty string makes Long.valueOf throw NumberFormatException.
     */
    public static String formatDuration(String duration) {
    	String audioTimeString = duration;
		
		if(audioTimeString != null) {
	    	long audioTimeMillis = Long.valueOf(audioTimeString);
	    	long audioTimeSeconds = (audioTimeMillis/1000) % 60;//Seconds
	        long audioTimeMinutes = (audioTimeMillis/1000 - audioTimeSeconds)/60;
	        
	        audioTimeString = audioTimeMinutes+ "";
	        audioTimeString+=":"+(audioTimeSeconds < 10 ? "0" : "")+audioTimeSeconds;
	    }
		return audioTimeString;
    }

    /**
     * Reads the duration tag of a local file, in milliseconds as a decimal string. The result is
     * null when the file has no such tag, and a failing setDataSource propagates to the caller.
     * The retriever is released in finally, so a failed read does not keep it open.
     */
    public static String getAudioDuration(File mediaFile) throws Exception {
    	MediaMetadataRetriever metadataRetriever=new MediaMetadataRetriever();
		try {
			metadataRetriever.setDataSource(AppContextHolder.application, Uri.fromFile(mediaFile));
			String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			
			return duration;
		} finally {
			metadataRetriever.release();
		}
    }
    

    

    /**
     * Styles the row first, then builds the download URL and chooses one of five layouts. Calling
     * it again with the same arguments is how the click handlers and download callbacks refresh
     * the row after a state change.
     */
    @Override
    public void bind(final ChatMessage chatMessage, final ChatMessage2 message, boolean showDate) {
 
        super.bind(chatMessage, message, showDate);

		if(isOperatorMessage) {
			progressBar.setColor(ChatThemeUtils.resolveThemeColor(progressBar.getContext(),R.attr.siq_chat_audio_actioniconcolor_operator));
			cancelIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(progressBar.getContext(),R.attr.siq_chat_audio_actioniconcolor_operator));
		} else {
			progressBar.setColor(ChatThemeUtils.resolveThemeColor(progressBar.getContext(),R.attr.siq_chat_audio_actioniconcolor_visitor));
			cancelIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(progressBar.getContext(),R.attr.siq_chat_audio_actioniconcolor_visitor));
		}

		if(isOperatorMessage) {
			audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
			audioParent.setBackgroundColor(ChatThemeUtils.resolveThemeColor(audioParent.getContext(),R.attr.siq_chat_message_backgroundcolor_operator));
            // The typeface is set after setTextAppearance so the style applied there cannot leave
            // a different font in place.
            durationView.setTextAppearance(durationView.getContext(),R.style.Theme_SalesIQ_TextStyle_LeftAudio_Timer);
            durationView.setTypeface(UiUtils.defaultTypeface);
			// SRC_IN paints the theme colour over the drawable's opaque pixels only, keeping the
			// seek bar's shape.
			seekBar.getProgressDrawable().setColorFilter(ChatThemeUtils.resolveThemeColor(seekBar.getContext(),R.attr.siq_chat_audio_seekbarcolor_operator), PorterDuff.Mode.SRC_IN);
			seekBar.getThumb().setTint(ChatThemeUtils.resolveThemeColor(seekBar.getContext(),R.attr.siq_chat_audio_seekbar_thumbcolor_operator));
		} else {
			audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_operator);
            audioParent.setBackgroundColor(ChatThemeUtils.resolveAccentColor(audioParent.getContext()));
            durationView.setTextAppearance(durationView.getContext(),R.style.Theme_SalesIQ_TextStyle_RightAudio_Timer);
            durationView.setTypeface(UiUtils.defaultTypeface);
			seekBar.getProgressDrawable().setColorFilter(ChatThemeUtils.resolveThemeColor(seekBar.getContext(),R.attr.siq_chat_audio_seekbarcolor_visitor), PorterDuff.Mode.SRC_IN);
			seekBar.getThumb().setTint(ChatThemeUtils.resolveThemeColor(seekBar.getContext(),R.attr.siq_chat_audio_seekbar_thumbcolor_visitor));
		}

        final Attachment attachment = message.attachment;
        
        // This string is also the key for playback, stored position and download state, so the
        // same message must produce the same URL on every bind. Its query carries attachment.url
        // as stored, the file size and, when encoding succeeds, the URL-encoded file name.
        String url = UrlUtil.d()+String.format("/visitor/v2/%1$s/conversations/%2$s/download", e_2.v0(), chatMessage.conversationId);
        url+="?url="+attachment.url;
		url+= "&file_size="+attachment.fileSize;
		String finalUrl;
		try {
			// A null fileName makes URLEncoder.encode throw, so such a message falls back to the
			// URL without a file_name parameter, and that shorter URL becomes its key.
			finalUrl = url+"&file_name="+ URLEncoder.encode(attachment.fileName,"UTF-8");
		}catch (Exception e) {
			finalUrl=url;
			if(ChatState.isConnected) {
			}else{
			}
		}
		final String tempUrl = finalUrl;
		boundUrl = tempUrl;
		// Starting at "0" keeps formatDuration and Integer.parseInt working when no duration can
		// be read.
		String duration="0";
		
        if(message.status == ZohoLDContract.MSGSTATUS.DELIVERED.p() || (message.status == ZohoLDContract.MSGSTATUS.SENT.p() )) {
			final ImageUtils imageUtils = ImageUtils.INSTANCE;
			// The same k(attachment.fileName, message.time) value is handed to the download
			// request in the click handler further down, so the file checked here matches the one
			// that download targets.
			final File file = imageUtils.j(ImageUtils.INSTANCE.k(attachment.fileName, message.time));
            // A file at least as long as the advertised size counts as complete. A missing file
            // has length 0 and so goes to the download branch, unless fileSize is 0, in which case
            // it passes.
            if (file.length() >= attachment.fileSize) {
				downloadProgressParent.setVisibility(View.GONE);
				actionParent.setVisibility(View.VISIBLE);
				setSeekBarTouchable(true);
				
				// The icon follows global playback, so a row rebound while its URL is playing
				// shows pause.
				if(MediaPlaybackManager.isPlayingUrl(tempUrl)) {
					actionIcon.setImageDrawable(getPauseIcon());
				} else {
					actionIcon.setImageDrawable(getPlayIcon());
				}
				try {
					duration=getAudioDuration(file);
            	} catch(Exception e){
					if(ChatState.isConnected) {
                    }else{
                    }
            	}
				// Integer.parseInt below would throw on null, so a file without a duration tag is
				// treated as length 0.
				if(duration==null) {
					duration="0";
            	}
				// The seek bar runs in milliseconds, the same unit used by the stored position and
				// the progress callbacks, which are both passed to formatDuration.
				seekBar.setMax(Integer.parseInt(duration));
            	
            	// A stored position of 0 counts as not started, so the label shows the total
            	// length instead of 0:00.
            	if(ProgressStore.getPosition(tempUrl)!=0) {
					seekBar.setProgress(ProgressStore.getPosition(tempUrl));
                	durationView.setText(formatDuration(ProgressStore.getPosition(tempUrl)+""));
				} else {
					durationView.setText(formatDuration(duration));
				}
            	final String totalMs=duration;
                // Stored under tempUrl in the shared listeners map, so a later bind for the same
                // URL takes over the entry and updates reach the row that currently shows the
                // message.
                ProgressStore.ProgressListener playbackListener = new ProgressStore.ProgressListener() {
					@Override
					public void onProgress(int progress,boolean paused) {
						Activity activity = ((ChatActivity)itemView.getContext());
                        // Drops updates once the activity is destroyed, when the row has no
                        // adapter position (-1), or when the holder has been rebound to another
                        // URL.
                        if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1 || !tempUrl.equals(boundUrl)) {
                            return;
						}
						seekBar.setProgress(progress);
						// Progress 0 means stopped or reset, so the label falls back to the total
						// length, the same rule bind uses.
						if(progress!=0) {
							durationView.setText(formatDuration(progress+""));
						} else {
							durationView.setText(formatDuration(""+totalMs));
						}
						if(paused){
							actionIcon.setImageDrawable(getPlayIcon());
						} else {
							actionIcon.setImageDrawable(getPauseIcon());
						}

					}
				};
				ProgressStore.listeners.put(tempUrl, playbackListener);
				
				// Only user drags are acted on. The playback listener's setProgress also fires
				// onProgressChanged with fromUser false, and that must not feed back into
				// ProgressStore or into play.
				seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						if(fromUser) {
							ProgressStore.setPosition(tempUrl, progress);
							if(progress!=0) {
								durationView.setText(formatDuration(progress+""));
							} else {
								durationView.setText(formatDuration(""+totalMs));
							}
							// While this URL plays, play is called again with the dragged
							// position. Otherwise the position is only stored, and the play click
							// later reads it back from the seek bar.
							if(MediaPlaybackManager.isPlayingUrl(tempUrl)) {
								MediaPlaybackManager.play(tempUrl, Uri.fromFile(file), progress);
							}
						}
					}
				});
				
				
				// Clears a click handler that an earlier bind of this holder may have left on the
				// progress area.
				downloadProgressParent.setOnClickListener(null);
				actionParent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View actionIconView) {
						// Before another track starts, the row owning the URL now playing gets a
						// paused update at its stored position, so its icon turns back to play.
						if(MediaPlaybackManager.currentUrl!=null && !MediaPlaybackManager.currentUrl.equals(tempUrl)) {
							ProgressStore.ProgressListener listener = ProgressStore.listeners.get(MediaPlaybackManager.currentUrl);
							
							if(listener!=null) {
								listener.onProgress(ProgressStore.getPosition(MediaPlaybackManager.currentUrl), true);
								ProgressStore.setPosition(MediaPlaybackManager.currentUrl+"", ProgressStore.getPosition(MediaPlaybackManager.currentUrl));
							}
						}
						// While this URL plays, the press shows the play icon and calls play with
						// -1. Otherwise it shows pause and starts from the seek bar's current
						// value, which holds the stored or dragged offset.
						if(MediaPlaybackManager.isPlayingUrl(tempUrl)) {
							actionIcon.setImageDrawable(getPlayIcon());
							MediaPlaybackManager.play(tempUrl, Uri.fromFile(file), -1);
                    	} else {
							actionIcon.setImageDrawable(getPauseIcon());
							MediaPlaybackManager.play(tempUrl, Uri.fromFile(file), seekBar.getProgress());
                    	}
					}
				});
            } else {
	            //UNDOWNLOADED
				durationView.setText(e_2.P(attachment.fileSize+""));
				// Seeking stays blocked until the whole file is on disk.
				setSeekBarTouchable(false);
				
	            if(com.google.android.play.core.assetpacks.b1_2.b().d(tempUrl)) {
	            	//DOWNLOADING STATUS
					downloadProgressParent.setVisibility(View.VISIBLE);
					actionParent.setVisibility(View.GONE);
					if(isOperatorMessage) {
						cancelIcon.setImageDrawable(e_2.l(cancelIcon.getContext(),R.drawable.salesiq_vector_cancel_light, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(),R.attr.siq_chat_audio_actioniconcolor_operator)));
					} else {
						cancelIcon.setImageDrawable(e_2.l(cancelIcon.getContext(),R.drawable.salesiq_vector_cancel_light, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(),R.attr.siq_chat_audio_actioniconcolor_visitor)));
					}

					progressBar.setVisibility(View.VISIBLE);
					if(!progressBar.f) {
						progressBar.setIndeterminate(true);
					}
					
					// onCompleted and onFailed both rerun bind, which measures the file again and
					// so lands in either the player or the download-arrow layout. onCancel does
					// nothing here because the cancel click rebinds by itself.
					DownloadListener2 downloadListener = new DownloadListener2() {
						@Override
						public void onProgress(int progress, int max) {
							Activity activity = ((ChatActivity)itemView.getContext());
                            if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1 || !tempUrl.equals(boundUrl)) {
                                return;
                            }

                            if(progressBar.f) {
								progressBar.b();
								progressBar.setIndeterminate(false);
							}
							progressBar.setProgress(progress);
						}

						@Override
						public void onCancel() {

						}

						@Override
						public void onCompleted() {
							Activity activity = ((ChatActivity)itemView.getContext());
                            if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1 || !tempUrl.equals(boundUrl)) {
                                return;
                            }
                            bind(chatMessage, message, showDate);
						}

						@Override
						public void onFailed() {
							Activity activity = ((ChatActivity)itemView.getContext());
                            if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1 || !tempUrl.equals(boundUrl)) {
                                return;
                            }
                            bind(chatMessage, message, showDate);
						}
					};
						
					// The listener handed over here outlives this bind, which is why each of its
					// callbacks checks boundUrl before touching the views.
					com.google.android.play.core.assetpacks.b1_2.b().g(tempUrl, downloadListener);
					
					downloadProgressParent.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View actionIconView) {
							com.google.android.play.core.assetpacks.b1_2.b().e(tempUrl);
							// bind checks the download state again straight away, so the row
							// redraws from whatever state the cancel leaves behind.
							bind(chatMessage, message, showDate);
						}
					});
					
					// The action area is hidden in this state, so its old handler is removed.
					actionParent.setOnClickListener(null);
					
				} else {
					downloadProgressParent.setVisibility(View.GONE);
					actionParent.setVisibility(View.VISIBLE);
					
					Drawable icon = null;
					if(isOperatorMessage){
						icon = e_2.l(cancelIcon.getContext(),R.drawable.salesiq_download_arrow, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(),R.attr.siq_chat_audio_actioniconcolor_operator));
					}else{
						icon = e_2.l(cancelIcon.getContext(),R.drawable.salesiq_download_arrow, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(),R.attr.siq_chat_audio_actioniconcolor_visitor));
					}
					actionIcon.setImageDrawable(icon);
					
					downloadProgressParent.setOnClickListener(null);
					
					actionParent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View actionIconView) {
							// The views switch to the progress layout before bind runs, so the row
							// changes at once; bind then repaints it from the state reported for
							// tempUrl.
							com.google.android.play.core.assetpacks.b1_2.b().a(tempUrl, ImageUtils.INSTANCE.k(attachment.fileName, message.time), attachment.fileSize, null);
							downloadProgressParent.setVisibility(View.VISIBLE);
							actionParent.setVisibility(View.GONE);
							progressBar.setVisibility(View.VISIBLE);
							bind(chatMessage, message, showDate);
						}
					});
				}
            }
        } else if(message.status == ZohoLDContract.MSGSTATUS.SENDING.p() || (message.status == ZohoLDContract.MSGSTATUS.FAILURE.p())) {
			// In this branch attachment.url is used as a local file path, both for reading the
			// duration and as the upload key.
			File file = new File(attachment.url);
			try{
				duration=getAudioDuration(file);
        	}catch(Exception e) {
				if(ChatState.isConnected) {
				}else{
				}
        	}
			if(duration==null) {
				duration="0";
        	}
			durationView.setText(formatDuration(duration));
			setSeekBarTouchable(false);
						
			// A FAILURE message never gets the progress layout, even if the upload manager still
			// reports its path as uploading; it shows the resend button instead.
			if(message.status != ZohoLDContract.MSGSTATUS.FAILURE.p() && AttachmentManager.getInstance().isUploading(attachment.url)) {
				downloadProgressParent.setVisibility(View.VISIBLE);
				actionParent.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				
				if(isOperatorMessage) {
					cancelIcon.setImageDrawable(e_2.l(cancelIcon.getContext(),R.drawable.salesiq_vector_cancel_light, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(),R.attr.siq_chat_audio_actioniconcolor_operator)));
				} else {
					cancelIcon.setImageDrawable(e_2.l(cancelIcon.getContext(),R.drawable.salesiq_vector_cancel_light, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(),R.attr.siq_chat_audio_actioniconcolor_visitor)));
				}

				if(!progressBar.f) {
					progressBar.setIndeterminate(true);
				}
				
				
				
				// Upload progress is keyed by the local path attachment.url, not by tempUrl, and
				// this guard checks only the activity and the adapter position.
				ProgressListener uploadListener = new ProgressListener() {
					@Override
					public void onProgress(int progress,int max) {
						Activity activity = ((ChatActivity)itemView.getContext());
                        if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1) {
                            return;
                        }

                        if(progressBar.f) {
							progressBar.b();
							progressBar.setIndeterminate(false);
						}
						progressBar.setProgress(progress);
					}
				};
				
				AttachmentManager.getInstance().setProgressListener(attachment.url, uploadListener);
				
				downloadProgressParent.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View actionIconView) {
						// After the cancel, bind checks isUploading again, so the row moves to the
						// resend layout once the manager no longer reports the upload.
						AttachmentManager.getInstance().cancelUpload(attachment.url);
						bind(chatMessage, message, showDate);
					}
				});
				
				
            } else {
				
				// Resend layout: the progress bar is hidden and the cancel icon becomes the resend
				// drawable, so the whole progress area acts as the resend button.
				downloadProgressParent.setVisibility(View.VISIBLE);
				actionParent.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				cancelIcon.setImageResource(R.drawable.salesiq_vector_resend);
				
				downloadProgressParent.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View actionIconView) {
						if(chatMessage != null && chatMessage.status != 4) {
							// The status is set to SENDING and the message is passed to
							// CursorUtility's p before the local refreshchat broadcast for this
							// chat id goes out. The upload starts last. A file name starting with
							// log_ sets the upload's last argument to true.
							message.status = ZohoLDContract.MSGSTATUS.SENDING.p();
							CursorUtility.INSTANCE.p(actionIconView.getContext().getContentResolver(),message);
							Intent rfsh = new Intent("receivelivechat");
							rfsh.putExtra("message", "refreshchat");
							rfsh.putExtra("chid",message.chatId);
							LocalBroadcastManager.getInstance(AppContextHolder.application).sendBroadcast(rfsh);
							AttachmentManager.getInstance().upload(chatMessage, attachment.url, message, attachment.fileName.startsWith("log_"));
						}
					}
				});
            }
        }
    	}

    /**
     * Passes the pause drawable and the operator or visitor action icon colour to e_2.l;
     * cancelIcon only supplies the Context.
     */
    public final Drawable getPauseIcon(){
		return isOperatorMessage ? e_2.l(cancelIcon.getContext(), R.drawable.salesiq_vector_pause, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)) : e_2.l(cancelIcon.getContext(), R.drawable.salesiq_vector_pause, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
	}
    
    public final Drawable getPlayIcon(){
		return isOperatorMessage ? e_2.l(cancelIcon.getContext(), R.drawable.salesiq_vector_play, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)) : e_2.l(cancelIcon.getContext(), R.drawable.salesiq_vector_play, ChatThemeUtils.resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
	}

	/**
	 * A touch listener returning true consumes every touch, so the seek bar cannot be dragged,
	 * while false leaves touches to SeekBar's own handling. Each call installs a new listener in
	 * place of the previous one.
	 */
	public final void setSeekBarTouchable(boolean flag) {
		if(flag) {
			seekBar.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return false;
					
				}
			});
		} else {
			
			seekBar.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					return true;
				}
			});
		}
	}
    }
