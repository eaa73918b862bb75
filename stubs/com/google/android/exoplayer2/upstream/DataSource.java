// Stand-in for ExoPlayer 2.17's DataSource and its Factory: types only; the stand-in reads nothing.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
