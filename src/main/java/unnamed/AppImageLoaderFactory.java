/*
 * Supplies Coil with an image loader built from the application context, a shared OkHttp client
 * and a disk cache directory, all three captured at construction and reused by every loader it
 * builds.
 */
package unnamed;

import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.request.CachePolicy;

import com.lanrora.LanroRaApplication;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Implementación de ImageLoaderFactory para Coil.
 */
public final class AppImageLoaderFactory implements ImageLoaderFactory {
    public final LanroRaApplication application;
    public final OkHttpClient okHttpClient;
    public final File cacheDirectory;

    public AppImageLoaderFactory(LanroRaApplication context, OkHttpClient okHttpClient, File file) {
        this.application = context;
        this.okHttpClient = okHttpClient;
        this.cacheDirectory = file;
    }

    /**
     * Each call builds a new loader with memory and disk caching enabled and crossfade off;
     * respectCacheHeaders(false) makes the disk cache ignore HTTP cache headers, so stored images
     * are served whatever the response headers say.
     */
    @Override
    public final ImageLoader newImageLoader() {
        LanroRaApplication instance = LanroRaApplication.instance;
        LanroRaApplication context = this.application;
        return new ImageLoader.Builder(context)
            .okHttpClient(this.okHttpClient)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .respectCacheHeaders(false)
            .memoryCache(new ContextFunction(context, 20))
            .diskCache(new CacheFactory(this.cacheDirectory, 3))
            .crossfade(false)
            .build();
    }
}
