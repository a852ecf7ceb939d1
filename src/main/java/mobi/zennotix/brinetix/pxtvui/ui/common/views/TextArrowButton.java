package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * TextArrowButton
 * <br/><br/>
 * Button which will use our custom layout of a Text alongside an Arrow.
 */
public class TextArrowButton extends ConstraintLayout {

    // Members.
    private int imageResource;
    private int textResource;


    // Initialisation.
    public TextArrowButton(Context context) {
        super(context);
        initView(context, null);
    }

    public TextArrowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextArrowButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        inflate(context, R.layout.component_button_arrow_text, this);

        // Retrieve views
        ImageView imageArrow = findViewById(R.id.image_arrow);
        TextView textView = findViewById(R.id.textview_text);

        // Retrieve all additional defined attributes.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TextArrowButton);
        // The fields start at 0, so a missing attribute (always the case with null attrs) gives
        // resource id 0.
        imageResource = typedArray.getResourceId(R.styleable.TextArrowButton_imageSrc, imageResource);
        // textSrc may be missing (always the case with null attrs). 0 is not a valid string
        // resource, so setText(0) throws Resources.NotFoundException.
        textResource = typedArray.getResourceId(R.styleable.TextArrowButton_textSrc, textResource);
        // This must be called after the last read, because the TypedArray is reused once recycled.
        typedArray.recycle();

        // Update layout.
        imageArrow.setImageResource(imageResource);
        if (textResource != 0) {
            textView.setText(textResource);
        }
    }
}
