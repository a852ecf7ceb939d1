/*
 * Presents a recording's options as a bottom sheet, using view binding instead of manual view
 * lookups. The Recording, title and optional options travel through fragment arguments from
 * newInstance to onCreate, then onCreateView hands the options to a GenericRecordDialogAdapter
 * that reports taps back here. Each tap is passed on with the recording to the listener before the
 * sheet dismisses itself, and the listener hears onBottomSheetClosed when the fragment is
 * destroyed. An activity implementing the listener interface becomes the listener on attach,
 * otherwise setGenericBottomSheetClickListener supplies it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.databinding.FragmentRecordingBottomDialogBinding;
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions;
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording;

public class GenericRecordingOptionsDialogFragment extends BottomSheetDialogFragment implements RecordingOptionClickListener {

    /**
     * Created in onCreateView; holds the inflated root, the title view and the list.
     */
    private FragmentRecordingBottomDialogBinding binding = null;

    /**
     * Null until attach or an explicit set; taps and close notices are then ignored.
     */
    private RecordingOptionsBottomSheetClickListener clickListener;

    private String title;
    private Recording recording;
    /**
     * Null when no options were passed, which keeps the list empty.
     */
    private RecordingOptions[] options;
    private GenericRecordDialogAdapter genericRecordDialogAdapter;

    public GenericRecordingOptionsDialogFragment() {
    }

    public static GenericRecordingOptionsDialogFragment newInstance(Recording recording, String title) {
        // Delegates with a null options array, so the sheet shows just the title.
        return newInstance(recording, title, null);
    }

    public static GenericRecordingOptionsDialogFragment newInstance(Recording recording, String title, RecordingOptions[] options) {

        GenericRecordingOptionsDialogFragment fragment = new GenericRecordingOptionsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("keyRecording", recording);
        args.putString("keyTitle", title);

        // With the key left out, onCreate reads options back as null.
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
            // The key's absence returns null, which the cast passes through unchanged.
            options = (RecordingOptions[]) args.getSerializable("keyOptions");
            recording = args.getParcelable("keyRecording");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Resources resources = getResources();
        // Portrait keeps the default width; in landscape the container takes
        // max_width_bottom_sheet pixels, and a value of 0 is turned into MATCH_PARENT so a zero
        // dimension still fills the width.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getView() != null) {
                View parent = (View) getView().getParent();
                // Throws ClassCastException if the container's parent is not a CoordinatorLayout.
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
            // Takes precedence over a listener set before attach whenever the activity implements
            // the interface.
            if (getActivity() instanceof RecordingOptionsBottomSheetClickListener) {
                clickListener = (RecordingOptionsBottomSheetClickListener) getActivity();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Once shown, the sheet jumps straight to the expanded state and its Material container is
        // made transparent.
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

        binding = FragmentRecordingBottomDialogBinding.inflate(inflater, container, false);
        genericRecordDialogAdapter = new GenericRecordDialogAdapter();
        // Routes row taps to onRecordingOptionClick below.
        genericRecordDialogAdapter.setRecordingOptionClickListener(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(binding.recyclerview.getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerview.setAdapter(genericRecordDialogAdapter);
        // Shows nothing if no title argument was given.
        binding.textviewTitle.setText(title);

        if (options != null) {
            genericRecordDialogAdapter.setItems(Arrays.asList(options));
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Fires for each destroy, so after a tap the listener sees onOptionClick then
        // onBottomSheetClosed, and a configuration-change recreation also reports a close.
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
        // Dismisses even without a listener.
        dismiss();
    }

    /**
     * Overwritten in onAttach when the activity implements the interface, so calling it after
     * attach is what guarantees it sticks.
     */
    public void setGenericBottomSheetClickListener(RecordingOptionsBottomSheetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
