/*
 * Java peer for a series-details view model whose behaviour lives in managed code reached through
 * the Mono runtime. The getters return LiveData objects that the managed side supplies. The void
 * methods pass lifecycle signals, a series id, Recording or Series objects, or a PIN across
 * unchanged. Class loading registers all seventeen native methods with their handlers. Each
 * constructed instance is then bound to a managed object, and the managed side can pin Java
 * objects through refList so they stay reachable while it holds them.
 */
package oblatec;

public class SeriesDetailsViewModelAdapter
	extends mobi.zennotix.brinetix.pxtvui.ui.features.series.SeriesDetailsViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line maps a native method to its JNI signature and managed handler name. For
		// example, n_deleteRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V
		// takes a Recording and returns void. In the handler name the same type is written with
		// underscores instead of slashes. Adding a method here needs both a native declaration and
		// an entry whose name and signature match it, and the table ends with an empty string
		// after the last newline.
		__md_methods = 
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_getSeries:()Landroidx/lifecycle/LiveData;:GetGetSeriesHandler\n" +
			"n_getSeriesRecordingOptions:()Landroidx/lifecycle/LiveData;:GetGetSeriesRecordingOptionsHandler\n" +
			"n_getIndexOfFirstPlannedRecording:()Landroidx/lifecycle/LiveData;:GetGetIndexOfFirstPlannedRecordingHandler\n" +
			"n_getRecordings:()Landroidx/lifecycle/LiveData;:GetGetRecordingsHandler\n" +
			"n_getOptionsPerRecording:()Landroidx/lifecycle/LiveData;:GetGetOptionsPerRecordingHandler\n" +
			"n_getLoading:()Landroidx/lifecycle/LiveData;:GetGetLoadingHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_loadSeriesDetails:(Ljava/lang/String;)V:GetLoadSeriesDetails_Ljava_lang_String_Handler\n" +
			"n_recordingClicked:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetRecordingClicked_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler\n" +
			"n_deleteAllRecordings:()V:GetDeleteAllRecordingsHandler\n" +
			"n_deleteRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetDeleteRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler\n" +
			"n_scheduleSeriesRecording:(Lmobi/zennotix/brinetix/pxtvui/models/series/Series;)V:GetScheduleSeriesRecording_Lmobi_zennotix_brinetix_pxtvui_models_series_Series_Handler\n" +
			"n_unscheduleRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetUnscheduleRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler\n" +
			"n_unscheduleSeriesRecording:(Lmobi/zennotix/brinetix/pxtvui/models/series/Series;)V:GetUnscheduleSeriesRecording_Lmobi_zennotix_brinetix_pxtvui_models_series_Series_Handler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"";
		// binds the native methods above to their managed handlers
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.SeriesDetailsViewModelAdapter, PxTV.Droid", SeriesDetailsViewModelAdapter.class, __md_methods);
	}


	public SeriesDetailsViewModelAdapter ()
	{
		super ();
		// Checking the exact runtime class stops the managed object from being activated with this
		// type name when a Java subclass is constructed.
		if (getClass () == SeriesDetailsViewModelAdapter.class) {
			// Activation uses the managed constructor that takes no parameters, as the empty
			// signature string and empty argument array show.
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.SeriesDetailsViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void onViewResumed ()
	{
		n_onViewResumed ();
	}

	private native void n_onViewResumed ();


	public void onViewPaused ()
	{
		n_onViewPaused ();
	}

	private native void n_onViewPaused ();


	/**
	 * The getters return raw LiveData with no type argument, so callers must cast the observed
	 * values themselves. Each call asks the managed side again rather than caching the object
	 * here.
	 */
	public androidx.lifecycle.LiveData getSeries ()
	{
		return n_getSeries ();
	}

	private native androidx.lifecycle.LiveData n_getSeries ();


	public androidx.lifecycle.LiveData getSeriesRecordingOptions ()
	{
		return n_getSeriesRecordingOptions ();
	}

	private native androidx.lifecycle.LiveData n_getSeriesRecordingOptions ();


	public androidx.lifecycle.LiveData getIndexOfFirstPlannedRecording ()
	{
		return n_getIndexOfFirstPlannedRecording ();
	}

	private native androidx.lifecycle.LiveData n_getIndexOfFirstPlannedRecording ();


	public androidx.lifecycle.LiveData getRecordings ()
	{
		return n_getRecordings ();
	}

	private native androidx.lifecycle.LiveData n_getRecordings ();


	public androidx.lifecycle.LiveData getOptionsPerRecording ()
	{
		return n_getOptionsPerRecording ();
	}

	private native androidx.lifecycle.LiveData n_getOptionsPerRecording ();


	public androidx.lifecycle.LiveData getLoading ()
	{
		return n_getLoading ();
	}

	private native androidx.lifecycle.LiveData n_getLoading ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	/**
	 * The id goes across unchanged with no check for null or empty. Results presumably arrive
	 * through the LiveData getters above rather than a return value, since this method returns
	 * nothing.
	 */
	public void loadSeriesDetails (java.lang.String seriesId)
	{
		n_loadSeriesDetails (seriesId);
	}

	private native void n_loadSeriesDetails (java.lang.String seriesId);


	/**
	 * This and the other Recording and Series methods pass the model object by reference to the
	 * managed handler. A null argument is not rejected on the Java side.
	 */
	public void recordingClicked (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording)
	{
		n_recordingClicked (recording);
	}

	private native void n_recordingClicked (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording);


	public void deleteAllRecordings ()
	{
		n_deleteAllRecordings ();
	}

	private native void n_deleteAllRecordings ();


	public void deleteRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording)
	{
		n_deleteRecording (recording);
	}

	private native void n_deleteRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording);


	public void scheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.series.Series series)
	{
		n_scheduleSeriesRecording (series);
	}

	private native void n_scheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.series.Series series);


	public void unscheduleRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording)
	{
		n_unscheduleRecording (recording);
	}

	private native void n_unscheduleRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording recording);


	public void unscheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.series.Series series)
	{
		n_unscheduleSeriesRecording (series);
	}

	private native void n_unscheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.series.Series series);


	/**
	 * The PIN string is forwarded as given, and this method returns nothing to the Java caller.
	 */
	public void unlockParentalBlock (java.lang.String pin)
	{
		n_unlockParentalBlock (pin);
	}

	private native void n_unlockParentalBlock (java.lang.String pin);

	// keeps objects referenced from the managed side alive
	private java.util.ArrayList refList;
	/**
	 * The list is created on first use, and duplicate objects are kept as separate entries.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing releases the held objects but keeps the list allocated, and calling it before any
	 * add does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
