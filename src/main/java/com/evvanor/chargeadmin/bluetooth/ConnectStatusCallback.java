package com.evvanor.chargeadmin.bluetooth;

/**
 * 连接状态变化回调接口
 */
public interface ConnectStatusCallback {
    /**
     * 连接状态变化时调用
     *
     * @param devMac 设备地址
     * @param connectStatus 连接状态
     */
    void onStatusChanged(String devMac,int connectStatus);
}
