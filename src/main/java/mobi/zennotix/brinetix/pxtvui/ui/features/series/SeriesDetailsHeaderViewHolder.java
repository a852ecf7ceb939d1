/*
 * Fills the header row of a series details list with the series title, genre and channel logo, and
 * exposes the record button so its owner can set the button's label, visibility, loading state and
 * click handler. Binding data and setting button state are separate calls, so across binds the
 * button keeps whatever state the owner last gave it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.series.Series;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

public class SeriesDetailsHeaderViewHolder extends BaseViewHolder {

    private final TextView textViewTitle;
    private final TextView textViewGenre;
    private final ImageView imageViewLogo;
    private final ImageTextButton buttonRecord;

    public SeriesDetailsHeaderViewHolder(View itemView) {
        super(itemView);
        textViewTitle = (TextView) itemView.findViewById(R.id.textview_title);
        textViewGenre = (TextView) itemView.findViewById(R.id.textview_genre);
        imageViewLogo = (ImageView) itemView.findViewById(R.id.imageview_logo);
        buttonRecord = (ImageTextButton) itemView.findViewById(R.id.button_record);
    }

    @Override
    public void bindData(Object object) {
        // Any object that is not a Series throws ClassCastException; null passes through to the
        // early return below.
        Series series = (Series) object;
        bindData(series);
    }

    public void bindData(Series series) {
        // On null nothing is updated and the previous series stays on screen.
        if (series == null) {
            return;
        }

        textViewTitle.setText(series.getTitle());
        TextViewUtils.showTextViewWithText(textViewGenre, series.getGenre());
        ImageViewUtils.showImageViewWithUri(imageViewLogo, series.getChannelLogoUrl());
    }

    public void setRecordState(@StringRes int textResource, boolean selected) {
        // -1 means no change: both the label and the visibility are left alone, so
        // setRecordState(-1, true) leaves a hidden button hidden.
        if (textResource != -1) {
            buttonRecord.setTextResource(textResource);
            // The selected flag is passed on as the button's visibility.
            ViewUtils.setVisibility(buttonRecord, selected);
        }
    }

    public void setRecordButtonLoading(boolean isLoading) {
        // Only the loading state changes; label, visibility and click handler stay as they were.
        buttonRecord.setLoadingState( isLoading);
    }

    public void setRecordButtonClickListener(View.OnClickListener onClickListener) {
        buttonRecord.setOnClickListener(onClickListener);
    }

}
