/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates the implementation in
 * RetrofitHelper. Apart from the token GET, which sends a map as query parameters, every call is a
 * POST. Most of these take a caller-built RequestBody. The exceptions are one evaluation lookup
 * that puts the work id in the path and two multipart calls that upload lists of file parts. Each
 * method returns an RxJava Observable of a response bean, or of plain Object where no bean type is
 * declared.
 */
package com.drarelio.doctorservice.base.net;

import com.drarelio.doctorservice.base.GetAreasBean;
import com.drarelio.doctorservice.bean.ArtocleBean;
import com.drarelio.doctorservice.bean.CaseMsgBean;
import com.drarelio.doctorservice.bean.ClassifyItemBean;
import com.drarelio.doctorservice.bean.CompileOrderDetailsBean;
import com.drarelio.doctorservice.bean.EvaluativeResultBean;
import com.drarelio.doctorservice.bean.FamousDoctorListBean;
import com.drarelio.doctorservice.bean.GetDiscoverBean;
import com.drarelio.doctorservice.bean.GetTokenBean;
import com.drarelio.doctorservice.bean.GetWorkMsgBean;
import com.drarelio.doctorservice.bean.HealthAcquisitionsBean;
import com.drarelio.doctorservice.bean.HealthDataBean;
import com.drarelio.doctorservice.bean.HealthDoctorListBean;
import com.drarelio.doctorservice.bean.HomeConfigBean;
import com.drarelio.doctorservice.bean.LoginCodeBean;
import com.drarelio.doctorservice.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctorservice.bean.MsgConSultBean;
import com.drarelio.doctorservice.bean.MyClientInfoBean;
import com.drarelio.doctorservice.bean.MyClientRegisterInfo;
import com.drarelio.doctorservice.bean.MyClientWorkInfo;
import com.drarelio.doctorservice.bean.MyCustomerBean;
import com.drarelio.doctorservice.bean.OnLineInquiryBean;
import com.drarelio.doctorservice.bean.OrderPoolBean;
import com.drarelio.doctorservice.bean.OtherMsgBean;
import com.drarelio.doctorservice.bean.PlanDetailsBean;
import com.drarelio.doctorservice.bean.PlanListDataBean;
import com.drarelio.doctorservice.bean.QuerySuspendWorkBean;
import com.drarelio.doctorservice.bean.RecommendListBean;
import com.drarelio.doctorservice.bean.SendOrderBean;
import com.drarelio.doctorservice.bean.ServiceStaffBean;
import com.drarelio.doctorservice.bean.UpdateBean;
import com.drarelio.doctorservice.bean.UploadBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.bean.UserMenusRoleBean;
import com.drarelio.doctorservice.bean.WarningMsgBean;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segments the base URL carries. With the RxJava2 adapter each Observable is cold: the
 * request is sent on subscribe, and each new subscription sends it again. For Object returns Gson
 * builds maps and lists, which BaseObserver turns back into JSON text.
 */
public interface IApiService {


    //获取token
    @GET("/oauth/token")
    Observable<GetTokenBean> getTokenS(@QueryMap Map<String, String> map);
    //发送验证码
    @POST("/user/common/sendVerificationCode")
    Observable<Object> sendVerificationCode(@Body RequestBody requestBody);
    //获取用户信息
    @POST("/servicer/user/getUserInfoBasics")
    Observable<UserInfoBean> getUserInfo(@Body RequestBody requestBody);
    //获取验证码
    @POST("/common/verification/code/getCode")
    Observable<LoginCodeBean> getCode(@Body RequestBody requestBody);
    //查询服务人员列表
    @POST("/servicer/user/getNurses")
    Observable<ServiceStaffBean> getNurses(@Body RequestBody requestBody);
    //获取客户的医生和管家信息
    @POST("/servicer/patient/getPatientDoctorAndManager")
    Observable<CompileOrderDetailsBean> getPatientDoctorAndManager(@Body RequestBody requestBody);

    //发送落地页卡片订单
    @POST("/servicer/work/dispatch/detail")
    Observable<SendOrderBean> sendDetail(@Body RequestBody requestBody);

    //查询我的客户
    @POST("/servicer/patient/myCustomer")
    Observable<MyCustomerBean> getMyCustomer(@Body RequestBody requestBody);

