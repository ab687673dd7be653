/*
 * Wraps one Retrofit service built on OkHttp and gives one method per server endpoint, each
 * returning an RxJava 1 Observable of a model parsed by Gson. The private constructor builds the
 * HTTP client (body-level logging into Logger, fixed timeouts, and the SSL socket factory and
 * hostname verifier from SslUtils), then the Retrofit instance, then the RequestApiService proxy
 * that every request method shares. Callers reach the object only through getInstance, which
 * creates it on first use; after that every request goes through the same client and its
 * connection pool. Each request method hands its arguments to the proxy method of the same name,
 * so the URL, HTTP verb and parameter placement of every call are defined by RequestApiService,
 * not here.
 */
package com.evlalio.cjl.api;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.bean.AdvertBean;
import com.evlalio.cjl.account.bean.CreateSupplyBean;
import com.evlalio.cjl.account.bean.EmployeeBean;
import com.evlalio.cjl.account.bean.EmployeeDetailBean;
import com.evlalio.cjl.account.bean.EmployeeSkillBean;
import com.evlalio.cjl.account.bean.FixPartsBean;
import com.evlalio.cjl.account.bean.FixPartsDetailBean;
import com.evlalio.cjl.account.bean.FixProjectBean;
import com.evlalio.cjl.account.bean.FixProjectDetailBean;
import com.evlalio.cjl.account.bean.OtherProjectBean;
import com.evlalio.cjl.account.bean.PartUnitBean;
import com.evlalio.cjl.account.bean.QueryVinResultBean;
import com.evlalio.cjl.account.bean.ScrollinfoBean;
import com.evlalio.cjl.account.bean.SevenDayRepairInfoBean;
import com.evlalio.cjl.account.bean.SevenDayRepairPayInfoBean;
import com.evlalio.cjl.account.bean.StockBean;
import com.evlalio.cjl.account.bean.StockDetailBean;
import com.evlalio.cjl.account.bean.SupplyBean;
import com.evlalio.cjl.account.bean.WorkPersonBean;
import com.evlalio.cjl.account.model.CheckAppUpdateModel;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.model.EnterpriseInfoModel;
import com.evlalio.cjl.account.model.LoginModel;
import com.evlalio.cjl.account.model.MobileCheckCodeModel;
import com.evlalio.cjl.account.model.OperationModel;
import com.evlalio.cjl.account.model.RegisterAccountModel;
import com.evlalio.cjl.account.model.RepairOrderModel;
import com.evlalio.cjl.account.model.UploadFileModel;
import com.evlalio.cjl.account.model.UserInfoModel;
import com.evlalio.cjl.account.model.WholeCountryAreaModel;
import com.evlalio.cjl.menu.query.model.QueryModel;
import com.evlalio.cjl.menu.query.model.QueryPartDataModel;
import com.evlalio.cjl.menu.query.model.QueryRepairRecordModel;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;
import com.evlalio.cjl.menu.repair.model.CarModelSelectModel;
import com.evlalio.cjl.menu.repair.model.CarSeriesSelectModel;
import com.evlalio.cjl.menu.repair.model.CheckCarIsExistModel;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.ClosingFeeTypeModel;
import com.evlalio.cjl.menu.repair.model.CompleteOrderModel;
import com.evlalio.cjl.menu.repair.model.InvoiceTypeModel;
import com.evlalio.cjl.menu.repair.model.OtherChargesTypeModel;
import com.evlalio.cjl.menu.repair.model.RepairCounselorModel;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.menu.repair.model.RepairPartsModel;
import com.evlalio.cjl.menu.repair.model.RepairPartsTypeModel;
import com.evlalio.cjl.menu.repair.model.RepairProjectModel;
import com.evlalio.cjl.menu.repair.model.RepairTypeModel;
import com.evlalio.cjl.menu.repair.model.WriteCarInfoModel;
import com.evlalio.cjl.menu.workboard.model.ComplainDetailModel;
import com.evlalio.cjl.menu.workboard.model.ComplainInfoModel;
import com.evlalio.cjl.menu.workboard.model.MobileMsgModel;
import com.evlalio.cjl.menu.workboard.model.MsgModel;
import com.evlalio.cjl.menu.workboard.model.OrderModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentDetailModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentModel;
import com.evlalio.cjl.menu.workboard.model.RepairCountModel;
import com.evlalio.cjl.menu.workboard.model.RepairPayCountModel;
import com.evlalio.cjl.menu.workboard.model.StaffUserModel;
import com.evlalio.cjl.menu.workboard.model.UserDeptModel;
import com.evlalio.cjl.menu.workboard.model.WorkBoardModel;
import com.evlalio.cjl.menu.workboard.model.WorkJobModel;
import com.evlalio.cjl.menu.workboard.model.WorkRoleListModel;
import com.evlalio.cjl.util.SslUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * 功能描述: 类似单例模式，便于管理 <br>
 */
