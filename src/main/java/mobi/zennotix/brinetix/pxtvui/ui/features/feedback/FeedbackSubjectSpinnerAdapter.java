package mobi.zennotix.brinetix.pxtvui.ui.features.feedback;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The subjects of the feedback form, one row each in the given layout (a TextView).
 */
class FeedbackSubjectSpinnerAdapter extends ArrayAdapter<String> {

    FeedbackSubjectSpinnerAdapter(Context context, int layoutResource, String[] subjects) {
        super(context, layoutResource, subjects);
    }
}
