// Stand-in for the Baidu Trace SDK: how gaps in a track are filled.
package com.baidu.trace.api.track;

public enum SupplementMode { no_supplement, straight, driving, riding, walking }