    //查询我的客户信息
    @POST("/servicer/patient/info")
    Observable<MyClientInfoBean> getMyClinentInfo(@Body RequestBody requestBody);

    //修改手机号
    @POST("/user/common/updateOneselfMobile")
    Observable<Object> updateOneselfMobile(@Body RequestBody requestBody);
    //修改密码
    @POST("/user/basics/updateOneselfPasswords")
    Observable<Object> updateOneselfPasswords(@Body RequestBody requestBody);

    //它端-查询园区健康数据
    @POST("/servicer/dataItem/getHealthAcquisitions")
    Observable<HealthAcquisitionsBean> getHealthAcquisitions(@Body RequestBody requestBody);
    //查询订单池订单
    @POST("/servicer/work/page/pool")
    Observable<OrderPoolBean> queryPool(@Body RequestBody requestBody);
    //分单接口
    @POST("/servicer/work/page/dispatch")
    Observable<OrderPoolBean> OrderDispatch(@Body RequestBody requestBody);

    //修改个人资料
    @POST("/client/user/userPerfectInfo")
    Observable<Object> upDateInfo(@Body RequestBody requestBody);

    //抢单
    @POST("/servicer/work/scrambleWork")
    Observable<Object> scrambleWork(@Body RequestBody requestBody);

    //查询分类信息
    @POST("/common/dictionary/getDictionarys")
    Observable<GetDiscoverBean> setDiscover(@Body RequestBody requestBody);
    //卫管家发现的设置
    @POST("/common/dictionary/notChild/getDictionarys")
    Observable<GetDiscoverBean> setStewardDiscover(@Body RequestBody requestBody);

    //开始上门
    @POST("/servicer/work/startVisit")
    Observable<Object> startVisit(@Body RequestBody requestBody);
    //创建it端-客户健康信息录入
    @POST("/servicer/dataItem/createHealthDataItem")
    Observable<Object> createHealthDataItem(@Body RequestBody requestBody);
    //它端-查询指定企业员工健康数据
    @POST("/servicer/dataItem/getHealthDataItemsByPatientId")
    Observable<HealthDataBean> getHealthDataItemsByPatientId(@Body RequestBody requestBody);

    //结束订单
    @POST("/servicer/work/finishWork")
    Observable<Object> finishWork(@Body RequestBody requestBody);
    //重新指派卡片内筛选门店和员工
    @POST("/servicer/work/reassignWork")
    Observable<Object> reassignWork(@Body RequestBody requestBody);
    //分配派单员
    @POST("/servicer/work/dispatchWork")
    Observable<Object> dispatchWork(@Body RequestBody requestBody);
    //拒绝接单
    @POST("/servicer/work/rejectWork")
    Observable<Object> rejectWork(@Body RequestBody requestBody);

    //查询工单调度列表
    @POST("/servicer/work/page/listForOrderly")
    Observable<WorkOrderRegulateBean> listForOrderly(@Body RequestBody requestBody);

    //APP注销账号
    @POST("/user/common/unsubscribeAccount")
    Observable<Object> logoutMobile(@Body RequestBody requestBody);

    //开始服务
    @POST("/servicer/work/startService")
    Observable<Object> startService(@Body RequestBody requestBody);

    //中断订单
    @POST("/servicer/work/suspendWork")
    Observable<Object> suspendWork(@Body RequestBody requestBody);

    //获取切换角色
    @POST("/user/basics/getUserMenusRole")
    Observable<UserMenusRoleBean> getUserMenusRole(@Body RequestBody requestBody);

    //查询所有的员工评价意见
    @POST("/servicer/evaluative/getEvaluativeResultOpinionByWorkId/{workId}")
    Observable<EvaluativeResultBean> getEvaluativeResultOpinionByWorkId(@Path("workId") String workId);

    //获取打包文件地址
    @POST("/common/appUpgrade/getAppUpgrade")
    Observable<UpdateBean> getAppUpgrade(@Body RequestBody requestBody);

    //入住审核接单
    @POST("/servicer/work/acceptWork")
    Observable<Object> acceptWork(@Body RequestBody requestBody);

