/*
 * Fetches charge report rows. GsonUtils turns the whole parameter map into a UTF-8 JSON request
 * body, which goes to getChargeDetailReport through the shared Retrofit API service. The
 * Observable is returned for the caller to subscribe to, and each result carries a list of
 * ChargeReport.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.ChargeReport;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.DataReportContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.utils.GsonUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 数据报表（按日/按月）
 */
public class DataReportModel extends BaseModel implements DataReportContract.Model {
    @Override
    public Observable<BaseHttpResult<String, List<ChargeReport>>> getChargeReport(Map<String, Object> map) {
        // Every map entry becomes a JSON field named by its key, so the caller's key names must
        // match the report API's fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(map));
        return RetrofitUtils.getApiService().getChargeDetailReport(requestBody);
    }
}
