/*
 * Declares the Retrofit HTTP interface the admin app uses to reach its charging backend; Retrofit
 * builds the implementation from the annotations, so each method stands for one request. Most
 * calls are GETs whose arguments travel as a map that Retrofit expands into query parameters. The
 * withdrawal, order-page and charge-report calls instead POST a prebuilt RequestBody, and
 * addEstation sends a body and a query map together. Each method returns an RxJava Observable of
 * BaseHttpResult with two type arguments, for example Login with String for both login calls. The
 * request is made when the Observable is subscribed.
 */
package com.evvanor.chargeadmin.data.api;

import com.evvanor.chargeadmin.data.entity.AdminFund;
import com.evvanor.chargeadmin.data.entity.BankCard;
import com.evvanor.chargeadmin.data.entity.BankCardBin;
import com.evvanor.chargeadmin.data.entity.ChargeBill;
import com.evvanor.chargeadmin.data.entity.ChargeOrder;
import com.evvanor.chargeadmin.data.entity.ChargePileCount;
import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.evvanor.chargeadmin.data.entity.ChargingData;
import com.evvanor.chargeadmin.data.entity.Chargstation;
import com.evvanor.chargeadmin.data.entity.EpileopenAsk;
import com.evvanor.chargeadmin.data.entity.Login;
import com.evvanor.chargeadmin.data.entity.MoneyWithdra;
import com.evvanor.chargeadmin.data.entity.PayInfo;
import com.evvanor.chargeadmin.data.entity.Pile;
import com.hazz.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each path has no leading slash, so Retrofit resolves it against the base URL of the Retrofit
 * instance and keeps any path segments that base URL ends with. Both login styles, password and
 * code, yield the same Login payload, so the code that handles a login result does not depend on
 * which one ran.
 */
public interface ApiService {

    /**
     * A relative path held as a constant and not tied to any annotated method here, so code that
     * uses it must join it to a host itself. Interface fields are implicitly public static final.
     */
    String LAST_VERSION_PATH = "api/AppVersion/getLastVersion";

    /**
     * Unlike the endpoint paths this is an absolute URL, so it does not depend on the Retrofit
     * base URL. It is a plain string constant and makes no request by itself.
     */
    String AGREEMENT_URL = "https://api.operator.example/system/agreement";

    /**
     * 发送手机验证码(第三方类型：1、注册；2、充电桩兑换码3:找回密码4:修改手机号码)
     */
    @GET("api/SendMsg/appReg")
    Observable<BaseHttpResult<String, String>> sendMsg(@QueryMap Map<String, Object> map);

    /**
     * 根据主键id删除用户下的银行卡、支付宝、微信号
     */
    @GET("api/AppUser/delUserBankCards")
    Observable<BaseHttpResult<String, List<String>>> delUserBankCards(@QueryMap Map<String, Object> map);

    /**
     * 获取用户提现账户列表
     */
    @GET("api/AppUser/UserBankCard")
    Observable<BaseHttpResult<String, List<String>>> userBankCard(@QueryMap Map<String, Object> map);

    /**
     * 查询绑定的微信、支付宝、银行卡信息
     */
    @GET("api/AppUser/getUserBankCards")
    Observable<BaseHttpResult<BankCard, List<BankCard>>> getUserBankCards(@QueryMap Map<String, Object> map);

    //用户提现
    @POST("api/Moneywith/withdrawmoney")
    Observable<BaseHttpResult<String, List<String>>> withdrawDeposit(@Body RequestBody requestBody);

    /**
     * 查询用户余额明细--账单
     */
    @GET("api/Echarg/getChargeBill")
    Observable<BaseHttpResult<ChargeBill, List<ChargeBill>>> getChargeBill(@QueryMap Map<String, Object> map);

    /**
     * 查询用户余额明细--提现
     */
    @GET("api/Moneywith/getmoneydra")
    Observable<BaseHttpResult<MoneyWithdra, List<MoneyWithdra>>> getMoneyDra(@QueryMap Map<String, Object> map);

    /**
     * Takes the same query-map form as its neighbours. Its result type pairs BankCardBin with a
     * list of BankCardBin, the same shape getUserBankCards uses for BankCard.
     */
    @GET("api/AppUser/getBankInfo")
    Observable<BaseHttpResult<BankCardBin, List<BankCardBin>>> getBankInfo(@QueryMap Map<String, Object> map);
    /**
     * 根据充电桩地址查找充电桩的数量
     * gpsprovince~省份
     * gpscity~城市
     * gpscounty~地区
     *
     * */
    @GET("api/ChargingData/getAllEstationPileCount")
    Observable<BaseHttpResult<ChargePileCount,String>> getAllEstationPileCount(@QueryMap Map<String,Object> map);

    /**
     * 充点订单接口
     * */
    @POST("api/ChargingData/getPageRequest")
    Observable<BaseHttpResult<String,List<ChargeOrder>>> getChargeRequestList(@Body RequestBody body);

    /**
     * 查询充电桩列表
     */
    @GET("api/ChargingData/getEpilesByStation")
    Observable<BaseHttpResult<String, List<Pile>>> getEpilesByStation(@QueryMap Map<String, Object> map);

