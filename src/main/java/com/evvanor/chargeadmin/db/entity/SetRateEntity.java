/*
 * Plain row object for one saved rate text, built with all fields at once and then changed through
 * setters.
 */
package com.evvanor.chargeadmin.db.entity;

/**
 * 本地保存的费率历史：key 为费率文本，type 1 电费、2 服务费。
 */
public class SetRateEntity {
    /**
     * Boxed so it can stay null before the row has an id.
     */
    private Long id;
    private String key;
    /**
     * Primitive, so an unset type reads as 0, which is neither of the two documented values.
     */
    private int type;
    /**
     * Both timestamps are primitives and so are never null.
     */
    private long createTime;
    private long updateTime;

    public SetRateEntity(Long id, String key, int type, long createTime, long updateTime) {
        this.id = id;
        this.key = key;
        this.type = type;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
