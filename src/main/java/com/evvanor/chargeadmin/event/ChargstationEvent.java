/*
 * Carries one charging station between screens.
 */
package com.evvanor.chargeadmin.event;

import com.evvanor.chargeadmin.data.entity.Chargstation;

/**
 * 选中的充电站，经 RxBus 发出。
 */
public class ChargstationEvent {
    private Chargstation chargstation;

    /**
     * Returns this so the event can be created, filled and posted in one expression.
     */
    public ChargstationEvent setChargstation(Chargstation chargstation) {
        this.chargstation = chargstation;
        return this;
    }

    public Chargstation getChargstation() {
        return chargstation;
    }
}