public class ApiManager {
    private static final String TAG = "a";

    /**
     * The one shared object: null until getInstance first runs, and never reset by this class, so
     * the client settings chosen in the constructor last for the life of the process.
     */
    private static ApiManager instance = null;
    /**
     * Proxy created once in the constructor and never reassigned; every request method below goes
     * through it, so all calls share one OkHttpClient with the same timeouts, logging and SSL
     * settings.
     */
    private RequestApiService service;

    /**
     * Private so that getInstance is the only way to build the client; the steps run in a fixed
     * order because the Retrofit builder needs the finished OkHttpClient and the proxy needs the
     * finished Retrofit.
     */
    private ApiManager() {

        // Routes every line the OkHttp logging interceptor produces to the Logger library at debug
        // level instead of the interceptor's default output.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.d(message);
            }
        });
        // BODY is the most detailed level: request and response lines, headers and bodies are all
        // logged, and bodies are buffered so they can be printed.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added with addInterceptor, so logging sees each call once before OkHttp's own retries
        // and redirects. The 4-second connect timeout covers only opening the connection; the
        // 20-second read and write timeouts apply to each single socket read or write, not to the
        // whole call, so a slow but steady response can take longer than 20 seconds in total.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(4, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .sslSocketFactory(SslUtils.getSSLSocketFactory())
                .hostnameVerifier(SslUtils.getHostnameVerifier())
                .build();

        // Retrofit rejects a base URL whose path does not end in "/", so a bad
        // AppConstants.baseUrl makes this constructor, and therefore the first getInstance call,
        // throw. RxJavaCallAdapterFactory.create() runs each request synchronously on whatever
        // thread subscribes, so callers must pick a background scheduler themselves; Gson maps
        // each JSON response onto the declared model class.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(AppConstants.baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // Logged at error level on each construction, which, because of the singleton, normally
        // happens only once per process.
        Logger.e("url=" + AppConstants.baseUrl);
        // Builds a dynamic proxy for the interface; Retrofit checks each interface method's
        // annotations when that method is first called, so a badly annotated endpoint fails at its
        // first call, not here.
        service = retrofit.create(RequestApiService.class);
    }

    /**
     * The first null check skips locking once the object exists; the second check inside the lock
     * stops two threads that both saw null from each building a client.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * The returned Observable is cold: nothing is sent until it is subscribed, and each
     * subscription sends a fresh request. It emits one LoginModel and completes, or emits an error
     * on a network failure or a non-2xx HTTP status.
     */
    public Observable<LoginModel> loginRequestOperation(Map<String, String> params) {
        return service.loginRequestOperation(params);
    }

    /**
     * Takes the VIN and the plate as separate strings instead of a parameter map; they are passed
     * on in the same order.
     */
    public Observable<QueryVinResultBean> queryCarInfoByVinCodeRequestOperation(String vinCode, String carPlate) {
        return service.queryCarInfoByVinCodeRequestOperation(vinCode, carPlate);
    }

    public Observable<MobileCheckCodeModel> getMobileCheckCodeRequestOperation(Map<String, String> params) {
        return service.getMobileCheckCodeRequestOperation(params);
    }

    /**
     * Same result type as the registration check-code call, but goes to its own endpoint in the
     * service interface.
     */
    public Observable<MobileCheckCodeModel> getForgetPwdMobileCheckCodeRequestOperation(Map<String, String> params) {
        return service.getForgetPwdMobileCheckCodeRequestOperation(params);
    }

    public Observable<OperationModel> getForgetPasswordRequestOperation(Map<String, String> params) {
        return service.getForgetPasswordRequestOperation(params);
    }

    /**
     * One of the few calls whose single map has Object values, so callers may put non-string
     * values into it.
     */
    public Observable<RegisterAccountModel> getRegisterAccountRequestOperation(Map<String, Object> params) {
        return service.getRegisterAccountRequestOperation(params);
    }

    public Observable<OperationModel> getCheckAccountIsExistRequestOperation(Map<String, Object> params) {
        return service.getCheckAccountIsExistRequestOperation(params);
    }

    public Observable<UserInfoModel> getUserInfoRequestOperation(Map<String, String> params) {
        return service.getUserInfoRequestOperation(params);
    }

    /**
     * The enterprise id is a separate argument, kept apart from the map that carries the other
     * parameters.
     */
    public Observable<EnterpriseInfoModel> getEnterpriseInfoRequestOperation(String enterpriseId, Map<String, String> params) {
        return service.getEnterpriseInfoRequestOperation(enterpriseId, params);
    }

    /**
     * Two separate maps are passed on; which part of the request each one fills is set by the
     * matching service method.
     */
    public Observable<EnterpriseInfoModel> getUpdateEnterpriseInfoRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getUpdateEnterpriseInfoRequestOperation(params, paramsBody);
    }

    /**
     * Takes only a version string and no parameter map, unlike most calls in this class.
     */
    public Observable<CommonBasicModel> getCommonBasicRequestOperation(String version) {
        return service.getCommonBasicRequestOperation(version);
    }

    public Observable<WholeCountryAreaModel> getWholeCountryAreaRequestOperation(Map<String, String> params) {
        return service.getWholeCountryAreaRequestOperation(params);
    }

    /**
     * The caller must build the MultipartBody.Part, including its name, file name and media type;
     * this method only forwards it with the description.
     */
    public Observable<UploadFileModel> uploadFileRequestOperation(String description, MultipartBody.Part file) {
        return service.uploadFileRequestOperation(description, file);
    }

    /**
     * Brand, series and model lookups share one pattern: a parameter map plus one id string that
     * picks which list to load.
     */
    public Observable<CarBrandSelectModel> getCarBrandRequestOperation(Map<String, String> params, String typeId) {
        return service.getCarBrandRequestOperation(params, typeId);
    }

    public Observable<CarSeriesSelectModel> getCarSeriesRequestOperation(Map<String, String> params, String brandId) {
        return service.getCarSeriesRequestOperation(params, brandId);
    }

    public Observable<CarModelSelectModel> getCarModelRequestOperation(Map<String, String> params, String seriesId) {
        return service.getCarModelRequestOperation(params, seriesId);
    }

    /**
     * Plate, VIN and engine number are forwarded in that order; callers must keep to this order
     * because all three are plain strings and the compiler cannot catch a swap.
     */
    public Observable<CheckCarIsExistModel> getCarIsExistRequestOperation(Map<String, String> params, String carPlate, String vinCode, String engineNo) {
        return service.getCarIsExistRequestOperation(params, carPlate, vinCode, engineNo);
    }

    /**
     * Returns the same model type as the existence check, but looks the car up by model id.
     */
    public Observable<CheckCarIsExistModel> getCarInfoRequestOperation(Map<String, String> params, String carModelId) {
        return service.getCarInfoRequestOperation(params, carModelId);
    }

    public Observable<OperationModel> getWriteCarInfoRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getWriteCarInfoRequestOperation(params, paramsBody);
    }

    /**
     * Unlike getWriteCarInfoRequestOperation, the second map has Object values here and the reply
     * is a WriteCarInfoModel rather than an OperationModel.
     */
    public Observable<WriteCarInfoModel> getWriteCarInfoNextStepRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getWriteCarInfoNextStepRequestOperation(params, paramsBody);
    }

    public Observable<RepairCounselorModel> getRepairCounselorRequestOperation(Map<String, String> params) {
        return service.getRepairCounselorRequestOperation(params);
    }

    /**
     * The enterprise id is passed on after the parameter map.
     */
    public Observable<RepairTypeModel> getRepairTypeRequestOperation(Map<String, String> params, String enterpriseId) {
        return service.getRepairTypeRequestOperation(params, enterpriseId);
    }

    /**
     * The five single-letter strings are forwarded in their given order; since all are strings, a
     * swapped argument compiles without complaint.
     */
    public Observable<RepairProjectModel> getRepairProjectRequestOperation(Map<String, String> params, String k, String e, String t, String g, String b) {
        return service.getRepairProjectRequestOperation(params, k, e, t, g, b);
    }

    public Observable<RepairPartsTypeModel> getRepairPartsTypeRequestOperation(Map<String, String> params, String typId, String enterpriseId) {
        return service.getRepairPartsTypeRequestOperation(params, enterpriseId, typId);
    }

    /**
     * Six string filters follow the map and go to the service in the same order; callers must
     * supply them positionally.
     */
    public Observable<RepairPartsModel> getRepairPartsDetailRequestOperation(Map<String, String> params, String classifyid, String word, String orderId, String type, String supply, String brandId) {
        return service.getRepairPartsDetailRequestOperation(params, classifyid, word, orderId, type, supply, brandId);
    }

    /**
     * Status and sort are plain strings forwarded after the map.
     */
    public Observable<RepairAppointmentModel> getRepairAppointmentRequestOperation(Map<String, String> params, String status, String sort) {
        return service.getRepairAppointmentRequestOperation(params, status, sort);
    }

    public Observable<RepairAppointmentDetailModel> getRepairAppointmentDetailRequestOperation(Map<String, String> params, String orderId) {
        return service.getRepairAppointmentDetailRequestOperation(params, orderId);
    }

    /**
     * The four single-letter strings go to the service in the same order they arrive.
     */
    public Observable<RepairOrderModel> getRepairOrderRequestOperation(Map<String, String> params, String k, String e, String t, String s) {
        return service.getRepairOrderRequestOperation(params, k, e, t, s);
    }

    public Observable<RepairOrderDetailModel> getRepairOrderDetailRequestOperation(Map<String, String> params, String orderId) {
        return service.getRepairOrderDetailRequestOperation(params, orderId);
    }

    /**
     * Body map has Object values, so fee entries may be numbers or nested values, which Gson
     * serializes as given.
     */
    public Observable<OperationModel> getWriteRepairFeeRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getWriteRepairFeeRequestOperation(params, paramsBody);
    }

    /**
     * Like every call here, the logout request is sent only when the Observable is subscribed;
     * building it alone does nothing.
     */
    public Observable<OperationModel> logoutRequestOperation(Map<String, String> params) {
        return service.logoutRequestOperation(params);
    }

    public Observable<ClosingFeeTypeModel> getClosingFeeTypeRequestOperation(Map<String, String> params, String carOrderId) {
        return service.getClosingFeeTypeRequestOperation(params, carOrderId);
    }

    public Observable<OperationModel> getUpdateCarBodyFaultDescRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getUpdateCarBodyFaultDescRequestOperation(params, paramsBody);
    }

    public Observable<InvoiceTypeModel> getInvoiceTypeRequestOperation(Map<String, String> params) {
        return service.getInvoiceTypeRequestOperation(params);
    }

    /**
     * Both maps take only String values here, unlike getClosingCashRequestOperation, which shares
     * the result type but accepts Object values.
     */
    public Observable<ClosingFeeModel> getClosingFeeRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getClosingFeeRequestOperation(params, paramsBody);
    }

    public Observable<OperationModel> getRepairCarLeaveFactoryRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getRepairCarLeaveFactoryRequestOperation(params, paramsBody);
    }

    public Observable<ClosingFeeModel> getClosingCashRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getClosingCashRequestOperation(params, paramsBody);
    }

    public Observable<OtherChargesTypeModel> getOtherChargesTypeRequestOperation(Map<String, String> params) {
        return service.getOtherChargesTypeRequestOperation(params);
    }

    /**
     * Takes only the enterprise id and no parameter map.
     */
    public Observable<CheckAppUpdateModel> getCheckAppUpdateRequestOperation(String enterpriseid) {
        return service.getCheckAppUpdateRequestOperation(enterpriseid);
    }

    public Observable<OperationModel> getIsCanToAcceptCarRequestOperation(Map<String, String> params) {
        return service.getIsCanToAcceptCarRequestOperation(params);
    }

    public Observable<WorkBoardModel> getWorkBoardInfoRequestOperation(Map<String, String> params) {
        return service.getWorkBoardInfoRequestOperation(params);
    }

    public Observable<OrderModel> getOrderRequestOperation(Map<String, String> params) {
        return service.getOrderRequestOperation(params);
    }

    /**
     * The id and key come before the parameter map here, the reverse of most calls in this class.
     */
    public Observable<WorkJobModel> getWorkJobRequestOperation(String typeId, String key, Map<String, String> params) {
        return service.getWorkJobRequestOperation(typeId, key, params);
    }

    public Observable<WorkRoleListModel> getWorkRoleListRequestOperation(Map<String, String> params) {
        return service.getWorkRoleListRequestOperation(params);
    }

    public Observable<StaffUserModel> getStaffUserInfoRequestOperation(Map<String, String> params) {
        return service.getStaffUserInfoRequestOperation(params);
    }

    /**
     * Same multipart pattern as uploadFileRequestOperation, but with a parameter map instead of a
     * description string.
     */
    public Observable<UploadFileModel> updateHeadPicFileRequestOperation(Map<String, String> params, MultipartBody.Part file) {
        return service.updateHeadPicFileRequestOperation(params, file);
    }

    public Observable<MobileMsgModel> getMobileCodeRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getMobileCodeRequestOperation(params, paramsBody);
    }

    public Observable<UserDeptModel> getDepartInfoRequestOperation(Map<String, String> params) {
        return service.getDepartInfoRequestOperation(params);
    }

    public Observable<UploadFileModel> updateEnterprisePicFileRequestOperation(Map<String, String> params, MultipartBody.Part file) {
        return service.updateEnterprisePicFileRequestOperation(params, file);
    }

    /**
     * The order id is a primitive int, so it can never be null; the map comes after it.
     */
    public Observable<MsgModel> workCompleteRequestOperation(int orderId, Map<String, String> params) {
        return service.workCompleteRequestOperation(orderId, params);
    }

    /**
     * Same argument shape as workCompleteRequestOperation, but calls a different service method.
     */
    public Observable<MsgModel> acceptOrderRequestOperation(int orderId, Map<String, String> params) {
        return service.acceptOrderRequestOperation(orderId, params);
    }

    public Observable<RepairCountModel> repairCountRequestOperation(Map<String, String> params) {
        return service.repairCountRequestOperation(params);
    }

    public Observable<RepairPayCountModel> getRepairPayCountRequestOperation(Map<String, String> params) {
        return service.getRepairPayCountRequestOperation(params);
    }

    /**
     * Each of these update calls returns a MsgModel and takes an Object-valued second map.
     */
    public Observable<MsgModel> getUpdateEnterpriseRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getUpdateEnterpriseRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getUpdateUserInfoRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getUpdateUserInfoRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getUpdateMoreStaffInfoRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getUpdateMoreStaffInfoRequestOperation(params, paramsBody);
    }

    /**
     * The three lookup strings come first, in the order vin, phone, plate, followed by the map.
     */
    public Observable<QueryModel> getQueryClientInfoRequestOperation(String vin, String phone, String plate, Map<String, String> params) {
        return service.getQueryClientInfoRequestOperation(vin, phone, plate, params);
    }

    /**
     * classfuId is forwarded under that spelling; the word and supply filters follow it.
     */
    public Observable<QueryPartDataModel> getQueryPartsStoreRequestOperation(String classfuId, String word, String supply, Map<String, String> params) {
        return service.getQueryPartsStoreRequestOperation(classfuId, word, supply, params);
    }

    /**
     * Status, car id and enterprise are forwarded in that order, ahead of the map.
     */
    public Observable<QueryRepairRecordModel> getQueryRepairRecordRequestOperation(String status, String carid, String enterprise, Map<String, String> params) {
        return service.getQueryRepairRecordRequestOperation(status, carid, enterprise, params);
    }

    /**
     * Count and index are passed as strings, not numbers, so callers must convert them before
     * calling.
     */
    public Observable<ComplainInfoModel> getEnterpriseComplaintRequestOperation(Map<String, String> params, String count, String index) {
        return service.getEnterpriseComplaintRequestOperation(params, count, index);
    }

    /**
     * The complaint id is an int placed before the map.
     */
    public Observable<ComplainDetailModel> getComplaintDetalRequestOperation(int complantid, Map<String, String> params) {
        return service.getComplaintDetalRequestOperation(complantid, params);
    }

    /**
     * Order id is a String here, while the work-complete and accept calls take an int.
     */
    public Observable<CompleteOrderModel> getCompleteOrderInfoRequestOperation(Map<String, String> params, String orderId) {
        return service.getCompleteOrderInfoRequestOperation(params, orderId);
    }

    public Observable<MsgModel> getCompleteOperationInfoRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getCompleteOperationInfoRequestOperation(params, paramsBody);
    }

    public Observable<ScrollinfoBean> getScrollModelInfoRequestOperation(Map<String, String> params) {
        return service.getScrollModelInfoRequestOperation(params);
    }

    /**
     * Both maps allow only String values, so no numbers or nested objects can be sent in this
     * request.
     */
    public Observable<SevenDayRepairInfoBean> getSevenDayRepairInfoRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getSevenDayRepairInfoRequestOperation(params, paramsBody);
    }

    public Observable<SevenDayRepairPayInfoBean> getSevenDayRepairPayInfoRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getSevenDayRepairPayInfoRequestOperation(params, paramsBody);
    }

    public Observable<EmployeeSkillBean> getEmployeeSkillRequestOperation(Map<String, String> params) {
        return service.getEmployeeSkillRequestOperation(params);
    }

    public Observable<WorkPersonBean> getWorkPersonRequestOperation(Map<String, String> params) {
        return service.getWorkPersonRequestOperation(params);
    }

    /**
     * Returns the same model type as getCarBrandRequestOperation, but the only filter is isnew.
     */
    public Observable<CarBrandSelectModel> getMainBrandRequestOperation(Map<String, String> params, String isnew) {
        return service.getMainBrandRequestOperation(params, isnew);
    }

    public Observable<StockBean> getStockRequestOperation(Map<String, String> params) {
        return service.getStockRequestOperation(params);
    }

    public Observable<SupplyBean> getSupplyRequestOperation(Map<String, String> params) {
        return service.getSupplyRequestOperation(params);
    }

    public Observable<PartUnitBean> getPartUnitRequestOperation(Map<String, String> params) {
        return service.getPartUnitRequestOperation(params);
    }

    /**
     * Takes a String-valued second map and returns the CreateSupplyBean produced by the service.
     */
    public Observable<CreateSupplyBean> getCreatSupplyRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getCreatSupplyRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getAddStorePartRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getAddStorePartRequestOperation(params, paramsBody);
    }

    /**
     * The stock item id is an int that comes before the map.
     */
    public Observable<StockDetailBean> getStockDetailRequestOperation(int goodId, Map<String, String> params) {
        return service.getStockDetailRequestOperation(goodId, params);
    }

    public Observable<MsgModel> getCheckUserRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getCheckUserRequestOperation(params, paramsBody);
    }

    public Observable<AdvertBean> getAdvertRequestOperation(Map<String, String> params) {
        return service.getAdvertRequestOperation(params);
    }

    /**
     * The fix-project, fix-parts, other-project and employee groups share one layout: list calls
     * take two String-valued maps, add and edit calls take an Object-valued second map, and detail
     * and delete calls take an int id before the map.
     */
    public Observable<FixProjectBean> getFixProjectRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getFixProjectRequestOperation(params, paramsBody);
    }

    /**
     * Add and edit go to separate service methods even though their arguments have the same types.
     */
    public Observable<MsgModel> getAddFixProjectRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getAddFixProjectRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getEditFixProjectRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getEditFixProjectRequestOperation(params, paramsBody);
    }

    public Observable<FixProjectDetailBean> getFixProjectDetailRequestOperation(int projectId, Map<String, String> params) {
        return service.getFixProjectDetailRequestOperation(projectId, params);
    }

    /**
     * Delete takes the same int id as the detail call but returns only a MsgModel.
     */
    public Observable<MsgModel> getDelFixProjectRequestOperation(int projectId, Map<String, String> params) {
        return service.getDelFixProjectRequestOperation(projectId, params);
    }

    public Observable<FixPartsBean> getFixPartsRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getFixPartsRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getAddFixPartsRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getAddFixPartsRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getEditFixPartsRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getEditFixPartsRequestOperation(params, paramsBody);
    }

    public Observable<FixPartsDetailBean> getFixPartsDetailRequestOperation(int partsId, Map<String, String> params) {
        return service.getFixPartsDetailRequestOperation(partsId, params);
    }

    /**
     * The parts id used to delete is the same int key used by getFixPartsDetailRequestOperation.
     */
    public Observable<MsgModel> getDelFixPartsRequestOperation(int partsId, Map<String, String> params) {
        return service.getDelFixPartsRequestOperation(partsId, params);
    }

    public Observable<OtherProjectBean> getOtherProjectRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getOtherProjectRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getAddOtherProjectRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getAddOtherProjectRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getEditOtherProjectRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getEditOtherProjectRequestOperation(params, paramsBody);
    }

    /**
     * The other-project group has no detail call; delete is keyed by a plain int id.
     */
    public Observable<MsgModel> getDelOtherProjectRequestOperation(int id, Map<String, String> params) {
        return service.getDelOtherProjectRequestOperation(id, params);
    }

    public Observable<EmployeeBean> getEmployeeRequestOperation(Map<String, String> params, Map<String, String> paramsBody) {
        return service.getEmployeeRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getAddEmployeeRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getAddEmployeeRequestOperation(params, paramsBody);
    }

    public Observable<MsgModel> getEditEmployeeRequestOperation(Map<String, String> params, Map<String, Object> paramsBody) {
        return service.getEditEmployeeRequestOperation(params, paramsBody);
    }

    /**
     * Employee detail and delete are both keyed by the same int id.
     */
    public Observable<EmployeeDetailBean> getEmployeeDetailRequestOperation(int id, Map<String, String> params) {
        return service.getEmployeeDetailRequestOperation(id, params);
    }

    public Observable<MsgModel> getDelEmployeeRequestOperation(int id, Map<String, String> params) {
        return service.getDelEmployeeRequestOperation(id, params);
    }

    /**
     * The mobile number comes first as its own argument, then the map.
     */
    public Observable<MsgModel> getSendMobileRequestOperation(String mobile, Map<String, String> params) {
        return service.getSendMobileRequestOperation(mobile, params);
    }

    /**
     * The mobile number and key come first, in that order, then the map; both are plain strings,
     * so they must not be swapped.
     */
    public Observable<MsgModel> getValidMobileCodeRequestOperation(String mobile, String key, Map<String, String> params) {
        return service.getValidMobileCodeRequestOperation(mobile, key, params);
    }
}
