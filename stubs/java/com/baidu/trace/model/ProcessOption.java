// Stand-in for the Baidu Trace SDK: track correction options (kept; the stand-in's points need none).
package com.baidu.trace.model;

public class ProcessOption {
    private boolean needDenoise, needVacuate, needMapMatch;
    private TransportMode transportMode = TransportMode.driving;

    public ProcessOption setNeedDenoise(boolean v) { needDenoise = v; return this; }
    public ProcessOption setNeedVacuate(boolean v) { needVacuate = v; return this; }
    public ProcessOption setNeedMapMatch(boolean v) { needMapMatch = v; return this; }
    public ProcessOption setTransportMode(TransportMode v) { transportMode = v; return this; }
    public boolean isNeedDenoise() { return needDenoise; }
    public boolean isNeedVacuate() { return needVacuate; }
    public boolean isNeedMapMatch() { return needMapMatch; }
    public TransportMode getTransportMode() { return transportMode; }
}
