package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * LoadableImageView
 * <br/><br/>
 * View which has two custom states available:
 * <ul>
 * <li>A READY state, (the default state), and</li>
 * <li>A LOADING state</li>
 * </ul>
 * Based on the selected state, either the image or a progress animation will be displayed.
 */
public class LoadableImageView extends FrameLayout {

    // Views.
    private ImageView imageView;
    private LottieAnimationView progressBar;


    // Initialisation.
    public LoadableImageView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Initialise this view, retrieve its attributes and find all needed views.
     *
     * @param context Context to retrieve all views
     * @param attrs attributes defined for this view
     */
    private void init(Context context, AttributeSet attrs) {
        // Inflate this view.
        inflate(context, R.layout.component_loadable_imageview, this);

        // Find all views.
        imageView = findViewById(R.id.imageview);
        progressBar = findViewById(R.id.progress_bar);

        // Retrieve all attributes.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.LoadableImageView);
        // Without imageSrc this is 0, and setImageResource(0) leaves the ImageView with no image.
        int resIdImageSrc = typedArray.getResourceId(R.styleable.LoadableImageView_imageSrc, 0);
        // The TypedArray must be recycled, and it must not be read after this point.
        typedArray.recycle();

        // Update layout.
        imageView.setImageResource(resIdImageSrc);
    }

    // Layout.
    /**
     * Set a new image resource for this ImageView.
     *
     * @param resId image resource id to set
     */
    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Set the LOADING state for this view, hiding the ImageView and showing the ProgressBar instead.
     */
    public void setLoadingState() {
        // GONE rather than INVISIBLE takes the image out of layout, so the frame measures around
        // the progress animation alone.
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // This only disables this layout itself. Child views keep their own enabled state.
        setEnabled(false);
    }

    /**
     * Revert the custom LOADING layout and revert back to showing the ImageView.
     */
    public void hideLoadingState() {
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // This must mirror setLoadingState(). Each visibility and the enabled flag are set back
        // explicitly rather than restored from earlier values.
        setEnabled(true);
    }
}
