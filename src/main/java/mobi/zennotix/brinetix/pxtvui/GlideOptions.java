package mobi.zennotix.brinetix.pxtvui;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type, as Glide's annotation processor names it; it adds no options of
 * its own.
 */
public final class GlideOptions extends RequestOptions {
}
