/*
 * Turns plain arguments into request objects and forwards each call to one shared ApiService,
 * returning the resulting RxJava Observable without subscribing, so the caller chooses threads,
 * subscription and error handling. The service lives in a static field that the synchronized
 * getApiService creates on first use, and that the constructor replaces whenever a MonitorApi is
 * built. Every request method reaches the service through getApiService rather than the field, so
 * no call order is needed: any method may run before or after getInstance. Most methods either
 * fill a request object field by field or pass through a caller-built one; several endpoints are
 * shared by more than one method with different fields set.
 */
package com.sybetra.ly.android.api.remote;

import com.sybetra.ly.android.api.ApiService;
import com.sybetra.ly.android.api.ServiceFactory;
import com.sybetra.ly.android.model.Comment;
import com.sybetra.ly.android.model.mine.ExpertCertification;
import com.sybetra.ly.android.model.mine.MineMessage;
import com.sybetra.ly.android.request.ADReq;
import com.sybetra.ly.android.request.ActRegistReq;
import com.sybetra.ly.android.request.AddLicenceReq;
import com.sybetra.ly.android.request.AddPersonReq;
import com.sybetra.ly.android.request.ApplyExportReq;
import com.sybetra.ly.android.request.AreaReq;
import com.sybetra.ly.android.request.AssociateReq;
import com.sybetra.ly.android.request.AuthorReq;
import com.sybetra.ly.android.request.BindOrUnBindReq;
import com.sybetra.ly.android.request.BusOrderReq;
import com.sybetra.ly.android.request.ChangePhoneReq;
import com.sybetra.ly.android.request.ChatDetailReq;
import com.sybetra.ly.android.request.ChatPushReq;
import com.sybetra.ly.android.request.CityReq;
import com.sybetra.ly.android.request.CollectListReq;
import com.sybetra.ly.android.request.CollectionReq;
import com.sybetra.ly.android.request.CommentReq;
import com.sybetra.ly.android.request.DelCommentReq;
import com.sybetra.ly.android.request.ExposureSaveReq;
import com.sybetra.ly.android.request.ForgetCheckCodeReq;
import com.sybetra.ly.android.request.ForgetPsdReq;
import com.sybetra.ly.android.request.HotActReq;
import com.sybetra.ly.android.request.IdReq;
import com.sybetra.ly.android.request.LikeReq;
import com.sybetra.ly.android.request.LySearchReq;
import com.sybetra.ly.android.request.MineCancelOrAttentionLyhReq;
import com.sybetra.ly.android.request.MineCancelOrAttentionReq;
import com.sybetra.ly.android.request.MineDelContentReq;
import com.sybetra.ly.android.request.MineFeedBackReq;
import com.sybetra.ly.android.request.MineReservationReq;
import com.sybetra.ly.android.request.MineSavePrivacyReq;
import com.sybetra.ly.android.request.MineSaveUserInfoReq;
import com.sybetra.ly.android.request.ModifyPsdReq;
import com.sybetra.ly.android.request.NewsDetailReq;
import com.sybetra.ly.android.request.NewsReq;
import com.sybetra.ly.android.request.NewsSearchReq;
import com.sybetra.ly.android.request.OrderDetailReq;
import com.sybetra.ly.android.request.OrderListReq;
import com.sybetra.ly.android.request.PageReq;
import com.sybetra.ly.android.request.PayConfigReq;
import com.sybetra.ly.android.request.PenaltyRecordReq;
import com.sybetra.ly.android.request.PersonActiveReq;
import com.sybetra.ly.android.request.PublicReq;
import com.sybetra.ly.android.request.QuestionDetailReq;
import com.sybetra.ly.android.request.QuestionPushReq;
import com.sybetra.ly.android.request.RegisterCheckCodeReq;
import com.sybetra.ly.android.request.RegisterPsdReq;
import com.sybetra.ly.android.request.ReplayReq;
import com.sybetra.ly.android.request.ReplyReq;
import com.sybetra.ly.android.request.ReportReq;
import com.sybetra.ly.android.request.RunTicketReq;
import com.sybetra.ly.android.request.ShareReq;
import com.sybetra.ly.android.request.SmsCodeReq;
import com.sybetra.ly.android.request.SpecialReq;
import com.sybetra.ly.android.request.TopicAttentionReq;
import com.sybetra.ly.android.request.TopicDetailReq;
import com.sybetra.ly.android.request.TopicReq;
import com.sybetra.ly.android.request.UserLoginReq;
import com.sybetra.ly.android.request.VersonReq;
import com.sybetra.ly.android.request.ViolationPayReq;
import com.sybetra.ly.android.request.VoteReq;
import com.sybetra.ly.android.request.WeatherReq;
import com.sybetra.ly.android.request.WqDynamicReq;
import com.sybetra.ly.android.request.WqLikeReq;
import com.sybetra.ly.android.request.WqNewestTopicReq;
import com.sybetra.ly.android.request.WqPostCommentReq;
import com.sybetra.ly.android.request.WqPostDetailReq;
import com.sybetra.ly.android.response.ADRes;
import com.sybetra.ly.android.response.ActOrderRes;
import com.sybetra.ly.android.response.AssociateRes;
import com.sybetra.ly.android.response.AuthorListRes;
import com.sybetra.ly.android.response.BaseResult;
import com.sybetra.ly.android.response.BusOrderListRes;
import com.sybetra.ly.android.response.BusOrderRes;
import com.sybetra.ly.android.response.BusPersonListRes;
import com.sybetra.ly.android.response.ChannelListRes;
import com.sybetra.ly.android.response.ChatDetailResponse;
import com.sybetra.ly.android.response.CheapRes;
import com.sybetra.ly.android.response.CityRes;
import com.sybetra.ly.android.response.CollectListRes;
import com.sybetra.ly.android.response.CommentListRes;
import com.sybetra.ly.android.response.DelWqRes;
import com.sybetra.ly.android.response.ExposureListRes;
import com.sybetra.ly.android.response.ExposureTypeRes;
import com.sybetra.ly.android.response.FacilitateRes;
import com.sybetra.ly.android.response.HotActDetailRes;
import com.sybetra.ly.android.response.HotActRes;
import com.sybetra.ly.android.response.HotActTagRes;
import com.sybetra.ly.android.response.HotListRes;
import com.sybetra.ly.android.response.LyInfoListRes;
import com.sybetra.ly.android.response.LyTypeListRes;
import com.sybetra.ly.android.response.MineCampaignDetail;
import com.sybetra.ly.android.response.MineCampaignRes;
import com.sybetra.ly.android.response.MineCareLyhRes;
import com.sybetra.ly.android.response.MineCareUserRes;
import com.sybetra.ly.android.response.MineCommentRes;
import com.sybetra.ly.android.response.MineFansRes;
import com.sybetra.ly.android.response.MineHomeRes;
import com.sybetra.ly.android.response.MineLevelRes;
import com.sybetra.ly.android.response.MineLikesResponse;
import com.sybetra.ly.android.response.MinePrivateLetterResponse;
import com.sybetra.ly.android.response.MinePublicRes;
import com.sybetra.ly.android.response.MineQaRes;
import com.sybetra.ly.android.response.MineReservationRes;
import com.sybetra.ly.android.response.MineRuleRes;
import com.sybetra.ly.android.response.MineUserMessageRes;
import com.sybetra.ly.android.response.NewsAreaRes;
import com.sybetra.ly.android.response.NewsDetailRes;
import com.sybetra.ly.android.response.NewsListRes;
import com.sybetra.ly.android.response.NewsTopRes;
import com.sybetra.ly.android.response.NoticeResponse;
import com.sybetra.ly.android.response.OrderDetailRes;
import com.sybetra.ly.android.response.PayConfigRes;
import com.sybetra.ly.android.response.PenaltyDetailRes;
import com.sybetra.ly.android.response.PenaltyRecordRes;
import com.sybetra.ly.android.response.PersonActiveRes;
import com.sybetra.ly.android.response.PersonImageRes;
import com.sybetra.ly.android.response.PersonInfoRes;
import com.sybetra.ly.android.response.QNRes;
import com.sybetra.ly.android.response.ReplyRes;
import com.sybetra.ly.android.response.ReportType;
import com.sybetra.ly.android.response.RunTicketListRes;
import com.sybetra.ly.android.response.ServerRes;
import com.sybetra.ly.android.response.SpecialRes;
import com.sybetra.ly.android.response.ToMeCommentRes;
import com.sybetra.ly.android.response.TodayHotListRes;
import com.sybetra.ly.android.response.TokenRes;
import com.sybetra.ly.android.response.TopicCareRes;
import com.sybetra.ly.android.response.TopicDetailRes;
import com.sybetra.ly.android.response.TopicMoreRes;
import com.sybetra.ly.android.response.TopicNewRes;
import com.sybetra.ly.android.response.TopicRes;
import com.sybetra.ly.android.response.TopicSearchRes;
import com.sybetra.ly.android.response.VersonRes;
import com.sybetra.ly.android.response.ViolationPayRes;
import com.sybetra.ly.android.response.ViolationRes;
import com.sybetra.ly.android.response.WeatherRes;
import com.sybetra.ly.android.response.WqDynamicRes;
import com.sybetra.ly.android.response.WqIndexRes;
import com.sybetra.ly.android.response.WqLikesRes;
import com.sybetra.ly.android.response.WqPostCommentRes;
import com.sybetra.ly.android.response.WqPostDetailRes;
import com.sybetra.ly.android.response.WqQuestionDetailRes;
import com.sybetra.ly.android.response.WqQuestionListRes;
import com.sybetra.ly.android.util.GsonUtil;
import com.sybetra.ly.android.util.MD5Util;
import com.sybetra.ly.android.util.MLog;
import com.sybetra.ly.android.util.Utils;

