/*
 * Custom banner view that inflates its own layout, shows a content card image loaded with Glide
 * and forwards clicks to a single BannerClickListener. The info icon is always wired to
 * onInfoClicked, while the whole tile reports onBannerClicked only when the enabled style
 * attribute is true. The listener field is read at click time, so it can be set or replaced after
 * construction, and clicks that arrive while it is null do nothing. Match details are passed
 * straight to the embedded MatchInfo child.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import mobi.zennotix.brinetix.pxtvui.GlideApp;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.ContentCard;
import mobi.zennotix.brinetix.pxtvui.models.Match;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

public class BannerTile extends ConstraintLayout {

    private ImageView imageView;
    private ImageView imageViewInfo;
    private MatchInfo matchInfo;

    private BannerClickListener bannerClickListener;

    public BannerTile(Context context) {
        super(context);
        initView(context, null);
    }

    public BannerTile(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BannerTile(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * All three constructors end up here. attrs is null for the code-only constructor, so
     * obtainStyledAttributes yields defaults and the tile itself stays unclickable.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.component_sports_banner, this);

        imageView = findViewById(R.id.imageview_sports_image);
        imageViewInfo = findViewById(R.id.imageview_sports_info);
        matchInfo = findViewById(R.id.layout_match_info);

        TypedArray styleAttributesArray = context.obtainStyledAttributes(attrs, R.styleable.BannerTile);
        boolean enabled = styleAttributesArray.getBoolean(R.styleable.BannerTile_enabled, false);
        // Recycling hands the TypedArray back to the framework, and its values cannot be read
        // after that, so the flag is copied out first.
        styleAttributesArray.recycle();

        setBannerEnabled(enabled);
        setInfoClickListener();
    }

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public void setContentCard(ContentCard contentCard) {
        // A live card shows its live image and any other card shows its non-live image.
        String imageUrl = contentCard.isLive() ? contentCard.getLiveImage() : contentCard.getNonLiveImage();
        setImage(imageUrl);
        imageViewInfo.setVisibility(VISIBLE);
    }

    public void setMatchInfo(Match match) {
        matchInfo.setMatch(match);
    }

    /**
     * fitCenter scales the whole image to fit inside the view without cropping it.
     */
    private void setImage(String imageUrl) {
        GlideApp.with(imageView)
                .load(imageUrl)
                .apply(RequestOptions.fitCenterTransform())
                .into(imageView);
    }

    private void setBannerEnabled(boolean enabled) {
        if (enabled) {
            setContentClickListener();
        }
    }

    private void setInfoClickListener() {
        imageViewInfo.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                if (bannerClickListener != null) {
                    bannerClickListener.onInfoClicked();
                }
            }
        });
    }

    private void setContentClickListener() {
        this.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                if (bannerClickListener != null) {
                    bannerClickListener.onBannerClicked();
                }
            }
        });
    }
}
