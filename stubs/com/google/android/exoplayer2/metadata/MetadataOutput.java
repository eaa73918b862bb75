// Stand-in for ExoPlayer 2.17's MetadataOutput: a type only (no metadata is read).
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {}
