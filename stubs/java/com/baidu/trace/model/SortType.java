// Stand-in for the Baidu Trace SDK: track point order.
package com.baidu.trace.model;

public enum SortType { asc, desc }
