/*
 * Plain record mirroring one f_download row, with sizes in bytes and times in milliseconds as
 * written by DownloadRequest.
 */
package cn.pritavan.network;

import java.math.BigDecimal;

public class DownLoadInfo {
    public long createdTime;
    public long downloadedSize;
    public String fileMd5;
    public long fileSize;
    public String fileUrl;
    public long id;
    public String saveFilePath;
    public long updateTime;

    /**
     * Writes through the shared DbUtils, which must already be initialized; the row is matched by
     * fileUrl, not by id.
     */
    public void save() {
        DbUtils.getInstance().insertOrReplace(this);
    }

    /**
     * Rounds half-up to two places, e.g. 512 of 2048 bytes gives 0.25; a fileSize of 0 gives 0.
     */
    public double getDownloadPercent() {
        if (this.fileSize == 0) {
            return 0;
        }
        BigDecimal downloadPercent = new BigDecimal((double) this.downloadedSize / this.fileSize);
        return downloadPercent.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
