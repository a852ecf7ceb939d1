package mobi.zennotix.brinetix.pxtvui.utils.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mobi.zennotix.brinetix.pxtvui.enums.RequestCode;

public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Checks if an intent can be started and then starts it.
     *
     * @param context The context to start the intent from.
     * @param intent  The intent to start.
     * @return True if the intent could be started, False if it could not.
     */
    public static boolean tryStartIntent(@NonNull final Context context, @NonNull final Intent intent) {
        // resolveActivity returns null when no installed activity handles the intent. Starting it
        // anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * Checks if an intent can be started and then starts it with a result.
     *
     * @param activity      The activity to start the intent from.
     * @param intent        The intent to start.
     * @param requestCode   The code to use as a result code for the intent.
     * @return True if the intent could be started, False if it could not.
     */
    public static boolean tryStartIntent(@NonNull final Activity activity, @NonNull final Intent intent, @NonNull final RequestCode requestCode) {
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // The result comes back to onActivityResult with requestCode.code(), so the caller
            // must match on the same RequestCode.
            activity.startActivityForResult(intent, requestCode.code());
            return true;
        }

        return false;
    }

    /**
     * Checks if the url is a valid url and if there is an activity that can open it and launches that activity to open the url.
     *
     * @param context The context to use for this action.
     * @param url     The url to check and launch an intent with.
     * @return True if a valid url was given and a viewer was present to open it, false otherwise.
     */
    public static boolean tryStartUrlIntent(@NonNull final Context context, @Nullable final String url) {
        // A null url, or one not matching Patterns.WEB_URL, returns false without querying the
        // package manager. Otherwise the result depends on whether a viewer resolves.
        if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
            return tryStartIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        return false;
    }

}
