/*
 * Connects a Java subclass of MyRecordingsViewModel to an implementation in managed code. Every
 * public method passes its arguments straight to a private native method and returns that method's
 * result unchanged. The static block registers the class with mono.android.Runtime, along with a
 * table that pairs each native method with its JNI signature and a handler name. The constructor
 * activates the matching managed peer, and the refList methods keep Java objects reachable for as
 * long as the managed side asks.
 */
package oblatec;

public class MyRecordingsViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyRecordingsViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads name:JNI signature:handler name and ends in a newline, and the final
		// empty string closes the concatenation. For example,
		// n_unlockParentalBlock:(Ljava/lang/String;)V takes one String and returns void, while
		// n_getPlannedRecordings:()Landroidx/lifecycle/LiveData; takes nothing and returns
		// LiveData. When a method is added, renamed or retyped, this table must be changed to
		// match the native declarations below.
		__md_methods = 
			"n_onCleared:()V:GetOnClearedHandler\n" +
			"n_getCompletedRecordings:()Landroidx/lifecycle/LiveData;:GetGetCompletedRecordingsHandler\n" +
			"n_getRecordingOptionsPerCompletedRecording:()Landroidx/lifecycle/LiveData;:GetGetRecordingOptionsPerCompletedRecordingHandler\n" +
			"n_getPlannedRecordings:()Landroidx/lifecycle/LiveData;:GetGetPlannedRecordingsHandler\n" +
			"n_getRecordingOptionsPerPlannedRecording:()Landroidx/lifecycle/LiveData;:GetGetRecordingOptionsPerPlannedRecordingHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_getAppRatingVisible:()Landroidx/lifecycle/LiveData;:GetGetAppRatingVisibleHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_loadCompletedRecordings:()V:GetLoadCompletedRecordingsHandler\n" +
			"n_loadPlannedRecordings:()V:GetLoadPlannedRecordingsHandler\n" +
			"n_deleteAllRecordings:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseRecording;)V:GetDeleteAllRecordings_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseRecording_Handler\n" +
			"n_deleteRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseRecording;)V:GetDeleteRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseRecording_Handler\n" +
			"n_scheduleSeriesRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseRecording;)V:GetScheduleSeriesRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseRecording_Handler\n" +
			"n_unscheduleRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseRecording;)V:GetUnscheduleRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseRecording_Handler\n" +
			"n_unscheduleSeriesRecording:(Lmobi/zennotix/brinetix/pxtvui/models/recording/BaseRecording;)V:GetUnscheduleSeriesRecording_Lmobi_zennotix_brinetix_pxtvui_models_recording_BaseRecording_Handler\n" +
			"n_recordingClicked:(Ljava/lang/String;)V:GetRecordingClicked_Ljava_lang_String_Handler\n" +
			"n_onHiddenChanged:(Ljava/lang/Boolean;)V:GetOnHiddenChanged_Ljava_lang_Boolean_Handler\n" +
			"n_loadAppRatingVisibility:()V:GetLoadAppRatingVisibilityHandler\n" +
			"n_onAppRatingResult:(Lmobi/zennotix/brinetix/pxtvui/enums/AppRatingResult;)V:GetOnAppRatingResult_Lmobi_zennotix_brinetix_pxtvui_enums_AppRatingResult_Handler\n" +
			"";
		// Runs once, when the class is first initialized and so before any constructor. It passes
		// the managed type name, written as type then assembly, together with this class and the
		// method table.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.MyRecordingsViewModelImpl, PxTV.Droid", MyRecordingsViewModelImpl.class, __md_methods);
	}

	public MyRecordingsViewModelImpl ()
	{
		super ();
		// The exact-class check means activation with this class's managed type name happens only
		// for instances of exactly this class, and is skipped while a subclass is being built.
		if (getClass () == MyRecordingsViewModelImpl.class) {
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.MyRecordingsViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void onCleared ()
	{
		n_onCleared ();
	}

	private native void n_onCleared ();


	/**
	 * Like the other getters below, this returns the raw LiveData that the native side hands back.
	 * Nothing is cached on the Java side, so every call crosses into native code and observers
	 * receive untyped values.
	 */
	public androidx.lifecycle.LiveData getCompletedRecordings ()
	{
		return n_getCompletedRecordings ();
	}

	private native androidx.lifecycle.LiveData n_getCompletedRecordings ();


	public androidx.lifecycle.LiveData getRecordingOptionsPerCompletedRecording ()
	{
		return n_getRecordingOptionsPerCompletedRecording ();
	}

	private native androidx.lifecycle.LiveData n_getRecordingOptionsPerCompletedRecording ();


	public androidx.lifecycle.LiveData getPlannedRecordings ()
	{
		return n_getPlannedRecordings ();
	}

	private native androidx.lifecycle.LiveData n_getPlannedRecordings ();


	public androidx.lifecycle.LiveData getRecordingOptionsPerPlannedRecording ()
	{
		return n_getRecordingOptionsPerPlannedRecording ();
	}

	private native androidx.lifecycle.LiveData n_getRecordingOptionsPerPlannedRecording ();


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public androidx.lifecycle.LiveData getAppRatingVisible ()
	{
		return n_getAppRatingVisible ();
	}

	private native androidx.lifecycle.LiveData n_getAppRatingVisible ();


	/**
	 * The String is not checked here, so null or empty values reach native code unchanged.
	 */
	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	public void loadCompletedRecordings ()
	{
		n_loadCompletedRecordings ();
	}

	private native void n_loadCompletedRecordings ();


	public void loadPlannedRecordings ()
	{
		n_loadPlannedRecordings ();
	}

	private native void n_loadPlannedRecordings ();


	/**
	 * The BaseRecording goes to native code unchanged, as in the four recording methods below, and
	 * none of them check for null on the Java side.
	 */
	public void deleteAllRecordings (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0)
	{
		n_deleteAllRecordings (p0);
	}

	private native void n_deleteAllRecordings (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0);


	public void deleteRecording (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0)
	{
		n_deleteRecording (p0);
	}

	private native void n_deleteRecording (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0);


	public void scheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0)
	{
		n_scheduleSeriesRecording (p0);
	}

	private native void n_scheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0);


	public void unscheduleRecording (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0)
	{
		n_unscheduleRecording (p0);
	}

	private native void n_unscheduleRecording (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0);


	public void unscheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0)
	{
		n_unscheduleSeriesRecording (p0);
	}

	private native void n_unscheduleSeriesRecording (mobi.zennotix.brinetix.pxtvui.models.recording.BaseRecording p0);


	public void recordingClicked (java.lang.String p0)
	{
		n_recordingClicked (p0);
	}

	private native void n_recordingClicked (java.lang.String p0);


	/**
	 * The parameter is a boxed Boolean, so null is a value the native side can receive.
	 */
	public void onHiddenChanged (java.lang.Boolean p0)
	{
		n_onHiddenChanged (p0);
	}

	private native void n_onHiddenChanged (java.lang.Boolean p0);


	public void loadAppRatingVisibility ()
	{
		n_loadAppRatingVisibility ();
	}

	private native void n_loadAppRatingVisibility ();


	/**
	 * The enum value is forwarded as is, and null is not rejected here.
	 */
	public void onAppRatingResult (mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult p0)
	{
		n_onAppRatingResult (p0);
	}

	private native void n_onAppRatingResult (mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult p0);

	/**
	 * Holds strong references to objects passed to monodroidAddReference, which keeps them
	 * reachable as long as this object is. It stays null until the first add.
	 */
	private java.util.ArrayList refList;
	/**
	 * Creates the list on first use, and an object added twice is stored twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated, and does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
