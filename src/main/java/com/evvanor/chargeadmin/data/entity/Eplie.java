/*
 * Holds one charging pile's record as a serializable bean, covering its station link, identity and
 * codes, server address pairs, GPS position, state flags, audit trail and rate. Every private
 * field has a matching getter and setter that read or write the field directly, with no checks or
 * conversion, so any value (null included) is stored as given. The int and double fields read 0
 * when never set, while the Integer fields astate and bstate read null. That lets callers tell
 * "unset" apart from 0 for those two only.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class Eplie implements Serializable {
    /**
     * Primary key of this pile record. The owning station is kept twice: as the id string below
     * and as the e_chargstation object. Neither setter touches the other, so the two can disagree
     * if only one is filled in.
     */
    private String e_epile_id;
    private String e_chargstation_id;
    /**
     * 电桩编号：由3位区域编码（省(直辖市)、市（地）、县（市、区）各一位）+ 3位电桩品牌编号 + 4位运营商编号+4位站编号+4位桩编号
     */
    private String epilecode;
    /**电桩名称*/
    private String epilename;
    /**安装点*/
    private String epilepoint;
    /**充电桩二维码*/
    private String epileqrcode;
    /**类型：0充电桩、1充电棍、2移动电源*/
    private int epiletype;
    /**型号*/
    private String epilemodel;
    /**工单类型：0充电桩工单、1故障工单、2快充工单*/
    private String eordertype;
    /**本地ip*/
    private String svrip;
    /**本地端口*/
    private String svrport;
    /**备用ip1*/
    private String svripbak1;
    /**备用端口1*/
    private String svrportbak1;
    /**备用ip2*/
    private String svripbak2;
    /**备用端口2*/
    private String svrportbak2;
    /**密码*/
    private String epwd;
    /**
     * Coordinates are plain doubles with no range check; an unset position reads as 0.0 rather
     * than null, so a genuine 0,0 cannot be told apart from a missing coordinate.
     */
    private double gpslongitude;
    private double gpslatitude;
    /** 桩的状态 */
    private int epilestate;
    /**是否快充 0否  1是*/
    private int fastorslowflag;

    /** 审核状态 */
    private String audstate;
    /**
     * Audit date, user names and the create/edit date are held as plain strings, so their format
     * is whatever the producer supplies and nothing here parses or validates them.
     */
    private String auddate;
    private String auduser;
    private String edituser;
    private String creeditdate;

    private String ememo;
    private String e_epileopenask;// 开启桩要求
    private String e_epilespoke; // 要求说辞
    private String e_epileheart; // 桩的心跳
    /**充电费用*/
    private String chargrate;
    /**
     * Typed as Object, so it accepts any station representation and callers must cast it
     * themselves; it is not kept in step with e_chargstation_id.
     */
    private Object e_chargstation;
    /**
     * Boxed Integer, unlike the int flags above, so it stays null until set and unboxing it into
     * an int without a null check would throw.
     */
    private Integer astate; // 是否可用的状态
    /**
     * Also boxed, so null means the connection state was never filled in, which is distinct from 0
     * (offline).
     */
    private Integer bstate; // 电桩的连接状态, 0:充电桩的离线,1:充电桩的在线

    /**
     * Returns 0 when the flag was never set, which under the field's stated codes reads as not
     * fast.
     */
    public int getFastorslowflag() {
        return fastorslowflag;
    }

    public void setFastorslowflag(int fastorslowflag) {
        this.fastorslowflag = fastorslowflag;
    }

    public Integer getAstate() {
        return astate;
    }

    public void setAstate(Integer astate) {
        this.astate = astate;
    }

    public Integer getBstate() {
        return bstate;
    }

    public void setBstate(Integer bstate) {
        this.bstate = bstate;
    }

    public String getChargrate() {
        return chargrate;
    }

    public void setChargrate(String chargrate) {
        this.chargrate = chargrate;
    }

    public String getE_epile_id() {
        return e_epile_id;
    }

    public void setE_epile_id(String e_epile_id) {
        this.e_epile_id = e_epile_id;
    }

    public String getE_chargstation_id() {
        return e_chargstation_id;
    }

    public void setE_chargstation_id(String e_chargstation_id) {
        this.e_chargstation_id = e_chargstation_id;
    }


    /**
     * By the field's stated layout the code totals 3+3+4+4+4 = 18 characters; the setter neither
     * checks that length nor splits the parts, so any string is stored.
     */
    public String getEpilecode() {
        return epilecode;
    }

    public void setEpilecode(String epilecode) {
        this.epilecode = epilecode;
    }

    public String getEpilename() {
        return epilename;
    }

    public void setEpilename(String epilename) {
        this.epilename = epilename;
    }

    public String getEpilepoint() {
        return epilepoint;
    }

    public void setEpilepoint(String epilepoint) {
        this.epilepoint = epilepoint;
    }

    public String getEpileqrcode() {
        return epileqrcode;
    }

    public void setEpileqrcode(String epileqrcode) {
        this.epileqrcode = epileqrcode;
    }

    public int getEpiletype() {
        return epiletype;
    }

    public void setEpiletype(int epiletype) {
        this.epiletype = epiletype;
    }

    public String getEpilemodel() {
        return epilemodel;
    }

    public void setEpilemodel(String epilemodel) {
        this.epilemodel = epilemodel;
    }

    /**
     * The order-type code is a String while epiletype is an int, so comparisons on this one must
     * use string values such as "0", not the number 0.
     */
    public String getEordertype() {
        return eordertype;
    }

    public void setEordertype(String eordertype) {
        this.eordertype = eordertype;
    }

    public String getSvrip() {
        return svrip;
    }

    public void setSvrip(String svrip) {
        this.svrip = svrip;
    }

    /**
     * Ports are stored as strings, and the same holds for both backup ports; callers that need a
     * number must parse it, and a malformed value passes through these accessors unchanged.
     */
    public String getSvrport() {
        return svrport;
    }

    public void setSvrport(String svrport) {
        this.svrport = svrport;
    }

    public String getSvripbak1() {
        return svripbak1;
    }

    public void setSvripbak1(String svripbak1) {
        this.svripbak1 = svripbak1;
    }

    public String getSvrportbak1() {
        return svrportbak1;
    }

    public void setSvrportbak1(String svrportbak1) {
        this.svrportbak1 = svrportbak1;
    }

    public String getSvripbak2() {
        return svripbak2;
    }

    public void setSvripbak2(String svripbak2) {
        this.svripbak2 = svripbak2;
    }

    public String getSvrportbak2() {
        return svrportbak2;
    }

    public void setSvrportbak2(String svrportbak2) {
        this.svrportbak2 = svrportbak2;
    }

    public String getEpwd() {
        return epwd;
    }

    public void setEpwd(String epwd) {
        this.epwd = epwd;
    }

    public double getGpslongitude() {
        return gpslongitude;
    }

    public void setGpslongitude(double gpslongitude) {
        this.gpslongitude = gpslongitude;
    }

    public double getGpslatitude() {
        return gpslatitude;
    }

    public void setGpslatitude(double gpslatitude) {
        this.gpslatitude = gpslatitude;
    }

    public int getEpilestate() {
        return epilestate;
    }

    public void setEpilestate(int epilestate) {
        this.epilestate = epilestate;
    }

    public String getAudstate() {
        return audstate;
    }

    public void setAudstate(String audstate) {
        this.audstate = audstate;
    }

    public String getAuddate() {
        return auddate;
    }

    public void setAuddate(String auddate) {
        this.auddate = auddate;
    }

    public String getAuduser() {
        return auduser;
    }

    public void setAuduser(String auduser) {
        this.auduser = auduser;
    }

    public String getCreeditdate() {
        return creeditdate;
    }

    public void setCreeditdate(String creeditdate) {
        this.creeditdate = creeditdate;
    }

    public String getEdituser() {
        return edituser;
    }

    public void setEdituser(String edituser) {
        this.edituser = edituser;
    }

    public String getEmemo() {
        return ememo;
    }

    public void setEmemo(String ememo) {
        this.ememo = ememo;
    }

    public Object getE_chargstation() {
        return e_chargstation;
    }

    public void setE_chargstation(Object e_chargstation) {
        this.e_chargstation = e_chargstation;
    }

    public String getE_epilespoke() {
        return e_epilespoke;
    }

    public void setE_epilespoke(String e_epilespoke) {
        this.e_epilespoke = e_epilespoke;
    }

    public String getE_epileheart() {
        return e_epileheart;
    }

    public void setE_epileheart(String e_epileheart) {
        this.e_epileheart = e_epileheart;
    }

    public String getE_epileopenask() {
        return e_epileopenask;
    }

    public void setE_epileopenask(String e_epileopenask) {
        this.e_epileopenask = e_epileopenask;
    }
}
