/*
 * Acts as one key of the PIN keypad: it shows either a digit or a clear icon and forwards clicks
 * from an overlay view to a PinInputItemListener. A click is sent as onInputChar with the key's
 * digit, or as onReturnPressed for the clear key. The owner assigns the digit, the role and the
 * listener after construction.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.pin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.zennotix.brinetix.pxtvui.R;

public class PinInputItem extends ConstraintLayout implements View.OnClickListener {

    // views
    private TextView textViewInput;
    private ImageView imageViewIcon;
    private View clickCaptureOverlay;

    // data
    private Boolean isReturnItem = false;
    /**
     * Stays '?' until setInputCharacter is called, and that is the character a digit key sends if
     * it is never set.
     */
    private char inputChar = '?';

    // listener
    private PinInputItemListener inputListener;

    public PinInputItem(Context context) {

        super(context);
        initialize();
    }

    public PinInputItem(Context context, AttributeSet attrs) {

        super(context, attrs);
        initialize();
    }

    public PinInputItem(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_pin_button, this, true);

        this.textViewInput = (TextView) findViewById(R.id.textview_input);
        this.imageViewIcon = (ImageView) findViewById(R.id.imageview_input);
        this.clickCaptureOverlay = findViewById(R.id.overlay_click);

        // Clicks are taken from the overlay view rather than the key itself, so only touches on
        // that overlay reach onClick.
        this.clickCaptureOverlay.setOnClickListener(this);
    }

    /**
     * Runs only from isReturnItem; setInputCharacter changes the text alone, so visibility and the
     * circle background are applied only when isReturnItem is called.
     */
    private void updateView() {

        if(this.isReturnItem) {

            this.textViewInput.setText(null);
            this.textViewInput.setVisibility(GONE);

            this.imageViewIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear));
            this.imageViewIcon.setVisibility(VISIBLE);
        } else {

            this.imageViewIcon.setVisibility(GONE);

            this.textViewInput.setVisibility(VISIBLE);
            this.textViewInput.setText(String.valueOf(inputChar));
            this.textViewInput.setBackground(getResources().getDrawable(R.drawable.bg_button_border_circle_white));
        }
    }

    public void isReturnItem(Boolean _isReturnItem) {
        this.isReturnItem = _isReturnItem;

        updateView();
    }

    public void setInputCharacter(char _inputCharacter) {

        this.inputChar = _inputCharacter;
        this.textViewInput.setText(String.valueOf(_inputCharacter));
    }

    @Override
    public void onClick(View v) {

        // Without a listener, clicks are dropped.
        if (inputListener != null) {

            if (this.isReturnItem) {

                inputListener.onReturnPressed();
            } else {

                inputListener.onInputChar(this.inputChar);
            }
        }
    }

    public void setInputListener(PinInputItemListener listener) {
        this.inputListener = listener;
    }
}
