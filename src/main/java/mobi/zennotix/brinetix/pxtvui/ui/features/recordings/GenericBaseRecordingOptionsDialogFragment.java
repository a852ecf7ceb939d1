/*
 * Shows a bottom sheet that lists recording options for one BaseRecording under a title.
 * newInstance packs the recording, title and optional options array into the fragment arguments,
 * onCreate unpacks them, and onCreateView fills a vertical list whose adapter calls back into this
 * fragment when a row is tapped. A tap hands the recording and chosen option to the click listener
 * and dismisses the sheet, and destruction sends that listener a close notice. The listener comes
 * from the host activity when it implements the listener interface, or from
 * setGenericBottomSheetClickListener.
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

public class GenericBaseRecordingOptionsDialogFragment extends BottomSheetDialogFragment implements RecordingOptionClickListener {

    /**
     * Receives both the option tap and the close notice; while null, both are silently dropped.
     */
    private RecordingOptionsBottomSheetClickListener clickListener;
    private TextView textViewTitle;
    private RecyclerView recyclerViewOptions;

    private String title;
    private BaseRecording recording;
    /**
     * Stays null when newInstance was given no options array, leaving the list empty.
     */
    private RecordingOptions[] options;
    private GenericRecordDialogAdapter genericRecordDialogAdapter;

    public GenericBaseRecordingOptionsDialogFragment() {
    }

    /**
     * Without an options array the sheet shows only its title and an empty list.
     */
    public static GenericBaseRecordingOptionsDialogFragment newInstance(BaseRecording recording, String title) {
        return newInstance(recording, title, null);
    }

    public static GenericBaseRecordingOptionsDialogFragment newInstance(BaseRecording recording, String title, RecordingOptions[] options) {

        GenericBaseRecordingOptionsDialogFragment fragment = new GenericBaseRecordingOptionsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("keyRecording", recording);
        args.putString("keyTitle", title);

        // Omitting the key makes onCreate read null for options instead of storing an empty array.
        if (options != null) {
            args.putSerializable("keyOptions", options);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("keyTitle");
            // getSerializable yields null for the absent key, so options stays null rather than
            // failing the cast.
            options = (RecordingOptions[]) args.getSerializable("keyOptions");
            recording = args.getParcelable("keyRecording");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Resources resources = getResources();
        // Only in landscape is the sheet container narrowed to max_width_bottom_sheet; a dimension
        // that resolves to 0 px falls back to MATCH_PARENT, so 0dp means full width while 600dp
        // caps it.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getView() != null) {
                View parent = (View) getView().getParent();
                // The cast assumes the sheet container sits in a CoordinatorLayout and throws
                // ClassCastException otherwise.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                params.width = resources.getDimensionPixelSize(R.dimen.max_width_bottom_sheet);
                if (params.width == 0) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                parent.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // When the activity implements the interface, this replaces any listener set earlier
            // through setGenericBottomSheetClickListener.
            if (getActivity() instanceof RecordingOptionsBottomSheetClickListener) {
                clickListener = (RecordingOptionsBottomSheetClickListener) getActivity();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet is forced fully expanded on show instead of opening at its peek height, and
        // the Material container around the layout gets a transparent background.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));

                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_recording_bottom_dialog, container, false);
        textViewTitle = rootView.findViewById(R.id.textview_title);
        recyclerViewOptions = rootView.findViewById(R.id.recyclerview);
        genericRecordDialogAdapter = new GenericRecordDialogAdapter();
        // Row taps come back to onRecordingOptionClick in this fragment.
        genericRecordDialogAdapter.setRecordingOptionClickListener(this);
        recyclerViewOptions.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewOptions.setAdapter(genericRecordDialogAdapter);
        // A missing title argument leaves the title view empty.
        textViewTitle.setText(title);

        if (options != null) {
            genericRecordDialogAdapter.setItems(Arrays.asList(options));
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including the one after a tap's dismiss, so the listener gets
        // onOptionClick first and then onBottomSheetClosed; recreation after a configuration
        // change also triggers it.
        onBottomSheetClosed();
        super.onDestroy();
    }

    private void onBottomSheetClosed() {
        if (clickListener != null) {
            clickListener.onBottomSheetClosed();
        }
    }

    @Override
    public void onRecordingOptionClick(RecordingOptions option) {
        if (clickListener != null) {
            clickListener.onOptionClick(recording, option);
        }
        // The sheet closes whether or not a listener received the tap.
        dismiss();
    }

    /**
     * Survives only if called after onAttach or when the host activity does not implement the
     * listener interface, since onAttach otherwise overwrites it.
     */
    public void setGenericBottomSheetClickListener(RecordingOptionsBottomSheetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
