/*
 * Submits a new station. GsonUtils turns the StationQo into a UTF-8 JSON request body, which goes
 * to addEstation through the shared Retrofit API service with the map passed as a separate
 * argument. The Observable is returned without subscribing, so the caller's subscription starts
 * the request.
 */
package com.evvanor.chargeadmin.mvp.model;

import com.evvanor.chargeadmin.data.entity.StationQo;
import com.evvanor.chargeadmin.data.repository.RetrofitUtils;
import com.evvanor.chargeadmin.mvp.contract.CreateStationContract;
import com.hazz.baselibs.mvp.BaseModel;
import com.hazz.baselibs.net.BaseHttpResult;
import com.hazz.baselibs.utils.GsonUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 新增充电站；站点信息作 JSON 请求体，uid 走查询参数
 */
public class CreateStationModel extends BaseModel implements CreateStationContract.Model {
    @Override
    public Observable<BaseHttpResult<Object, String>> submitStation(StationQo stationQo, Map<String, Object> map) {
        // The whole station object becomes the JSON body, with its field names as the JSON keys.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(stationQo));
        return RetrofitUtils.getApiService().addEstation(requestBody, map);
    }
}
