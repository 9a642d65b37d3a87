// Stand-in for the Baidu Trace SDK HistoryTrackResponse: the answer to a history track query.
package com.baidu.trace.api.track;

import java.util.List;

/**
 * The answer to a HistoryTrackRequest (status 0 = ok; total counts all points in the time range,
 * trackPoints holds the requested page).
 */
public class HistoryTrackResponse {
    private final int tag;
    private final int status;
    private final String message;
    private final String entityName;
    private final int total;
    private final List<TrackPoint> trackPoints;

    HistoryTrackResponse(int tag, int status, String message, String entityName, int total, List<TrackPoint> trackPoints) {
        this.tag = tag;
        this.status = status;
        this.message = message;
        this.entityName = entityName;
        this.total = total;
        this.trackPoints = trackPoints;
    }

    public int getTag() { return tag; }
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public String getEntityName() { return entityName; }
    public int getTotal() { return total; }
    public int getSize() { return trackPoints == null ? 0 : trackPoints.size(); }
    public List<TrackPoint> getTrackPoints() { return trackPoints; }
}
