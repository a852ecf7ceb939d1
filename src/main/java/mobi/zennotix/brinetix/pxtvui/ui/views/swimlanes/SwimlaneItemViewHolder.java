/*
 * Fills one swimlane tile's views from a swimlane item, choosing a bind path by content type:
 * channel, airing, on-demand video, program, recording, series or digital-content node. The bind
 * paths nest: a recording binds its airing, a channel binds its current airing, and an airing
 * binds its program first and then overwrites subtitle, label, progress and status icons with
 * airing data. Most overloaded setters write one view and hide or reset it when their source is
 * null, which matters because a recycled holder still shows the previous item's state. The VOD,
 * airing, program and series paths end with applyVisibleIconsLogic, which caps the visible status
 * icons at three. Views are looked up once in the constructor and may be null when the layout
 * lacks them, so most setters check for null first.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType;
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing;
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel;
import mobi.zennotix.brinetix.pxtvui.models.digitalcontent.NodeItem;
import mobi.zennotix.brinetix.pxtvui.models.program.Program;
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording;
import mobi.zennotix.brinetix.pxtvui.models.series.Series;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.NavigationSwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.models.vod.Vod;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.CalendarUtils;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateFormat;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeProviderImpl;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils;
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringFormatUtilsKt;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils;
import mobi.zennotix.brinetix.pxtvui.utils.text.TextFormatterKt;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ProgressBarUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

/**
 * The holder is reused for different items, so a bind that leaves a view untouched keeps showing
 * whatever the previous item put there.
 */
public class SwimlaneItemViewHolder extends RecyclerView.ViewHolder {

    private final ImageView mainImage;
    private final ImageView logo;
    private final ImageView lockedIcon;

    private final TextView title;
    private final TextView subtitle;
    private final TextView label;
    private final TextView textViewChannelNumber;
    private final ProgressBar progressBar;
    private final ImageView interactivePlayerIcon;
    private final ImageView recordingIcon;
    private final ImageView replayIcon;
    private final AppCompatImageView ageIcon;
    private final ImageView logoGradientBg;
    /**
     * Shown over VOD tiles that cannot be played; see setNotPlayableOverlay for when it appears.
     */
    private final View notPlayableOverlay;
    private final TextView metadata;
    private final AppCompatImageView audioDescriptionIcon;
    private final ImageView closedCaptionIcon;

    /**
     * Each child view is looked up once here so binds do not search the view tree; an id missing
     * from the inflated layout leaves its field null.
     */
    public SwimlaneItemViewHolder(View itemView) {
        super(itemView);
        mainImage = itemView.findViewById(R.id.imageview_still);
        logo = itemView.findViewById(R.id.imageview_logo_small);
        lockedIcon = itemView.findViewById(R.id.imageview_icon_locked);

        title = itemView.findViewById(R.id.textview_title);
        subtitle = itemView.findViewById(R.id.textview_subtitle);
        label = itemView.findViewById(R.id.textview_label);
        textViewChannelNumber = itemView.findViewById(R.id.textview_channel_number);
        progressBar = itemView.findViewById(R.id.progress_bar);
        interactivePlayerIcon = itemView.findViewById(R.id.imageview_icon_interactive_player);
        recordingIcon = itemView.findViewById(R.id.imageview_icon_recording);
        replayIcon = itemView.findViewById(R.id.imageview_icon_replay);
        ageIcon = itemView.findViewById(R.id.imageview_icon_age);
        logoGradientBg = itemView.findViewById(R.id.imageview_logo_gradient_bg);
        notPlayableOverlay = itemView.findViewById(R.id.view_overlay_not_playable);
        metadata = itemView.findViewById(R.id.textview_swimlane_metadata);
        audioDescriptionIcon = itemView.findViewById(R.id.imageview_icon_audio_description);
        closedCaptionIcon = itemView.findViewById(R.id.imageview_icon_closed_caption);
    }

