// Stand-in for ExoPlayer 2.17's DefaultDataSource: wraps the data source its Factory was given.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSource implements DataSource {
    public final DataSource baseDataSource;

    private DefaultDataSource(DataSource baseDataSource) {
        this.baseDataSource = baseDataSource;
    }

    public static final class Factory implements DataSource.Factory {
        private final Context mContext;
        private final DataSource.Factory mBaseFactory;

        public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
            // The context is unused, whereas ExoPlayer's class also reads file, asset and content
            // URIs itself.
            mContext = context;
            mBaseFactory = baseDataSourceFactory;
        }

        @Override
        public DefaultDataSource createDataSource() {
            return new DefaultDataSource(mBaseFactory.createDataSource());
        }
    }
}
