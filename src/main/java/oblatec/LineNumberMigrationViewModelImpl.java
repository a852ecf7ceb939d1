/*
 * Forwards a line-number migration view model to managed handlers through natives bound at class
 * load. Unlike the LiveData-based view models, its getters and setters pass a plain package-name
 * String and an android.net.Uri straight through, and logout is a plain action. refList keeps Java
 * objects the managed side refers to reachable.
 */
package oblatec;


public class LineNumberMigrationViewModelImpl
	extends mobi.zennotix.brinetix.pxtvui.ui.features.linenumbermigration.LineNumberMigrationViewModel
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each getter and setter has its own entry, so a property read and a property write go to
	 * separate handlers.
	 */
	public static final String __md_methods =
			"n_getNewAppPackageName:()Ljava/lang/String;:GetGetNewAppPackageNameHandler\n" +
			"n_setNewAppPackageName:(Ljava/lang/String;)V:GetSetNewAppPackageName_Ljava_lang_String_Handler\n" +
			"n_getNewAppUri:()Landroid/net/Uri;:GetGetNewAppUriHandler\n" +
			"n_setNewAppUri:(Landroid/net/Uri;)V:GetSetNewAppUri_Landroid_net_Uri_Handler\n" +
			"n_logout:()V:GetLogoutHandler\n" +
			"";
	static {
		mono.android.Runtime.register ("PxTV.Droid.ViewModels.LineNumberMigrationViewModelImpl, PxTV.Droid", LineNumberMigrationViewModelImpl.class, __md_methods);
	}


	public LineNumberMigrationViewModelImpl ()
	{
		super ();
		// Activation with an empty argument list matches the no-argument constructor; a subclass
		// instance is not activated here.
		if (getClass () == LineNumberMigrationViewModelImpl.class)
			mono.android.TypeManager.Activate ("PxTV.Droid.ViewModels.LineNumberMigrationViewModelImpl, PxTV.Droid", "", this, new java.lang.Object[] {  });
	}

	public java.lang.String getNewAppPackageName ()
	{
		return n_getNewAppPackageName ();
	}

	private native java.lang.String n_getNewAppPackageName ();


	public void setNewAppPackageName (java.lang.String p0)
	{
		n_setNewAppPackageName (p0);
	}

	private native void n_setNewAppPackageName (java.lang.String p0);


	public android.net.Uri getNewAppUri ()
	{
		return n_getNewAppUri ();
	}

	private native android.net.Uri n_getNewAppUri ();


	public void setNewAppUri (android.net.Uri p0)
	{
		n_setNewAppUri (p0);
	}

	private native void n_setNewAppUri (android.net.Uri p0);


	public void logout ()
	{
		n_logout ();
	}

	private native void n_logout ();

	/**
	 * Null until the first monodroidAddReference call; clearing empties it and leaves it in place.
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
