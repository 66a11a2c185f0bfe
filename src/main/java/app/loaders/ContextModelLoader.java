/*
 * Glide model loaders for media store URIs. Kind 0 serves image thumbnails and kind 1 video
 * thumbnails, only at thumbnail sizes. Any other kind streams the item through the content
 * resolver. handles() filters URIs by kind, and buildLoadData() picks the fetcher.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Stands in for Glide's media-store loaders: kind 0 loads image thumbnails, 1 video thumbnails (both only at
 * thumbnail sizes), any other kind the media store item itself.
 */
public final class ContextModelLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;
    public final int kind;

    public ContextModelLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean handles(Uri model) {
        // A wrong kind only narrows or widens what is accepted; no kind value is rejected.
        switch (kind) {
            case 0:
                return MediaStoreUtil.isMediaStoreImageUri(model);
            case 1:
                return MediaStoreUtil.isMediaStoreVideoUri(model);
            default:
                return MediaStoreUtil.isMediaStoreUri(model);
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        if (kind == 0 || kind == 1) {
            // A null LoadData tells Glide this loader can't serve the request, so larger sizes
            // fall through to other loaders.
            if (!MediaStoreUtil.isThumbnailSize(width, height)) {
                return null;
            }
            // Kind 0 or 1 is guaranteed here by the check above.
            ThumbFetcher fetcher = kind == 0 ? ThumbFetcher.buildImageFetcher(context, model)
                    : ThumbFetcher.buildVideoFetcher(context, model);
            return new LoadData<>(new ObjectKey(model), fetcher);
        }
        // Reached for every kind except 0 and 1, at any size.
        return new LoadData<>(new ObjectKey(model), new StreamLocalUriFetcher(context.getContentResolver(), model));
    }
}
