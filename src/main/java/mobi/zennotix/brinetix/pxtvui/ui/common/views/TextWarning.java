package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * TextWarning
 * <br/><br/>
 * View which will use our custom layout of a Text alongside an Image.
 */
public class TextWarning extends LinearLayout {

    // Views.
    private TextView text;


    // Initialisation.
    public TextWarning(Context context) {
        super(context);
        initView(context, null);
    }

    public TextWarning(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextWarning(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Initialise the view itself.
     *
     * @param context context to be used
     * @param attrs a collection of attributes for this view
     */
    private void initView(Context context, AttributeSet attrs) {
        // Views from this layout are added as children of this LinearLayout. The orientation set
        // below decides how they line up.
        inflate(context, R.layout.component_warning_image_text, this);

        // Retrieve views
        text = findViewById(R.id.textview_text);

        // Add orientation.
        setOrientation(LinearLayout.HORIZONTAL);

        // Retrieve all additional defined attributes.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TextWarning);
        // A missing textSrc gives 0, which setText(int) rejects, so the text is left unset then.
        // A missing backgroundSrc gives 0, which removes the background.
        int resourceIdText = typedArray.getResourceId(R.styleable.TextWarning_textSrc, 0);
        int resourceIdBackground = typedArray.getResourceId(R.styleable.TextWarning_backgroundSrc, 0);
        typedArray.recycle();

        // Update layout.
        if (resourceIdText != 0) {
            text.setText(resourceIdText);
        }
        setBackgroundResource(resourceIdBackground);
    }

    /**
     * resourceIdText must be a real string resource. setText(int) throws
     * Resources.NotFoundException for 0.
     */
    public void setTextResource(int resourceIdText){
        text.setText(resourceIdText);
    }
}
