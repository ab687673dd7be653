/*
 * Declares the app's backend HTTP calls as a Retrofit service interface. Retrofit builds an
 * implementation at run time. Each method turns its arguments into one request, and the JSON reply
 * is converted into the model or bean type of the returned RxJava Observable. Callers supply
 * per-request headers through a header map, plus a JSON body map, a query map, single query values
 * or a multipart file part. Paths with a leading slash resolve against the host root and drop any
 * path of the base URL. Paths without one resolve relative to that path.
 */
package com.evlalio.cjl.api;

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

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RequestApiService {


    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/staff/addStaff?appVer=1.1")
    Observable<MsgModel> getAddEmployeeRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Creates a part record from the params body, with the same header and body contract as the
     * staff add call. Map values are typed as Object, so the converter can write numbers or nested
     * collections rather than only strings.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/base/part/addPart?appVer=1.1")
    Observable<MsgModel> getAddFixPartsRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Posts an other-project record to the orderService add endpoint. Its edit, list and delete
     * counterparts share the /app/orderService prefix, so changing that prefix means updating all
     * four declarations together.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/orderService/addOrder?appVer=1.1")
    Observable<MsgModel> getAddOtherProjectRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Unlike the neighbouring add calls, this body map is String-to-String. Every value, numeric
     * ones included, must be turned into text by the caller before it goes into the map, and it
     * travels as a JSON string.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/base/part/addStorePart?appVer=1.1")
    Observable<MsgModel> getAddStorePartRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> params);

    /**
     * Adds an item record under /app/base/item. The matching detail, delete, edit and list calls
     * use the same prefix, and the detail and delete calls identify a record by the itemId query
     * value.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/base/item/add?appVer=1.1")
    Observable<MsgModel> getAddFixProjectRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    @GET("/app/user/getScrollModelInfo?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<ScrollinfoBean> getScrollModelInfoRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * Loads the advertising list from a dropdown endpoint. As with the other header-only GET
     * calls, Retrofit still sends the fixed Content-Type as a plain request header, even though a
     * GET has no body.
     */
    @GET("/app/dropDownList/advertisingList?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<AdvertBean> getAdvertRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * Posts the params map for the seven-day repair information list. The body map is
     * String-to-String, so every value reaches the server as a JSON string, whatever it
     * represents.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/repair/workLook/sevenDayRepairInfoList?appVer=1.1")
    Observable<SevenDayRepairInfoBean> getSevenDayRepairInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> params);

    /**
     * Same declaration shape as the seven-day repair information call, on the sibling payment-info
     * path. Only the path and the SevenDayRepairPayInfoBean result type differ between the two.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/repair/workLook/sevenDayRepairPayInfoList?appVer=1.1")
    Observable<SevenDayRepairPayInfoBean> getSevenDayRepairPayInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> params);

    /**
     * The primitive int entUserId cannot be null, so the parameter is always present. Retrofit
     * writes it through its string conversion, so an id of 42 ends the request in
     * appVer=1.1&entUserId=42.
     */
    @GET("/app/staff/findStaffInfo?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EmployeeDetailBean> getEmployeeDetailRequestOperation(@Query("entUserId") int entUserId, @HeaderMap Map<String, String> headers);

    /**
     * Looks up one part by partinfoId. The delete and store-detail calls use the same query name,
     * so one part id value feeds all three requests.
     */
    @GET("/app/base/part/info?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FixPartsDetailBean> getFixPartsDetailRequestOperation(@Query("partinfoId") int partinfoId, @HeaderMap Map<String, String> headers);

    /**
     * Fetches item detail by itemId as a FixProjectDetailBean. Here the id comes before the
     * headers, unlike the list calls. That order matters only to callers, because Retrofit binds
     * each argument by its annotation, not its position.
     */
    @GET("/app/base/item/info?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FixProjectDetailBean> getFixProjectDetailRequestOperation(@Query("itemId") int itemId, @HeaderMap Map<String, String> headers);

    /**
     * Deletion is a GET carrying the record id as baseDataId. The result arrives as a MsgModel
     * from the same orderService prefix used by add, edit and list.
     */
    @GET("/app/orderService/delOrder?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> getDelOtherProjectRequestOperation(@Query("baseDataId") int baseDataId, @HeaderMap Map<String, String> headers);

    /**
     * Deletes a part by partinfoId with a GET request. With an Observable of a body type, an HTTP
     * error status reaches subscribers as an exception through onError rather than as a MsgModel
     * item.
     */
    @GET("/app/base/part/del?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> getDelFixPartsRequestOperation(@Query("partinfoId") int partinfoId, @HeaderMap Map<String, String> headers);

    /**
     * Deletes an item by itemId. It shares the query name and path prefix with the item detail
     * call, so both take the same id value.
     */
    @GET("/app/base/item/del?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> getDelFixProjectRequestOperation(@Query("itemId") int itemId, @HeaderMap Map<String, String> headers);

    /**
     * Cancels a staff record by entUserId, the same id the staff detail call takes. The outcome
     * comes back as a MsgModel.
     */
    @GET("/app/staff/cancelStaff?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> getDelEmployeeRequestOperation(@Query("entUserId") int entUserId, @HeaderMap Map<String, String> headers);

    /**
     * Edits a staff record with an Object-valued JSON body, on the path beside addStaff. Both
     * calls return MsgModel, so one result handler can serve add and edit.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/staff/editStaff?appVer=1.1")
    Observable<MsgModel> getEditEmployeeRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Edits a part under the part prefix. The Object-valued body map lets the converter keep
     * numeric fields as JSON numbers instead of strings.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/base/part/editPart?appVer=1.1")
    Observable<MsgModel> getEditFixPartsRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Edits an item. It is paired with /app/base/item/add and uses the same header and body map
     * types.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/base/item/edit?appVer=1.1")
    Observable<MsgModel> getEditFixProjectRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Edits an other-project record through the orderService prefix shared with its add, list and
     * delete calls.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/orderService/editOrder?appVer=1.1")
    Observable<MsgModel> getEditOtherProjectRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * Each entry of the params map becomes its own query parameter after appVer=1.1. For example,
     * a map holding page=1 and size=20 yields ?appVer=1.1&page=1&size=20. Retrofit rejects a null
     * map, or one holding a null key or value, with an IllegalArgumentException.
     */
    @GET("/app/base/part/partList?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FixPartsBean> getFixPartsRequestOperation(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Item list with the same query map contract. Parameters appear in the URL in the map's
     * iteration order, so a HashMap may reorder them while a LinkedHashMap keeps insertion order.
     */
    @GET("/app/base/item/list?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<FixProjectBean> getFixProjectRequestOperation(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Fetches the other-project list as OtherProjectBean. In this group, the add, edit and delete
     * calls all return MsgModel instead.
     */
    @GET("/app/orderService/orderList?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OtherProjectBean> getOtherProjectRequestOperation(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Requests a code for a mobile number, passed as a mobileNo query value. A null mobileNo is
     * skipped by Retrofit rather than sent as an empty parameter.
     */
    @GET("/app/staff/sendMobile?mobileNo?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> getSendMobileRequestOperation(@Query("mobileNo") String mobileNo, @HeaderMap Map<String, String> headers);

    /**
     * Validates a code. mobileNo and code are appended as two query parameters in declaration
     * order, after those already in the path. A null value for either is left out of the URL.
     */
    @GET("/app/staff/validMobileCode?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> getValidMobileCodeRequestOperation(@Query("mobileNo") String mobileNo, @Query("code") String code, @HeaderMap Map<String, String> headers);

    /**
     * The dropdown type entUserSkillLevel is fixed in the path's query string, so this call needs
     * only headers. getCommonBasicRequestOperation instead takes the type as a parameter, but it
     * sends no header map.
     */
    @GET("/app/dropDownList/typeList?type=entUserSkillLevel&appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EmployeeSkillBean> getEmployeeSkillRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * Loads main brands. Passing null for isHot leaves that filter out of the URL.
     * getCarBrandRequestOperation takes the same isHot value and returns the same
     * CarBrandSelectModel, but it posts to dropDownList/brand.
     */
    @GET("/app/dropDownList/mainBrand?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CarBrandSelectModel> getMainBrandRequestOperation(@HeaderMap Map<String, String> headers, @Query("isHot") String isHot);

    /**
     * Fetches the part unit dropdown list. Only the caller's headers shape this request.
     */
    @GET("/app/dropDownList/partUnitList?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<PartUnitBean> getPartUnitRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * Creates a supplier from a String-valued body. Unlike the other add calls above, which return
     * MsgModel, its reply is read as CreateSupplyBean.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/base/supplier/add?appVer=1.1")
    Observable<CreateSupplyBean> getCreatSupplyRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> params);

    /**
     * Staff list. Paging or filter values come from the caller's query map, under the same
     * non-null contract as the part list.
     */
    @GET("/app/staff/staffList?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EmployeeBean> getEmployeeRequestOperation(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);

    /**
     * Loads the store list as StockBean. This is a different type from StockDetailBean, which the
     * storeInfo call fetches per part by partinfoId.
     */
    @GET("/app/dropDownList/storeList?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<StockBean> getStockRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * Loads the supplier dropdown list using only the caller's headers.
     */
    @GET("/app/dropDownList/supplierList?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<SupplyBean> getSupplyRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * Fetches per-part store information, with partinfoId selecting the part. The storeInfo path
     * sits under the same /app/base/part prefix as the part detail call.
     */
    @GET("/app/base/part/storeInfo?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<StockDetailBean> getStockDetailRequestOperation(@Query("partinfoId") int partinfoId, @HeaderMap Map<String, String> headers);

    /**
     * Loads the work-person list from /app/repair. getRepairCounselorRequestOperation uses a
     * similar findRepairPersonList path without a leading slash. If the base URL has a path, the
     * two calls resolve against it differently.
     */
    @GET("/app/repair/findWorkPersonList?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<WorkPersonBean> getWorkPersonRequestOperation(@HeaderMap Map<String, String> headers);


    /**
     * 忘记密码操作
     */
    @POST("app/forgetPassword")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationModel> getForgetPasswordRequestOperation(@Body Map<String, String> params);

    /**
     * 获取忘记密码的手机验证码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/sendMobileMsgForgetPwd")
    Observable<MobileCheckCodeModel> getForgetPwdMobileCheckCodeRequestOperation(@Body Map<String, String> params);

    /**
     * 登录操作
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/login")
    Observable<LoginModel> loginRequestOperation(@Body Map<String, String> params);

    /**
     * 添加或编辑车辆信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/car/createOrUpdateCar")
    Observable<OperationModel> getWriteCarInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 是否可以接车维修
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/user/isCantoRepair")
    Observable<OperationModel> getIsCanToAcceptCarRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * 出厂操作
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/serviceadvisor/repairmanagement/out")
    Observable<OperationModel> getRepairCarLeaveFactoryRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

    /**
     * 分页查询维修预约列表
     */
    @GET("app/order/ordered")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairAppointmentModel> getRepairAppointmentRequestOperation(@HeaderMap Map<String, String> headers, @Query("page") String page, @Query("size") String size);

    /**
     * 查询维修预约详情
     */
    @GET("app/order/toRepair")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairAppointmentDetailModel> getRepairAppointmentDetailRequestOperation(@HeaderMap Map<String, String> headers, @Query("reserveId") String reserveId);

    /**
     * 接受预约请求
     */
    @GET("app/order/toRepair")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> acceptOrderRequestOperation(@Query("reserveId") int reserveId, @HeaderMap Map<String, String> headers);


    /**
     * 查询预约单
     */
    @GET("app/order/ordered")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OrderModel> getOrderRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * 修改车身故障描述
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/serviceadvisor/repairmanagement/saveCarPointInfo")
    Observable<OperationModel> getUpdateCarBodyFaultDescRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> map);

    /**
     * 获取结账方式列表
     */
    @GET("app/repair/payTypeList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<ClosingFeeTypeModel> getClosingFeeTypeRequestOperation(@HeaderMap Map<String, String> headers, @Query("serviceId") String serviceId);

    /**
     * 获取完工单据
     */
    @GET("app/AppServiceadvisor/repairmanagement/finishServiceToOutInfo?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CompleteOrderModel> getCompleteOrderInfoRequestOperation(@HeaderMap Map<String, String> headers, @Query("serviceId") String serviceId);

    /**
     * 提交完工出厂
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/app/AppServiceadvisor/repairmanagement/finishServiceToOut?appVer=1.1")
    Observable<MsgModel> getCompleteOperationInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 获取开票类型列表
     */
    @GET("app/repair/invoceType")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<InvoiceTypeModel> getInvoiceTypeRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * 获取维修项目列表
     */
    @GET("app/repair/repairItemDatas")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairProjectModel> getRepairProjectRequestOperation(@HeaderMap Map<String, String> headers, @Query("searchValue") String searchValue, @Query("type") String type, @Query("isCommonlyUse") String isCommonlyUse, @Query("page") String page, @Query("size") String size);


    /**
     * 获取其他费用项目类型列表
     */
    @GET("app/repair/serviceOrderItems")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OtherChargesTypeModel> getOtherChargesTypeRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * 获取用户单位部门信息
     */
    @GET("app/dropDownList/userPostTree")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<UserDeptModel> getDepartInfoRequestOperation(@QueryMap Map<String, String> params);


    /**
     * 上传企业文件
     */
    @POST("app/ent/doUploadEntFile")
    @Multipart
    Observable<UploadFileModel> uploadFileRequestOperation(@Query("type") String type, @Part MultipartBody.Part part);

    /**
     * 获取维修单详情
     */
    @GET("app/repair/getRepairServicePayData")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairOrderDetailModel> getRepairOrderDetailRequestOperation(@HeaderMap Map<String, String> headers, @Query("serviceId") String serviceId);

    /**
     * 提交维修结算
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/serviceadvisor/repairmanagement/repairBilling")
    Observable<ClosingFeeModel> getClosingFeeRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> params);

    /**
     * 提交结账金额
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/serviceadvisor/repairmanagement/service_cash_detail")
    Observable<ClosingFeeModel> getClosingCashRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 更新员工信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/user/updateStaffInfo")
    Observable<MsgModel> getUpdateUserInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);


    /**
     * 更新员工更多信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/user/updateStaffMoreInfo")
    Observable<MsgModel> getUpdateMoreStaffInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 更新企业信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/ent/edit")
    Observable<EnterpriseInfoModel> getUpdateEnterpriseInfoRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);

    /**
     * 获取企业信息
     */
    @GET("app/ent/find")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EnterpriseInfoModel> getEnterpriseInfoRequestOperation(@Query("entId") String entId, @HeaderMap Map<String, String> headers);

    /**
     * 上传头像文件
     */
    @POST("app/user/updateUserAvatar")
    @Multipart
    Observable<UploadFileModel> updateHeadPicFileRequestOperation(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part part);

    /**
     * 上传企业Logo
     */
    @POST("app/user/updateEntLogo")
    @Multipart
    Observable<UploadFileModel> updateEnterprisePicFileRequestOperation(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part part);

    /**
     * 查询开单业务的接车员列表
     */
    @GET("app/repair/findRepairPersonList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairCounselorModel> getRepairCounselorRequestOperation(@HeaderMap Map<String, String> headers);


    /**
     * 获取车系列表
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/dropDownList/series")
    Observable<CarSeriesSelectModel> getCarSeriesRequestOperation(@HeaderMap Map<String, String> headers, @Query("carBrandId") String carBrandId);

    /**
     * 获取车型列表
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/dropDownList/model")
    Observable<CarModelSelectModel> getCarModelRequestOperation(@HeaderMap Map<String, String> headers, @Query("seriesId") String seriesId);


    /**
     * 获取车辆品牌列表
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/dropDownList/brand")
    Observable<CarBrandSelectModel> getCarBrandRequestOperation(@HeaderMap Map<String, String> headers, @Query("isHot") String isHot);

    /**
     * 保存车辆信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/serviceadvisor/repairmanagement/serviceBaseInfoCreateAndEdit")
    Observable<WriteCarInfoModel> getWriteCarInfoNextStepRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);


    /**
     * 添加或编辑维修明细
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/serviceadvisor/repairmanagement/serviceDetailAddOrEdit")
    Observable<OperationModel> getWriteRepairFeeRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);


    /**
     * 根据VIN码查询车辆信息
     */
    @POST("VinInterface/queryvin")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryVinResultBean> queryCarInfoByVinCodeRequestOperation(@Query("userid") String userid, @Query("vin") String vin);


    /**
     * 查询车辆是否已经存在
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/car/searchRepairCar")
    Observable<CheckCarIsExistModel> getCarIsExistRequestOperation(@HeaderMap Map<String, String> headers, @Query("licenseNo") String licenseNo, @Query("licenseColor") String licenseColor, @Query("vin") String vin);

    /**
     * 根据车辆ID查询车辆信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/car/searchRepairCar")
    Observable<CheckCarIsExistModel> getCarInfoRequestOperation(@HeaderMap Map<String, String> headers, @Query("carId") String carId);


    /**
     * 查询维修速派单
     */
    @GET("app/repair/searchRepairByNoOrClientName")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairOrderModel> getRepairOrderRequestOperation(@HeaderMap Map<String, String> headers, @Query("searchValue") String searchValue, @Query("status") String status, @Query("page") String page, @Query("size") String size);


    /**
     * 查询维修配件
     */
    @GET("app/repair/repairPartsData")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairPartsModel> getRepairPartsDetailRequestOperation(@HeaderMap Map<String, String> headers, @Query("searchValue") String searchValue, @Query("type") String type, @Query("isCommonlyUse") String isCommonlyUse, @Query("page") String page, @Query("size") String size, @Query("storeId") String storeId);


    /**
     * 获取维修配件分类
     */
    @GET("app/dropDownList/partCategory")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairPartsTypeModel> getRepairPartsTypeRequestOperation(@HeaderMap Map<String, String> headers, @Query("haveStore") String haveStore, @Query("storeId") String storeId);

    /**
     * 获取维修类型
     */
    @GET("app/dropDownList/repairType")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairTypeModel> getRepairTypeRequestOperation(@HeaderMap Map<String, String> headers, @Query("dataType") String dataType);


    /**
     * 单据完工
     */
    @GET("app/repair/serviceItemFinish")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> workCompleteRequestOperation(@Query("serviceItemId")int serviceItemId,@HeaderMap Map<String, String> headers);




    /**
     * 厂内查询
     */
    @GET("app/repair/searchCarByNoOrClientName")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryRepairRecordModel> getQueryRepairRecordRequestOperation(@Query("searchValue") String searchValue, @Query("page") String page, @Query("size") String size, @HeaderMap Map<String, String> headers);

    /**
     * 厂内查询
     */
    @GET("app/client/clientDatas")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryModel> getQueryClientInfoRequestOperation(@Query("searchValue") String searchValue, @Query("page") String page, @Query("size") String size, @HeaderMap Map<String, String> headers);

    /**
     * 厂内查询
     */
    @GET("app/repair/repairPartsStoreData")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<QueryPartDataModel> getQueryPartsStoreRequestOperation(@Query("searchValue") String searchValue, @Query("page") String page, @Query("size") String size, @HeaderMap Map<String, String> headers);


    /**
     * 获取投诉详情
     */
    @GET("app/client/getEnterpriseComplaintById")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<ComplainDetailModel> getComplaintDetalRequestOperation(@Query("complaintId") int complaintId, @HeaderMap Map<String, String> headers);

    /**
     * 展示投诉信息列表
     */
    @GET("app/client/getEnterpriseComplaintList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<ComplainInfoModel> getEnterpriseComplaintRequestOperation(@HeaderMap Map<String, String> headers, @Query("page") String page, @Query("size") String size);

    /**
     * 按类型获取基础下拉数据
     */
    @GET("app/dropDownList/list")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CommonBasicModel> getCommonBasicRequestOperation(@Query("type") String type);

    /**
     * 查询用户的角色
     */
    @GET("app/dropDownList/roleList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<WorkRoleListModel> getWorkRoleListRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * 获取省市区数据
     */
    @POST("app/dropDownList/proviceOrCityOrDistrice")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<WholeCountryAreaModel> getWholeCountryAreaRequestOperation(@Body Map<String, String> params);

    /**
     * 获取员工用户信息
     */
    @GET("app/user/findStaffUserInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<StaffUserModel> getStaffUserInfoRequestOperation(@HeaderMap Map<String, String> headers);


    /**
     * 获取岗位信息
     */
    @GET("app/repair/findWorkLookItem")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<WorkJobModel> getWorkJobRequestOperation(@Query("page") String page, @Query("size") String size, @HeaderMap Map<String, String> headers);

    /**
     * 查询用户信息
     */
    @GET("app/user/find")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<UserInfoModel> getUserInfoRequestOperation(@QueryMap Map<String, String> params);

    /**
     * 更新用户信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/user/updateUserInfo")
    Observable<MsgModel> getUpdateEnterpriseRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);


    /**
     * 用户注册
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/registerAndLogin")
    Observable<RegisterAccountModel> getRegisterAccountRequestOperation(@Body Map<String, Object> params);

    /**
     * 检查账号是否已存在
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/user/userInfoIsExits")
    Observable<OperationModel> getCheckAccountIsExistRequestOperation(@Body Map<String, Object> params);

    /**
     * 获取工作台用户信息
     */
    @GET("app/user/getUserInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<WorkBoardModel> getWorkBoardInfoRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * 获取手机验证码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/sendMobileMsg")
    Observable<MobileCheckCodeModel> getMobileCheckCodeRequestOperation(@Body Map<String, String> params);


    /**
     * 登出账号
     */
    @GET("app/user/quit")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<OperationModel> logoutRequestOperation(@HeaderMap Map<String, String> headers);


    /**
     * 获取修改用户信息的手机验证码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("app/sendChangeUserInfoMobileMsg")
    Observable<MobileMsgModel> getMobileCodeRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, Object> params);


    /**
     * 检测当前版本
     */
    @GET("app/appVersionInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<CheckAppUpdateModel> getCheckAppUpdateRequestOperation(@Query("systemType") String systemType);

    /**
     * 维修统计
     */
    @GET("app/count/repairCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairCountModel> repairCountRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * 维修收款统计
     */
    @GET("app/count/repairPayCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<RepairPayCountModel> getRepairPayCountRequestOperation(@HeaderMap Map<String, String> headers);

    /**
     * 校验用户
     */
    @POST("/app/check/user?appVer=1.1")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<MsgModel> getCheckUserRequestOperation(@HeaderMap Map<String, String> headers, @Body Map<String, String> map);

}