import io.reactivex.Observable;

import java.util.List;

public class MonitorApi {
    /**
     * Holds the instance handed out by getInstance; it stays null until the first getInstance
     * call.
     */
    private static MonitorApi api;
    /**
     * Shared by every MonitorApi and by the static accessor; it is written both by getApiService
     * on first use and by each run of the constructor.
     */
    private static ApiService apiService;

    /**
     * Synchronized on the class, so two threads that arrive while the field is still null cannot
     * both build a service. Once set, the same object is returned until a constructor call
     * replaces it.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            // ServiceFactory builds an implementation of the ApiService interface bound to this
            // fixed base address.
            apiService = ServiceFactory.createService("https://api.app.example/", ApiService.class);
        }
        return apiService;
    }

    /**
     * Replaces the shared service without checking whether one exists, so each new MonitorApi
     * makes all later calls, including those made through other instances, use the freshly built
     * service.
     */
    public MonitorApi() {
        apiService = ServiceFactory.createService("https://api.app.example/", ApiService.class);
    }

    /**
     * Lazily creates the single instance on the first call and returns that same object on every
     * later call; the first call also sets the shared service through the constructor.
     */
    public static MonitorApi getInstance() {
        if (api == null) {
            api = new MonitorApi();
        }
        return api;
    }

    /** *****************常用接口****************** */
    public Observable<BaseResult<List<ServerRes>>> getServerList() {
        // Needs no request body; the server list comes straight from the service call.
        return getApiService().getServerList();
    }
    public Observable<BaseResult<WeatherRes>> getWeather() {
        // The city name is a fixed literal here, so every weather request asks about the same city
        // and callers cannot choose another.
        WeatherReq req = new WeatherReq();
        req.cityName = "临沂";
        return getApiService().getWeather(req);
    }
    /** *****************账户相关接口****************** */

    /**
     * 登录
     */
    public Observable<BaseResult<TokenRes>> userLogin(String phone, String psd, String smsCode, String type) {
        // One UserLoginReq carries password, SMS code and login type together; thirdLogin sends
        // the same request type to the same endpoint with other fields filled, and type is what
        // tells the server which kind of login is meant.
        UserLoginReq req = new UserLoginReq();
        req.setPhone(phone);
        req.setPassword(psd);
        req.setSmsCode(smsCode);
        req.setType(type);
        return getApiService().userLogin(req);
    }

    /**
     * 获取最新版本
     */
    public Observable<BaseResult<VersonRes>> getAppVersion(int versionCode) {
        VersonReq req = new VersonReq();
        // The device type is always 1 for calls from this client, while version is the caller's
        // integer version code, for example 42, passed unchanged.
        req.setDeviceType(1);
        req.setVersion(versionCode);
        return getApiService().getAppVersion(req);
    }

    /**
     * 第三方登录
     */
    public Observable<BaseResult<TokenRes>> thirdLogin(String openId, String type) {
        // Reuses the userLogin endpoint but sets only openId and type, leaving phone, password and
        // SMS code unset in the request.
        UserLoginReq req = new UserLoginReq();
        req.setOpenId(openId);
        req.setType(type);
        return getApiService().userLogin(req);
    }

