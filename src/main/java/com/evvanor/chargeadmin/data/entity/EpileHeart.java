/*
 * Models one status reading from a charging pile: state codes, energy and money counters, voltage
 * and current, battery SOC and timing, plus a back reference to the pile as an Eplie. ChargeBill
 * holds one as heart. Every field is private and has a getter/setter pair that reads or writes it
 * directly, with no checks, conversion or derived values.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class EpileHeart implements Serializable {

    /**
     * Both IDs are strings. e_epile_id and the e_epile object below are separate fields, so
     * setting one never updates the other and the two can disagree.
     */
    private String e_epileheart_id;
    private String e_epile_id;
    /**
     * pilestate and pileseq are free-form strings rather than enums, so any value is stored
     * unchecked and callers must compare by text.
     */
    private String pilestate;//电桩状态
    private String pileseq;//电桩工作状态
    private String credate;//创建时间
    /**
     * The readings here are primitive doubles and ints, so a field that is never set stays 0 or
     * 0.0 and cannot be told apart from a real zero.
     */
    private double echargenum;//充电电量
    private double echargemoney;//充电电费
    /**
     * epspace is an int code while the related epspacelock is a String. Neither is range-checked.
     */
    private int epspace;//车位状态
    private String epspacelock;//车位锁工作状态
    private double evoltage;//输出电压
    private double eelectric;//输出电流
    /**
     * etimes and esurplustimes are whole minutes stored as int, so a fraction of a minute cannot
     * be held.
     */
    private int etimes;//消耗时间（min）
    private double epower;//消耗能量（Kwh）
    private String ebmsstate;//bms工作状态
    private int esoc;//当前soc
    private int esurplustimes;//剩余预约时间(min)
    private String ebugcode;//故障编码
    private double erate;//费率
    private double esvrmoney;//服务费
    private String eusercardno;
    private String ememo;
    private double echargepower;
    /**
     * A reference field that defaults to null when unset. getE_epile returns it as it is, so
     * callers check for null before use.
     */
    private Eplie e_epile;
    private double epilecapital;

    public double getEchargepower() {
        return echargepower;
    }

    public void setEchargepower(double echargepower) {
        this.echargepower = echargepower;
    }

    public double getEsvrmoney() {
        return esvrmoney;
    }

    public void setEsvrmoney(double esvrmoney) {
        this.esvrmoney = esvrmoney;
    }

    public String getE_epileheart_id() {
        return e_epileheart_id;
    }

    public void setE_epileheart_id(String e_epileheart_id) {
        this.e_epileheart_id = e_epileheart_id;
    }

    public String getE_epile_id() {
        return e_epile_id;
    }

    public void setE_epile_id(String e_epile_id) {
        this.e_epile_id = e_epile_id;
    }

    public String getPilestate() {
        return pilestate;
    }

    public void setPilestate(String pilestate) {
        this.pilestate = pilestate;
    }

    public String getPileseq() {
        return pileseq;
    }

    public void setPileseq(String pileseq) {
        this.pileseq = pileseq;
    }

    public String getCredate() {
        return credate;
    }

    public void setCredate(String credate) {
        this.credate = credate;
    }

    public double getEchargenum() {
        return echargenum;
    }

    public void setEchargenum(double echargenum) {
        this.echargenum = echargenum;
    }

    public double getEchargemoney() {
        return echargemoney;
    }

    public void setEchargemoney(double echargemoney) {
        this.echargemoney = echargemoney;
    }

    public int getEpspace() {
        return epspace;
    }

    public void setEpspace(int epspace) {
        this.epspace = epspace;
    }

    public String getEpspacelock() {
        return epspacelock;
    }

    public void setEpspacelock(String epspacelock) {
        this.epspacelock = epspacelock;
    }

    public double getEvoltage() {
        return evoltage;
    }

    public void setEvoltage(double evoltage) {
        this.evoltage = evoltage;
    }

    public double getEelectric() {
        return eelectric;
    }

    public void setEelectric(double eelectric) {
        this.eelectric = eelectric;
    }

    public int getEtimes() {
        return etimes;
    }

    public void setEtimes(int etimes) {
        this.etimes = etimes;
    }

    public double getEpower() {
        return epower;
    }

    public void setEpower(double epower) {
        this.epower = epower;
    }

    public String getEbmsstate() {
        return ebmsstate;
    }

    public void setEbmsstate(String ebmsstate) {
        this.ebmsstate = ebmsstate;
    }

    public int getEsoc() {
        return esoc;
    }

    public void setEsoc(int esoc) {
        this.esoc = esoc;
    }

    public int getEsurplustimes() {
        return esurplustimes;
    }

    public void setEsurplustimes(int esurplustimes) {
        this.esurplustimes = esurplustimes;
    }

    public String getEbugcode() {
        return ebugcode;
    }

    public void setEbugcode(String ebugcode) {
        this.ebugcode = ebugcode;
    }

    public double getErate() {
        return erate;
    }

    public void setErate(double erate) {
        this.erate = erate;
    }

    public double getEpilecapital() {
        return epilecapital;
    }

    public void setEpilecapital(double epilecapital) {
        this.epilecapital = epilecapital;
    }

    public String getEusercardno() {
        return eusercardno;
    }

    public void setEusercardno(String eusercardno) {
        this.eusercardno = eusercardno;
    }

    public String getEmemo() {
        return ememo;
    }

    public void setEmemo(String ememo) {
        this.ememo = ememo;
    }

    public Eplie getE_epile() {
        return e_epile;
    }

    public void setE_epile(Eplie e_epile) {
        this.e_epile = e_epile;
    }

}
