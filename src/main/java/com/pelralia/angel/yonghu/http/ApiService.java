package com.pelralia.angel.yonghu.http;

import com.pelralia.angel.yonghu.bean.AboutBean;
import com.pelralia.angel.yonghu.bean.AddDeviceBean;
import com.pelralia.angel.yonghu.bean.BalanceBean;
import com.pelralia.angel.yonghu.bean.BillListBean;
import com.pelralia.angel.yonghu.bean.BindListBean;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.CommonBooleanBean;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.bean.CompanyListBean;
import com.pelralia.angel.yonghu.bean.ContinueContractBean;
import com.pelralia.angel.yonghu.bean.ContractDeviceBean;
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;
import com.pelralia.angel.yonghu.bean.DeviceListBean;
import com.pelralia.angel.yonghu.bean.DeviceStateBean;
import com.pelralia.angel.yonghu.bean.EnableListBean;
import com.pelralia.angel.yonghu.bean.FaultBean;
import com.pelralia.angel.yonghu.bean.FeedBackBean;
import com.pelralia.angel.yonghu.bean.GetAndReadBean;
import com.pelralia.angel.yonghu.bean.GetAppAdBean;
import com.pelralia.angel.yonghu.bean.GrantDeviceListBean;
import com.pelralia.angel.yonghu.bean.LeasingGetBean;
import com.pelralia.angel.yonghu.bean.LeasingPageBean;
import com.pelralia.angel.yonghu.bean.LoginBean;
import com.pelralia.angel.yonghu.bean.MessageDeleteBean;
import com.pelralia.angel.yonghu.bean.ModifyPwdBean;
import com.pelralia.angel.yonghu.bean.NotifyBean;
import com.pelralia.angel.yonghu.bean.PaymentCyclesBean;
import com.pelralia.angel.yonghu.bean.PaymentPlanListBean;
import com.pelralia.angel.yonghu.bean.PlanSelfPayBean;
import com.pelralia.angel.yonghu.bean.ProductListBean;
import com.pelralia.angel.yonghu.bean.RegisterBean;
import com.pelralia.angel.yonghu.bean.SendCodeBean;
import com.pelralia.angel.yonghu.bean.ServiceListBean;
import com.pelralia.angel.yonghu.bean.ServiceTermBean;
import com.pelralia.angel.yonghu.bean.SpecificationBean;
import com.pelralia.angel.yonghu.bean.TimerBean;
import com.pelralia.angel.yonghu.bean.UnBindBean;
import com.pelralia.angel.yonghu.bean.UpdataBean;
import com.pelralia.angel.yonghu.bean.UploadImgBean;
import com.pelralia.angel.yonghu.bean.UserDataBean;
import com.pelralia.angel.yonghu.bean.VersionBean;
import com.pelralia.angel.yonghu.bean.WXRechargeBean;
import com.pelralia.angel.yonghu.bean.WxLoginBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 通过手机号码注册APP账号
     * @param phoneNumber 手机号码
     * @param pid 标识
     * @param code 验证码
     * @param authType 登录授权类型
     * @param clientType 登录终端类型
     * @param newPwd 新密码
     * @param checkPwd 确认密码
     * @return 注册结果数据
     */
    @FormUrlEncoded
    @POST(value = "webapi/user/register")
    Observable<RegisterBean> register(@Query(value = "phoneNumber") String phoneNumber,
                                      @Query(value = "pid") String pid,
                                      @Query(value = "code") int code,
                                      @Query(value = "authType") String authType,
                                      @Query(value = "clientType") String clientType,
                                      @Field(value = "newPwd") String newPwd,
                                      @Field(value = "checkPwd") String checkPwd);

    /**
     * 发送通用验证码接口
     * @param token token
     * @param phone 手机号码
     * @return 接口调用结果
     */
    @POST(value = "webapi/user/sendCodeCommon")
    Observable<SendCodeBean> sendCommonCode(@Header(value = "token") String token,
                                            @Query(value = "phone") String phone);

    /**
     * 分页获取消息列表
     * @param token token
     * @param pageSize 每页显示条数
     * @param pageNo 页码
     * @return 消息数据集
     */
    @GET(value = "webapi/user/message/pageNotify")
    Observable<NotifyBean> listNotifications(@Header(value = "token") String token,
                                             @Query(value = "pageSize") String pageSize,
                                             @Query(value = "pageNo") String pageNo);

    /**
     * 查询当前用户所有设备
     * @param token token
     * @param pageNo 页码
     * @param pageSize 每页显示条数
     * @param isAuthorization 是否已授权
     * @return 设备数据集
     */
    @GET(value = "webapi/user/device/list")
    Observable<DeviceListBean> listDevices(@Header(value = "token") String token,
                                           @Query(value = "pageNo") int pageNo,
                                           @Query(value = "pageSize") int pageSize,
                                           @Query(value = "isAuthorization") String isAuthorization);

    /**
     * 获取广告页
     * @return 广告页
     */
    @POST(value = "webapi/user/system/getAppAd")
    Observable<GetAppAdBean> getAppAd();

    /**
     * 获取新版本
     * @param token token
     * @param appName 应用程序名
     * @param clientType 客户端类型
     * @return 最新的版本信息
     */
    @GET(value = "/webapi/user/system/newVersion")
    Observable<VersionBean> getNewVersion(@Header(value = "token") String token,
                                          @Query(value = "appName") String appName,
                                          @Query(value = "clientType") String clientType);

    /**
     * 获取关于信息
     * @param token token
     * @return 关于信息
     */
    @GET(value = "webapi/user/system/about")
    Observable<AboutBean> getAbout(@Header(value = "token") String token);

    /**
     * 添加设备
     * @param token token
     * @param sncode 设备识别码
     * @param remark 备注信息
     * @return 添加设备的结果数据
     */
    @POST(value = "webapi/user/device/add")
    Observable<AddDeviceBean> addDevice(@Header(value = "token") String token,
                                        @Query(value = "sncode") String sncode,
                                        @Query(value = "remark") String remark);

    /**
     * 设备授权
     * @param token token
     * @param sncode 设备识别码
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/device/authorization")
    Observable<CommonResult> authorizeDevice(@Header(value = "token") String token,
                                              @Query(value = "sncode") String sncode);

    /**
     * 断开微信绑定
     * @param token token
     * @param openId 微信用户OpenId
     * @return 解绑结果
     */
    @POST(value = "webapi/user/weixin/bindAccount/unbind")
    Observable<UnBindBean> unbindWeixinAccount(@Header(value = "token") String token,
                                                @Query(value = "openId") String openId);

    /**
     * 查询公司列表
     * @param token token
     * @return 公司列表数据集
     */
    @POST(value = "webapi/user/company/list")
    Observable<CompanyListBean> listCompanies(@Header(value = "token") String token);

    /**
     * 验证手机号
     * @param phoneNumber 手机号码
     * @param code 验证码
     * @param pid 标识
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/checkCode")
    Observable<CommonBean> checkVerificationCode(@Query(value = "phoneNumber") String phoneNumber,
                                               @Query(value = "code") int code,
                                               @Query(value = "pid") String pid);

    /**
     * 根据设备ID获取设备详情
     * @param token token
     * @param deviceId 设备唯一标识
     * @return 设备详细
     */
    @GET(value = "webapi/user/device/get")
    Observable<DeviceDetailBean> getDeviceDetail(@Header(value = "token") String token,
                                                 @Query(value = "id") String deviceId);

    /**
     * 获取消息并标记为已读
     * @param token token
     * @param id 主键ID
     * @return 消息数据
     */
    @GET(value = "webapi/user/message/getAndRead")
    Observable<GetAndReadBean> getAndReadMessage(@Header(value = "token") String token,
                                                 @Query(value = "id") String id);

    /**
     * 单个删除消息
     * @param token token
     * @param id 主键ID
     * @return 接口执行结果
     */
    @GET(value = "webapi/user/message/userDel")
    Observable<MessageDeleteBean> deleteMessage(@Header(value = "token") String token,
                                                @Query(value = "id") String id);

    /**
     * 查看指定的设备定时器信息
     * @param token token
     * @param deviceId 设备唯一标识
     * @return 定时器数据
     */
    @GET(value = "webapi/user/device/timer/list")
    Observable<TimerBean> listTimers(@Header(value = "token") String token,
                                     @Query(value = "deviceId") String deviceId);

    /**
     * 规格及使用说明
     * @param token token
     * @param appType 应用程序
     * @return 规格及使用说明的数据集
     */
    @GET(value = "webapi/user/system/instructions/app")
    Observable<SpecificationBean> getInstructions(@Header(value = "token") String token,
                                                  @Query(value = "appType") String appType);

    /**
     * 设置指定的设备定时器
     * @param token token
     * @param deviceId 设备唯一标识
     * @param isOpen 是否打开
     * @param once 是否只启动一次
     * @param weekday 星期
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/device/timer/add")
    Observable<CommonResult> addTimer(@Header(value = "token") String token,
                                    @Query(value = "deviceId") String deviceId,
                                    @Query(value = "isOpen") boolean isOpen,
                                    @Query(value = "once") boolean once,
                                    @Query(value = "weekday") int weekday,
                                    @Query(value = "startTime") String startTime,
                                    @Query(value = "endTime") String endTime);

    /**
     * 修改指定的设备定时器
     * @param token token
     * @param deviceId 设备唯一标识
     * @param isOpen 是否打开
     * @param once 是否只启动一次
     * @param weekday 星期
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param index 定时器序号
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/device/timer/update")
    Observable<CommonResult> updateTimer(@Header(value = "token") String token,
                                    @Query(value = "deviceId") String deviceId,
                                    @Query(value = "isOpen") boolean isOpen,
                                    @Query(value = "once") boolean once,
                                    @Query(value = "weekday") int weekday,
                                    @Query(value = "startTime") String startTime,
                                    @Query(value = "endTime") String endTime,
                                    @Query(value = "index") int index);

    /**
     * 微信登录
     * @param token token
     * @param openId openId
     * @param authType 登录授权类型
     * @param clientType 登录终端类型
     * @param appType 客户端类型
     * @return 登录用户数据
     */
    @POST(value = "wxLogin")
    Observable<WxLoginBean> loginWithWeixin(@Header(value = "token") String token,
                                         @Query(value = "openId") String openId,
                                         @Query(value = "authType") String authType,
                                         @Query(value = "clientType") String clientType,
                                         @Query(value = "appType") String appType);

    /**
     * 用户修改密码
     * @param token token
     * @param oldPwd oldPwd
     * @param newPwd newPwd
     * @param checkPwd checkPwd
     * @return 修改密码结果
     */
    @FormUrlEncoded
    @POST(value = "webapi/user/modifyPwd")
    Observable<ModifyPwdBean> modifyPassword(@Header(value = "token") String token,
                                           @Field(value = "oldPwd") String oldPwd,
                                           @Field(value = "newPwd") String newPwd,
                                           @Field(value = "checkPwd") String checkPwd);

    /**
     * 为设备添加授权用户
     * @param token token
     * @param phone 手机号码
     * @param deviceId 设备唯一标识
     * @return 接口执行结果
     */
    @GET(value = "webapi/user/device/grant/addGrant")
    Observable<CommonResult> addGrant(@Header(value = "token") String token,
                                        @Query(value = "phone") String phone,
                                        @Query(value = "deviceId") String deviceId);

    /**
     * 设备状态查询
     * @param token token
     * @param id 设备唯一标识
     * @return 设备状态查询结果
     */
    @GET(value = "webapi/user/device/deviceState")
    Observable<DeviceStateBean> getDeviceState(@Header(value = "token") String token,
                                        @Query(value = "id") String id);

    /**
     * 微信用户绑定
     * @param token token
     * @param openId 微信用户OpenId
     * @param appId appId
     * @param name 微信用户名称
     * @param img 微信头像图片id
     * @param wxImgUrl 微信头像图片url
     * @return 用户绑定结果
     */
    @POST(value = "webapi/user/weixin/bindAccount/bind")
    Observable<CommonBean> bindWeixinAccount(@Header(value = "token") String token,
                                           @Query(value = "openId") String openId,
                                           @Query(value = "appId") String appId,
                                           @Query(value = "name") String name,
                                           @Query(value = "img") String img,
                                           @Query(value = "wxImgUrl") String wxImgUrl);

    /**
     * 意见反馈
     * @param token token
     * @param content 反馈内容
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/system/feedBack")
    Observable<FeedBackBean> submitFeedBack(@Header(value = "token") String token,
                                            @Query(value = "content") String content);

    /**
     * 用户退出接口
     * @param token token
     * @return 接口执行结果
     */
    @POST(value = "logout")
    Observable<CommonBean> logout(@Query(value = "token") String token);

    /**
     * 获取授权设备列表
     * @param token token
     * @param isGrant 查询类型
     * @param pageNo 页码
     * @param pageSize 每页数量
     * @return 设备授权的设备数据集
     */
    @GET(value = "webapi/user/device/grant/grantDeviceList")
    Observable<GrantDeviceListBean> listGrantedDevices(@Header(value = "token") String token,
                                                       @Query(value = "isGrant") boolean isGrant,
                                                       @Query(value = "pageNo") String pageNo,
                                                       @Query(value = "pageSize") String pageSize);

    /**
     * 查询客户是否自己的设备
     * @param token token
     * @param snCode snCode
     * @return 客户是否自己的设备
     */
    @GET(value = "webapi/wx/device/isMaster")
    Observable<CommonBooleanBean> isMasterDevice(@Header(value = "token") String token,
                                                 @Query(value = "snCode") String snCode);

    /**
     * 查询服务条款
     * @param token token
     * @return 服务条款数据
     */
    @GET(value = "webapi/user/system/getServiceTerms")
    Observable<ServiceTermBean> getServiceTerms(@Header(value = "token") String token);

    /**
     * 认证设备
     * @param token token
     * @param snCode 设备唯一标识
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/device/certifiedDevice")
    Observable<CommonResult> certifyDevice(@Header(value = "token") String token,
                                           @Query(value = "snCode") String snCode);

    /**
     * 检查滤芯
     * @param token token
     * @param code 滤芯码
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/device/checkfilter")
    Observable<CommonResult> checkFilter(@Header(value = "token") String token,
                                         @Query(value = "code") String code);

    /**
     * 设备可用行业列表
     * @param token token
     * @return 可用行业列表数据集合
     */
    @GET(value = "webapi/user/industry/enableList")
    Observable<EnableListBean> listEnableIndustries(@Header(value = "token") String token);

    /**
     * 微信支付充值
     * @param token token
     * @param companyId companyId
     * @param money 充值金额
     * @param rechargeType 充值类型
     * @param contractId 合同ID
     * @return 接口执行结果
     */
    @POST(value = "pay/wxpay/appRecharge")
    Observable<WXRechargeBean> createWxRecharge(@Header(value = "token") String token,
                                          @Query(value = "companyId") String companyId,
                                          @Query(value = "money") double money,
                                          @Query(value = "rechargeType") String rechargeType,
                                          @Query(value = "contractId") String contractId);

    /**
     * 支付宝充值
     * @param token token
     * @param companyId companyId
     * @param money 充值金额
     * @param rechargeType 充值类型
     * @param contractId 合同ID
     * @return 接口执行结果
     */
    @POST(value = "pay/alipay/appRecharge")
    Observable<CommonBean> createAlipayRecharge(@Header(value = "token") String token,
                                                  @Query(value = "companyId") String companyId,
                                                  @Query(value = "money") double money,
                                                  @Query(value = "rechargeType") String rechargeType,
                                                  @Query(value = "contractId") String contractId);

    /**
     * 打开指定的设备定时器
     * @param token token
     * @param deviceId 设备唯一标识
     * @param index 定时器序号
     * @return 接口执行结果
     */
    @GET(value = "webapi/user/device/timer/setOpen")
    Observable<CommonResult> openTimer(@Header(value = "token") String token,
                                      @Query(value = "deviceId") String deviceId,
                                      @Query(value = "index") int index);

    /**
     * 关闭指定的设备定时器
     * @param token token
     * @param deviceId 设备唯一标识
     * @param index 定时器序号
     * @return 接口执行结果
     */
    @GET(value = "webapi/user/device/timer/setClose")
    Observable<CommonResult> closeTimer(@Header(value = "token") String token,
                                       @Query(value = "deviceId") String deviceId,
                                       @Query(value = "index") int index);

    /**
     * 删除指定的设备定时器
     * @param token token
     * @param deviceId 设备唯一标识
     * @param index 定时器序号
     * @return 接口执行结果
     */
    @GET(value = "webapi/user/device/timer/remove")
    Observable<CommonResult> removeTimer(@Header(value = "token") String token,
                                       @Query(value = "deviceId") String deviceId,
                                       @Query(value = "index") int index);

    /**
     * 用户查询余额
     * @param token token
     * @param companyId companyId
     * @return 余额数据
     */
    @GET(value = "webapi/user/order/account/balance")
    Observable<BalanceBean> getBalance(@Header(value = "token") String token,
                                       @Query(value = "companyId") String companyId);

    /**
     * 发送验证码
     * @param phoneNumber 手机号码
     * @param isRegister 是否注册
     * @return 发送结果
     */
    @POST(value = "webapi/user/sendCode")
    Observable<SendCodeBean> sendVerificationCode(@Query(value = "phoneNumber") String phoneNumber,
                                                  @Query(value = "isRegister") String isRegister);

    /**
     * 用户修改绑定手机
     * @param token token
     * @param newPhone 新手机号码
     * @param pid 标识
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/changePhone")
    Observable<CommonResult> changePhone(@Header(value = "token") String token,
                                         @Query(value = "newPhone") String newPhone,
                                         @Query(value = "pid") String pid);

    /**
     * 用户登陆接口
     * @param loginId loginId
     * @param password password
     * @param authType authType
     * @param clientType clientType
     * @param appType appType
     * @return 登录结果数据
     */
    @FormUrlEncoded
    @POST(value = "login")
    Observable<LoginBean> login(@Query(value = "loginId") String loginId,
                                @Field(value = "password") String password,
                                @Query(value = "authType") String authType,
                                @Query(value = "clientType") String clientType,
                                @Query(value = "appType") String appType);

    /**
     * 移除设备授权
     * @param token token
     * @param deviceId 设备唯一标识
     * @return 接口执行结果
     */
    @GET(value = "webapi/user/device/grant/remvoeGrant")
    Observable<CommonResult> removeGrant(@Header(value = "token") String token,
                                         @Query(value = "deviceId") String deviceId);

    /**
     * 修改设备地址和经纬度
     * @param token token
     * @param deviceId 设备唯一标识
     * @param addrProvince addrProvince
     * @param addrCity addrCity
     * @param addrRegion addrRegion
     * @param address address
     * @param postionX postionX
     * @param postionY postionY
     * @return 修改结果
     */
    @POST(value = "webapi/user/device/updateAddress")
    Observable<CommonResult> updateDeviceAddress(@Header(value = "token") String token,
                                                @Query(value = "deviceId") String deviceId,
                                                @Query(value = "addrProvince") String addrProvince,
                                                @Query(value = "addrCity") String addrCity,
                                                @Query(value = "addrRegion") String addrRegion,
                                                @Query(value = "address") String address,
                                                @Query(value = "postionX") double postionX,
                                                @Query(value = "postionY") double postionY);

    /**
     * 重置密码
     * @param token token
     * @param phoneNumber 手机号码
     * @param pid 标识
     * @param code 验证码
     * @param pwd 密码
     * @param checkPwd 确认密码
     * @return 重置密码结果
     */
    @FormUrlEncoded
    @POST(value = "webapi/user/resetPwd")
    Observable<ModifyPwdBean> resetPassword(@Query(value = "token") String token,
                                            @Query(value = "phoneNumber") String phoneNumber,
                                            @Query(value = "pid") String pid,
                                            @Query(value = "code") int code,
                                            @Field(value = "pwd") String pwd,
                                            @Field(value = "checkPwd") String checkPwd);

    /**
     * 交易记录
     * @param token token
     * @param year 年份
     * @param month 月份
     * @param day day
     * @param  companyId 公司ID
     * @param pageNo 页码
     * @param pageSize 每页显示条数
     * @return 账单数据
     */
    @GET(value = "webapi/user/order/account/billList")
    Observable<BillListBean> listBills(@Header(value = "token") String token,
                                        @Query(value = "year") String year,
                                        @Query(value = "month") String month,
                                        @Query(value = "day") String day,
                                        @Query(value = "companyId") String companyId,
                                        @Query(value = "pageNo") String pageNo,
                                        @Query(value = "pageSize") String pageSize);

    /**
     * 获取当前用户所绑定的微信信息
     * @param token token
     * @param appId appId
     * @return 当前用户所绑定的微信列表数据集
     */
    @GET(value = "webapi/user/weixin/bindAccount/bindList")
    Observable<BindListBean> listWeixinBindings(@Header(value = "token") String token,
                                                @Query(value = "appId") String appId);

    /**
     * 用户修改个人地址信息
     * @param token token
     * @param addrProvinceId addrProvinceId
     * @param addrCityId addrCityId
     * @param addrRegionId addrRegionId
     * @param residentialQuarters residentialQuarters
     * @param building building
     * @param room room
     * @param address address
     * @return 修改结果
     */
    @POST(value = "webapi/user/editAddr")
    Observable<CommonBean> editAddress(@Query(value = "token") String token,
                                       @Query(value = "addrProvinceId") String addrProvinceId,
                                       @Query(value = "addrCityId") String addrCityId,
                                       @Query(value = "addrRegionId") String addrRegionId,
                                       @Query(value = "residentialQuarters") String residentialQuarters,
                                       @Query(value = "building") String building,
                                       @Query(value = "room") String room,
                                       @Query(value = "address") String address);

    /**
     * 修改用户的个人资料信息
     * @param token token
     * @param imgId imgId
     * @param name name
     * @param sex 性别
     * @param birthday birthday
     * @param addrProvinceId addrProvinceId
     * @param addrCityId addrCityId
     * @param addrRegionId addrRegionId
     * @param address address
     * @param qqNo qqNo
     * @param email email
     * @param industryId 行业ID
     * @param residentialQuarters 地址：小区
     * @param building 地址：楼号
     * @param room 地址：房间号
     * @return 修改结果数据
     */
    @POST(value = "webapi/user/userCenter/personalData/update")
    Observable<UpdataBean> updatePersonalData(@Header(value = "token") String token,
                                              @Query(value = "imgId") String imgId,
                                              @Query(value = "name") String name,
                                              @Query(value = "sex") String sex,
                                              @Query(value = "birthday") String birthday,
                                              @Query(value = "addrProvinceId") String addrProvinceId,
                                              @Query(value = "addrCityId") String addrCityId,
                                              @Query(value = "addrRegionId") String addrRegionId,
                                              @Query(value = "address") String address,
                                              @Query(value = "qqNo") String qqNo,
                                              @Query(value = "email") String email,
                                              @Query(value = "industryId") String industryId,
                                              @Query(value = "residentialQuarters") String residentialQuarters,
                                              @Query(value = "building") String building,
                                              @Query(value = "room") String room);

    /**
     * 获取用户的个人资料信息
     * @param token token
     * @return 用户的个人资料信息数据
     */
    @GET(value = "webapi/user/userCenter/personalData/get")
    Observable<UserDataBean> getPersonalData(@Header(value = "token") String token);

    /**
     * 上传图片
     * @param token token
     * @param modelName 模块名称
     * @param file 图片文件
     * @param havaSmall 是否有小图
     * @return 图片上传结果数据
     */
    @Multipart
    @POST(value = "admin/file/upload/img")
    Observable<UploadImgBean> uploadImage(@Header(value = "token") String token,
                                  @Query(value = "modelName") String modelName,
                                  @Part MultipartBody.Part file,
                                  @Query(value = "havaSmall") boolean havaSmall);

    /**
     * 用户删除设备
     * @param token token
     * @param deviceId 设备唯一标识
     * @return 接口执行结果
     */
    @POST(value = "webapi/user/device/removeDevice")
    Observable<CommonResult> removeDevice(@Header(value = "token") String token,
                                        @Query(value = "deviceId") String deviceId);

    /**
     * 获取合同下所有设备信息
     * @param token token
     * @param id 合同ID
     * @return 获取合同下所有设备的数据集
     */
    @GET(value = "webabi/user/order/contract/selfLeasing/deviceList")
    Observable<ContractDeviceBean> listContractDevices(@Header(value = "token") String token, @Query(value = "id") String id);

    /**
     * 修改设备备注信息
     * @param token token
     * @param deviceId 设备ID
     * @param remark 备注信息
     * @return 返回修改结果
     */
    @POST(value = "webapi/user/device/updateRemark")
    Observable<CommonResult> updateDeviceRemark(@Header(value = "token") String token,
                                        @Query(value = "deviceId") String deviceId,
                                        @Query(value = "remark") String remark);

    /**
     * 分页获取自营合同
     * @param token token
     * @param page 页码
     * @param size 每页显示条数
     * @param year 年份
     * @param month 月份
     * @param companyId 企业id
     * @return 自营合同分页数据
     */
    @GET(value = "webabi/user/order/contract/selfLeasing/page")
    Observable<LeasingPageBean> listSelfLeasingContracts(@Header(value = "token") String token,
                                        @Query(value = "pageNo") String page,
                                        @Query(value = "pageSize") String size,
                                        @Query(value = "year") String year,
                                        @Query(value = "month") String month,
                                        @Query(value = "companyId") String companyId);

    /**
     * App平台获取设备故障信息列表
     * @param token token
     * @param pageSize 每页显示条数
     * @param pageNo 页码
     * @return 设备故障信息消息数据集
     */
    @GET(value = "webapi/user/message/pageFault")
    Observable<FaultBean> listFaults(@Header(value = "token") String token,
                                      @Query(value = "pageSize") String pageSize,
                                      @Query(value = "pageNo") String pageNo);

    /**
     * 查询设备是否开机
     * @param token token
     * @param id 设备唯一标识
     * @return 是否开机结果数据
     */
    @GET(value = "webapi/user/device/isStartUp")
    Observable<CommonBooleanBean> isDeviceStartedUp(@Header(value = "token") String token,
                                                     @Query(value = "id") String id);

    /**
     * 查询设备是否为WiFi设备
     * @param token token
     * @param snCode snCode
     * @return 是否为WiFi设备
     */
    @GET(value = "webapi/user/device/isWifi")
    Observable<CommonBooleanBean> isWifiDevice(@Header(value = "token") String token,
                                                @Query(value = "snCode") String snCode);

    //--------------------------------自营合同------------------------------------------//

    /**
     * 获取指定合同
     * @param token token
     * @param id id
     * @return 指定合同数据
     */
    @GET(value = "webabi/user/order/contract/selfLeasing/get")
    Observable<LeasingGetBean> getSelfLeasingContract(@Header(value = "token") String token, @Query(value = "id") String id);

    /**
     * 获取合同下的产品列表
     * @param token token
     * @param id id
     * @return 合同下的产品列表数据
     */
    @GET(value = "webabi/user/order/contract/selfLeasing/productList")
    Observable<ProductListBean> listContractProducts(@Header(value = "token") String token,
                                                       @Query(value = "id") String id);

    /**
     * 获取合同下所有设备的可用服务列表
     * @param token token
     * @param id id
     * @return 合同下所有设备的可用服务列表数据
     */
    @GET(value = "webabi/user/order/contract/selfLeasing/serviceList")
    Observable<ServiceListBean> listContractServices(@Header(value = "token") String token,
                                                       @Query(value = "id") String id);

    /**
     * 获取所有可用的费用支付周期
     * @param token token
     * @return 所有可用的费用支付周期
     */
    @GET(value = "webabi/user/order/contract/selfLeasing/paymentCyclesList")
    Observable<PaymentCyclesBean> listPaymentCycles(@Header(value = "token") String token);

    /**
     * 自行支付付款计划
     * @param token token
     * @param id id
     * @param planId 付款计划ID
     * @return 支付结果
     */
    @POST(value = "webabi/user/order/contract/selfLeasing/paymentPlan/selfPay")
    Observable<PlanSelfPayBean> payPlanSelf(@Header(value = "token") String token,
                                             @Query(value = "id") String id,
                                            @Query(value = "planId") String planId);

    /**
     * 申请续约合同
     * @param token token
     * @param id 合同ID
     * @return 接口执行结果
     */
    @POST(value = "webabi/user/order/contract/selfLeasing/continueContract")
    Observable<ContinueContractBean> continueContract(@Header(value = "token") String token,
                                            @Query(value = "contractId") String id);

    /**
     * 获取合同对应的付款计划列表
     * @param token token
     * @param id id
     * @return 返回合同对应的付款计划列表数据
     */
    @GET(value = "webabi/user/order/contract/selfLeasing/paymentPlan/list")
    Observable<PaymentPlanListBean> listPaymentPlans(@Header(value = "token") String token,
                                             @Query(value = "id") String id);
}