    /**
     * 退出登录
     */
    public Observable<BaseResult<Void>> logout(String version, String os, String osVersion) {
        return getApiService().logout("111");
    }

    /**
     * 修改手机号码
     */
    public Observable<BaseResult<Void>> changePhone(String newPhone, String oldPhone, String smsCode) {
        // Both the old and the new number go in one request, together with the SMS code the caller
        // obtained beforehand through sendCode.
        ChangePhoneReq req = new ChangePhoneReq();
        req.newPhone = newPhone;
        req.oldPhone = oldPhone;
        req.smsCode = smsCode;
        return getApiService().changePhone(req);
    }
    /** *****************爆料相关接口****************** */

    /**
     * 获取爆料列表
     */
    public Observable<BaseResult<ExposureListRes>> getExposureList(int pageNo, int pageSize) {
        // Page number and page size are passed into PageReq unchecked, so a zero or negative value
        // reaches the server as given.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getExposureList(req);
    }

    /**
     * 获取七牛上传token
     */
    public Observable<BaseResult<QNRes>> getQN() {
        // Only fetches the upload token; nothing here performs the upload itself.
        return getApiService().getQN();
    }

    /**
     * 获取爆料类型
     */
    public Observable<BaseResult<ExposureTypeRes>> getExposureType() {
        return getApiService().getExposureType();
    }
    /**
     * 发布爆料
     */
    public Observable<BaseResult<Void>> pushExposure(ExposureSaveReq req) {
        // The caller builds the whole ExposureSaveReq, so any media fields it holds must already
        // be filled before this call.
        return getApiService().pushExposure(req);
    }

    /** *****************身份验证相关接口****************** */
    /**
     * 发送验证码
     */
    public Observable<BaseResult<Void>> sendCode(String phone, String type) {
        // A fresh 12-character random nonce is drawn on every call, so two sends to the same phone
        // never carry the same pair of values.
        String nonce = Utils.getRandomString(12);
        // The check value is the MD5 of the nonce joined with a fixed suffix, uppercased; both the
        // nonce and this value go in the request so the receiver can recompute the check from the
        // nonce alone.
        String noncestr = MD5Util.md5(nonce + "mySecret").toUpperCase();
        SmsCodeReq req = new SmsCodeReq(noncestr, nonce, phone, type);
        return getApiService().sendCode(req);
    }

    /**
     * 验证码验证
     */
    public Observable<BaseResult<Void>> checkSmsCode(String code, String phone) {
        // The arguments arrive as code then phone, but the constructor takes phone then code;
        // swapping them at the call site would send the code as the phone number.
        RegisterCheckCodeReq req = new RegisterCheckCodeReq(phone, code);
        return getApiService().checkSmsCode(req);
    }

    /**
     * 第三方验证码验证
     */
    public Observable<BaseResult<Void>> checkThirdSmsCode(String code, String phone, String openId, String type) {
        // Adds openId and type to the same phone and code pair and goes to a separate endpoint
        // from checkSmsCode.
        RegisterCheckCodeReq req = new RegisterCheckCodeReq(phone, code, openId, type);
        return getApiService().checkThirdSmsCode(req);
    }

    /**
     * 找回密码验证身份
     */
    public Observable<BaseResult<Void>> checkForgetSmsCode(String phone, String code) {
        // A distinct request type and endpoint from the registration check, even though both carry
        // only a phone and a code.
        ForgetCheckCodeReq req = new ForgetCheckCodeReq(phone, code);
        return getApiService().checkForgetSmsCode(req);
    }

    /**
     * 手机号注册
     */
    public Observable<BaseResult<TokenRes>> registerPhone(String smsCode, String inviteCode, String psd, String phone, String authorization) {
        // Reorders the arguments into the constructor order phone, password, SMS code,
        // authorization, invite code; the five parameters are all Strings, so a wrong order would
        // still compile.
        RegisterPsdReq req = new RegisterPsdReq(phone, psd, smsCode, authorization, inviteCode);
        return getApiService().registerPhone(req);
    }

    /**
     * 第三方注册
     */
    public Observable<BaseResult<TokenRes>> registerThird(String smsCode, String inviteCode, String psd, String phone, String authorization, String type, String openId, String nickname) {
        // The eight-argument constructor expects phone, authorization, SMS code, nickname, type,
        // openId, password, invite code, which differs from this method's own order; every value
        // is a String, so the compiler cannot catch a swap.
        RegisterPsdReq req = new RegisterPsdReq(phone, authorization, smsCode, nickname, type, openId, psd, inviteCode);
        return getApiService().registerThird(req);
    }

    /**
     * 重置密码
     */
    public Observable<BaseResult<Void>> resetPsd(String smsCode, String psd, String phone) {
        // The constructor order is password, SMS code, phone, while the method receives SMS code,
        // password, phone.
        ForgetPsdReq req = new ForgetPsdReq(psd, smsCode, phone);
        return getApiService().resetPsd(req);
    }

    /**
     * 修改密码
     */
    public Observable<BaseResult<Void>> updatePassword(String oldPsd, String newPsd, String sureNewPsd) {
        // All three passwords are sent; nothing here checks that the new password and its
        // confirmation match.
        ModifyPsdReq req = new ModifyPsdReq();
        req.newPassword = newPsd;
        req.oldPassword = oldPsd;
        req.surePassword = sureNewPsd;
        return getApiService().updatePassword(req);
    }

    /** *****************资讯相关接口****************** */

    /**
     * 首页栏目
     */
    public Observable<BaseResult<ChannelListRes>> getChannels() {
        // Needs no parameters; the channel list comes from the service call as returned.
        return getApiService().getChannels();
    }

    /**
     * 热门活动筛选条件
     */
    public Observable<BaseResult<HotActTagRes>> getHotActCondition() {
        // The returned tags feed getActivities, whose campaignTagId, status and timeType arguments
        // select among them.
        return getApiService().getHotActCondition();
    }

    /**
     * 资讯列表接口
     */
    public Observable<BaseResult<NewsListRes>> getNews(String channelId, int pageNo, int pageSize) {
        // Three getNews overloads share this endpoint, and the argument types pick the NewsReq
        // constructor: (String, int, int) pages within a channel, (int, int, String, String) pages
        // by batch, and (int, int, int, String, String) searches by type and keyword.
        NewsReq req = new NewsReq(channelId, pageNo, pageSize);
        return getApiService().getNews(req);
    }