    //获取聊天名称和详情
    @POST("/servicer/message/getIMUserChatRecordDetails/page")
    Observable<MsgChatRecordDetailsBean> getIMUserChatRecordDetails(@Body RequestBody requestBody);
    
    //获取文章列表
    @POST("/servicer/content/article/page/list")
    Observable<ArtocleBean> setArticle(@Body RequestBody requestBody);
    //上传文件"it-png,jpg"
    @Multipart
    @POST("/common/file/uploadFileToML")
    Observable<UploadBean> uploadFileToML(@Part List<MultipartBody.Part> file);

    //多个文件上传
    @Multipart
    @POST("/common/file/uploadFile")
    Observable<UploadBean> uploadFile(@Part List<MultipartBody.Part> file);

    //查询居住地
    @POST("/common/area/getAreas")
    Observable<GetAreasBean> getAreas(@Body RequestBody requestBody);

    //获取康管家列表
    @POST("/servicer/user/v2/getHealthButlerList")
    Observable<HealthDoctorListBean> getHealthButlerList(@Body RequestBody requestBody);

    //发送消息
    @POST("/servicer/message/sendIMChatMessage")
    Observable<Object> sendIMChatMessage(@Body RequestBody requestBody);
    //查询首页配置
    @POST("/servicer/homeConfig/list")
    Observable<HomeConfigBean> getHomeConfig(@Body RequestBody requestBody);

    //查询分类列表
    @POST("/servicer/homeConfig/page/list")
    Observable<ClassifyItemBean> getHomeConfigItemData(@Body RequestBody requestBody);

    //进行反馈
    @POST("/servicer/item/feedback")
    Observable<Object> feedback(@Body RequestBody requestBody);

    //开始接诊
    @POST("/servicer/consultation/reception/start")
    Observable<Object> startReception(@Body RequestBody requestBody);

    //接诊结束
    @POST("/servicer/consultation/reception/end")
    Observable<Object> finishReception(@Body RequestBody requestBody);

    //查询病例信息
    @POST("/servicer/consultation/info")
    Observable<CaseMsgBean> getCaseMsg(@Body RequestBody requestBody);

    //获取机构声网token
    @POST("/common/agora/getAgoraToken")
    Observable<Object> getRtcToken(@Body RequestBody requestBody);

    //我的客户-服务记录
    @POST("/servicer/patient/getRegisteredPage")
    Observable<MyClientRegisterInfo> getRegisteredPage(@Body RequestBody requestBody);

    //我的客户-工单记录
    @POST("/servicer/patient/getWorkPage")
    Observable<MyClientWorkInfo> getWorkPage(@Body RequestBody requestBody);

    //它端-查询在线问诊列表
    @POST("/servicer/consultation/page/list")
    Observable<OnLineInquiryBean> OnLineInquiry(@Body RequestBody requestBody);

    //查询计划列表
    @POST("/servicer/plan/list")
    Observable<PlanListDataBean> queryPlanList(@Body RequestBody requestBody);

    //查看计划详情
    @POST("/servicer/plan/info")
    Observable<PlanDetailsBean> planInfo(@Body RequestBody requestBody);

    //根据模板或自动推荐获取好医生列表
    @POST("/servicer/departmentRecommend/list")
    Observable<FamousDoctorListBean> getDoctorList(@Body RequestBody requestBody);

    //获取订单消息列表
    @POST("/servicer/message/page/work")
    Observable<GetWorkMsgBean> workOrderMsg(@Body RequestBody requestBody);

    //获取咨询消息列表
    @POST("/servicer/message/page/consult")
    Observable<MsgConSultBean> consult(@Body RequestBody requestBody);


    //获取其他消息列表
    @POST("/servicer/message/page/other")
    Observable<OtherMsgBean> otherMsg(@Body RequestBody requestBody);

    //查询中断订单详情
    @POST("/servicer/work/suspend/info")
    Observable<QuerySuspendWorkBean> querySuspendWork(@Body RequestBody requestBody);

    //查询预警消息列表
    @POST("/servicer/health/alarm/list")
    Observable<WarningMsgBean> alarmMsg(@Body RequestBody requestBody);

    //拉取推荐列表
    @POST("/servicer/departmentRecommendDetail/page/list")
    Observable<RecommendListBean> getRecommendDoctorList(@Body RequestBody requestBody);
}
