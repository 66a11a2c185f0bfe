package app.loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

import app.startup.AppStartupComponent;

/**
 * Stands in for Glide's resource loaders (their constructors can't be reached). Over a factory (AppStartupComponent
 * types 3 to 5) it loads an app resource by id as a stream (3), file descriptor (4) or asset file descriptor (5);
 * over a loader of resource ids it takes this app's android.resource URIs and hands their id to that loader.
 */
public final class ContextLoader implements ModelLoader<Object, Object> {
    public final Context context;
    public final Object source;

    public ContextLoader(Context context, Object source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public boolean handles(Object model) {
        if (source instanceof ModelLoader) {
            return model instanceof Uri && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(((Uri) model).getScheme())
                    && context.getPackageName().equals(((Uri) model).getAuthority());
        }
        return model instanceof Integer;
    }

    @Override
    public LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
        if (source instanceof ModelLoader) {
            int id = resourceId((Uri) model);
            return id == 0 ? null : ((ModelLoader<Object, Object>) source).buildLoadData(id, width, height, options);
        }
        int id = (Integer) model;
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE).authority(context.getPackageName())
                .appendPath(String.valueOf(id)).build();
        ContentResolver resolver = context.getContentResolver();
        int type = ((AppStartupComponent) source).type;
        DataFetcher fetcher = type == 4 ? new FileDescriptorLocalUriFetcher(resolver, uri)
                : type == 5 ? new AssetFileDescriptorLocalUriFetcher(resolver, uri) : new StreamLocalUriFetcher(resolver, uri);
        return new LoadData<>(new ObjectKey(uri), fetcher);
    }

    /** The id in android.resource://package/id or android.resource://package/type/name; 0 when none. */
    private int resourceId(Uri uri) {
        List<String> segments = uri.getPathSegments();
        try {
            if (segments.size() == 1) {
                return Integer.parseInt(segments.get(0));
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        if (segments.size() == 2) {
            return context.getResources().getIdentifier(segments.get(1), segments.get(0), context.getPackageName());
        }
        return 0;
    }
}
