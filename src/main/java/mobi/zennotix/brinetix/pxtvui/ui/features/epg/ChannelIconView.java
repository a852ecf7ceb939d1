/*
 * Builds one channel tile for the programme guide carousel: a channel logo, an optional channel
 * number, and a selection bar. Each tile sizes itself from dimension resources and stores a
 * position. A click on the logo reports that stored position to the current listener. The view
 * holder sets the position, logo, number and listener each time it binds, so a recycled tile never
 * reports a previous channel.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.bumptech.glide.Glide;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

public class ChannelIconView extends ConstraintLayout {

    private View viewSelectedBar;
    private ImageView imageViewChannelIcon;
    private TextView textViewChannelNumber;
    private int position;
    private ChannelIconClickListener channelIconClickListener;

    public ChannelIconView(Context context) {
        this(context, null);
    }

    public ChannelIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChannelIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children are added directly under this layout, and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.list_item_channel_icon, this, true);

        // The tile has a fixed pixel size from resources and the same margin on both sides,
        // whatever size the RecyclerView would otherwise give it.
        int width = context.getResources().getDimensionPixelSize(R.dimen.epg_carousel_background_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.epg_carousel_background_height);
        ViewGroup.MarginLayoutParams params = new Constraints.LayoutParams(width, height);
        int horizontalStartMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_2dp);
        params.setMarginStart(horizontalStartMargin);
        params.setMarginEnd(horizontalStartMargin);
        setLayoutParams(params);

        this.setBackgroundColor(context.getColor(R.color.primary_12_pickx_purple));
        this.imageViewChannelIcon = (ImageView) findViewById(R.id.imageview_channel_icon);
        this.textViewChannelNumber = (TextView) findViewById(R.id.textview_channel_number);
        this.viewSelectedBar = (View) findViewById(R.id.view_selected_bar);
        // Clicks go to the logo image, not the whole tile. The callback sends the position stored
        // by setPosition, not a position looked up from the adapter.
        this.imageViewChannelIcon.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(final View view) {
                // The listener is read when the click happens, so a listener set after
                // construction is still used.
                if (channelIconClickListener != null) {
                    channelIconClickListener.onChannelIconClick(position);
                }
            }
        });
        // Clips the bar's drawing to its outline, so the bar takes the shape of its background.
        this.viewSelectedBar.setClipToOutline(true);
    }

    /**
     * Set the visibility of the selection bar of the channel icon
     */
    public void setViewSelectedBarVisibility(boolean isVisible) {
        if (viewSelectedBar != null) {
            viewSelectedBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTextViewChannelNumber(int channelNumber) {
        // A negative number hides the label. For example, -1 hides it, while 0 shows "0".
        if (textViewChannelNumber != null && channelNumber >= 0) {
            textViewChannelNumber.setText(Integer.toString(channelNumber));
            textViewChannelNumber.setVisibility(VISIBLE);
        } else if (textViewChannelNumber != null) {
            textViewChannelNumber.setVisibility(GONE);
        }
    }

    /**
     * Sets an url to load an image into the imageview
     *
     * @param imageUri uri of the image we want to display
     */
    public void setImageUri(String imageUri) {
        // The previous request is cleared first, so a recycled tile doesn't show the old channel's
        // logo or get a late result from it. The placeholder then shows while the new image loads.
        Glide.with(this.imageViewChannelIcon).clear(this.imageViewChannelIcon);
        this.imageViewChannelIcon.setVisibility(VISIBLE);

        Glide.with(this.imageViewChannelIcon)
                .load(imageUri)
                .placeholder(R.drawable.ic_channel_logo_placeholder)
                .into(this.imageViewChannelIcon);
    }

    /**
     * Call when the icon of the channel was just clicked
     */
    public void channelIconClicked() {
        // Takes the same path as a logo click, for callers that trigger the click in code.
        if (this.channelIconClickListener != null) {
            this.channelIconClickListener.onChannelIconClick(this.position);
        }
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Set a new listener to be used when the user clicks on an item
     */
    public void setChannelIconClickListener(ChannelIconClickListener channelIconClickListener) {
        this.channelIconClickListener = channelIconClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface ChannelIconClickListener {
        /**
         * Called when the user clicks on a channel logo
         */
        void onChannelIconClick(int position);
    }

}
