// Stand-in for ExoPlayer 2.17's HlsDataSourceFactory: makes a data source per data type (C.DATA_TYPE_*).
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

public interface HlsDataSourceFactory {
    DataSource createDataSource(int dataType);
}
