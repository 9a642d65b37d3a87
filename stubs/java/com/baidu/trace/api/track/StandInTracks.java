// Stand-in for the Baidu Trace service data: recorded points per entity and the query over them.
package com.baidu.trace.api.track;

import android.content.Context;

import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.SortType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The recorded points per entity, read on first use and again when xjpai.trace.file changes (see LBSTraceClient), and the query over them: time
 * range [start, end], sorted, paged.
 */
public final class StandInTracks {
    private static Map<String, List<TrackPoint>> tracks;
    private static String tracksFrom;

    public static HistoryTrackResponse query(Context context, HistoryTrackRequest r) {
        List<TrackPoint> all = load(context).get(r.getEntityName());
        List<TrackPoint> inRange = new ArrayList<>();
        if (all != null) {
            for (TrackPoint p : all) {
                if (p.getLocTime() >= r.getStartTime() && p.getLocTime() <= r.getEndTime()) inRange.add(p);
            }
        }
        Comparator<TrackPoint> byTime = (a, b) -> Long.compare(a.getLocTime(), b.getLocTime());
        Collections.sort(inRange, r.getSortType() == SortType.desc ? Collections.reverseOrder(byTime) : byTime);
        int size = Math.max(1, r.getPageSize());
        int from = Math.min(inRange.size(), (Math.max(1, r.getPageIndex()) - 1) * size);
        List<TrackPoint> page = new ArrayList<>(inRange.subList(from, Math.min(inRange.size(), from + size)));
        // Status is always 0 with a fixed message, and unreadable data throws instead of
        // answering; the Baidu Trace service reports a failed query as a nonzero status in the
        // response.
        return new HistoryTrackResponse(r.getTag(), 0, "成功", r.getEntityName(), inRange.size(), page);
    }

    private static synchronized Map<String, List<TrackPoint>> load(Context context) {
        String file = System.getProperty("xjpai.trace.file", "");
        if (tracks == null || !file.equals(tracksFrom)) {
            try {
                JSONObject o = new JSONObject(read(context, file));
                Map<String, List<TrackPoint>> m = new HashMap<>();
                for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                    String entity = it.next();
                    JSONArray arr = o.getJSONArray(entity);
                    List<TrackPoint> pts = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONArray p = arr.getJSONArray(i);
                        pts.add(new TrackPoint(new LatLng(p.getDouble(1), p.getDouble(2)), p.getLong(0)));
                    }
                    m.put(entity, pts);
                }
                tracks = m;
                tracksFrom = file;
            } catch (Exception e) {
                throw new IllegalStateException("cannot read the track data", e);
            }
        }
        return tracks;
    }

    private static String read(Context c, String file) throws Exception {
        InputStream in = !file.isEmpty() ? new FileInputStream(file)
                : c.getResources().openRawResource(c.getResources().getIdentifier("baidu_trace_data", "raw", c.getPackageName()));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
