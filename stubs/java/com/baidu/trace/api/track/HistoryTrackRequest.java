// Stand-in for the Baidu Trace SDK: a history track query (times in seconds, pages from 1).
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;

public class HistoryTrackRequest extends BaseRequest {
    private String entityName;
    private long startTime, endTime;
    private int pageIndex = 1, pageSize = 100;
    private boolean processed;
    private ProcessOption processOption;
    private SupplementMode supplementMode = SupplementMode.no_supplement;
    private SortType sortType = SortType.asc;

    public String getEntityName() { return entityName; }
    public void setEntityName(String entityName) { this.entityName = entityName; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public boolean isProcessed() { return processed; }
    public void setProcessed(boolean processed) { this.processed = processed; }
    public ProcessOption getProcessOption() { return processOption; }
    public void setProcessOption(ProcessOption processOption) { this.processOption = processOption; }
    public SupplementMode getSupplementMode() { return supplementMode; }
    public void setSupplementMode(SupplementMode supplementMode) { this.supplementMode = supplementMode; }
    public SortType getSortType() { return sortType; }
    public void setSortType(SortType sortType) { this.sortType = sortType; }
}
