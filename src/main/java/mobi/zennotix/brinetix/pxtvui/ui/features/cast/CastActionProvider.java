/*
 * Supplies the toolbar action view that holds the cast button, and shows or hides that action by
 * following the shared cast state. The constructor subscribes to CastStateProviderImpl's
 * castState, using the given context as lifecycle owner. Each update may flip the visible flag,
 * and refreshVisibility makes the menu ask isVisible again. playerDataType must be set before the
 * menu inflates the action view, because onCreateActionView copies it into the new CastButton.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.cast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ActionProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.CastState;
import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;

public class CastActionProvider extends ActionProvider {
    private final Observer castStateObserver = new Observer() {
        @Override
        public void onChanged(Object value) {
            updateVisibilityForState((CastState) value);
        }
    };

    /**
     * Starts false, so the action stays hidden until a state other than NO_DEVICES arrives.
     */
    private boolean visible;
    public PlayerDataType playerDataType;

    public CastActionProvider(Context context) {
        super(context);

        // The context is cast to LifecycleOwner, so it must be an activity or another lifecycle
        // owner; LiveData drops the observer when that lifecycle is destroyed.
        CastStateProviderImpl.getInstance().castState().observe((LifecycleOwner) context, castStateObserver);
    }

    @Override
    public View onCreateActionView() {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.provider_cast_button, null);
        CastButton castButton = convertView.findViewById(R.id.imageview_cast_button);

        castButton.setPlayerDataType(playerDataType);
        return convertView;
    }

    private void updateVisibilityForState(CastState castState) {
        if (castState == null) {
            return;
        }
        switch (castState) {
            case NO_DEVICES:
                // refreshVisibility runs only when the flag actually changes, so repeated
                // identical states cause no refresh.
                if (visible) {
                    visible = false;
                    refreshVisibility();
                }
                break;
            case NOT_CONNECTED:
            case CONNECTING:
            case CONNECTED:
                if (!visible) {
                    visible = true;
                    refreshVisibility();
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid castState: " + castState);
        }
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean overridesItemVisibility() {
        // Returning true makes the menu use isVisible instead of the item's own visibility flag.
        return true;
    }

    public void setPlayerDataType(PlayerDataType playerDataType) {
        this.playerDataType = playerDataType;
    }
}
