/*
 * Displays a four-slot PIN mask by inflating a row of four PinInputCharacterView children and,
 * given the current input, marking one slot as filled per entered character, left to right. Only
 * the input's length matters; its characters are never shown. setInputCharacters walks all four
 * slots on every call, so shortening the input also empties the slots past the new end.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.pin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.pin.PinInputCharacterView.CharStatus;

public class PinInputCharactersView extends LinearLayout {

    /**
     * Slots in index order, found by id once the row layout is inflated.
     */
    private PinInputCharacterView charView0, charView1, charView2, charView3;

    public PinInputCharactersView(Context context) {

        super(context);
        initialize();
    }

    public PinInputCharactersView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initialize();
    }

    public PinInputCharactersView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        initialize();
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public PinInputCharactersView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

        super(context, attrs, defStyle, defStyleRes);
        initialize();
    }

    private void initialize() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_pin_chosen_characters, this, true);

        charView0 = (PinInputCharacterView) findViewById(R.id.char0);
        charView1 = (PinInputCharacterView) findViewById(R.id.char1);
        charView2 = (PinInputCharacterView) findViewById(R.id.char2);
        charView3 = (PinInputCharacterView) findViewById(R.id.char3);
    }

    public void setInputCharacters(String inputCharacters) {

        // Every slot is rewritten on each call; for input "12", slots 0 and 1 become FILLED_IN and
        // slots 2 and 3 become EMPTY. Input longer than four fills all four and the extra length
        // is ignored, while null input throws a NullPointerException on length().
        for(int i = 0; i < 4; i++) {

            if(i < inputCharacters.length()) {

                setCharAtIndex(i, CharStatus.FILLED_IN);
            } else {

                setCharAtIndex(i, CharStatus.EMPTY);
            }
        }
    }

    /**
     * Sets the current character status at the supplied index to the specified status.
     * Enum values for status:
     * <ul>
     *     <li>CharStatus.EMPTY</li>
     *     <li>CharStatus.FILLED_IN</li>
     * </ul>
     *
     * @param index position to set the status.
     * @param charStatus new character status to set at the supplied index.
     */
    private void setCharAtIndex(int index, CharStatus charStatus) {

        // Maps an index to its slot field; any index outside 0 to 3 matches no case and is
        // ignored.
        switch(index) {

            case 0:
                charView0.setCurrentCharStatus(charStatus);
                break;

            case 1:
                charView1.setCurrentCharStatus(charStatus);
                break;

            case 2:
                charView2.setCurrentCharStatus(charStatus);
                break;

            case 3:
                charView3.setCurrentCharStatus(charStatus);
                break;
        }
    }
}
