/*
 * Passes connection progress to a listener as int codes; the constants name eleven codes, grouped
 * by hundreds: 101–104, 201–204, 301–303.
 */
package com.evvanor.chargeadmin.bluetooth;

/**
 * 连接进度回调接口
 */
public interface ConnectProgressCallback {
    /**
     * Interface fields are implicitly public static final.
     */
    int PROGRESS_101 = 101;
    int PROGRESS_102 = 102;
    int PROGRESS_103 = 103;
    int PROGRESS_104 = 104;
    int PROGRESS_201 = 201;
    int PROGRESS_202 = 202;
    int PROGRESS_203 = 203;
    int PROGRESS_204 = 204;
    int PROGRESS_301 = 301;
    int PROGRESS_302 = 302;
    int PROGRESS_303 = 303;

    /**
     * 进度变化时调用
     *
     * @param progress 当前进度状态码
     */
    void onProgress(int progress);
}