    /**
     * Dispatches on the content type and passes the display type on so placeholders can be chosen
     * per display type. TVOD and SVOD share the VOD path, and digital-content nodes ignore the
     * display type. swimlaneItem must not be null, and a content type with no case throws, so a
     * new content type needs a case here.
     */
    public void bindItem(SwimlaneItem swimlaneItem) {
        if (swimlaneItem instanceof NavigationSwimlaneItem) {
            // navigation items have no content to bind
            return;
        }

        switch (swimlaneItem.getSwimlaneContentType()) {
            case SWIMLANE_TYPE_CHANNEL:
                bindChannel(swimlaneItem.getSwimlaneObjectAsChannel(), swimlaneItem.getSwimlaneDisplayType());
                break;
            case SWIMLANE_TYPE_AIRING:
                bindAiring(swimlaneItem.getSwimlaneObjectAsAiring(), swimlaneItem.getSwimlaneDisplayType());
                break;
            case SWIMLANE_TYPE_TVOD:
            case SWIMLANE_TYPE_SVOD:
                bindVod(swimlaneItem.getSwimlaneObjectAsVod(), swimlaneItem.getSwimlaneDisplayType());
                break;
            case SWIMLANE_TYPE_PROGRAM:
                bindProgram(swimlaneItem.getSwimlaneObjectAsProgram(), swimlaneItem.getSwimlaneDisplayType());
                break;
            case SWIMLANE_TYPE_RECORDING:
                bindRecording(swimlaneItem.getSwimlaneObjectAsRecording(), swimlaneItem.getSwimlaneDisplayType());
                break;
            case SWIMLANE_TYPE_SERIE:
                bindSeries(swimlaneItem.getSwimlaneObjectAsSeries(), swimlaneItem.getSwimlaneDisplayType());
                break;
            case SWIMLANE_TYPE_DIGITAL_CONTENT:
                bindNodeItem(swimlaneItem.getSwimlaneObjectAsNodeItem());
                break;
            default:
                throw new RuntimeException("cannot bind swimlaneItem of type " + swimlaneItem.getSwimlaneContentType().toString());
        }
    }

    /**
     * Binds the whole tile from the VOD. setLockedIcon must run before setNotPlayableOverlay
     * because the overlay reads the lock icon's visibility, and applyVisibleIconsLogic runs last
     * so it counts the icons set here. vod must not be null, because setAvailableLanguages reads
     * it without a check.
     */
    public void bindVod(Vod vod, SwimlaneDisplayType swimlaneDisplayType) {

        setTitle(vod);
        setProgress(vod);
        setMainImage(vod, swimlaneDisplayType);
        setSubtitle(vod);
        setLabel(vod);
        setLockedIcon(vod);
        setAgeIcon(vod);
        setNotPlayableOverlay(vod);
        setAudioDescriptionIcon(vod);
        setClosedCaptionIcon(vod);
        setAvailableLanguages(vod);
        applyVisibleIconsLogic();
    }

    /**
     * bindProgram runs first and trims icons once. The airing icons are set afterwards, so the
     * caption and audio description icons are set again and the cap is applied again at the end.
     */
    public void bindAiring(Airing airing, SwimlaneDisplayType swimlaneDisplayType) {
        // A null airing leaves every view as it was; bindChannel does the clearing for a channel
        // with no current airing.
        if (airing == null) return;
        // The program sets image, lock, title, age and accessibility icons; the airing setters
        // after it replace subtitle, label and progress with airing data.
        bindProgram(airing.getProgram(), swimlaneDisplayType);
        setLogo(airing.getChannel());
        setProgress(airing);
        setSubtitle(airing);
        setLabel(airing);
        setInteractivePlayerIcon(airing);
        setRecordingIcon(airing);
        setReplayIcon(airing);
        setClosedCaptionIcon(airing.getProgram());
        setAudioDescriptionIcon(airing.getProgram());
        // Example: age, caption and audio description visible gives 3, so the cap inside
        // bindProgram hides nothing; the airing then adds recording and replay icons for 5, and
        // this call hides audio description and then caption, leaving 3.
        applyVisibleIconsLogic();
    }

