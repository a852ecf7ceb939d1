/*
 * Shows one PIN slot as an image: a dash while the slot is empty and an asterisk once it is
 * filled, switched by setCurrentCharStatus.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.zennotix.brinetix.pxtvui.R;

public class PinInputCharacterView extends ConstraintLayout {

    /**
     * Null until the first setCurrentCharStatus call; until then the image is whatever the
     * inflated layout holds.
     */
    private CharStatus charStatus;

    private ImageView imageView;

    public PinInputCharacterView(Context context) {

        super(context);
        initialize();
    }

    public PinInputCharacterView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initialize();
    }

    public PinInputCharacterView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_pin_chosen_character, this, true);

        imageView = (ImageView) findViewById(R.id.imageview_pin_item);
    }

    public void setCurrentCharStatus(CharStatus _charStatus) {

        charStatus = _charStatus;

        updateView();
    }

    private void updateView() {

        // A null status leaves the image as it was, so passing null never clears the slot.
        if(charStatus != null) {

            imageView.setImageDrawable(getResources().getDrawable(charStatus.icon));
        }
    }


    /**
     * Each status carries the drawable resource shown for it; it is package-private so the sibling
     * row view can pick statuses.
     */
    enum CharStatus {

        EMPTY(R.drawable.ic_dash),
        FILLED_IN(R.drawable.ic_asterisk);

        private int icon;

        CharStatus(int icon) {

            this.icon = icon;
        }
    }
}
