/*
 * An AlertDialog.Builder that fills in the title, message and an OK button from an ErrorType; the
 * caller still creates or shows the dialog.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType;
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils;

public class ErrorDialogBuilder extends AlertDialog.Builder {
    public ErrorDialogBuilder(Context context) {
        super(context);
    }

    public ErrorDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ErrorDialogBuilder setErrorType(ErrorType errorType) {
        setTitle(ResourceUtils.INSTANCE.getStringFromRes(getContext(), errorType.getTitleStringRes()));
        // Uses the description array when it is non-null and non-empty, combining its resources
        // with StringUtils.resArrayToString; otherwise it uses the single description resource.
        // For example, an empty array falls back to the single string.
        setMessage(errorType.getDescriptionStringResArray() != null && errorType.getDescriptionStringResArray().length > 0 ?
                StringUtils.resArrayToString(getContext(), errorType.getDescriptionStringResArray()) :
                ResourceUtils.INSTANCE.getStringFromRes(getContext(), errorType.getDescriptionStringRes()));
        // The listener does nothing; the AlertDialog already dismisses itself when the button is
        // clicked.
        setPositiveButton(R.string.generic_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        // Returns the same builder so further builder calls can be chained.
        return this;
    }
}
