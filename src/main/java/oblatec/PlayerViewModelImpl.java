/*
 * Binds the Java PlayerViewModel to managed code: each method forwards to a private native method
 * with the same arguments and returns its result directly. Loading and recording states, the
 * casting-program match, channel, recording and airing are read as LiveData returned by managed
 * code. Casting, scheduling and unscheduling recordings, parental unlock, and view pause and
 * resume are plain commands. Two methods, clearObservables and loadData, are protected rather than
 * public.
 */
package oblatec;

public class PlayerViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewModel
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The Z in onUnscheduleCurrentRecordingConfirmed's descriptor is a primitive boolean and
		// matches its Java parameter; the ()V entries take no arguments and return nothing.
		__md_methods = 
			"n_clearObservables:()V:GetClearObservablesHandler\n" +
			"n_loadData:()V:GetLoadDataHandler\n" +
			"n_checkParentalControlActive:()V:GetCheckParentalControlActiveHandler\n" +
			"n_loadingState:()Landroidx/lifecycle/LiveData;:GetLoadingStateHandler\n" +
			"n_recordingLoadingState:()Landroidx/lifecycle/LiveData;:GetRecordingLoadingStateHandler\n" +
			"n_isSameAsCastingProgram:()Landroidx/lifecycle/LiveData;:GetIsSameAsCastingProgramHandler\n" +
			"n_channel:()Landroidx/lifecycle/LiveData;:GetChannelHandler\n" +
			"n_recording:()Landroidx/lifecycle/LiveData;:GetRecordingHandler\n" +
			"n_airing:()Landroidx/lifecycle/LiveData;:GetAiringHandler\n" +
			"n_startCasting:()V:GetStartCastingHandler\n" +
			"n_scheduleRecording:()V:GetScheduleRecordingHandler\n" +
			"n_scheduleSeriesRecording:()V:GetScheduleSeriesRecordingHandler\n" +
			"n_unscheduleRecording:()V:GetUnscheduleRecordingHandler\n" +
			"n_unscheduleSeriesRecording:()V:GetUnscheduleSeriesRecordingHandler\n" +
			"n_onUnscheduleCurrentRecordingConfirmed:(Z)V:GetOnUnscheduleCurrentRecordingConfirmed_ZHandler\n" +
			"n_getParentalBlockSuccessfullyUnlocked:()Landroidx/lifecycle/LiveData;:GetGetParentalBlockSuccessfullyUnlockedHandler\n" +
			"n_unlockParentalBlock:(Ljava/lang/String;)V:GetUnlockParentalBlock_Ljava_lang_String_Handler\n" +
			"n_onViewPaused:()V:GetOnViewPausedHandler\n" +
			"n_onViewResumed:()V:GetOnViewResumedHandler\n" +
			"";
		// Binding happens once, when the class is loaded; every instance then shares the same
		// bound natives.
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.PlayerViewModelImpl, PxTV.Droid", PlayerViewModelImpl.class, __md_methods);
	}


	public PlayerViewModelImpl ()
	{
		super ();
		// Creates the managed peer with its parameterless constructor, but only when the runtime
		// class is exactly PlayerViewModelImpl.
		if (getClass () == PlayerViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.PlayerViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Protected, so only subclasses and classes in this package can reach it; the native method
	 * behind it is private.
	 */
	protected void clearObservables ()
	{
		n_clearObservables ();
	}

	private native void n_clearObservables ();


	protected void loadData ()
	{
		n_loadData ();
	}

	private native void n_loadData ();


	public void checkParentalControlActive ()
	{
		n_checkParentalControlActive ();
	}

	private native void n_checkParentalControlActive ();


	public androidx.lifecycle.LiveData loadingState ()
	{
		// Nothing here caches the result, so every call crosses into managed code again.
		return n_loadingState ();
	}

	private native androidx.lifecycle.LiveData n_loadingState ();


	public androidx.lifecycle.LiveData recordingLoadingState ()
	{
		return n_recordingLoadingState ();
	}

	private native androidx.lifecycle.LiveData n_recordingLoadingState ();


	public androidx.lifecycle.LiveData isSameAsCastingProgram ()
	{
		return n_isSameAsCastingProgram ();
	}

	private native androidx.lifecycle.LiveData n_isSameAsCastingProgram ();


	public androidx.lifecycle.LiveData channel ()
	{
		return n_channel ();
	}

	private native androidx.lifecycle.LiveData n_channel ();


	public androidx.lifecycle.LiveData recording ()
	{
		return n_recording ();
	}

	private native androidx.lifecycle.LiveData n_recording ();


	public androidx.lifecycle.LiveData airing ()
	{
		return n_airing ();
	}

	private native androidx.lifecycle.LiveData n_airing ();


	public void startCasting ()
	{
		n_startCasting ();
	}

	private native void n_startCasting ();


	public void scheduleRecording ()
	{
		n_scheduleRecording ();
	}

	private native void n_scheduleRecording ();


	public void scheduleSeriesRecording ()
	{
		n_scheduleSeriesRecording ();
	}

	private native void n_scheduleSeriesRecording ();


	public void unscheduleRecording ()
	{
		n_unscheduleRecording ();
	}

	private native void n_unscheduleRecording ();


	public void unscheduleSeriesRecording ()
	{
		n_unscheduleSeriesRecording ();
	}

	private native void n_unscheduleSeriesRecording ();


	public void onUnscheduleCurrentRecordingConfirmed (boolean p0)
	{
		// Unlike the Boolean parameters in these view models' onHiddenChanged, this is a primitive
		// boolean, so null cannot be passed.
		n_onUnscheduleCurrentRecordingConfirmed (p0);
	}

	private native void n_onUnscheduleCurrentRecordingConfirmed (boolean p0);


	public androidx.lifecycle.LiveData getParentalBlockSuccessfullyUnlocked ()
	{
		return n_getParentalBlockSuccessfullyUnlocked ();
	}

	private native androidx.lifecycle.LiveData n_getParentalBlockSuccessfullyUnlocked ();


	public void unlockParentalBlock (java.lang.String p0)
	{
		n_unlockParentalBlock (p0);
	}

	private native void n_unlockParentalBlock (java.lang.String p0);


	public void onViewPaused ()
	{
		n_onViewPaused ();
	}

	private native void n_onViewPaused ();


	public void onViewResumed ()
	{
		n_onViewResumed ();
	}

	private native void n_onViewResumed ();


	private java.util.ArrayList refList;
	/**
	 * refList grows by one per call and is trimmed only by monodroidClearReferences.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// The null check covers the case where nothing was ever added.
		if (refList != null)
			refList.clear ();
	}
}