    /**
     * Series tiles show image, channel logo, title and genre only; the lock is always hidden and
     * all airing views are reset.
     */
    public void bindSeries(Series series, SwimlaneDisplayType swimlaneDisplayType) {
        if (series == null) return;
        // Without an image URL the placeholder for the display type is set directly instead of
        // loading a URI.
        if (series.getImageUrl() == null) {
            mainImage.setImageResource(ImageViewUtils.determinePlaceholder(swimlaneDisplayType));
        } else {
            ImageViewUtils.showImageViewWithUri(mainImage, series.getImageUrl(), ImageViewUtils.PlaceholderType.Landscape);
        }
        Glide.with(logo).load(series.getChannelLogoUrl()).into(logo);

        lockedIcon.setVisibility(View.GONE);

        title.setText(series.getTitle());
        subtitle.setText(series.getGenre());
        // clearAiringViews also hides the age, replay, recording, interactive and accessibility
        // icons, so the cap below finds no visible icons and does nothing.
        clearAiringViews();

        applyVisibleIconsLogic();
    }

    /**
     * A null recording does nothing; otherwise the airing path runs unchanged except for the
     * subtitle.
     */
    public void bindRecording(Recording recording, SwimlaneDisplayType swimlaneDisplayType) {
        if (recording == null) return;

        bindAiring(recording.getAiring(), swimlaneDisplayType);
        // Must run after bindAiring, which writes its own start–end subtitle that this call
        // replaces.
        setSubtitle(recording);
    }

    public void bindChannel(Channel channel, SwimlaneDisplayType swimlaneDisplayType) {
        if (channel == null) return;

        // If the channel has no current airing, bindAiring returns at once. The image, title and
        // icons are then cleared; the logo and number below are still updated.
        bindAiring(channel.getCurrentAiring(), swimlaneDisplayType);
        // Checked again because bindAiring gives no sign that it returned early.
        if (channel.getCurrentAiring() == null) {
            // The casts pick the Program and Airing overloads; each takes its empty or placeholder
            // branch for null.
            setMainImage((Program) null, swimlaneDisplayType);
            setTitle((Program) null);
            setSubtitle((Airing) null);
            setLockedIcon((Program) null);
            clearAiringViews();
        }
        // Runs after the airing bind so the channel's own logo replaces the logo of the airing's
        // channel.
        setLogo(channel);
        setTextViewChannelNumber(channel);
    }

    /**
     * Sets only views the program itself drives; subtitle, label, progress, logo and airing icons
     * are left to the caller. A null program changes nothing.
     */
    public void bindProgram(Program program, SwimlaneDisplayType swimlaneDisplayType) {
        if (program == null) return;

        setMainImage(program, swimlaneDisplayType);
        setLockedIcon(program);
        setTitle(program);
        setAgeIcon(program);
        setClosedCaptionIcon(program);
        setAudioDescriptionIcon(program);
        applyVisibleIconsLogic();
    }

    /**
     * Node tiles use the subtitle for the description and add a metadata line. The age, recording,
     * replay and accessibility icons are hidden directly rather than through the cap. nodeItem
     * must not be null.
     */
    public void bindNodeItem(NodeItem nodeItem) {
        setMainImage(nodeItem);
        setLabel(nodeItem);
        setTitle(nodeItem);
        ageIcon.setVisibility(View.GONE);
        recordingIcon.setVisibility(View.GONE);
        replayIcon.setVisibility(View.GONE);
        closedCaptionIcon.setVisibility(View.GONE);
        audioDescriptionIcon.setVisibility(View.GONE);
        setMetadata(nodeItem);
    }