    /**
     * 资讯列表接口（按批次）
     */
    public Observable<BaseResult<NewsListRes>> getNews(int batch, int batchPageNo, String batchNo, String channelId) {
        // Batch paging: batch, batchPageNo and batchNo go to NewsReq together with the channel, in
        // place of a plain page number and page size.
        return getApiService().getNews(new NewsReq(batch, batchPageNo, batchNo, channelId));
    }

    /**
     * （资讯或活动）搜索
     */
    public Observable<BaseResult<NewsListRes>> getNews(int type, int pageNo, int pageSize, String keyWord, String channelId) {
        NewsReq req = new NewsReq(type, pageNo, pageSize, keyWord, channelId);
        // Logs the whole request as JSON before sending, including the search keyword.
        MLog.i("getNews请求参数" + GsonUtil.toJson(req));
        return getApiService().getNews(req);
    }

    /**
     * 资讯搜索
     */
    public Observable<BaseResult<NewsListRes>> searchNews(String keyword, int pageNo, int pageSize) {
        // The keyword is the last constructor argument, after the paging values, which is the
        // reverse of this method's parameter order.
        NewsSearchReq req = new NewsSearchReq(pageNo, pageSize, keyword);
        return getApiService().searchNews(req);
    }

    /**
     * 获取资讯热门
     */
    public Observable<BaseResult<NewsListRes>> getHotNews(int pageNo, int pageSize) {
        // Uses the plain paging request, the same shape as the exposure list.
        PageReq req = new PageReq(pageNo, pageSize);
        return getApiService().getHotNews(req);
    }

    /**
     * 获取热搜词
     */
    public Observable<BaseResult<HotListRes>> getSearchHot() {
        return getApiService().getSearchHot();
    }

    /**
     * 资讯联想词
     */
    public Observable<BaseResult<AssociateRes>> getAssociate(String searchText) {
        // Only the keyword is sent; this endpoint takes no paging.
        AssociateReq req = new AssociateReq();
        req.keyWord = searchText;
        return getApiService().getAssociate(req);
    }

    /**
     * 投票
     */
    public Observable<BaseResult<Boolean>> saveVote(String type) {
        // The response is a Boolean rather than Void, so the caller gets a value back from the
        // vote.
        VoteReq req = new VoteReq(type);
        return getApiService().saveVote(req);
    }

    /**
     * 获取地区列表接口
     */
    public Observable<BaseResult<NewsAreaRes>> getNewsAreaList() {
        // Takes no parameters.
        return getApiService().getNewsAreaList();
    }

    /**
     * 根据地区名称获取栏目列表
     */
    public Observable<BaseResult<ChannelListRes>> getAreaChannelList(String appintType) {
        // The single string goes into AreaReq's constructor unchanged; the returned channel list
        // has the same type as getChannels.
        AreaReq req = new AreaReq(appintType);
        return getApiService().getAreaChannelList(req);
    }

    /** *****************交通违法相关接口****************** */

    /**
     * 车辆违法信息
     */
    public Observable<BaseResult<ViolationRes>> getTrafficPenalty() {
        return getApiService().getTrafficPenalty();
    }

    /**
     * 人员违法信息
     */
    public Observable<BaseResult<PenaltyRecordRes>> getPenaltyRecord(String startTime, String endTime, int type) {
        // Start and end dates are sent as the caller's strings without parsing or range checks, so
        // an end date before the start reaches the server as given.
        PenaltyRecordReq req = new PenaltyRecordReq();
        req.startDate = startTime;
        req.endDate = endTime;
        req.type = type;
        return getApiService().getPenaltyRecord(req);
    }

    /**
     * 添加驾驶证
     */
    public Observable<BaseResult<Void>> addLicence(String dataType, String licenseNo) {
        // Only dataType and licenseNo are set; id and the delete flag stay unset when adding.
        AddLicenceReq req = new AddLicenceReq();
        req.dataType = dataType;
        req.licenseNo = licenseNo;
        return getApiService().addLicence(req);
    }

    /**
     * 删除驾驶证
     */
    public Observable<BaseResult<Void>> deleteLicence(String id, boolean isDelete) {
        // Removal goes through the addLicence endpoint, with only id and isDelete set; dataType
        // and licenseNo stay unset.
        AddLicenceReq req = new AddLicenceReq();
        req.id = id;
        req.isDelete = isDelete;
        return getApiService().addLicence(req);
    }

    /**
     * 违法处罚跳转外链
     */
    public Observable<BaseResult<ViolationPayRes>> getPenaltyUrl(String jdsbh) {
        // The payment link and the penalty detail below both send the same one-field
        // ViolationPayReq, keyed by the same number.
        ViolationPayReq req = new ViolationPayReq();
        req.jdsbh = jdsbh;
        return getApiService().getPenaltyUrl(req);
    }

    /**
     * 违法处罚详情
     */
    public Observable<BaseResult<PenaltyDetailRes>> getPenaltyDetail(String jdsbh) {
        // Same request as getPenaltyUrl but a different endpoint and response type.
        ViolationPayReq req = new ViolationPayReq();
        req.jdsbh = jdsbh;
        return getApiService().getPenaltyDetail(req);
    }


    /** *****************《临沂》相关接口****************** */

    /**
     * 临沂下的栏目列表
     */
    public Observable<BaseResult<LyTypeListRes>> getLY() {
        // Needs no parameters; the returned channel ids are what getLYAuthor takes as its id.
        return getApiService().getLY();
    }

    /**
     * 临沂栏目下的作者列表
     */
    public Observable<BaseResult<LyInfoListRes>> getLYAuthor(String id, String title) {
        // Sends both the channel id and a title, so a single call can filter within a channel by
        // title.
        LySearchReq req = new LySearchReq();
        req.id = id;
        req.title = title;
        return getApiService().getLYAuthor(req);
    }

    /**
     * 获取作者详情
     */
    public Observable<BaseResult<AuthorListRes>> getLYAuthorDetail(String creatorId, int pageNo, int pageSize) {
        // The creator id is sent in the authorId field, together with the paging values.
        AuthorReq req = new AuthorReq();
        req.authorId = creatorId;
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        return getApiService().getLYAuthorDetail(req);
    }


    /** *****************大公交相关接口****************** */

    /**
     * 获取首页广告
     */
    public Observable<BaseResult<ADRes>> getAD(int type, int width, int height) {
        // Width and height are passed through as given, along with the ad type.
        ADReq req = new ADReq();
        req.type = type;
        req.width = width;
        req.height = height;
        return getApiService().getAD(req);
    }

