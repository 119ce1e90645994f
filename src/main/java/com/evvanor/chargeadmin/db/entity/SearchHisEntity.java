/*
 * Plain row object for the SEARCH_HIS_ENTITY table, filled and read by SearchHisEntityDao through
 * its constructor, getters and setters.
 */
package com.evvanor.chargeadmin.db.entity;

/**
 * 本地保存的搜索历史：搜索词及其坐标。
 */
public class SearchHisEntity {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here.
     */
    private Long id;
    private String key;
    /**
     * Boxed so a missing coordinate is stored as SQL NULL and read back as null.
     */
    private Double lat;
    private Double lng;
    /**
     * Primitive timestamps, always bound, matching the NOT NULL columns; their unit is whatever
     * callers store.
     */
    private long createTime;
    private long updateTime;

    public SearchHisEntity(Long id, String key, Double lat, Double lng, long createTime, long updateTime) {
        this.id = id;
        this.key = key;
        this.lat = lat;
        this.lng = lng;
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

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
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
