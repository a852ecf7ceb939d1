/*
 * Stands in for the recordings view model on the Java side while all of its logic runs in managed
 * code under the Mono runtime. Class loading registers the native method list, and construction
 * links the object to its managed peer. Each public method, whether a lifecycle hook, a LiveData
 * getter or a user action on a recording, forwards its argument to the private native n_ method of
 * the same name and returns that result unchanged. The Java object holds no view-model state of
 * its own; observers read it through the LiveData the managed side hands back.
 */
package veldevex;

import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings.MyVideosRecordingsViewModel;

public class MyVideosRecordingsViewModelAdapter
	extends MyVideosRecordingsViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries carry three colon-separated fields, native name, JNI signature and handler
		// getter, with no invoker type; a signature such as (Lmobi/.../Recording;)V reads as one
		// Recording argument and no return value.
		__md_methods = 
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_getAreRecordingsLoading:()Landroidx/lifecycle/LiveData;:GetGetAreRecordingsLoadingHandler\n" +
			"n_getSelectedFilter:()Landroidx/lifecycle/MutableLiveData;:GetGetSelectedFilterHandler\n" +
			"n_getRecordings:()Landroidx/lifecycle/LiveData;:GetGetRecordingsHandler\n" +
			"n_getOptionsPerRecording:()Landroidx/lifecycle/LiveData;:GetGetOptionsPerRecordingHandler\n" +
			"n_getAppRatingVisible:()Landroidx/lifecycle/LiveData;:GetGetAppRatingVisibleHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"n_onHiddenChanged:(Z)V:GetOnHiddenChanged_ZHandler\n" +
			"n_loadRecordings:()V:GetLoadRecordingsHandler\n" +
			"n_recordingClicked:(Ljava/lang/String;)V:GetRecordingClicked_Ljava_lang_String_Handler\n" +
			"n_deleteAllRecordings:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetDeleteAllRecordings_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler\n" +
			"n_deleteRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetDeleteRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler\n" +
			"n_scheduleSeriesRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetScheduleSeriesRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler\n" +
			"n_unscheduleRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetUnscheduleRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler\n" +
			"n_unscheduleSeriesRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/Recording;)V:GetUnscheduleSeriesRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_Recording_Handler\n" +
			"n_loadAppRatingVisibility:()V:GetLoadAppRatingVisibilityHandler\n" +
			"n_onAppRatingResult:(Lmobi/zennotix/brinetix/pxtvui/enums/AppRatingResult;)V:GetOnAppRatingResult_Lmobi_zennotix_brinetix_pxtvui_enums_AppRatingResult_Handler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.MyVideos.MyVideosRecordingsViewModelAdapter, PxTV.Droid", MyVideosRecordingsViewModelAdapter.class, __md_methods);
	}

	public MyVideosRecordingsViewModelAdapter ()
	{
		super ();
		// The exact-class check keeps a subclass from activating this managed type in place of its
		// own.
		if (getClass () == MyVideosRecordingsViewModelAdapter.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.MyVideos.MyVideosRecordingsViewModelAdapter, PxTV.Droid", "", this, new java.lang.Object[] {  });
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
	 * Each LiveData getter returns whatever object the managed side supplies, so whether repeated
	 * calls yield the same instance is decided there, not here.
	 */
	public androidx.lifecycle.LiveData getAreRecordingsLoading ()
	{
		return n_getAreRecordingsLoading ();
	}

	private native androidx.lifecycle.LiveData n_getAreRecordingsLoading ();


	/**
	 * Unlike the other getters this returns MutableLiveData, so Java callers can also set the
	 * selected filter through it.
	 */
	public androidx.lifecycle.MutableLiveData getSelectedFilter ()
	{
		return n_getSelectedFilter ();
	}

	private native androidx.lifecycle.MutableLiveData n_getSelectedFilter ();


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


	public androidx.lifecycle.LiveData getAppRatingVisible ()
	{
		return n_getAppRatingVisible ();
	}

	private native androidx.lifecycle.LiveData n_getAppRatingVisible ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();


	/**
	 * The boolean is passed through untouched; the adapter for the parent videos screen forwards
	 * the same hook in the same way.
	 */
	public void onHiddenChanged (boolean p0)
	{
		n_onHiddenChanged (p0);
	}

	private native void n_onHiddenChanged (boolean p0);


	public void loadRecordings ()
	{
		n_loadRecordings ();
	}

	private native void n_loadRecordings ();


	/**
	 * The string is passed on as given; this class does no lookup or validation before the native
	 * call.
	 */
	public void recordingClicked (java.lang.String p0)
	{
		n_recordingClicked (p0);
	}

	private native void n_recordingClicked (java.lang.String p0);


	/**
	 * This and the following recording actions each hand the Recording object straight to managed
	 * code; none inspects it on the Java side.
	 */
	public void deleteAllRecordings (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0)
	{
		n_deleteAllRecordings (p0);
	}

	private native void n_deleteAllRecordings (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0);


	public void deleteRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0)
	{
		n_deleteRecording (p0);
	}

	private native void n_deleteRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0);


	public void scheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0)
	{
		n_scheduleSeriesRecording (p0);
	}

	private native void n_scheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0);


	public void unscheduleRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0)
	{
		n_unscheduleRecording (p0);
	}

	private native void n_unscheduleRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0);


	public void unscheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0)
	{
		n_unscheduleSeriesRecording (p0);
	}

	private native void n_unscheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.recording.Recording p0);


	public void loadAppRatingVisibility ()
	{
		n_loadAppRatingVisibility ();
	}

	private native void n_loadAppRatingVisibility ();


	/**
	 * Passes the rating result enum value straight through to managed code.
	 */
	public void onAppRatingResult (mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult p0)
	{
		n_onAppRatingResult (p0);
	}

	private native void n_onAppRatingResult (mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult p0);


	/**
	 * Returns nothing, so Java callers learn nothing from the call itself; the string goes to
	 * managed code unchanged.
	 */
	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);

	/**
	 * Same lazily created reference list as the other peers: monodroidAddReference keeps objects
	 * reachable from this instance until monodroidClearReferences empties it.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
