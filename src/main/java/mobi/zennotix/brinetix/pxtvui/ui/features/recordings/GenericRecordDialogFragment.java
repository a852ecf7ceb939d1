/*
 * Shows a bottom sheet that lists recording options for one recording, and reports the chosen
 * option and the sheet's closing to a listener. newInstance packs the recording, title and options
 * into the fragment arguments, and onCreate reads them back. onCreateView fills a vertical list
 * through an adapter that calls onRecordingOptionClick on this fragment. That method forwards the
 * stored recording and option to the listener and dismisses the sheet. onDestroy then reports the
 * close. The listener comes from the host activity when attached, or from the setter, and may be
 * null, in which case events are dropped.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording;

public class GenericRecordDialogFragment extends BottomSheetDialogFragment implements RecordingOptionClickListener {
    /**
     * These are argument keys; onCreate reads back exactly what newInstance stores under them.
     */
    private static final String KEY_TITLE = "keyTitle";
    private static final String KEY_OPTIONS = "keyOptions";
    private static final String KEY_RECORDING = "keyRecording";
    private TextView textViewTitle;
    private RecyclerView recyclerViewOptions;
    private GenericRecordDialogAdapter genericRecordDialogAdapter;
    private String title;
    private RecordingOptions[] options;
    private GenericBottomSheetClickListener clickListener;
    /**
     * This recording is handed back unchanged with every chosen option, and it is restored from
     * the arguments rather than kept only in memory.
     */
    private BaseRecording recording;

    /**
     * Creates the sheet without an option list, so the list starts empty.
     */
    public static GenericRecordDialogFragment newInstance(BaseRecording recording, String title) {
        return newInstance(recording, title, null);
    }

    public static GenericRecordDialogFragment newInstance(BaseRecording recording, String title, RecordingOptions[] options) {
        GenericRecordDialogFragment instance = new GenericRecordDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_RECORDING, recording);
        bundle.putString(KEY_TITLE, title);
        // Null options are left out of the bundle, so getSerializable returns null in onCreate and
        // no items are set.
        if (options != null) {
            bundle.putSerializable(KEY_OPTIONS, options);
        }
        instance.setArguments(bundle);
        return instance;
    }

    private void onBottomSheetClosed() {
        if (clickListener != null) {
            clickListener.onBottomSheetClosed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Resources res = getResources();

        // check if we are in landscape mode, we need to change the width of the dialog
        boolean isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape && getView() != null) {
            // The fragment's root view sits inside the sheet container, and the cast below
            // requires that container to be laid out by a CoordinatorLayout.
            View parent = (View) getView().getParent();

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            int maxWidth = res.getDimensionPixelSize(R.dimen.max_width_bottom_sheet);
            // A zero width would collapse the sheet, so 0 is replaced by MATCH_PARENT (-1). Any
            // positive pixel value, say 600, is used as the exact width.
            if (maxWidth == 0) {
                // fall back to match_parent
                maxWidth = CoordinatorLayout.LayoutParams.MATCH_PARENT;
            }
            params.width = maxWidth;
            parent.setLayoutParams(params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This runs before onCreate, and a host activity that implements the listener replaces any
        // listener set earlier through the setter.
        if (getActivity() != null && getActivity() instanceof GenericBottomSheetClickListener)
            clickListener = (GenericBottomSheetClickListener) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance; without them, title, options and recording stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            options = (RecordingOptions[]) bundle.getSerializable(KEY_OPTIONS);
            recording = bundle.getParcelable(KEY_RECORDING);
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // expand the sheet and clear its background once shown
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = (FrameLayout) d
                        .findViewById(R.id.design_bottom_sheet);
                // The container is found by the Material library's id; if it is absent, the sheet
                // keeps its default state and background.
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recording_bottom_dialog, container, false);

        textViewTitle = view.findViewById(R.id.textview_title);
        recyclerViewOptions = view.findViewById(R.id.recyclerview);
        // The adapter reports row taps back to this fragment through onRecordingOptionClick.
        genericRecordDialogAdapter = new GenericRecordDialogAdapter();
        genericRecordDialogAdapter.setRecordingOptionClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewOptions.setLayoutManager(linearLayoutManager);
        recyclerViewOptions.setAdapter(genericRecordDialogAdapter);

        textViewTitle.setText(title);
        // With no options the list stays empty while the title still shows.
        if (options != null) {
            genericRecordDialogAdapter.setItems(Arrays.asList(options));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // This runs on every destruction, including after an option was picked and dismiss ran, so
        // a listener gets onOptionClick first and then onBottomSheetClosed.
        onBottomSheetClosed();
        super.onDestroy();
    }

    @Override
    public void onRecordingOptionClick(RecordingOptions option) {
        // Dismiss runs even without a listener, so a tap always closes the sheet.
        if (clickListener != null) {
            clickListener.onOptionClick(recording, option);
        }
        dismiss();
    }

    /**
     * Lets a caller other than the host activity receive events; a host activity that implements
     * the listener still takes over on attach.
     */
    public void setGenericBottomSheetClickListener(GenericBottomSheetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
