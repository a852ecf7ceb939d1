/*
 * Runs a numeric keypad that collects a four-digit PIN. Each digit and the clear key are
 * PinInputItem children that report clicks back here through PinInputItemListener. The control
 * appends to or removes the last character of currentInput and mirrors the length into an optional
 * PinInputCharactersView. When the fourth digit arrives and a listener is set, the listener
 * receives the PIN after a resource-configured delay, and pressing the clear key before it fires
 * cancels that call.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.pin;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.zennotix.brinetix.pxtvui.R;

public class PinInputControl extends ConstraintLayout implements PinInputItemListener {

    public interface PinInputListener {

        void inputPin(String input);
    }

    // underlying data
    private String currentInput = "";

    // input views
    private PinInputCharactersView charactersView;
    private PinInputItem input0, input1, input2,
                           input3, input4, input5,
                           input6, input7, input8,
                           input9, inputReturn;

    // listener
    public PinInputListener listener;

    // handler holding the delayed listener call, if one is pending
    private Handler pendingHandler;

    public PinInputControl(Context context) {

        super(context);
        initialize();
    }

    public PinInputControl(Context context, AttributeSet attrs) {

        super(context, attrs);
        initialize();
    }

    public PinInputControl(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Each key's id fixes the digit it sends through the calls below. Every key needs this control
     * as its listener, since PinInputItem drops clicks when it has none.
     */
    private void initialize() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_pin_control, this, true);

        this.input0 = (PinInputItem) findViewById(R.id.input_pin_0);
        this.input1 = (PinInputItem) findViewById(R.id.input_pin_1);
        this.input2 = (PinInputItem) findViewById(R.id.input_pin_2);
        this.input3 = (PinInputItem) findViewById(R.id.input_pin_3);
        this.input4 = (PinInputItem) findViewById(R.id.input_pin_4);
        this.input5 = (PinInputItem) findViewById(R.id.input_pin_5);
        this.input6 = (PinInputItem) findViewById(R.id.input_pin_6);
        this.input7 = (PinInputItem) findViewById(R.id.input_pin_7);
        this.input8 = (PinInputItem) findViewById(R.id.input_pin_8);
        this.input9 = (PinInputItem) findViewById(R.id.input_pin_9);
        this.inputReturn = (PinInputItem) findViewById(R.id.input_pin_return);


        // set input characters
        this.input0.setInputCharacter('0');
        this.input1.setInputCharacter('1');
        this.input2.setInputCharacter('2');
        this.input3.setInputCharacter('3');
        this.input4.setInputCharacter('4');
        this.input5.setInputCharacter('5');
        this.input6.setInputCharacter('6');
        this.input7.setInputCharacter('7');
        this.input8.setInputCharacter('8');
        this.input9.setInputCharacter('9');

        // set return button
        this.inputReturn.isReturnItem(Boolean.TRUE);

        // set listeners
        this.input0.setInputListener(this);
        this.input1.setInputListener(this);
        this.input2.setInputListener(this);
        this.input3.setInputListener(this);
        this.input4.setInputListener(this);
        this.input5.setInputListener(this);
        this.input6.setInputListener(this);
        this.input7.setInputListener(this);
        this.input8.setInputListener(this);
        this.input9.setInputListener(this);
        this.inputReturn.setInputListener(this);
    }

    /**
     * The characters view is optional and may be attached later; until then digits are kept only
     * in currentInput and show up at the next key press or reset.
     */
    private void updateCharactersView() {

        if(this.charactersView != null) {

            this.charactersView.setInputCharacters(this.currentInput);
        }
    }

    @Override
    public void onInputChar(final char _input) {

        int delay = getResources().getInteger(R.integer.pin_input_delay);

        // Digits pressed once four are entered are ignored, so currentInput never exceeds four
        // characters.
        if(this.currentInput.length() < 4){

            this.currentInput = this.currentInput + _input;

            updateCharactersView();

            // The call is queued only on reaching exactly four digits. With no listener set at
            // that moment none is queued, and a listener set later is not told of that PIN.
            if(this.currentInput.length() == 4 && this.listener != null) {

                // Kept in pendingHandler so onReturnPressed can cancel the queued call.
                Handler handler = new Handler();
                this.pendingHandler = handler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // currentInput is read when the delayed call runs, not when it is queued,
                        // so the listener sees the input as it stands after the delay.
                        PinInputControl.this.listener.inputPin(PinInputControl.this.currentInput);
                    }
                }, delay);
            }
        }
    }

    @Override
    public void onReturnPressed() {

        // Removes the last digit. On empty input nothing is removed, but the display is still
        // refreshed. A pending listener call for the now incomplete input is dropped.
        if(this.pendingHandler != null) {

            // A null token removes everything queued on this handler, which holds only the one PIN
            // call.
            this.pendingHandler.removeCallbacksAndMessages(null);
            this.pendingHandler = null;
        }

        if(this.currentInput != null && this.currentInput.length() > 0) {

            this.currentInput = this.currentInput.substring(0, this.currentInput.length() - 1);
        }

        updateCharactersView();
    }

    /**
     * Clears the entered digits and empties every slot of the characters view.
     */
    public void resetInput() {
        this.currentInput = "";
        updateCharactersView();
    }

    // region Properties

    public void setCharactersView(PinInputCharactersView charactersView) {
        this.charactersView = charactersView;
    }

    public void setPinInputListener(PinInputListener listener) {
        this.listener = listener;
    }

    // endregion
}
