/*
 * Shows a bottom sheet that offers to record a whole series or a single episode, or to stop
 * either, depending on the scheduled flag in the arguments. The flag and the title are read in
 * onCreate and applied to the texts in onCreateView. Each row passes its choice to the host
 * activity, if that activity implements BottomSheetClickListener, and then dismisses the sheet.
 * Destroying the fragment sends a closed notice to that same listener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;

public class RecordDialogFragment extends BottomSheetDialogFragment {

    /**
     * Argument keys. If the caller leaves out the boolean, scheduled stays false; if it leaves out
     * the title, the title view keeps its layout text.
     */
    public static final String KEY_SCHEDULED = "keyScheduled";
    public static final String KEY_TITLE = "keyTitle";

    private ConstraintLayout constraintLayout;
    private TextView textViewTitle;
    private TextView textViewSeries;
    private TextView textViewEpisode;

    /**
     * Set only in onAttach, and only when the host activity implements the interface. Every
     * forwarding method checks it for null, so with any other host the rows just dismiss the
     * sheet.
     */
    private BottomSheetClickListener clickListener;

    private String title;
    /**
     * True switches both rows to their stop labels and their stop actions.
     */
    private boolean scheduled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(KEY_TITLE);
            scheduled = args.getBoolean(KEY_SCHEDULED);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bottom sheet fix for max width on landscape
        final Resources resources = getResources();
        // Only landscape is narrowed; in portrait the sheet keeps the width the dialog gives it.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getView() != null) {
                // The parent is the sheet container built by BottomSheetDialog, and the cast below
                // depends on that container sitting in a CoordinatorLayout.
                View parent = (View) getView().getParent();

                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();

                params.width = resources.getDimensionPixelSize(R.dimen.max_width_bottom_sheet);
                // A maximum width of 0 pixels would leave nothing visible, so it falls back to
                // MATCH_PARENT.
                if (params.width == 0) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                // The params are reassigned so the new width is applied on the next layout pass.
                parent.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before onCreate, so the listener is in place before any view or click exists.
        if (getActivity() != null && getActivity() instanceof BottomSheetClickListener) {
            clickListener = (BottomSheetClickListener) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the layout_* attributes of the XML root are
        // not applied; the dialog supplies the container.
        View view = View.inflate(getContext(), R.layout.fragment_dialog_record, null);

        constraintLayout = view.findViewById(R.id.root);
        textViewTitle = view.findViewById(R.id.textview_title);
        textViewSeries = view.findViewById(R.id.textview_series);
        textViewEpisode = view.findViewById(R.id.textview_episode);

        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            textViewTitle.setText(title);
        }

        // Both labels follow the scheduled flag, in the same way as the actions chosen in
        // setOnClickListeners.
        textViewSeries.setText(scheduled ? R.string.detail_options_stop_recording_series : R.string.recordings_record_series);
        textViewEpisode.setText(scheduled ? R.string.detail_options_stop_recording_episode : R.string.recordings_record_episode);

        setOnClickListeners();

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        Dialog dialog = super.onCreateDialog(savedInstance);

        // Fully expand the BottomSheet
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    // Expanding on show skips the collapsed peek height, so all of the content is
                    // visible at once, even on a short landscape screen.
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });

        // Allow clicking to underlying views
        if (dialog.getWindow() != null) {
            // A non-focusable window does not take key input focus, which stays with the window
            // behind it.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        return dialog;
    }

    private void setOnClickListeners() {
        // Tapping the sheet background closes it without calling any action.
        constraintLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                dismiss();
            }
        });

        textViewSeries.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                // The action is sent first; dismiss then leads to onDestroy, so the host receives
                // the closed notice after the action.
                if (scheduled) {
                    onStopSerieRecordingClicked();
                } else {
                    onRecordSerieClicked();
                }

                dismiss();
            }
        });

        textViewEpisode.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View view) {
                if (scheduled) {
                    onStopRecordingClicked();
                } else {
                    onRecordClicked();
                }

                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, whether the sheet closed from a row, from the background or
        // by other means, so the host hears a close even when no action was chosen.
        onBottomSheetClosed();
    }

    /**
     * Each of these helpers forwards one event to the host and does nothing when there is no
     * listener.
     */
    private void onRecordSerieClicked() {
        if (clickListener != null) {
            clickListener.onRecordSerieClicked();
        }
    }

    private void onStopSerieRecordingClicked() {
        if (clickListener != null) {
            clickListener.onStopSerieRecordingClicked();
        }
    }

    private void onRecordClicked() {
        if (clickListener != null) {
            clickListener.onRecordClicked();
        }
    }

    private void onStopRecordingClicked() {
        if (clickListener != null) {
            clickListener.onStopRecordingClicked();
        }
    }

    private void onBottomSheetClosed() {
        if (clickListener != null) {
            clickListener.onBottomSheetClosed();
        }
    }
}
