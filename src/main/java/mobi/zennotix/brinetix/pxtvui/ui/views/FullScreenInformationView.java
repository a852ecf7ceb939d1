/*
 * Shows a full-screen information or error panel: an icon, a title, a description, two action
 * buttons, an underlined link and a help button. The content comes from XML attributes when the
 * view is built, and can later be set through the setters or all at once from an ErrorType. Each
 * button click goes to an optional InformationViewListener. The link and help clicks also try to
 * open the URL that setInformationByErrorType last stored. The last ErrorType applied is kept, so
 * callers can ask which error is on screen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.utils.intent.IntentUtils;
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ButtonUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils;

public class FullScreenInformationView extends ConstraintLayout {

    private ImageView imageViewIcon;
    private TextView textViewTitle;
    private TextView textViewDescription;

    private Button buttonPrimary;
    private Button buttonSecondary;

    private TextView buttonLink;
    /**
     * URL opened by the link button. It stays null until setInformationByErrorType runs with a
     * non-null error type.
     */
    private String linkUrl;

    private TextView buttonHelp;
    /**
     * URL opened by the help button, filled the same way as linkUrl.
     */
    private String helpUrl;

    /**
     * Error type most recently passed to setInformationByErrorType, including null.
     * clearLastErrorType resets it without changing what is displayed.
     */
    private ErrorType lastErrorType;
    private InformationViewListener listener;

    public FullScreenInformationView(Context context) {
        super(context);
        init(context, null, 1);
    }

    public FullScreenInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FullScreenInformationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Build view once
     *
     * @param context  the context
     * @param attrs    the attributes
     * @param defStyle extra style parameter
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The layout must be inflated into this view before initViews, because findViewById only
        // searches children that already exist.
        inflate(getContext(), R.layout.component_information_view, this);

        // Find views
        initViews();

        // Set data
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.FullScreenInformationView, defStyle, 0
        );

        // Each value read from the styleable is handed to a view helper. This lets a layout preset
        // the icon, texts and button labels without any code.
        Drawable icon = a.getDrawable(R.styleable.FullScreenInformationView_iconDrawable);
        ImageViewUtils.showImageViewWithDrawable(imageViewIcon, icon);

        String title = a.getString(R.styleable.FullScreenInformationView_titleText);
        TextViewUtils.showTextViewWithText(textViewTitle, title);

        String description = a.getString(R.styleable.FullScreenInformationView_descriptionText);
        TextViewUtils.showTextViewWithText(textViewDescription, description);

        String primaryButtonText = a.getString(R.styleable.FullScreenInformationView_primaryButtonText);
        ButtonUtils.showButtonWithText(buttonPrimary, primaryButtonText);

        String secondaryButtonText = a.getString(R.styleable.FullScreenInformationView_secondaryButtonText);
        ButtonUtils.showButtonWithText(buttonSecondary, secondaryButtonText);

        // The TypedArray is recycled once the last attribute is read, and is not used after this
        // point.
        a.recycle();
        // The button listeners read the listener field when clicked, not when attached. A listener
        // set later with setButtonListener is therefore picked up, and clicks with no listener set
        // do nothing here.
        buttonPrimary.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(final View view) {
                if(listener != null) {
                    listener.onPrimaryActionButtonClicked();
                }
            }
        });

        buttonSecondary.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(final View view) {
                if(listener != null) {
                    listener.onSecondaryActionButtonClicked();
                }
            }
        });

        // The listener is told first, and then the URL intent is tried whether or not a listener
        // is set.
        buttonLink.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(final View view) {
                if(listener != null) {
                    listener.onLinkActionButtonClicked();
                }
                IntentUtils.tryStartUrlIntent(getContext(), linkUrl);
            }
        });

        buttonHelp.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(final View view) {
                if(listener != null) {
                    listener.onHelpActionButtonClicked();
                }
                IntentUtils.tryStartUrlIntent(getContext(), helpUrl);
            }
        });

        // A clickable root consumes touches that fall on its empty areas, so they do not pass to
        // the views underneath this full-screen panel.
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Find the views
     */
    private void initViews() {
        imageViewIcon = findViewById(R.id.imageview_icon);

        buttonPrimary = findViewById(R.id.button_action_primary);

        textViewTitle = findViewById(R.id.textview_title);
        textViewDescription = findViewById(R.id.textview_description);
        buttonPrimary = findViewById(R.id.button_action_primary);
        buttonSecondary = findViewById(R.id.button_action_secondary);
        buttonLink = findViewById(R.id.button_action_link);
        buttonHelp = findViewById(R.id.button_action_help);
        // Adds the underline flag to the link's existing paint flags with a bitwise OR, so the
        // flags already set are kept.
        buttonLink.setPaintFlags(buttonLink.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Combine errortype+localstrings
     *
     * @param errorType errortype
     */
    public void setInformationByErrorType(ErrorType errorType) {
        // The type is recorded before the null check, so passing null clears getLastErrorType but
        // leaves the shown content unchanged.
        lastErrorType = errorType;
        if(errorType != null) {
            setIcon(errorType.getImageRes());
            setTitle(errorType.getTitleStringRes());
            setDescription(errorType.getDescriptionStringRes());
            // This writes to the same description view as the call before it. Because it runs
            // later, the HTML version replaces the plain text, and setHyperlink then works on that
            // result.
            setHtmlDescription(errorType.getHtmlDescriptionStringRes());
            setPrimaryButtonText(errorType.getPrimaryButtonStringRes());
            setSecondaryButtonText(errorType.getSecondaryButtonStringRes());
            setLinkButtonText(errorType.getLinkButtonStringRes());
            setHelpButtonText(errorType.getHelpButtonStringRes());
            setHyperlink(errorType.getHyperlinkRes());
            // The URLs are resolved from resources now and kept in fields, so the click handlers
            // need no further lookup.
            linkUrl = ResourceUtils.INSTANCE.getStringFromRes(
                    getContext(),
                    errorType.getLinkButtonUrlStringRes()
            );
            helpUrl = ResourceUtils.INSTANCE.getStringFromRes(
                    getContext(),
                    errorType.getHelpButtonUrlStringRes()
            );

        }
    }

    /**
     * Set the icon shown on top
     *
     * @param icon the resource id
     */
    public void setIcon(@DrawableRes int icon) {
        // Loads the drawable for the resource id through ContextCompat, then goes through the
        // Drawable overload.
        setIcon(ContextCompat.getDrawable(getContext(), icon));
    }

    /**
     * Set the icon shown on top
     *
     * @param icon the drawable
     */
    public void setIcon(@Nullable Drawable icon) {
        // The icon is made visible even when the drawable is null.
        imageViewIcon.setImageDrawable(icon);
        imageViewIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Set the title shown
     *
     * @param title the resource id
     */
    public void setTitle(@StringRes int title) {
        TextViewUtils.showTextViewWithText(textViewTitle, title);
    }

    /**
     * Set the title shown
     *
     * @param title the text
     */
    public void setTitle(@Nullable String title) {
        TextViewUtils.showTextViewWithText(textViewTitle, title);
    }

    /**
     * Set the description
     *
     * @param description the resource id
     */
    public void setDescription(@StringRes int description) {
        TextViewUtils.showTextViewWithText(textViewDescription, description);
    }

    /**
     * Set the description htmlString
     *
     * @param description the resource id
     */
    public void setHtmlDescription(@StringRes int description) {
        TextViewUtils.showTextViewWithHtmlText(textViewDescription, description);
    }

    /**
     * Set the description
     *
     * @param description the text
     */
    public void setDescription(@Nullable String description) {
        TextViewUtils.showTextViewWithText(textViewDescription, description);
    }

    public void setPrimaryButtonText(int primaryButtonText) {
        ButtonUtils.showButtonWithText(buttonPrimary, primaryButtonText);
    }

    public void setPrimaryButtonText(String primaryButtonText) {
        ButtonUtils.showButtonWithText(buttonPrimary, primaryButtonText);
    }

    public void setSecondaryButtonText(int secondaryButtonText) {
        ButtonUtils.showButtonWithText(buttonSecondary, secondaryButtonText);
    }

    public void setSecondaryButtonText(String secondaryButtonText) {
        ButtonUtils.showButtonWithText(buttonSecondary, secondaryButtonText);
    }

    public void setLinkButtonText(int buttonResource) {
        TextViewUtils.showTextViewWithText(buttonLink, buttonResource);
    }

    public void setLinkButtonText(String linkText) {
        TextViewUtils.showTextViewWithText(buttonLink, linkText);
    }

    public void setHelpButtonText(int buttonResource) {
        TextViewUtils.showTextViewWithText(buttonHelp, buttonResource);
    }

    /**
     * Attaches a click hyperlink to the description text. It must run after the description text
     * is set, as setInformationByErrorType does.
     */
    public void setHyperlink(int hyperlinkStringRes) { TextViewUtils.addOnClickHyperLinkToText(textViewDescription, hyperlinkStringRes); }

    public void setHelpButtonText(String helpText) {
        TextViewUtils.showTextViewWithText(buttonHelp, helpText);
    }

    public void clearLastErrorType() {
        lastErrorType = null;
    }

    public ErrorType getLastErrorType() {
        return lastErrorType;
    }

    /**
     * Set the listener for this view
     *
     * @param listener the listener
     */
    public void setButtonListener(@Nullable final InformationViewListener listener) {
        // Replaces any earlier listener. Passing null makes the buttons report to no one, although
        // the link and help buttons still try to open their URLs.
        this.listener = listener;
    }

    /**
     * The listener
     */
    public interface InformationViewListener {
        void onPrimaryActionButtonClicked();

        void onSecondaryActionButtonClicked();

        void onLinkActionButtonClicked();

        void onHelpActionButtonClicked();
    }

    /**
     * Implements every callback as a no-op, so a subclass only has to override the clicks it cares
     * about.
     */
    public static abstract class BaseInformationViewListener implements InformationViewListener {

        @Override
        public void onPrimaryActionButtonClicked() {
            //BY DEFAULT NOTHING HAPPENS
        }

        @Override
        public void onSecondaryActionButtonClicked() {
            //BY DEFAULT NOTHING HAPPENS
        }

        @Override
        public void onLinkActionButtonClicked() {
            //BY DEFAULT NOTHING HAPPENS
        }

        @Override
        public void onHelpActionButtonClicked() {
            //BY DEFAULT NOTHING HAPPENS
        }

    }

}
