package mobi.zennotix.brinetix.pxtvui.utils.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.Date;
import java.util.Locale;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateUtils;

/**
 * Text building and formatting helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Seconds as a clock time: "m:ss" under an hour (e.g. 95 gives "1:35"), "h:mm:ss" from an
     * hour on or when includeHours is set (3605 gives "1:00:05"). Negative values count as 0.
     */
    public static String stringForTime(int totalSeconds, boolean includeHours) {
        int seconds = Math.max(0, totalSeconds);
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int secs = seconds % 60;
        if (hours > 0 || includeHours) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%d:%02d", minutes, secs);
    }

    /**
     * A duration in minutes as hours and minutes text, e.g. "1u 30min" (with the duration strings).
     */
    public static String getVideoDuration(Context context, long durationInMinutes) {
        return DateTimeFormatter.formatMinutesToHoursMinutes(context, (int) durationInMinutes);
    }

    /**
     * A duration in seconds as hours, minutes and seconds text, e.g. "1min 30sec" (with the duration strings); parts
     * that are 0 are left out.
     */
    public static String getVideoDurationDetailed(Context context, long durationInSeconds) {
        long[] values = {durationInSeconds / 3600, durationInSeconds / 60 % 60, durationInSeconds % 60};
        int[] units = {R.string.duration_hours, R.string.duration_minutes, R.string.duration_seconds};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0) {
                text.append(text.length() > 0 ? " " : "").append(values[i]).append(context.getString(units[i]));
            }
        }
        return text.toString();
    }

    /**
     * The text in bold, ready for more (plain) text to be appended.
     */
    public static SpannableStringBuilder getBoldSpannableStringBuilder(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text != null ? text : "");
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The strings of the given resources, one paragraph each (separated by an empty line).
     */
    public static String resArrayToString(Context context, int[] stringResArray) {
        StringBuilder builder = new StringBuilder();
        if (stringResArray != null) {
            for (int stringRes : stringResArray) {
                if (builder.length() > 0) {
                    builder.append("\n\n");
                }
                builder.append(context.getString(stringRes));
            }
        }
        return builder.toString();
    }

    /**
     * A filter label with its item count, e.g. "Sport (12)"; the label alone when there is no count.
     */
    public static String formatFilterLabel(String label, int numberOfItems) {
        if (numberOfItems <= 0) {
            return label;
        }
        return String.format(Locale.ROOT, "%s (%d)", label, numberOfItems);
    }

    /**
     * The first element of a separated list, trimmed: "Drama, Comedy" with "," gives "Drama". An
     * empty string for null or empty text.
     */
    public static String getFirstElementFromCharacterSeperatedString(String text, String separator) {
        if (isNullOrEmpty(text)) {
            return "";
        }
        return text.split(java.util.regex.Pattern.quote(separator), -1)[0].trim();
    }

    public static String buildFormattedAvailableUntilForVOD(Context context, Date availableUntil) {
        return buildFormattedAvailableUntil(context, availableUntil, R.string.vod_available_less_then_onehour,
                R.string.vod_available_hours_left, R.string.vod_available_until_date);
    }

    public static String buildFormattedAvailableUntilForSeriesRecording(Context context, Date availableUntil) {
        return buildFormattedAvailableUntil(context, availableUntil, R.string.seriesrecording_available_less_then_one_hour,
                R.string.seriesrecording_available_hours_left, R.string.seriesrecording_available_until_date);
    }

    /**
     * Under an hour left: the "less than an hour" text; under two days: the hours left
     * ("{{remaining_hours}}"); else the last day ("{{date}}", dd/MM/yyyy).
     */
    private static String buildFormattedAvailableUntil(Context context, Date availableUntil, int lessThanOneHourRes, int hoursLeftRes, int untilDateRes) {
        if (availableUntil == null) {
            return null;
        }
        long hoursLeft = DateUtils.getHoursRemaining(availableUntil);
        if (hoursLeft < 1) {
            return context.getString(lessThanOneHourRes);
        } else if (hoursLeft < 48) {
            return context.getString(hoursLeftRes).replace("{{remaining_hours}}", String.valueOf(hoursLeft));
        }
        return context.getString(untilDateRes).replace("{{date}}", DateTimeFormatter.formatToSlashDate(availableUntil));
    }
}
