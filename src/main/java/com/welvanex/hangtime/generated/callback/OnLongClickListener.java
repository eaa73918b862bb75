/*
 * Forwards a view long-click to the shared Listener together with the source id fixed at
 * construction, and returns the listener's boolean as whether the long-click was consumed.
 */
package com.welvanex.hangtime.generated.callback;

public final class OnLongClickListener implements android.view.View.OnLongClickListener {
  final Listener mListener;

  final int mSourceId;

  public OnLongClickListener(Listener listener, int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public boolean onLongClick(android.view.View view) {
    return mListener._internalCallbackOnLongClick(mSourceId, view);
  }

  public interface Listener {
    boolean _internalCallbackOnLongClick(int sourceId, android.view.View view);
  }
}
