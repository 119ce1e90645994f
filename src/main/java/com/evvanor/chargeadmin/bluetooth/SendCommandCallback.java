package com.evvanor.chargeadmin.bluetooth;

/**
 * 发送指令回调接口
 */
public interface SendCommandCallback {
    /**
     * 发送结果回调
     *
     * @param isSuccess 是否发送成功
     * @param command 命令数据
     */
    void onSendResult(boolean isSuccess,byte[] command);
}
