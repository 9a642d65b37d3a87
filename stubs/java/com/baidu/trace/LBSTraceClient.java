// Stand-in for the Baidu Trace (鹰眼) SDK client.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.StandInTracks;

/**
 * Answers history track queries, on the main thread, from the points kept per entity in a JSON file
 * ({"<entity>": [[locTimeSeconds, lat, lng], ...]}): the file named by system property
 * xjpai.trace.file, else raw resource baidu_trace_data (stubs/res/raw).
 */
public class LBSTraceClient {
    private final Context context;

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        final HistoryTrackResponse response = StandInTracks.query(context, request);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onHistoryTrackCallback(response);
        });
    }
}
