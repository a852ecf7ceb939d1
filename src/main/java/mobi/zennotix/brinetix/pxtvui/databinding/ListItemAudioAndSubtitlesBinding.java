/*
 * Binds the list_item_audio_and_subtitles row, a ConstraintLayout root holding a checkmark image
 * and a text label. Callers either inflate a fresh row, optionally attaching it to a parent, or
 * call bind on a root that already exists. Both paths end in bind, which resolves each required
 * child by id and builds the immutable binding only when every lookup succeeds.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemAudioAndSubtitlesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageviewCheckmark;

    @NonNull
    public final AppCompatTextView textviewAudioOrSubtitle;

    private ListItemAudioAndSubtitlesBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AppCompatImageView imageviewCheckmark, @NonNull AppCompatTextView textviewAudioOrSubtitle) {
        this.rootView = rootView;
        this.imageviewCheckmark = imageviewCheckmark;
        this.textviewAudioOrSubtitle = textviewAudioOrSubtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemAudioAndSubtitlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemAudioAndSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view. The addView below does the attach, so a null parent with attachToParent true
        // throws there.
        View root = inflater.inflate(R.layout.list_item_audio_and_subtitles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemAudioAndSubtitlesBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so leaving the block early names exactly the
        // child that was not found.
        int id;
        missingId:
        {
            id = R.id.imageview_checkmark;
            // findChildViewById searches the children of rootView rather than rootView itself, and
            // returns null instead of throwing when nothing matches.
            AppCompatImageView imageviewCheckmark = ViewBindings.findChildViewById(rootView, id);
            if (imageviewCheckmark == null) {
                break missingId;
            }

            id = R.id.textview_audio_or_subtitle;
            AppCompatTextView textviewAudioOrSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewAudioOrSubtitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; a view of another
            // type passed to bind throws ClassCastException here.
            return new ListItemAudioAndSubtitlesBinding((ConstraintLayout) rootView, imageviewCheckmark,
                    textviewAudioOrSubtitle);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the missing entry's name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
