/*
 * Custom tile view that inflates a sports video layout and reads two optional colour attributes.
 * It shows a video's title, formatted duration, thumbnail, play icon and now-playing label.
 * setVideo fills the views and keeps the video. A click then passes that stored video to the
 * VideoClickListener that was set most recently.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.Video;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils;

public class VideoTile extends ConstraintLayout {
    private TextView textTitle;
    private TextView textDuration;
    private TextView textNowPlaying;
    private ImageView videoThumbnail;
    private ImageView playIcon;

    private VideoClickListener videoClickListener;
    /**
     * Assigned only at the end of setVideo, so a click before any video is bound passes null to
     * the listener.
     */
    private Video video;

    public VideoTile(Context context) {
        super(context);
        initView(context, null);
    }

    public VideoTile(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VideoTile(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * All three constructors end up here, so the child views exist before any setter runs.
     */
    private void initView(Context context, @Nullable AttributeSet attributes) {
        inflate(context, R.layout.component_sports_video, this);

        textTitle = findViewById(R.id.textview_title);
        textDuration = findViewById(R.id.textview_duration);
        videoThumbnail = findViewById(R.id.imageview_thumbnail);
        playIcon = findViewById(R.id.imageview_play);
        textNowPlaying = findViewById(R.id.textview_now_playing);

        TypedArray styleAttributesArray = context.obtainStyledAttributes(attributes, R.styleable.VideoTile);
        // MATCH_PARENT (-1) serves as the "attribute absent" default. setPlaceholderColor turns it
        // into the default placeholder drawable.
        int placeholderColor = styleAttributesArray.getResourceId(R.styleable.VideoTile_placeholderColor, ViewGroup.LayoutParams.MATCH_PARENT);
        // The same -1 default marks an absent subtitle colour. An explicit colour whose int value
        // is also -1 (opaque white, 0xFFFFFFFF) is therefore treated as absent too.
        int subtitleColor = styleAttributesArray.getColor(R.styleable.VideoTile_subtitleColor, ViewGroup.LayoutParams.MATCH_PARENT);
        // The TypedArray has to be recycled after use, and both values are already copied into
        // locals.
        styleAttributesArray.recycle();

        // Registered once. The callback reads the video and listener fields at click time, so
        // later setVideo or setVideoClickListener calls take effect without registering again.
        setOnClickListener();

        setPlaceholderColor(placeholderColor);
        setSubtitleColor(subtitleColor);
    }

    public void setVideo(Video video) {
        // A null video throws at getTitle before anything is changed or stored. The video is kept
        // only after every view has been filled.
        setTitle(video.getTitle());
        setDuration(StringUtils.getVideoDurationDetailed(getContext(), video.getDuration()));
        setThumbnail(video.getImage());
        setPlayIcon();
        setIsPlaying(video.isPlaying());
        this.video = video;
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    private void setOnClickListener() {
        // Clicks arrive through DebounceClickListener's onClickCallBack rather than a plain
        // onClick.
        setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                // The listener may not be set yet, for example before a view holder binds one. In
                // that case a click does nothing.
                if (videoClickListener != null) {
                    videoClickListener.onVideoClicked(video);
                }
            }
        });
    }

    private void setTitle(String title) {
        textTitle.setText(title);
    }

    /**
     * Public, unlike the other setters, so callers can replace the duration text after setVideo.
     * Showing and hiding the view is left to TextViewUtils.
     */
    public void setDuration(String duration) {
        TextViewUtils.showTextViewWithText(textDuration, duration);
    }

    private void setThumbnail(String videoThumbnail) {
        // Glide.with(view) ties the request to that view's lifecycle. fitCenter scales the image
        // to fit inside the view without cropping.
        Glide.with(this.videoThumbnail)
                .load(videoThumbnail)
                .apply(RequestOptions.fitCenterTransform())
                .into(this.videoThumbnail);
    }

    private void setPlayIcon() {
        // Made visible whenever a video is bound, and nothing here hides it again.
        this.playIcon.setVisibility(VISIBLE);
    }

    private void setIsPlaying(boolean playing) {
        // GONE rather than INVISIBLE, so the label takes up no space when the video is not
        // playing.
        this.textNowPlaying.setVisibility(playing ? VISIBLE : GONE);
    }

    private void setPlaceholderColor(@ColorRes int color) {
        // Example: with no placeholderColor attribute the value is -1, so the background becomes
        // legacy_bg_image_placeholder. Any other resource id is used as given.
        if (color == ViewGroup.LayoutParams.MATCH_PARENT) {
            color = R.drawable.legacy_bg_image_placeholder;
        }
        this.videoThumbnail.setBackgroundResource(color);
    }

    private void setSubtitleColor(int color) {
        // Without the attribute, the duration text keeps the colour set in the layout.
        if (color != ViewGroup.LayoutParams.MATCH_PARENT) {
            this.textDuration.setTextColor(color);
        }
    }
}
