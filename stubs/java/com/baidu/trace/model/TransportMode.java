// Stand-in for the Baidu Trace SDK: the way a tracked entity travels.
package com.baidu.trace.model;

public enum TransportMode { driving, riding, walking }
