/*
 * Plugs OkHttp into Glide as the loader for GlideUrl models. The Factory holds a client and build
 * hands it to a new loader. Each load request then gets its own OkHttpStreamFetch over that
 * client. A Factory made without a client reuses one lazily created client shared by all such
 * factories.
 */
package com.mivanix.work.baselib.https;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
        // The URL also serves as the cache key of the LoadData.
        return new LoadData<>(url, new OkHttpStreamFetch(client, url));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Accepts every GlideUrl without inspecting it.
        return true;
    }

    /**
     * The factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Marked volatile, and the null check is repeated inside the lock in getSharedClient. As a
         * result, only one client is created when factories are built on several threads at once.
         */
        private static volatile OkHttpClient sharedClient;

        private OkHttpClient client;

        public Factory() {
            this(getSharedClient());
        }

        /**
         * Creates a OkHttp Url Loader with the specified OKHttp Client, see {@link #Factory()}.
         *
         * @param client The client to use.
         */
        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        private static OkHttpClient getSharedClient() {
            if (sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }

            return sharedClient;
        }
    }

}