    /**
     * Unfinished recordings show day plus start and end, like an airing. Finished ones show
     * release year, duration and genre when a production date exists, or day, start and runtime
     * otherwise.
     */
    private void setSubtitle(Recording recording) {
        if (subtitle != null) {
            // Stays empty when the recording or its airing is null, or when a finished recording
            // has no program.
            String subtitleContent = "";
            if (recording != null && recording.getAiring() != null) {
                if (!recording.isRecordingFinished()) {
                    subtitleContent = DateFormat.formatDayAndStartAndEndWithSeparator(itemView.getContext(), recording.getAiring().getStart(), recording.getAiring().getEnd());

                } else if (recording.getAiring().getProgram() != null) {

                    Program program = recording.getAiring().getProgram();
                    if (program.getProductionDate() != null) {
                        // Runtime is passed in milliseconds here, for example 90 minutes becomes
                        // 90 × 60000 = 5,400,000; the fallback call below takes the runtime in
                        // minutes.
                        subtitleContent = DateFormat.formatReleaseyearDurationGenre(itemView.getContext(), program.getProductionDate(), program.getRuntimeMinutes() * 60000, program.getCategoryLabel());
                    } else {
                        subtitleContent = DateFormat.formatDayAndStartAndDurationWithSeparator(itemView.getContext(), recording.getAiring().getStart(), program.getRuntimeMinutes());
                    }


                }
            }

            subtitle.setText(subtitleContent);
            subtitle.setMaxLines(1);
        }

    }

