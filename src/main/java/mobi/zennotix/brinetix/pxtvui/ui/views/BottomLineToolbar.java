/*
 * Draws a toolbar with a thin coloured line along its bottom edge, and can add one theme-styled
 * title text view to it. The line is repainted on every dispatchDraw. setStyledTitle creates the
 * title view on its first call and only changes its text on later calls.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import mobi.zennotix.brinetix.pxtvui.R;

public class BottomLineToolbar extends Toolbar {

    TextView title;

    public BottomLineToolbar(Context context) {
        super(context);
    }

    public BottomLineToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomLineToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A new Paint is set up on each draw: its colour comes from a colour resource and its
        // stroke width, in pixels, from an integer resource.
        Paint paint = new Paint();
        paint.setColor(getContext().getColor(R.color.secondary_00_white_15));
        paint.setStrokeWidth(getResources().getInteger(R.integer.toolbar_underline_width));
        if(canvas != null) {
            // The line lies on y = getHeight(), the view's bottom edge, and the stroke is centred
            // on it. Drawing it before super.dispatchDraw means child views are painted over it.
            canvas.drawLine(0, (float)getHeight(), (float)getWidth(), (float)getHeight(), paint);
        }
        super.dispatchDraw(canvas);
    }

    public void setStyledTitle(String title) {
        addTitle();
        this.title.setText(title);
    }

    /**
     * Creates the title view only while none exists, so repeated setStyledTitle calls reuse a
     * single child. The ContextThemeWrapper applies the toolbar text style to the new TextView.
     */
    private void addTitle() {
        if (title == null) {
            ContextThemeWrapper styledContext = new ContextThemeWrapper(getContext(), R.style.Pickx_TextView_Toolbar);
            title = new TextView(styledContext, null, 0);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            addView(title);
        }
    }

}