    /**
     * 查询充电桩列表
     */
    @GET("api/ChargingData/getEpilesTypeByStation")
    Observable<BaseHttpResult<String, List<Pile>>> getEpilesTypeByStation(@QueryMap Map<String, Object> map);

    /**
     * 关闭充电会话申请
     */
    @GET("api/ChargeRequest/AdminCloseRequest")
    Observable<BaseHttpResult<String, String>> adminCloseRequest(@Query("e_charge_request_id") String e_charge_request_id);

    /**
     * 登录获取充电站
     */
    @GET("api/ChargingData/getChargeStationByAdminId")
    Observable<BaseHttpResult<String, List<Chargstation>>> getChargeStationByAdminId(@QueryMap Map<String, Object> map);

    /**
     * 登录获取充点桩
     */
    @GET("api/ChargingData/getChargeBoxByAdminId")
    Observable<BaseHttpResult<String, List<Pile>>> getChargeBoxByAdminId(@QueryMap Map<String, Object> map);

    /**
     * 查询充电站列表
     */
    @GET("api/ChargingData/getStationById")
    Observable<BaseHttpResult<String, List<Chargstation>>> getStationById(@QueryMap Map<String, Object> map);

    /**
     * 充电站详情
     */
    @GET("api/ChargingData/charepile")
    Observable<BaseHttpResult<Chargstation, List<Chargstation>>> charePile(@QueryMap Map<String, Object> map);

    /**
     * 注册
     */
    @GET("api/ChargingData/regOperator")
    Observable<BaseHttpResult<String, String>> regOperator(@QueryMap Map<String, Object> map);

    /**
     * 是否可以提现
     */
    @GET("api/ChargingData/GetSvrRateNew")
    Observable<BaseHttpResult<Object, String>> getSvrRateNew(@QueryMap Map<String, Object> map);

    /**
     * 充电桩注册
     */
    @GET("api/Epile/activate")
    Observable<BaseHttpResult<Object, Object>> activateChargeBox(@QueryMap Map<String, Object> map);

    /**
     * 帐号密码登录
     */
    @GET("api/AppUser/adminLogin3")
    Observable<BaseHttpResult<Login, String>> login(@QueryMap Map<String, Object> map);

    /**
     * 查询对账信息
     * t_user_id
     */
    @GET("api/Users/getAllInfoByUid")
    Observable<BaseHttpResult<PayInfo, List<PayInfo>>> getAllInfoByUid(@QueryMap Map<String, Object> map);

    /**
     * 验证码登录
     */
    @GET("api/ChargingData/adminLogin")
    Observable<BaseHttpResult<Login, String>> codeLogin(@QueryMap Map<String, Object> map);

    /**
     * 温馨提示
     */
    @GET("api/ChargingData/getCardAppPayInfo")
    Observable<BaseHttpResult<ChargingData, String>> getChargingData(@QueryMap Map<String, Object> map);

    /**
     * 提现余额
     */
    @GET("api/ChargingData/getAdminfundByUId")
    Observable<BaseHttpResult<AdminFund, String>> getAdminfundByUId(@QueryMap Map<String, Object> map);

    /**
     * 开始收费
     */
    @GET("api/ChargingData/ChargAskStart")
    Observable<BaseHttpResult<EpileopenAsk, String>> chargAskStart(@QueryMap Map<String, Object> map);

    /**
     * 停止收费
     */
    @GET("api/ChargingData/EpileClose")
    Observable<BaseHttpResult<EpileopenAsk, String>> epileClose(@QueryMap Map<String, Object> map);

    /**
     * 查询充电详情
     */
    @POST("api/ChargingData/GetChargeDetailReport")
    Observable<BaseHttpResult<String, List<ChargeReport>>> getChargeDetailReport(@Body RequestBody body);

    /**
     * 绑定电桩、充电站
     */
    @GET("api/ChargingData/bindepile")
    Observable<BaseHttpResult<String, String>> bindEpile(@QueryMap Map<String, Object> map);

    /**
     * 充电站注册
     */
    @POST("api/ChargingData/addEstation")
    Observable<BaseHttpResult<Object, String>> addEstation(@Body RequestBody body,@QueryMap Map<String, Object> map);

    /**
     * 用户注销账号
     */
    @GET("api/AppUser/logout")
    Observable<BaseHttpResult<String, String>> logout(@QueryMap Map<String, Object> map);

    /**
     * 验证旧手机号码验证码
     */
    @GET("api/AppUser/checkVerificationCode")
    Observable<BaseHttpResult<String, String>> checkVerificationCode(@QueryMap Map<String, Object> map);

    /**
     * 发送新手机号码验证码
     */
    @GET("api/SendMsg/sendUpdateChargeAdminPhone")
    Observable<BaseHttpResult<String, String>> sendUpdateChargeAdminPhone(@QueryMap Map<String, Object> map);

    /**
     * 更新手机号码
     */
    @GET("api/AppUser/updateChargeAdminPhone")
    Observable<BaseHttpResult<String, String>> updateChargeAdminPhone(@QueryMap Map<String, Object> map);

    /**
     * 修改密码
     */
    @GET("api/AppUser/forgetadminpsw")
    Observable<BaseHttpResult<String, String>> updatePwd(@QueryMap Map<String, Object> map);
}