    /**
     * 大公交首页
     */
    public Observable<BaseResult<ADRes>> getBusIndex() {
        // The bus home page returns the same ADRes type as getAD.
        return getApiService().getBusIndex();
    }

    /**
     * 大公交-城市列表
     */
    public Observable<BaseResult<CityRes>> getCitys() {
        // Needs no parameters; the returned city ids are the values getArrival expects.
        return getApiService().getCitys();
    }

    /**
     * 大公交-目的地-根据城市Id查询目的地列表
     */
    public Observable<BaseResult<CityRes>> getArrival(String cityId) {
        // Needs a city id from getCitys; destinations are looked up per city.
        CityReq req = new CityReq();
        req.cityId = cityId;
        return getApiService().getArrival(req);
    }

    /**
     * 大公交-班次列表
     */
    public Observable<BaseResult<RunTicketListRes>> getRunTickets(RunTicketReq req) {
        // The caller builds the whole RunTicketReq, so this method adds no fields.
        return getApiService().getRunTickets(req);
    }

    /**
     * 获取乘车人
     */
    public Observable<BaseResult<BusPersonListRes>> getBusPersons() {
        // Needs no parameters; it returns the passengers saved for the account.
        return getApiService().getBusPersons();
    }

    /**
     * 新增乘车人
     */
    public Observable<BaseResult<String>> editPassenger(String id, String idCard, String name, String phone) {
        // Both editPassenger overloads reach the same endpoint; this one sends id, ID card number,
        // name and phone, while the two-argument one sends only id and the delete flag.
        AddPersonReq req = new AddPersonReq();
        req.id = id;
        req.idCard = idCard;
        req.name = name;
        req.phone = phone;
        return getApiService().editPassenger(req);
    }

    /**
     * 编辑乘车人， 改isDeleted为true就是删除
     */
    public Observable<BaseResult<String>> editPassenger(String id, boolean isDeleted) {
        // Only id and isDeleted are sent; card number, name and phone stay unset.
        AddPersonReq req = new AddPersonReq();
        req.id = id;
        req.isDeleted = isDeleted;
        return getApiService().editPassenger(req);
    }

    /**
     * 购买车票
     */
    public Observable<BaseResult<BusOrderRes>> saveBusOrder(BusOrderReq req) {
        // The returned BusOrderRes is what later detail, cancel and refund calls identify by order
        // id.
        return getApiService().saveBusOrder(req);
    }

    /**
     * 车票订单列表
     */
    public Observable<BaseResult<BusOrderListRes>> queryOrderList(int pageNo, int pageSize, int orderStatus) {
        // The order status argument is sent in the field named type.
        OrderListReq req = new OrderListReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.type = orderStatus;
        return getApiService().queryOrderList(req);
    }

    /**
     * 获取订单详情
     */
    public Observable<BaseResult<OrderDetailRes>> getOrderDetail(String orderId) {
        // Detail, cancel and refund all send the same OrderDetailReq holding only the order id;
        // only the endpoint differs.
        OrderDetailReq req = new OrderDetailReq();
        req.orderId = orderId;
        return getApiService().getOrderDetail(req);
    }

    /**
     * 取消订单
     */
    public Observable<BaseResult<Void>> cancelBusOrder(String orderId) {
        // Same one-field request as getOrderDetail, sent to the cancel endpoint.
        OrderDetailReq req = new OrderDetailReq();
        req.orderId = orderId;
        return getApiService().cancelBusOrder(req);
    }

    /**
     * 车票退票
     */
    public Observable<BaseResult<Void>> chargebackOrder(String orderId) {
        // Same one-field request again, sent to the refund endpoint.
        OrderDetailReq req = new OrderDetailReq();
        req.orderId = orderId;
        return getApiService().chargebackOrder(req);
    }

    /** *****************便民服务相关接口****************** */

    /**
     * 便民导航列表
     */
    public Observable<BaseResult<FacilitateRes>> getPeopleServiceList() {
        // Takes no parameters.
        return getApiService().getPeopleServiceList();
    }

    /** ***********公共模块********** */

    /**
     * 分享
     */
    public Observable<BaseResult<Void>> share(String dataId, String dataType, String sharePath) {
        // The share path argument is sent in the field named shareBourn.
        ShareReq req = new ShareReq();
        req.dataId = dataId;
        req.dataType = dataType;
        req.shareBourn = sharePath;
        return getApiService().share(req);
    }

    /**
     * 资讯-栏目-置顶项
     */
    public Observable<BaseResult<NewsTopRes>> getNewsTop(String channelId) {
        // Uses the one-argument NewsReq constructor, so only the channel is set, and logs the
        // request JSON before sending.
        NewsReq req = new NewsReq(channelId);
        MLog.i("getNewsTop请求参数:" + GsonUtil.toJson(req));

        return getApiService().getNewsTop(req);
    }

    /**
     * 热门活动
     */
    public Observable<BaseResult<List<HotActRes>>> getActivities(int pageNo, int pageSize, String campaignTagId, String status, String timeType) {
        // Paging and the three filters go to HotActReq in this order; null filters are passed on
        // as null, and the request JSON is logged.
        HotActReq req = new HotActReq(pageNo, pageSize, campaignTagId, status, timeType);
        MLog.i("getActivities请求参数:" + GsonUtil.toJson(req));
        return getApiService().getActivities(req);
    }


    /**
     * 获取评论内容（根节点评论列表）
     */
    public Observable<BaseResult<CommentListRes>> getComments(int pageNo, int pageSize, String dataId, String dataType) {
        // Returns root comments for one item, identified by dataId together with dataType.
        CommentReq req = new CommentReq(pageNo, pageSize, dataId, dataType);
        return getApiService().getComments(req);
    }

    /**
     * 评论和回贴
     */
    public Observable<BaseResult<ReplyRes>> reply(ReplyReq req) {
        // Both top-level comments and replies go through this single endpoint; the caller's
        // ReplyReq decides which is meant.
        return getApiService().reply(req);
    }

