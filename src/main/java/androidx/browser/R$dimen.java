package androidx.browser;

/**
 * Each constant is the decimal form of the hex above it, e.g. 0x7f070069 = 2131165289.
 */
public abstract class R$dimen {
	
	/* aapt resource value: 0x7f070069 */
	public static final int browser_actions_context_menu_max_width = 2131165289;
	
	/* aapt resource value: 0x7f07006a */
	public static final int browser_actions_context_menu_min_padding = 2131165290;
	
	public R$dimen () {
	}
}
