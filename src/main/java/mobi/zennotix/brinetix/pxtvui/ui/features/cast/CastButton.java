package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Objects;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.CastState;
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.utils.context.ContextUtils;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;

/**
 * Image button that mirrors the shared cast state and opens the matching cast screen when tapped.
 * On construction, init reads the showCircle attribute. Outside the layout editor, it then
 * subscribes castStateObserver to CastStateProviderImpl's castState through the view's
 * lifecycle-aware context and installs a debounced click handler. Each state update goes through
 * updateUi to one of four show methods that swap the icon. A click reads the current state to
 * choose between the device selection and disconnect activities, then sends a tap tracking event.
 */
public class CastButton extends AppCompatImageButton {

    /**
     * Read from the showCircle XML attribute and false by default; when true, each state uses the
     * circled variant of its icon.
     */
    private boolean showCircle;
    private PlayerDataType playerDataType;
    /**
     * Keeps the background removed while no devices are present, so that it can be put back once a
     * device shows up.
     */
    private Drawable background;

    public CastButton(final Context context) {
        super(context);
        init(context, null);
    }

    public CastButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CastButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CastButton);
            showCircle = attributes.getBoolean(R.styleable.CastButton_showCircle, false);
            attributes.recycle();
        }

        // The layout preview has no lifecycle owner, so the button only shows the plain
        // not-connected icon and skips observing and click handling.
        if (isInEditMode()) {
            showNotConnectedState();
            return;
        }

        // Throws at construction when the view's context cannot serve as a LifecycleOwner, because
        // the castState observation below needs one.
        if (!(ContextUtils.getLifeCycleAwareContextForView(this) instanceof LifecycleOwner)) {
            throw new UnsupportedOperationException("CastButton should be added to a class (activity/fragment) implementing LifeCycleOwner");
        }
        CastStateProviderImpl.getInstance().castState().observe((LifecycleOwner) Objects.requireNonNull(ContextUtils.getLifeCycleAwareContextForView(this)), castStateObserver);
        setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(final View v) {
                // Reads the state at click time rather than relying on the observer. A null value
                // means no state has been posted yet, so the tap opens nothing and is not tracked.
                final CastState castState = CastStateProviderImpl.getInstance().castState().getValue();
                if (castState == null) {
                    return;
                }

                switch (castState) {
                    case CONNECTED:
                    case CONNECTING:
                        openDisconnectScreen();
                        break;
                    // With no devices the tap opens no screen, but it still reaches trackClick
                    // below.
                    case NO_DEVICES:
                        break;
                    case NOT_CONNECTED:
                    default:
                        openDeviceSelectionScreen();
                        break;
                }
                trackClick();
            }
        });
    }

    private void openDeviceSelectionScreen() {
        final Context context = getContext();
        Intent intent = new Intent(context, CastDeviceSelectionActivity.class);
        context.startActivity(intent);
    }

    private void openDisconnectScreen() {
        final Context context = getContext();
        final Intent intent = new Intent(context, CastDeviceDisconnectActivity.class);

        context.startActivity(intent);
    }

    private void trackClick() {
        AdobeTrackingHelper.track(TrackingData
                .startActionWithDefaults(new TrackAction.TapCastIcon())
                .setScreenName(AdobeTrackingHelper.getCurrentScreen())
                .setScreenCategoryLayer2(AdobeTrackingHelper.getCurrentScreen())
                .build());
    }

    private final Observer<CastState> castStateObserver = new Observer<CastState>() {
        @Override
        public void onChanged(CastState castState) {
            updateUi(castState);
        }
    };

    private void updateUi(final CastState castState) {
        // Before any state is posted, the button looks the same as with no devices.
        if (castState == null) {
            showNoDevicesState();
            return;
        }

        switch (castState) {
            case NO_DEVICES:
                showNoDevicesState();
                break;
            case NOT_CONNECTED:
                showNotConnectedState();
                break;
            case CONNECTING:
                showConnectingState();
                break;
            case CONNECTED:
                showConnectedState();
                break;
            default:
                throw new IllegalArgumentException("CastState " + castState + " not supported");
        }
    }

    private void showNoDevicesState() {
        // The transparent color resource hides the icon while the view keeps its place in the
        // layout.
        setImageResource(android.R.color.transparent);
        // Only the call that finds a background stores it; a second NO_DEVICES update sees
        // getBackground as null and keeps the saved one.
        if (getBackground() != null) {
            background = getBackground();
            setBackground(null);
        }
    }

    private void showNotConnectedState() {
        setImageResource(showCircle ? R.drawable.ic_cast_circle : R.drawable.ic_cast);
        // Puts back the background saved by showNoDevicesState, if one was saved.
        if (background != null) {
            setBackground(background);
        }
    }

    private void showConnectingState() {
        // The connecting icons must be animation-list drawables, because getDrawable is cast to
        // AnimationDrawable and started so its frames play.
        setImageResource(showCircle ? R.drawable.ic_cast_connecting_circle : R.drawable.ic_cast_connecting);
        ((AnimationDrawable) getDrawable()).start();
    }

    private void showConnectedState() {
        setImageResource(showCircle ? R.drawable.ic_cast_connected_circle : R.drawable.ic_cast_connected);
    }

    public void setPlayerDataType(PlayerDataType playerDataType) {
        this.playerDataType = playerDataType;
    }
}
