/*
 * Immutable snapshot of a download-and-unzip job: a status from the nested enum plus a total item
 * count and a current item count. The single-argument constructor sets both counts to 0.
 */
package com.obvira.smartpixelator.domain.model;

public class DownloadProgress {

    private int totalItems;
    private int progress;
    private DownloadStatus status;
    public DownloadProgress(DownloadStatus downloadStatus) {
        this(downloadStatus, 0, 0);
    }

    public int getProgress() {
        return progress;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public enum DownloadStatus{
        DOWNLOAD_FINISHED,
        DOWNLOAD_STARTING,
        DOWNLOAD_FAILED,
        DOWNLOADING,
        UNZIP_STARTED,
        UNZIPPING,
        UNZIP_FINISHED,
        UNZIP_FAILED,
    };

    /**
     * Stores the values as given, with no range check between currentItem and items.
     */
    public DownloadProgress(DownloadStatus downloadStatus, int items, int currentItem){
        status = downloadStatus;
        totalItems = items;
        progress = currentItem;
    }
}
