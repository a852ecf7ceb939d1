package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * WarningLabel
 * <br/><br/>
 * View which is used for showing a warning message to the user.
 */
public class WarningLabel extends LinearLayout {

    // Members.
    private int imageResource;
    private int textResource;


    // Initialisation.
    public WarningLabel(Context context) {
        super(context);
        initView(context, null);
    }

    public WarningLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WarningLabel(Context context, AttributeSet attrs, int defStyleAttr) {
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
        inflate(context, R.layout.component_warning_label, this);

        // Retrieve views
        ImageView image = findViewById(R.id.imageview_image);
        TextView textView = findViewById(R.id.textview_text);

        // Add orientation.
        setOrientation(LinearLayout.HORIZONTAL);

        // Retrieve all additional defined attributes.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.WarningLabel);
        // The fields start at 0, so a missing attribute gives 0. For the image, 0 leaves the
        // ImageView empty.
        imageResource = typedArray.getResourceId(R.styleable.WarningLabel_imageSrc, imageResource);
        textResource = typedArray.getResourceId(R.styleable.WarningLabel_textSrc, textResource);
        typedArray.recycle();

        // Update layout.
        image.setImageResource(imageResource);
        // 0 is not a valid string resource, and setText(0) would throw. A missing textSrc
        // therefore shows empty text instead.
        if(textResource == 0){
            textView.setText("");
        }else{
            textView.setText(textResource);
        }
    }
}