    /**
     * 获取评论内容（回贴列表）
     */
    public Observable<BaseResult<Comment>> getReplayComments(int pageNO, int pageSize, String commitId) {
        // Pages through the replies under one comment id; the result type is a single Comment
        // rather than a list response.
        ReplayReq req = new ReplayReq(pageNO, pageSize, commitId);
        return getApiService().getReplayComments(req);
    }
    /**
     * 收藏列表
     */
    public Observable<BaseResult<CollectListRes>> getCollectList(int pageNO, int pageSize, String dataType) {
        // The data type narrows the favourites list to one kind of item.
        CollectListReq req = new CollectListReq();
        req.pageNo = pageNO;
        req.pageSize = pageSize;
        req.dataType = dataType;
        return getApiService().getCollectList(req);
    }
    /**********详情页面********/
    /**
     * 获取热门活动详情
     */
    public Observable<BaseResult<HotActDetailRes>> getActDetail(String contentId) {
        // Logs the request with GsonUtil.objectToJson, a different helper from the toJson used by
        // the list calls above.
        IdReq req = new IdReq(contentId);
        MLog.i("getActDetail请求参数:" + GsonUtil.objectToJson(req));
        return getApiService().getActDetail(req);
    }

    /**
     * 获取资讯详情
     */
    public Observable<BaseResult<NewsDetailRes>> getNewsDetail(String id) {
        // Wraps the id in NewsDetailReq and logs it the same way as getActDetail.
        NewsDetailReq req = new NewsDetailReq(id);
        MLog.i("getNewsDetail请求参数:" + GsonUtil.objectToJson(req));
        return getApiService().getNewsDetail(req);
    }

    /**
     * 获取专题详情
     */
    public Observable<BaseResult<SpecialRes>> getSpecialDetail(String id) {
        // The id argument is sent as specialId.
        SpecialReq req = new SpecialReq();
        req.specialId = id;
        return getApiService().getSpecialDetail(req);
    }

    /**
     * 报名
     */
    public Observable<BaseResult<ActOrderRes>> actRegist(String id, String name, String phone, String identity, String remark) {
        // The five strings go to the constructor in the same order as this method's parameters;
        // the response is the activity order.
        ActRegistReq req = new ActRegistReq(id, name, phone, identity, remark);
        return getApiService().actRegist(req);
    }

    /**
     *  获取支付宝，微信配置参数
     */
    public Observable<BaseResult<PayConfigRes>> getPayConfig(String channel, String orderId, String payFrom) {
        // Channel, order id and payment origin go in constructor order; the response carries the
        // payment parameters.
        PayConfigReq req = new PayConfigReq(channel, orderId, payFrom);
        return getApiService().getPayConfig(req);
    }

    /**
     *  支付成功接口回调
     */
    public Observable<BaseResult<Void>> payTag(String channelName, String orderId, String payToken) {
        // Builds the same PayConfigReq type through the same three-argument constructor, with
        // payToken in the third slot, and sends it to a separate endpoint.
        PayConfigReq req = new PayConfigReq(channelName, orderId, payToken);
        return getApiService().payTag(req);
    }

    /**
     * 获取举报类型列表
     */
    public Observable<BaseResult<List<ReportType>>> getReportType(String ryeType) {

        // The type string is passed straight to the service without a request object.
        return getApiService().getReportType(ryeType);
    }

    /**
     * 举报
     */
    public Observable<BaseResult<Void>> report(String reportType, String dataType, String dataId, String reportReason, String reportContent) {
        ReportReq req = new ReportReq(reportType, dataType, dataId, reportReason, reportContent);
        return getApiService().report(req);
    }

    /**
     * 资讯、活动、专区收藏、取消
     */
    public Observable<BaseResult<Void>> collection(String creatorId, String dataId, String dataType, boolean isEnable) {
        // One endpoint both adds and removes a favourite; isEnable carries the choice.
        CollectionReq req = new CollectionReq();
        req.creatorId = creatorId;
        req.dataId = dataId;
        req.dataType = dataType;
        req.isEnable = isEnable;
        return getApiService().collection(req);
    }

    /** **************我的相关接口***************** */

    /**
     * 我的主页
     */

    public Observable<BaseResult<MineHomeRes>> getMineHomeInfo() {
        // Takes no parameters.
        return getApiService().getMineHomeInfo();
    }

    /**
     * 关注列表
     */
    public Observable<BaseResult<MineCareLyhRes>> getMineCareLyh(int pageNO, int pageSize) {
        PageReq req = new PageReq(pageNO, pageSize);
        // Goes through the service method named getCareLyh, with plain paging.
        return getApiService().getCareLyh(req);
    }

    /**
     * 关注用户
     */
    public Observable<BaseResult<List<MineCareUserRes>>> getMineCareUser(int pageNO, int pageSize) {
        PageReq req = new PageReq(pageNO, pageSize);
        // Unlike getMineCareLyh, the response is a bare list of users.
        return getApiService().getCareUser(req);
    }

    /**
     * 我的粉丝
     */
    public Observable<BaseResult<List<MineFansRes>>> getMineFans(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Returns a bare list, like getMineCareUser.
        return getApiService().getMineFans(req);
    }

    /**
     * 取消关注/回关
     */
    public Observable<BaseResult<Void>> cancelOrCare(int type, String userId) {
        // The int type and the user id go to the constructor as given; no check is made here on
        // the value of type.
        MineCancelOrAttentionReq req = new MineCancelOrAttentionReq(type, userId);
        return getApiService().cancelOrCare(req);
    }

    /**
     * 我的等级
     */
    public Observable<BaseResult<MineLevelRes>> getUserAwardList(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Called the user award list on the service although the response is the level data.
        return getApiService().getUserAwardList(req);
    }

    /**
     * 取消关注/关注
     */
    public Observable<BaseResult<Boolean>> cancelOrCareLyh(int type, String specialId) {
        MineCancelOrAttentionLyhReq req = new MineCancelOrAttentionLyhReq(type, specialId);
        // Same shape as cancelOrCare but keyed by special id, and returns a Boolean instead of
        // Void.
        return getApiService().cancelOrCareLyh(req);
    }

    /**
     * 规则说明
     */
    public Observable<BaseResult<MineRuleRes>> getMineRule() {
        // Takes no parameters.
        return getApiService().getMineRule();
    }

    /**
     * 帮助中心
     */
    public Observable<BaseResult<MineQaRes>> getMineQuestion() {
        // Takes no parameters.
        return getApiService().getMineQuestion();
    }

    /**
     * 意见反馈
     */
    public Observable<BaseResult<Void>> submitMyFeedBack(String content, String concatInfo) {
        MineFeedBackReq req = new MineFeedBackReq(content, concatInfo);
        // Content and contact info go to the constructor in that order; neither is checked for
        // emptiness.
        return getApiService().submitMyFeedBack(req);
    }

