/*
 * Loads the emoji font and its metadata for emoji2 on a background executor. fontRequest looks for
 * a content provider that answers the emoji-font intent and belongs to a system app.
 * FontsContractCompat fetches the font through that provider. The first returned font file is
 * memory-mapped and handed, with the built typeface, to the callback as a MetadataRepo. Any
 * throwable along the way, including the lack of a provider, goes to callback.onFailed. The
 * executor is shut down in the finally block whether loading succeeded or failed.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import androidx.emoji2.text.MetadataRepo;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.startup.AppStartupComponent;

/**
 * Stands in for emoji2's internal background-loader task (its internals can't be reached): the emoji font comes
 * from the system's emoji font provider, its metadata goes to the callback, and the executor is shut down after.
 */
public final class LoaderTask implements Runnable {
    public final AppStartupComponent loader;
    public final MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public LoaderTask(AppStartupComponent loader, MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor, int kind) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Context context = loader.context;
            FontRequest request = fontRequest(context);
            // Thrown rather than returned, so the catch below reports the missing provider through
            // onFailed like any other failure.
            if (request == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // With no cancellation signal this blocking fetch runs to completion on the executor
            // thread.
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            // The status and length check also guarantees that fonts[0] exists below.
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            Typeface typeface = FontsContractCompat.buildTypeface(context, null, fonts);
            // Closing the descriptor and stream afterwards does not invalidate the mapped buffer,
            // because a Java file mapping outlives its channel.
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].getUri(), "r");
                 FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                ByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                callback.onLoaded(MetadataRepo.create(typeface, buffer));
            }
        } catch (Throwable t) {
            callback.onFailed(t);
        } finally {
            // Lets the pool's thread end once this task returns.
            executor.shutdown();
        }
    }

    /** The system app's provider of the emoji font, or null when the device has none. */
    private static FontRequest fontRequest(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Lists every content provider that declares the emoji-font loading action.
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            // The first provider whose app carries the system flag wins, and providers from other
            // installed apps are skipped.
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                // If the package cannot be found, getPackageInfo throws NameNotFoundException,
                // which run reports through onFailed.
                Signature[] signatures = packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                List<byte[]> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                // All of the package's signatures go into one certificate set, which the font
                // request checks the provider against.
                return new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font",
                        Collections.singletonList(certificates));
            }
        }
        return null;
    }
}
