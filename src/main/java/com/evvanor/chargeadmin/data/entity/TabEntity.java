/*
 * Holds one bottom tab's title and its selected and unselected icon ids, fixed at construction,
 * and serves them to the tab layout through the three CustomTabEntity getters.
 */
package com.evvanor.chargeadmin.data.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 首页底部标签：标题和选中、未选中两个图标
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * Icons are passed as resource ids, in the order selected first, then unselected.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