    /**
     * （我的详情——基本信息/关注类型/隐私设置）
     */
    public Observable<BaseResult<MineUserMessageRes>> getUserMessage() {
        // One response carries the basic info, follow types and privacy settings that the two save
        // calls below write back.
        return getApiService().getUserMessage();
    }

    /**
     * 保存隐私设置
     */
    public Observable<BaseResult<Void>> saveInfoAndPrivacy(MineSavePrivacyReq req) {
        // The caller fills the whole privacy request.
        return getApiService().saveInfoAndPrivacy(req);
    }

    /**
     * 保存基本信息
     */
    public Observable<BaseResult<Void>> saveUserInfo(MineSaveUserInfoReq req) {
        // The caller fills the whole user info request.
        return getApiService().saveUserInfo(req);
    }

    /**
     * 我的活动列表
     */
    public Observable<BaseResult<MineCampaignRes>> getMineCampaign(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Plain paging request.
        return getApiService().getMineCampaign(req);
    }

    /**
     * 我的活动详情
     */
    public Observable<BaseResult<MineCampaignDetail>> getMineCampaignDetail(String id) {
        // The id is passed to the service directly, without a request object.
        return getApiService().getMineCampaignDetail(id);
    }

    /**
     * 我的提醒（消息/回复/私信/通知）
     */
    public Observable<BaseResult<NoticeResponse>> getNotice() {
        // Takes no parameters.
        return getApiService().getNotice();
    }

    /**
     * 赞列表
     */
    public Observable<BaseResult<MineLikesResponse>> getLikeList(int pageNO, int pageSize) {
        PageReq req = new PageReq(pageNO, pageSize);
        // Plain paging for the likes received.
        return getApiService().getLikeList(req);
    }

    /**
     * 私信列表
     */
    public Observable<BaseResult<MinePrivateLetterResponse>> getPrivateLetter(int pageNO, int pageSize) {
        PageReq req = new PageReq(pageNO, pageSize);
        // Plain paging for private letters.
        return getApiService().getPrivateLetter(req);
    }

    /**
     * 我发布的内容
     */
    public Observable<BaseResult<MinePublicRes>> getMinePublicContent(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Plain paging.
        return getApiService().getMinePublicContent(req);
    }

    /**
     * 删除我发布的内容
     */
    public Observable<BaseResult<Void>> delMineContent(MineDelContentReq req) {
        // The caller builds the delete request, including which items to remove.
        return getApiService().delMineContent(req);
    }

    /**
     * 获取专家认证列表
     */
    public Observable<BaseResult<List<ExpertCertification>>> getExpertList() {
        // Returns a bare list of expert certifications.
        return getApiService().getExpertList();
    }

    /**
     * 我的评论列表
     */
    public Observable<BaseResult<MineCommentRes>> getComment(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Comments the user wrote; getToMeComment below returns the ones others wrote to the user.
        return getApiService().getComment(req);
    }

    /**
     * 评论我的列表
     */
    public Observable<BaseResult<ToMeCommentRes>> getToMeComment(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Plain paging, same as getComment, but a different endpoint and response type.
        return getApiService().getToMeComment(req);
    }

    /**
     * 退出登录
     */
    public Observable<BaseResult<Void>> logOut() {
        // A separate, parameterless service call from logout above.
        return getApiService().logOut();
    }

    /**
     * 我的预约列表
     */
    public Observable<BaseResult<MineReservationRes>> getReservation(int pageNo, int pageSize, String status) {
        // The status string filters reservations and is sent alongside the paging values.
        MineReservationReq req = new MineReservationReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.status = status;
        return getApiService().getReservation(req);
    }

    /**
     * 删除评论
     */
    public Observable<BaseResult<Void>> delComment(String id) {
        // Relies on DelCommentReq creating its ids list when constructed; one call deletes one id
        // even though the request can hold several.
        DelCommentReq req = new DelCommentReq();
        req.ids.add(id);
        return getApiService().delComment(req);
    }

    /**
     * 删除微说评论
     */
    public Observable<BaseResult<DelWqRes>> delWqComment(String id) {
        // Same one-id DelCommentReq, sent to the Weishuo comment endpoint, which returns a
        // DelWqRes instead of Void.
        DelCommentReq req = new DelCommentReq();
        req.ids.add(id);
        return getApiService().delWqComment(req);
    }

    /**
     * 绑定
     */
    public Observable<BaseResult<Void>> bind(BindOrUnBindReq req) {
        // The caller builds the bind request.
        return getApiService().bind(req);
    }

    /**
     * 解绑
     */
    public Observable<BaseResult<Void>> unBind(BindOrUnBindReq req) {
        // Same request type as bind, sent to the unbind endpoint.
        return getApiService().unBind(req);
    }

    /**
     * 系统消息
     */
    public Observable<BaseResult<MineMessage>> getSysMessage(int pageNo, int pageSize) {
        // Uses the no-argument PageReq and sets the public fields directly instead of the
        // two-argument constructor used elsewhere.
        PageReq req = new PageReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        return getApiService().getSysMessage(req);
    }

    /**
     * 优惠列表
     */
    public Observable<BaseResult<CheapRes>> getCheap(int pageNo, int pageSize) {
        // Same field-by-field paging as getSysMessage.
        PageReq req = new PageReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        return getApiService().getCheap(req);
    }

    /**
     * 聊天详情
     */
    public Observable<BaseResult<ChatDetailResponse>> getChatDetail(String chatId, String userId, String timestrap) {
        // The chat id goes into chitchatId and the timestamp into sendTime, so detail loading is
        // keyed by a chat, a user and a send time.
        ChatDetailReq req = new ChatDetailReq();
        req.chitchatId = chatId;
        req.userId = userId;
        req.sendTime = timestrap;
        return getApiService().getChatDetail(req);
    }

    /**
     * 发布私信
     */
    public Observable<BaseResult<Void>> pushSave(String chitchatId, String refUserId, String content) {
        // The message goes to an existing chat id and a recipient user id.
        ChatPushReq req = new ChatPushReq();
        req.chitchatId = chitchatId;
        req.refUserId = refUserId;
        req.content = content;
        return getApiService().pushSave(req);
    }
    /************微说相关接口*******************/
    /**
     * 获取微说首页
     */
    public Observable<BaseResult<WqIndexRes>> getMicroIndex() {
        // Takes no parameters.
        return getApiService().getMicroIndex();
    }