    /**
     * Shows the icon only when the program has an advised minimum age marked to show an icon,
     * loading that age's icon resource first; otherwise the icon is hidden.
     */
    private void setAgeIcon(Program program) {
        if (ageIcon != null & program != null && program.getAdvisedMinimumAge() != null && program.getAdvisedMinimumAge().getShouldShowIcon()) {
            ImageViewUtils.showImageViewWithResource(ageIcon, program.getAdvisedMinimumAge().getIconRes());
            ageIcon.setVisibility(View.VISIBLE);
        } else if (ageIcon != null) {
            ageIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Visible only for a program that supports hearing-impaired viewers; a null program hides it,
     * which clearAiringViews relies on.
     */
    private void setClosedCaptionIcon(Program program) {
        if (closedCaptionIcon != null) {
            if (program != null && program.getHasSupportForHearingImpaired()) {
                closedCaptionIcon.setVisibility(View.VISIBLE);
            } else {
                closedCaptionIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visible only for a program that supports visually impaired viewers; null hides it.
     */
    private void setAudioDescriptionIcon(Program program) {
        if (audioDescriptionIcon != null) {
            if (audioDescriptionIcon != null) {
                if (program != null && program.getHasSupportForVisuallyImpaired()) {
                    audioDescriptionIcon.setVisibility(View.VISIBLE);
                } else {
                    audioDescriptionIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the lock when the program's visibility rules hide images; a program with no visibility
     * object counts as unrestricted and hides the lock.
     */
    private void setLockedIcon(Program program) {
        if (lockedIcon != null && program != null) {
            lockedIcon.setVisibility(program.getProgramMetaVisibility() != null && !program.getProgramMetaVisibility().getShouldShowImages() ? View.VISIBLE : View.GONE);
        } else if (lockedIcon != null) {
            lockedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Order of choice: hidden images get a flat color fill, then the photo URL is loaded, and
     * otherwise the display-type placeholder is used; a null program gets the placeholder.
     */
    private void setMainImage(Program program, SwimlaneDisplayType swimlaneDisplayType) {
        if (mainImage == null) return;

        if (program != null && program.getProgramMetaVisibility() != null && !program.getProgramMetaVisibility().getShouldShowImages()) {
            // A color resource is used as the image so a hidden image still fills the tile with a
            // flat tint.
            mainImage.setImageResource(R.color.secondary_00_white_10);
        } else if (program != null && program.getPhotoUrl() != null) {
            ImageViewUtils.showImageViewWithUri(mainImage, program.getPhotoUrl(), ImageViewUtils.PlaceholderType.Landscape);
        } else {
            mainImage.setImageResource(ImageViewUtils.determinePlaceholder(swimlaneDisplayType));
        }
    }

    private void setTitle(Program program) {
        if (title != null) {
            // A null program leaves this empty, so the title text is cleared.
            String titleText = "";
            if (program != null && program.getProgramMetaVisibility() != null && !program.getProgramMetaVisibility().getShouldShowTitle()) {
                title.setText(R.string.parental_control_program_title);
                return;
            }
            // Episodes combine season and episode numbers with the title through the formatter.
            if (program != null && program.isEpisodeOfSeries()) {
                titleText = StringFormatUtilsKt.formatEpisodeSeasonTitleWithSpace(
                        program.getSeasonNumber(), program.getEpisodeNumber(), program.getTitle());
            } else if (program != null) {
                titleText = program.getTitle();
            }
            title.setText(titleText);
            title.setMaxLines(1);
        }
    }

    /**
     * Same rule as the Program overload, reading the VOD's hearing-impaired support.
     */
    private void setClosedCaptionIcon(Vod vod) {
        if (closedCaptionIcon != null) {
            if (vod != null && vod.getHasSupportForHearingImpaired()) {
                closedCaptionIcon.setVisibility(View.VISIBLE);
            } else {
                closedCaptionIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule as the Program overload, reading the VOD's visually impaired support.
     */
    private void setAudioDescriptionIcon(Vod vod) {
        if (audioDescriptionIcon != null) {
            if (vod != null && vod.getHasSupportForVisuallyImpaired()) {
                audioDescriptionIcon.setVisibility(View.VISIBLE);
            } else {
                audioDescriptionIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule as the Program overload, using the VOD's advised minimum age.
     */
    private void setAgeIcon(Vod vod) {
        if (ageIcon != null & vod != null && vod.getAdvisedMinimumAge() != null && vod.getAdvisedMinimumAge().getShouldShowIcon()) {
            ImageViewUtils.showImageViewWithResource(ageIcon, vod.getAdvisedMinimumAge().getIconRes());
            ageIcon.setVisibility(View.VISIBLE);
        } else if (ageIcon != null) {
            ageIcon.setVisibility(View.GONE);
        }
    }

    /**
     * These views are looked up on each call instead of in the constructor. Each line is hidden
     * when its language string is null or blank (whitespace only); otherwise it is shown and
     * formatted with its title string resource.
     */
    private void setAvailableLanguages(Vod vod) {
        final TextView textViewAvailableAudioLanguage = itemView.findViewById(R.id.textview_available_audio_languages);
        if (textViewAvailableAudioLanguage != null) {
            if (vod.getAvailableAudioLanguages() == null || vod.getAvailableAudioLanguages().isBlank()) {
                textViewAvailableAudioLanguage.setVisibility(View.GONE);
            } else {
                textViewAvailableAudioLanguage.setVisibility(View.VISIBLE);
                textViewAvailableAudioLanguage.setText(TextFormatterKt.formatTextToStartWithBoldTextByResourceId(R.string.available_audio_languages_title, vod.getAvailableAudioLanguages(), itemView.getContext()));
            }
        }

        final TextView textViewAvailableSubtitleLanguage = itemView.findViewById(R.id.textview_available_subtitle_languages);
        if (textViewAvailableSubtitleLanguage != null) {
            if (vod.getAvailableSubtitleLanguages() == null || vod.getAvailableSubtitleLanguages().isBlank()) {
                textViewAvailableSubtitleLanguage.setVisibility(View.GONE);
            } else {
                textViewAvailableSubtitleLanguage.setVisibility(View.VISIBLE);
                textViewAvailableSubtitleLanguage.setText(TextFormatterKt.formatTextToStartWithBoldTextByResourceId(R.string.available_subtitle_languages_title, vod.getAvailableSubtitleLanguages(), itemView.getContext()));
            }
        }
    }

    /**
     * VOD tiles never show the label, whatever the input.
     */
    private void setLabel(Vod vod) {
        if (label != null && vod != null) {
            label.setVisibility(View.GONE);
        } else if (label != null) {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Duration and last viewed position are milliseconds cast to int, which holds up to
     * 2,147,483,647 ms, about 24.8 days. A null vod makes the bar INVISIBLE, so it keeps its
     * layout space.
     */
    private void setProgress(Vod vod) {
        if (vod != null) {
            ProgressBarUtils.setProgressBarProgress(progressBar, (int) vod.getDurationMs(), (int) vod.getLastViewedPositionMs());
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The overlay needs a VOD whose isPlayableOtt is false and a lock icon that is not visible, so
     * a locked tile shows only the lock. The lock icon view must exist here, since it is read
     * without a null check.
     */
    private void setNotPlayableOverlay(Vod vod) {
        if (notPlayableOverlay != null) {
            boolean shouldShowOverlay = vod != null && !vod.isPlayableOtt() && lockedIcon.getVisibility() != View.VISIBLE;
            ViewUtils.setVisibility(notPlayableOverlay, shouldShowOverlay);
        }
    }

    /**
     * Same rule as the Program overload, reading the VOD's metadata visibility.
     */
    private void setLockedIcon(Vod vod) {
        if (lockedIcon != null && vod != null) {
            lockedIcon.setVisibility(vod.getVodMetadataVisibility() != null && !vod.getVodMetadataVisibility().getShouldShowImages() ? View.VISIBLE : View.GONE);
        } else if (lockedIcon != null) {
            lockedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A VOD with a series id counts as an episode. It shows season and episode with the title, or
     * with the genre joined by a separator when the title is null. Other VODs show the release
     * year, plus the duration on tablets.
     */
    private void setSubtitle(Vod vod) {
        if (subtitle != null) {
            String subtitleText = "";
            if (vod != null) {
                if (vod.getSeriesId() != null) {
                    if (vod.getTitle() == null) {
                        subtitleText = StringFormatUtilsKt.formatEpisodeSeasonTitleWithSeparator(
                                vod.getSeasonNumber(), vod.getEpisodeNumber(), vod.getGenre());
                    } else {
                        subtitleText = StringFormatUtilsKt.formatEpisodeSeasonTitleWithSpace(
                                vod.getSeasonNumber(), vod.getEpisodeNumber(), vod.getTitle());
                    }
                } else {
                    Context context = itemView.getContext();
                    if (DeviceUtils.isTablet(context)) {
                        subtitleText = DateFormat.formatReleaseyearDuration(context, vod.getReleaseDate(), (int) vod.getDurationMs());
                    } else {
                        subtitleText = DateFormat.formatReleaseyear(context, vod.getReleaseDate());
                    }
                }
            }
            subtitle.setText(subtitleText);
            subtitle.setMaxLines(1);
        }
    }

    /**
     * Hidden titles show the parental-control string. Episodes show the series title, and their
     * own title goes into the subtitle; other VODs show their own title.
     */
    private void setTitle(Vod vod) {
        if (title != null) {
            if (vod != null && vod.getVodMetadataVisibility() != null && !vod.getVodMetadataVisibility().getShouldShowTitle()) {
                title.setText(R.string.parental_control_program_title);
                return;
            }
            String titleText = "";
            if (vod != null) {
                if (vod.getSeriesId() == null) {
                    titleText = vod.getTitle();
                } else {
                    titleText = vod.getSeriesTitle();
                }
            }
            title.setText(titleText);
            title.setMaxLines(1);
        }
    }

    /**
     * Same order of choice as the Program overload, but the poster URL is loaded instead of a
     * photo URL.
     */
    private void setMainImage(Vod vod, SwimlaneDisplayType swimlaneDisplayType) {
        if (mainImage == null) return;

        if (vod != null && vod.getVodMetadataVisibility() != null && !vod.getVodMetadataVisibility().getShouldShowImages()) {
            mainImage.setImageResource(R.color.secondary_00_white_10);
        } else if (vod != null && vod.getPosterUrl() != null) {
            ImageViewUtils.showImageViewWithUri(mainImage, vod.getPosterUrl(), ImageViewUtils.PlaceholderType.Landscape);
        } else {
            mainImage.setImageResource(ImageViewUtils.determinePlaceholder(swimlaneDisplayType));
        }
    }

    /**
     * Shows day, start and end of the airing; null clears the text, which bindChannel and
     * clearAiringViews rely on.
     */
    private void setSubtitle(Airing airing) {
        if (subtitle != null) {
            String subtitleContent = "";
            if (airing != null) {
                subtitleContent = DateFormat.formatDayAndStartAndEndWithSeparator(itemView.getContext(), airing.getStart(), airing.getEnd());
            }
            subtitle.setText(subtitleContent);
            subtitle.setMaxLines(1);
        }
    }

    /**
     * Visible only when the airing has a program that is not blacklisted and
     * getCanReplayCurrentAiring is true; null hides it, which clearAiringViews relies on.
     */
    private void setReplayIcon(Airing airing) {
        if (replayIcon == null) return;

        int visibilty;
        if (airing != null && airing.getProgram() != null && !airing.getProgram().isBlackListed() && airing.getCanReplayCurrentAiring()) {
            visibilty = View.VISIBLE;
        } else {
            visibilty = View.GONE;
        }

        replayIcon.setVisibility(visibilty);
    }

    /**
     * A null airing leaves the icon unchanged, so clearAiringViews hides it directly. Otherwise
     * ResourceUtils picks the icon from the four airing flags, passed in the order shown.
     */
    private void setRecordingIcon(Airing airing) {
        if (recordingIcon != null && airing != null) {
            final int iconRes = ResourceUtils.INSTANCE.getRecordingStateIcon(
                    airing.getRecorded(),
                    airing.getScheduledForSeriesRecording(),
                    airing.getCurrentAiringScheduledForRecording(),
                    airing.getLive());

            // A zero resource means there is no icon for this recording state. A resolved icon is
            // always shown.
            if (iconRes != 0) {
                recordingIcon.setImageResource(iconRes);
                recordingIcon.setVisibility(View.VISIBLE);
            } else {
                recordingIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The label shows the live marker only for live airings; null or non-live hides it.
     */
    private void setLabel(Airing airing) {
        if (this.label != null && airing != null && airing.getLive()) {
            final String liveText = itemView.getContext().getResources().getString(R.string.content_marker_live);
            this.label.setText(liveText);
            this.label.setVisibility(View.VISIBLE);
        } else if (this.label != null) {
            this.label.setVisibility(View.GONE);
        }
    }

    /**
     * The maximum is the airing length in seconds. Example: a 3600 s live airing with 1200 s
     * elapsed and a last viewed position of 600 s gives max 3600, progress 600 and secondary 1200.
     * With no viewed position the progress is 1200 instead. A null airing leaves the bar
     * unchanged.
     */
    private void setProgress(Airing airing) {
        if (progressBar != null && airing != null) {
            int airingDuration = (int) DateUtils.getDurationInSeconds(airing.getStart(), airing.getEnd());
            int secondsProgressed = airing.getSecondsProgressed();
            int lastViewedPosition = airing.getLastViewedPositionSeconds();

            progressBar.setMax(airingDuration);

            // This branch must come before the next, since both need a started live airing and
            // only this one also shows the viewed position.
            if (airing.hasStartedAiringInThePast() && airing.getLive() && lastViewedPosition > 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(lastViewedPosition);
                progressBar.setSecondaryProgress(secondsProgressed);
            } else if (airing.hasStartedAiringInThePast() && airing.getLive()) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(secondsProgressed);
                progressBar.setSecondaryProgress(0);
            } else if (!airing.getLive() && lastViewedPosition > 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(lastViewedPosition);
                progressBar.setSecondaryProgress(0);
            } else {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Visible only when both the game id and the account key are non-empty; a null airing leaves
     * the icon unchanged.
     */
    private void setInteractivePlayerIcon(Airing airing) {
        if (interactivePlayerIcon != null && airing != null) {
            interactivePlayerIcon.setVisibility(StringUtils.isNullOrEmpty(airing.getInteractivePlayerGameId()) || StringUtils.isNullOrEmpty(airing.getInteractivePlayerAccountKey())
                    ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Always loads the node's image URL; nodes have no visibility rule that hides images.
     */
    private void setMainImage(NodeItem nodeItem) {
        if (mainImage != null) {
            ImageViewUtils.showImageViewWithUri(mainImage, nodeItem.getImageUrl(), ImageViewUtils.PlaceholderType.Landscape);
        }
    }

    private void setTitle(NodeItem nodeItem) {
        if (title != null) {
            title.setText(nodeItem.getTitle());
            // setLines fixes the height at two lines, unlike the one-line maximum used for other
            // content types.
            title.setLines(2);
        }
    }

    private void setLabel(NodeItem nodeItem) {
        // Writes the node description into the subtitle view, not the label view. An empty
        // description clears the text, and the description must not be null.
        if (subtitle != null) {
            String metaData = nodeItem.getDescription();
            if (!metaData.isEmpty()) {
                subtitle.setText(metaData);
            } else {
                subtitle.setText("");
            }
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setLines(2);
        }
    }

    /**
     * The metadata view must exist in the layout used for nodes, since it is used without a null
     * check. A new CalendarUtils is built on each call to format the banner text.
     */
    private void setMetadata(NodeItem nodeItem) {
        metadata.setVisibility(View.VISIBLE);
        metadata.setText(nodeItem.getMetaDataForBanner(metadata.getContext(), new CalendarUtils(new DateTimeProviderImpl())));
    }

    /**
     * Loads the small logo with Glide and shows the gradient behind it. A null channel hides only
     * the gradient and leaves the last loaded logo in place.
     */
    private void setLogo(Channel channel) {
        if (channel != null && logo != null) {
            Glide.with(logo).load(channel.getSmallLogoUrl()).into(logo);
            if (logoGradientBg != null)
                logoGradientBg.setVisibility(View.VISIBLE);
        } else {
            if (logoGradientBg != null)
                logoGradientBg.setVisibility(View.GONE);
        }
    }

    /**
     * Most views are reset by calling their setter with null, which takes its hide branch. The
     * progress bar, recording icon and interactive icon are hidden directly because their setters
     * ignore null.
     */
    private void clearAiringViews() {
        setLabel((Airing) null);
        setTextViewChannelNumber(null);
        setReplayIcon(null);
        setAgeIcon((Program) null);
        setClosedCaptionIcon((Program) null);
        setAudioDescriptionIcon((Program) null);
        if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        if (recordingIcon != null) recordingIcon.setVisibility(View.GONE);
        if (interactivePlayerIcon != null) interactivePlayerIcon.setVisibility(View.GONE);
    }

    /**
     * Zero and positive numbers are shown, for example 0 shows "0"; a negative number or a null
     * channel hides the view.
     */
    private void setTextViewChannelNumber(Channel channel) {
        if (channel != null && channel.getTvDisplayNumber() >= 0 && textViewChannelNumber != null) {
            final String channelNumber = Integer.toString(channel.getTvDisplayNumber());
            textViewChannelNumber.setText(channelNumber);
            textViewChannelNumber.setVisibility(View.VISIBLE);
        } else if (textViewChannelNumber != null) {
            textViewChannelNumber.setVisibility(View.GONE);
        }
    }

    private void applyVisibleIconsLogic() {
        // at most 3 status icons are shown; audio description and closed caption icons are hidden first
        final int MAX_VISIBLE_ICONS_COUNT = 3;

        // The order here matters only for counting; null views are skipped.
        final View[] statusIcons = {
                ageIcon, recordingIcon, replayIcon,
                interactivePlayerIcon, closedCaptionIcon, audioDescriptionIcon
        };

        int visibleIconsCount = 0;
        for (View statusIcon : statusIcons) {
            if (statusIcon != null && statusIcon.getVisibility() == View.VISIBLE) {
                visibleIconsCount++;
            }
        }

        // Only audio description and then caption can be hidden. If four other icons are visible,
        // such as age, recording, replay and interactive, the loop breaks and four stay visible.
        while (visibleIconsCount > MAX_VISIBLE_ICONS_COUNT) {
            if (audioDescriptionIcon.getVisibility() == View.VISIBLE) {
                audioDescriptionIcon.setVisibility(View.GONE);
                visibleIconsCount--;
            } else if (closedCaptionIcon.getVisibility() == View.VISIBLE) {
                closedCaptionIcon.setVisibility(View.GONE);
                visibleIconsCount--;
            } else {
                break;
            }
        }
    }
}
