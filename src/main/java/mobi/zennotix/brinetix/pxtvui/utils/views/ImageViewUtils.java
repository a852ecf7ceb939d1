/*
 * Loads images into ImageViews through Glide from resource ids, URLs, drawables or colour
 * resources, and picks swimlane placeholder drawables. Most loaders also set the view VISIBLE,
 * while the drawable loader hides the view and clears Glide's request when given null. The two
 * shared RequestOptions differ only in the placeholder drawable and are reused by both URL
 * loaders. PlaceholderType selects between them, and None applies no placeholder.
 */
package mobi.zennotix.brinetix.pxtvui.utils.views;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType;

public final class ImageViewUtils {

    /**
     * Static and shared by every URL request that asks for a landscape placeholder; the portrait
     * set below matches it apart from the drawable.
     */
    private static final RequestOptions requestOptionsPlaceholderLandscape = new RequestOptions()
            .placeholder(R.drawable.img_placeholder_swimlane_large);

    private static final RequestOptions requestOptionsPlaceholderPortrait = new RequestOptions()
            .placeholder(R.drawable.img_placeholder_swimlane_portrait);

    public enum PlaceholderType {
        Portrait, Landscape, None
    }

    /**
     * A null Integer becomes 0, which the int overload treats as no resource and skips.
     */
    public static void showImageViewWithResource(ImageView imageView, Integer resourceId) {
        showImageViewWithResource(imageView, resourceId == null ? 0 : resourceId);
    }

    public static void showImageViewWithResource(ImageView imageView, int resourceId) {
        // Both 0 and -1 count as no image: the view is left as it was, and this method never
        // touches visibility.
        if (imageView != null && resourceId != -1 && resourceId != 0) {
            Glide.with(imageView)
                    .load(resourceId)
                    .into(imageView);
        }
    }

    public static void showImageViewWithUri(ImageView imageView, String imageUrl) {
        showImageViewWithUri(imageView, imageUrl, PlaceholderType.None);
    }

    public static void showImageViewWithUri(ImageView imageView, String imageUrl, PlaceholderType placeholderType) {
        showImageViewWithUri(imageView, imageUrl, placeholderType, null);
    }

    public static void showImageViewWithUri(ImageView imageView, String imageUrl, PlaceholderType placeholderType, @Nullable RequestListener<Drawable> listener) {
        if (imageView != null) {
            RequestBuilder<Drawable> builder;
            // With no URL the placeholder drawable itself is loaded as the image: Portrait gives
            // the portrait drawable, Landscape the large one, and None the small one.
            if (imageUrl == null) {
                switch (placeholderType) {
                    case Portrait:
                        builder = Glide.with(imageView)
                                .load(R.drawable.img_placeholder_swimlane_portrait);
                        break;
                    case Landscape:
                        builder = Glide.with(imageView)
                                .load(R.drawable.img_placeholder_swimlane_large);
                        break;
                    default:
                        builder = Glide.with(imageView)
                                .load(R.drawable.img_placeholder_swimlane_small);
                        break;
                }
            } else {
                builder = Glide.with(imageView)
                        .load(imageUrl);
                // With a URL, only Portrait and Landscape add a placeholder shown while loading;
                // None loads the URL bare.
                switch (placeholderType) {
                    case Portrait:
                        builder = builder.apply(requestOptionsPlaceholderPortrait);
                        break;
                    case Landscape:
                        builder = builder.apply(requestOptionsPlaceholderLandscape);
                        break;
                }

            }
            if (listener != null) {
                builder = builder.listener(listener);
            }
            builder.into(imageView);
            // Visibility is set on both the URL and the no-URL paths, after the request is handed
            // to Glide.
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the same request as the URL branch of showImageViewWithUri, but has no null checks of
     * its own and never changes visibility, so a hidden view stays hidden.
     */
    public static void loadUriInImageView(ImageView imageView, String imageUrl, PlaceholderType placeholderType, @Nullable RequestListener<Drawable> listener) {
        RequestBuilder<Drawable> builder = Glide.with(imageView)
                .load(imageUrl);
        switch (placeholderType) {
            case Portrait:
                builder = builder.apply(requestOptionsPlaceholderPortrait);
                break;
            case Landscape:
                builder = builder.apply(requestOptionsPlaceholderLandscape);
                break;
        }
        if (listener != null) {
            builder = builder.listener(listener);
        }
        builder.into(imageView);
    }

    public static void showImageViewWithDrawable(ImageView imageView, Drawable drawable) {
        if (imageView == null) {
            return;
        }

        // A non-null drawable shows the view. Null hides it and clears Glide's pending or shown
        // image, so an earlier load cannot fill the view later.
        if (drawable != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView)
                    .load(drawable)
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            Glide.with(imageView)
                    .clear(imageView);
        }
    }

    public static void showImageViewWithColorResource(ImageView imageView, @ColorRes int colorResId) {
        if (imageView == null) {
            return;
        }

        // The colour id is resolved to a ColorDrawable for the image and is also handed to
        // placeholder as a resource id.
        Glide.with(imageView)
                .load(new ColorDrawable(ContextCompat.getColor(imageView.getContext(), colorResId)))
                .apply(new RequestOptions().placeholder(colorResId))
                .into(imageView);

        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a swimlane layout to its placeholder. Both portrait sizes give the portrait drawable,
     * LANDSCAPE_SIZE_SMALL and LANDSCAPE_CHANNEL give the small one, and any other type keeps the
     * large default. For example, LANDSCAPE_CHANNEL returns img_placeholder_swimlane_small.
     */
    public static int determinePlaceholder(SwimlaneDisplayType displayType) {
        int thumbnailSmall = R.drawable.img_placeholder_swimlane_large;
        switch (displayType) {
            case PORTRAIT_SIZE_SMALL:
            case PORTRAIT_SIZE_BIG:
                thumbnailSmall = R.drawable.img_placeholder_swimlane_portrait;
                break;
            case LANDSCAPE_SIZE_SMALL:
            case LANDSCAPE_CHANNEL:
                thumbnailSmall = R.drawable.img_placeholder_swimlane_small;
                break;
        }
        return thumbnailSmall;
    }
}