    /**
     * 微说TA问发布
     */
    public Observable<BaseResult<Void>> pushAsk(String questionId, String content) {
        // Sends the answer content against a question id.
        QuestionPushReq req = new QuestionPushReq();
        req.questionId = questionId;
        req.content = content;
        return getApiService().pushAsk(req);
    }

    /**
     * 微说动态
     */
    public Observable<BaseResult<List<WqDynamicRes>>> getMicroDynamic(WqDynamicReq req) {
        // The caller builds the whole dynamic-feed request.
        return getApiService().getMicroDynamic(req);
    }

    /**
     * 请求热门话题
     */
    public Observable<BaseResult<TopicRes>> getTopics(TopicReq req) {
        // The five topic list calls all take a caller-built TopicReq and differ only in endpoint
        // and response type.
        return getApiService().getTopics(req);
    }
    /**
     * 最新
     */
    public Observable<BaseResult<TopicNewRes>> getTopicsNew(TopicReq req) {
        // Same TopicReq, latest-topics endpoint.
        return getApiService().getTopicsNew(req);
    }
    /**
     * 关注
     */
    public Observable<BaseResult<TopicCareRes>> getTopicsCare(TopicReq req) {
        // Same TopicReq, followed-topics endpoint.
        return getApiService().getTopicsCare(req);
    }
    /**
     * 话题搜索
     */
    public Observable<BaseResult<TopicSearchRes>> getTopicsSearch(TopicReq req) {
        // Same TopicReq, topic search endpoint.
        return getApiService().getTopicsSearch(req);
    }
    /**
     * 查看更多话题
     */
    public Observable<BaseResult<TopicMoreRes>> getTopicsMore(TopicReq req) {
        // Same TopicReq, more-topics endpoint.
        return getApiService().getTopicsMore(req);
    }

    /**
     * 话题关注与取消
     */
    public Observable<BaseResult<Void>> cancelOrCareTopic(int topicType, String topicId) {
        TopicAttentionReq req = new TopicAttentionReq(topicType, topicId);
        // The int type and topic id go to the constructor as given.
        return getApiService().cancelOrCareTopic(req);
    }

    /**
     * 话题的详情
     */
    public Observable<BaseResult<TopicDetailRes>> getTopicDetail(String topicId) {
        TopicDetailReq req = new TopicDetailReq();
        // Only the topic id is sent; the detail takes no paging.
        req.topicId = topicId;
        return getApiService().getTopicDetail(req);
    }
    /**
     * 获取TA问的列表
     */
    public Observable<BaseResult<WqQuestionListRes>> getQuestionList(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Plain paging over the question list.
        return getApiService().getQuestionList(req);
    }
    /**
     * 询问详情页
     */
    public Observable<BaseResult<WqQuestionDetailRes>> getQuestionDetail(int pageNo, int pageSize, String questionId) {
        QuestionDetailReq req = new QuestionDetailReq();
        // Answers are paged, and the question id is sent in the field named id.
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.id = questionId;
        return getApiService().getQuestionDetail(req);
    }

    /**
     * 申请入驻
     */
    public Observable<BaseResult<Void>> applyExport(ApplyExportReq req) {
        // The caller fills the whole application.
        return getApiService().applyExport(req);
    }

    /**
     * 今日热议
     */
    public Observable<BaseResult<TodayHotListRes>> getTodayHotList(int pageNo, int pageSize) {
        PageReq req = new PageReq(pageNo, pageSize);
        // Plain paging.
        return getApiService().getTodayHotList(req);
    }

    /**
     * 个人主页顶部信息
     */
    public Observable<BaseResult<PersonInfoRes>> getPersonInfo(String userId) {
        // The user id is passed to the service directly, without a request object.
        return getApiService().getPersonInfo(userId);
    }

    /**
     * 个人主页晒图
     */
    public Observable<BaseResult<PersonImageRes>> getPersonPhotos(int pageNo, int pageSize, String userId) {
        // Photos and activity below both send PersonActiveReq with paging and the user id; only
        // the endpoint differs.
        PersonActiveReq req = new PersonActiveReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.userId = userId;
        return getApiService().getPersonPhotos(req);
    }

    /**
     * 个人主页动态信息
     */
    public Observable<BaseResult<PersonActiveRes>> getPersonActive(int pageNo, int pageSize, String userId) {
         // Same request fields as getPersonPhotos, sent to the activity endpoint.
         PersonActiveReq req = new PersonActiveReq();
         req.pageNo = pageNo;
         req.pageSize = pageSize;
         req.userId = userId;
        return getApiService().getPersonActive(req);
    }

    /**************************最新动态接口*************************************/
    public Observable<BaseResult<List<WqDynamicRes>>> getNewestState(WqNewestTopicReq req) {
        // Returns a bare list of WqDynamicRes, the same element type as getMicroDynamic.
        return getApiService().getNewestState(req);
    }

    /**************************动态详情接口*************************************/

    public Observable<BaseResult<WqPostDetailRes>> getWqPostDetail(String postId) {
        // The post id is wrapped by the constructor.
        WqPostDetailReq req = new WqPostDetailReq(postId);
        return getApiService().getWqPostDetail(req);
    }

    /**************************动态评论接口*************************************/
        public Observable<BaseResult<WqPostCommentRes>> getWqPostCommentDetail(int pageNo, int pageSize, String postId) {
            // Comments on one post are paged; page number, page size and post id go in constructor
            // order.
            WqPostCommentReq req = new WqPostCommentReq(pageNo, pageSize, postId);
            return getApiService().getWqPostCommentDetail(req);
        }

    /**************************发布内容接口*************************************/
    /**
     * 微说动态发布
     */
    public Observable<BaseResult<Void>> pushContent(PublicReq req) {
        // The caller builds the whole post.
        return getApiService().pushContent(req);
    }



    /**
     * 发布点赞或取消赞
     */
    public Observable<BaseResult<Void>> pushLikeOrNot(LikeReq likeReq) {
        // One endpoint covers both liking and unliking; the caller's LikeReq carries the choice.
        return getApiService().pushLikeOrNot(likeReq);
    }

    /**
     * 赞列表
     */
    public Observable<BaseResult<WqLikesRes>> getLikes(int pageNo, int pageSize, String postId) {
        // Likes on one post, paged and keyed by post id.
        WqLikeReq req = new WqLikeReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        req.postId = postId;
        return getApiService().getLikes(req);
    }
}
