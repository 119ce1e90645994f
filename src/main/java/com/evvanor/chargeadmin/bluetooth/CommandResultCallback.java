package com.evvanor.chargeadmin.bluetooth;

import com.inuker.bluetooth.library.beacon.CommandResult;

/**
 * 命令结果回调接口
 */
public interface CommandResultCallback {
    /**
     * 命令结果返回时调用
     */
    void onResult(CommandResult result);
}
