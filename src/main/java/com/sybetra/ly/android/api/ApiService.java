/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface, so Retrofit generates
 * the code that builds and sends each request. Each abstract method pairs an HTTP verb and path
 * with one request body, one query value or no argument. Every method returns an RxJava Observable
 * that emits a BaseResult wrapper, typed with the payload class the response JSON is mapped into,
 * or Void when only the outcome matters. The endpoints cover sign-up and login, private messages
 * and personal pages, bus tickets and traffic penalties, news and comments, activities and
 * micro-topic posts. Several methods share a path and differ only in their declared response type.
 */
package com.sybetra.ly.android.api;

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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    //获取七牛的token
    @GET("api/common/qiniu/temp/token")
     Observable<BaseResult<QNRes>> getQN();


    //发送验证码
    @POST("api/user/smsCode")
    Observable<BaseResult<Void>> sendCode(@Body SmsCodeReq req);
    //获取当前最新应用版本
    @POST("api/common/app/lastest")
    Observable<BaseResult<VersonRes>> getAppVersion(@Body VersonReq req);
    //手机注册
    @POST("api/user/regist/phone")
    Observable<BaseResult<TokenRes>> registerPhone(@Body RegisterPsdReq req);
    //第三方注册
    @POST("api/user/regist/third")
    Observable<BaseResult<TokenRes>> registerThird(@Body RegisterPsdReq req);
    //手机登录
    @POST("api/user/login")
    Observable<BaseResult<TokenRes>> userLogin(@Body UserLoginReq req);

    //手机注册校验短信验证码
    @POST("api/user/check/phone")
    Observable<BaseResult<Void>> checkSmsCode(@Body RegisterCheckCodeReq req);
    //第三方注册校验短信验证码
    @POST("api/user/check/third")
    Observable<BaseResult<Void>> checkThirdSmsCode(@Body RegisterCheckCodeReq req);
    //找回密码校验验证码
    @POST("api/user/check/forget")
    Observable<BaseResult<Void>>  checkForgetSmsCode(@Body ForgetCheckCodeReq req);

    //重设密码
    @POST("api/user/forget")
    Observable<BaseResult<Void>>  resetPsd(@Body ForgetPsdReq req);
    //登出
    @GET("api/user/logout")
    Observable<BaseResult<Void>>logout(@Query("data") String data);
    //登出（不带参数）
    @GET("api/user/logout")
    Observable<BaseResult<Void>>logOut();

    //获取私信列表
    @POST("api/user/mine/list/private/letter/get")
    Observable<BaseResult<MinePrivateLetterResponse>> getPrivateLetter(@Body PageReq req);
    //获取通知列表
    @GET("api/user/mine/list/notice/get")
    Observable<BaseResult<NoticeResponse>> getNotice();
    //获取特定私信聊天信息
    @POST("api/user/mine/list/private/letter/details/get")
    Observable<BaseResult<ChatDetailResponse>> getChatDetail(@Body ChatDetailReq req);
    /**
     * Sends one private message into the conversation opened through getChatDetail. The path has
     * no "list" segment, unlike the read calls above it. Only success or failure comes back as
     * Void, so the caller must fetch the chat again to see the stored message.
     */
    @POST("api/user/mine/private/letter/details/save")
    Observable<BaseResult<Void>> pushSave(@Body ChatPushReq req);

    //Mine
    //我的主页信息
    @GET("api/user/mine/home/page/get")
    Observable<BaseResult<MineHomeRes>> getMineHomeInfo();
    //我发布的，我跟帖，我的收藏点赞
    @POST("api/user/mine/list/collect/get")
    Observable<BaseResult<CollectListRes>> getCollectList(@Body CollectListReq req);
    //用户获奖列表
    @POST("api/my/queryUserAwardList")
    Observable<BaseResult<MineLevelRes>> getUserAwardList(@Body PageReq req);
    //他人发布的
    @POST("api/micro/user/active")
    Observable<BaseResult<PersonActiveRes>>getPersonActive(@Body PersonActiveReq req);
    //他人信息
    @GET("api/micro/user/info")
    Observable<BaseResult<PersonInfoRes>>getPersonInfo(@Query("userId") String userId);
    //他人相册
    @POST("api/micro/user/photos")
    Observable<BaseResult<PersonImageRes>>getPersonPhotos(@Body PersonActiveReq req);
    //赞我的
    @POST("api/user/mine/list/like/notice/get")
    Observable<BaseResult<MineLikesResponse>>getLikeList(@Body PageReq req);
    //评论给我的
    @POST("api/user/mine/list/comment/notice/get")
    Observable<BaseResult<ToMeCommentRes>> getToMeComment(@Body PageReq req);
    //获取系统消息
    @POST("api/user/mine/list/sys/message/get")
    Observable<BaseResult<MineMessage>> getSysMessage(@Body PageReq req);
    //关注互动 我关注的轮息话
    @POST("api/user/mine/list/attention/get")
     Observable<BaseResult<MineCareLyhRes>>getCareLyh(@Body PageReq req);
    /**
     * Toggles attention on an item in the list returned by getCareLyh. The Boolean payload is
     * whatever the server puts in data, so callers should read the new state from it rather than
     * flip their own flag. The path sits under api/consult, not under the mine paths used for
     * reading.
     */
    @POST("api/consult/info/attention/update")
    Observable<BaseResult<Boolean>> cancelOrCareLyh(@Body MineCancelOrAttentionLyhReq req);
    //我关注的用户
    @POST("api/my/attr/attention")
    Observable<BaseResult<List<MineCareUserRes>>> getCareUser(@Body PageReq req);
    //我的粉丝
    @POST("api/my/attr/fans")
    Observable<BaseResult<List<MineFansRes>>> getMineFans(@Body PageReq req);
    //我的评论
    @POST("api/user/mine/list/comment/get")
    Observable<BaseResult<MineCommentRes>> getComment(@Body PageReq req);

    //我的曝光-列表
    @POST("api/user/mine/list/exposure/get")
    Observable<BaseResult<ExposureListRes>> getExposureList(@Body PageReq req);
    //曝光分类
    @GET("api/consult/info/list/exposure/class/get")
    Observable<BaseResult<ExposureTypeRes>> getExposureType();


    //获取我的信息
    @POST("api/my/getUserMessage")
    Observable<BaseResult<MineUserMessageRes>> getUserMessage();
    //修改用户信息
    @POST("api/my/updateUserInfo")
    Observable<BaseResult<Void>> saveUserInfo(@Body MineSaveUserInfoReq req);
    //保存用户隐私信息
    @POST("api/my/saveInfoAndPrivacy")
    Observable<BaseResult<Void>> saveInfoAndPrivacy(@Body MineSavePrivacyReq req);
    //删除我发布的
    @POST("api/my/deletePost")
    Observable<BaseResult<Void>>delMineContent(@Body MineDelContentReq req);
    //关注或取消关注
    @POST("api/my/attr/isAttention")
    Observable<BaseResult<Void>> cancelOrCare(@Body MineCancelOrAttentionReq req);
    @POST("api/facilitate/ticket/getPassengerList")
    Observable<BaseResult<BusPersonListRes>>getBusPersons();

    /**
     * Binding and unbinding take the same BindOrUnBindReq type, and only the path decides which
     * action runs. A caller that picks the wrong method with a correctly filled request does the
     * opposite action without any error in the request itself.
     */
    @POST("api/user/bind")
    Observable<BaseResult<Void>>bind(@Body BindOrUnBindReq req);
    /**
     * Mirror of bind: the same request class is sent to a different path, and the answer is Void,
     * so the caller only learns whether it succeeded.
     */
    @POST("api/user/unbind")
    Observable<BaseResult<Void>>unBind(@Body BindOrUnBindReq req);
    /**
     * Changes the password of the account already logged in through ModifyPsdReq. This is separate
     * from the forgotten-password flow, which first calls checkForgetSmsCode and then resetPsd.
     */
    @POST("api/user/updatePassword")
    Observable<BaseResult<Void>>updatePassword(@Body ModifyPsdReq req);
    /**
     * The leading slash makes Retrofit resolve this path against the host root. If the base URL
     * carries a path prefix, that prefix is dropped here but kept for the relative paths, so the
     * two kinds reach the same server only when the base URL has no prefix.
     */
    @POST("/api/user/phone")
    Observable<BaseResult<Void>>changePhone(@Body ChangePhoneReq req);

    //获取公交搜城市列表
    @POST("api/facilitate/ticket/getCity")
    Observable<BaseResult<CityRes>>getCitys();
    //公交城市区域
    @POST("api/facilitate/ticket/getArrival")
    Observable<BaseResult<CityRes>>getArrival(@Body CityReq req);
    //公交首页
    @POST("api/facilitate/ticket/getBusIndex")
    Observable<BaseResult<ADRes>>getBusIndex();

    //公交添加乘客
    @POST("api/facilitate/ticket/editPassenger")
    Observable<BaseResult<String>>editPassenger(@Body AddPersonReq req);
    //公交车班次查询
    @POST("api/facilitate/ticket/getRunInfo")
    Observable<BaseResult<RunTicketListRes>>getRunTickets(@Body RunTicketReq req);
    //公交票保存
    @POST("api/facilitate/ticket/saveOrder")
    Observable<BaseResult<BusOrderRes>>saveBusOrder(@Body BusOrderReq req);
    //公交票订单列表
    @POST("api/facilitate/ticket/queryOrderList")
    Observable<BaseResult<BusOrderListRes>>queryOrderList(@Body OrderListReq req);
    //公交车完成订单/公交车订单详情
    @POST("api/facilitate/ticket/queryOrderDetail")
    Observable<BaseResult<OrderDetailRes>>getOrderDetail(@Body OrderDetailReq req);
    //公交车取消票接口
    @POST("/api/facilitate/ticket/delOrder")
    Observable<BaseResult<Void>>cancelBusOrder(@Body OrderDetailReq req);
    //公交车退票接口
    @POST("/api/facilitate/ticket/refund")
    Observable<BaseResult<Void>>chargebackOrder(@Body OrderDetailReq req);
    //便民服务列表
    @POST("/api/facilitate/getPeopleServiceList")
    Observable<BaseResult<FacilitateRes>>getPeopleServiceList();
    //天气
    @POST("api/facilitate/queryWeather")
    Observable<BaseResult<WeatherRes>>getWeather(@Body WeatherReq req);
    //违章首页
    @POST("api/facilitate/trafficPenalty/getPenaltyIndex")
    Observable<BaseResult<ViolationRes>>getTrafficPenalty();
    //添加绑定车牌号
    @POST("api/facilitate/trafficPenalty/editLicence")
    Observable<BaseResult<Void>> addLicence(@Body AddLicenceReq req);
    //缴费详情
    @POST("api/facilitate/trafficPenalty/getPenaltyDetail")
    Observable<BaseResult<PenaltyDetailRes>>getPenaltyDetail(@Body ViolationPayReq req);
    //查询缴费记录
    @POST("api/facilitate/trafficPenalty/getPenaltyRecord")
    Observable<BaseResult<PenaltyRecordRes>>getPenaltyRecord(@Body PenaltyRecordReq req);
    //获取缴费链接
    @POST("api/facilitate/trafficPenalty/getPenaltyUrl")
    Observable<BaseResult<ViolationPayRes>>getPenaltyUrl(@Body ViolationPayReq req);
    //服务器列表
    @GET("mas/system/serverList")
    Observable<BaseResult<List<ServerRes>>>getServerList();
    //广告
    @POST("api/common/ad")
    Observable<BaseResult<ADRes>>getAD(@Body ADReq req);
    //优惠券列表
    @POST("api/business/getCouponList")
    Observable<BaseResult<CheapRes>>getCheap(@Body PageReq req);
    //热门搜索
    @GET("api/consult/info/list/new/hot/search")
    Observable<BaseResult<HotListRes>>getSearchHot();
    //频道列表
    @GET("api/consult/info/list/channel/get")
    Observable<BaseResult<ChannelListRes>>getChannels();
    //区域频道列表
    @POST("api/consult/info/list/channel/by/area/get")
    Observable<BaseResult<ChannelListRes>>getAreaChannelList(@Body AreaReq req);
    //热门精选新闻
    @POST("api/consult/info/list/hot/selection/get")
    Observable<BaseResult<NewsListRes>>getHotNews(@Body PageReq req);
    //获取顶部新闻
    @POST("api/consult/info/list/top/get")
    Observable<BaseResult<NewsTopRes>>getNewsTop(@Body NewsReq req);
    //新闻区域列表
    @GET("api/consult/info/list/area/get")
    Observable<BaseResult<NewsAreaRes>>getNewsAreaList();
    //新闻列表
    @POST("api/consult/info/list/bottom/get")
    Observable<BaseResult<NewsListRes>>getNews(@Body NewsReq req);
    //自媒体列表
    @POST("api/consult/info/author/get")
    Observable<BaseResult<LyInfoListRes>>getLYAuthor(@Body LySearchReq req);
    //自媒体详情
    @POST("api/consult/info/details/author/get")
    Observable<BaseResult<AuthorListRes>>getLYAuthorDetail(@Body AuthorReq req);
    //自媒体类型信息
    @GET("api/consult/info/author/type/get")
    Observable<BaseResult<LyTypeListRes>>getLY();
    //搜索新闻
    @POST("api/consult/info/list/news/search")
    Observable<BaseResult<NewsListRes>>searchNews(@Body NewsSearchReq req);
    //新闻内容
    @POST("api/consult/info/details/get")
    Observable<BaseResult<NewsDetailRes>>getNewsDetail(@Body NewsDetailReq req);
    //投票
    @POST("/api/consult/info/vote/save")
    Observable<BaseResult<Boolean>>saveVote(@Body VoteReq req);
    //分享
    @POST("/api/common/share")
    Observable<BaseResult<Void>>share(@Body ShareReq req);
    //获取专题详细内容
    @POST("api/consult/info/special/details/get")
    Observable<BaseResult<SpecialRes>>getSpecialDetail(@Body SpecialReq req);
    //获取联想关键字
    @POST("api/consult/info/associate/news/search")
    Observable<BaseResult<AssociateRes>>getAssociate(@Body AssociateReq req);
    //上传/点赞/取消点赞新闻评论、跟帖
    @POST("api/common/thumbsup")
    Observable<BaseResult<Void>>pushLikeOrNot(@Body LikeReq req);
    /**
     * Unlike the other list calls, which use a dedicated response class, the data here is mapped
     * into a single model Comment. A caller that needs the replies reads them from that object,
     * not from a list wrapper.
     */
    @POST("api/consult/info/list/replay/comment/get")
    //获取新闻评论的回复列表
    Observable<BaseResult<Comment>>getReplayComments(@Body ReplayReq req);

    /**
     * One endpoint serves several listings of a news item (follow-ups, top comments, newest
     * comments, newest follow-ups). The CommentReq contents choose which one is returned, so each
     * listing shares the CommentListRes shape.
     */
    @POST("api/consult/info/list/comment/get")
    //获取跟帖、评论列表(跟帖 神评论 最新评论 最新跟帖)
    Observable<BaseResult<CommentListRes>>getComments(@Body CommentReq req);
    /**
     * Posts a comment or reply and, unlike most writes here, returns a ReplyRes payload. A caller
     * can show the new entry from this payload without loading getComments again.
     */
    @POST("api/common/comment")
    //新闻评论
    Observable<BaseResult<ReplyRes>>reply(@Body ReplyReq req);
    //删除评论
    @POST("api/common/comment/remove")
    Observable<BaseResult<Void>>delComment(@Body DelCommentReq req);
    /**
     * Submits an exposure post. Its category presumably comes from the list returned by
     * getExposureType, and a Void answer means only success or failure comes back.
     */
    @POST("api/consult/info/exposure/save")
    Observable<BaseResult<Void>>pushExposure(@Body ExposureSaveReq req);

    /**
     * Adds or removes a favourite through one path. The CollectionReq carries whatever tells the
     * server which it is, and the saved entries appear later through getCollectList.
     */
    @POST("api/common/collection")
    //收藏
    Observable<BaseResult<Void>>collection(@Body CollectionReq req);
    /**
     * Files a report on content. The reason offered to the user is expected to be one of the
     * ReportType entries that getReportType returns.
     */
    @POST("api/common/report")
    //举报
    Observable<BaseResult<Void>>report(@Body ReportReq req);
    /**
     * The type goes in the query string. If the argument is null, Retrofit leaves the parameter
     * out and the server gets a request with no type filter.
     */
    @GET("api/common/report/type")
    //举报列表
    Observable<BaseResult<List<ReportType>>>getReportType(@Query("type")String type);
    /**
     * Shares PayConfigReq with getPayConfig: getPayConfig fetches the amount and settings, and
     * this call sends that same request to the client-pay path, returning only success or failure.
     */
    @POST("api/pay/client/pay")
    Observable<BaseResult<Void>>payTag(@Body PayConfigReq req);

    /**
     * Returns the payment configuration as PayConfigRes for a PayConfigReq. The same request
     * object can then be passed to payTag to start the client-side payment.
     */
    @POST("api/pay/money")
    Observable<BaseResult<PayConfigRes>>getPayConfig(@Body PayConfigReq req);
    //活动列表
    @POST("api/micro/activities")
    Observable<BaseResult<List<HotActRes>>>getActivities(@Body HotActReq req);
    //活动筛选条件
    @POST("api/micro/acitivity/condition")
    Observable<BaseResult<HotActTagRes>>getHotActCondition();
    //活动详情
    @POST("api/micro/acitivity/item")
    Observable<BaseResult<HotActDetailRes>>getActDetail(@Body IdReq req);
    //我的活动详情
    @GET("api/my/activity/detail")
    Observable<BaseResult<MineCampaignDetail>>getMineCampaignDetail(@Query("orderId")String orderId);
    //活动报名 生成订单
    @POST("api/micro/acitivity/regist")
    Observable<BaseResult<ActOrderRes>>actRegist(@Body ActRegistReq req);
    //活动 预约 预约列表
    @POST("api/facilitate/registration/reservationList")
    Observable<BaseResult<MineReservationRes>>getReservation(@Body MineReservationReq req);

    //我的问答
    @POST("api/my/question")
    Observable<BaseResult<MineQaRes>>getMineQuestion();
    //我的文章
    @POST("api/my/note/list")
    Observable<BaseResult<MinePublicRes>>getMinePublicContent(@Body PageReq req);
    //我的活动订单
    @POST("api/my/activity/order")
    Observable<BaseResult<MineCampaignRes>>getMineCampaign(@Body PageReq req);

    //网规
    @POST("api/my/getRule")
    Observable<BaseResult<MineRuleRes>>getMineRule();
    //达人认证
    @POST("api/my/getExpertsCheckList")
    Observable<BaseResult<List<ExpertCertification>>>getExpertList();
    //达人认证申请
    @POST("api/micro/expert/apply")
    Observable<BaseResult<Void>> applyExport(@Body ApplyExportReq req);

    //我的反馈
    @POST("api/my/feedback")
    Observable<BaseResult<Void>>submitMyFeedBack(@Body MineFeedBackReq req);

    /**
     *微话题用的接口
     */
    @POST("api/micro/index")
    Observable<BaseResult<WqIndexRes>>getMicroIndex();
    /**
     * Returns the same List<WqDynamicRes> shape as getMicroDynamic but from the topic-post path.
     * Callers can reuse one list adapter for both, while the request class decides which feed is
     * read.
     */
    @POST("api/micro/topic/post")
    Observable<BaseResult<List<WqDynamicRes>>>getNewestState(@Body WqNewestTopicReq req);
    /**
     * Fetches the micro feed as a bare list in data with no paging wrapper, so the caller decides
     * when a page is the last one from the list size alone.
     */
    @POST("api/micro/dynamic")
    Observable<BaseResult<List<WqDynamicRes>>>getMicroDynamic(@Body WqDynamicReq req);
    /**
     * Pages through questions with the shared PageReq. The detail of one entry is then loaded with
     * getQuestionDetail.
     */
    @POST("api/micro/questions")
    Observable<BaseResult<WqQuestionListRes>>getQuestionList(@Body PageReq req);
    /**
     * Loads one question by the fields set in QuestionDetailReq, usually an id taken from a
     * getQuestionList entry.
     */
    @POST("api/micro/question/item")
    Observable<BaseResult<WqQuestionDetailRes>>getQuestionDetail(@Body QuestionDetailReq req);
    /**
     * Today's hot list, paged with PageReq like the question list, but mapped into its own
     * TodayHotListRes.
     */
    @POST("api/micro/hot")
    Observable<BaseResult<TodayHotListRes>>getTodayHotList(@Body PageReq req);
    /**
     * Publishes a question. A Void answer means the new question shows up only when
     * getQuestionList is fetched again.
     */
    @POST("api/micro/question/push")
    Observable<BaseResult<Void>>pushAsk(@Body QuestionPushReq req);
    /**
     * First of five methods that POST the same TopicReq to api/micro/topic; this one maps the
     * answer into TopicRes. The HTTP request is the same for equal arguments, and only the
     * declared class changes how the JSON is read.
     */
    @POST("api/micro/topic")
    Observable<BaseResult<TopicRes>>getTopics(@Body TopicReq req);
    /**
     * Detail of one topic. The attention state shown there is changed through cancelOrCareTopic.
     */
    @POST("api/micro/topic/item")
    Observable<BaseResult<TopicDetailRes>>getTopicDetail(@Body TopicDetailReq req);
    /**
     * Follows or unfollows a topic with one path. The change is seen in getTopicsCare, and the
     * Void answer carries no new state.
     */
    @POST("api/micro/attentionTopic")
    Observable<BaseResult<Void>>cancelOrCareTopic(@Body TopicAttentionReq req);
    /**
     * Same path and request as getTopics, read as TopicCareRes for the followed-topics view. If
     * the server's JSON does not fit this class, the converter fails or leaves fields empty, and
     * no request-side check guards against that.
     */
    @POST("api/micro/topic")
    //我关注的
    Observable<BaseResult<TopicCareRes>>getTopicsCare(@Body TopicReq req);
    /**
     * Same path again, read as TopicSearchRes. Whatever marks the call as a search has to be
     * inside the TopicReq, because the path and verb are identical.
     */
    @POST("api/micro/topic")
    //搜索话题
    Observable<BaseResult<TopicSearchRes>>getTopicsSearch(@Body TopicReq req);
    /**
     * Same path, read as TopicMoreRes for the "more topics" screen. Which response class fits
     * depends on what the caller put in the TopicReq.
     */
    @POST("api/micro/topic")
    //更多话题
    Observable<BaseResult<TopicMoreRes>>getTopicsMore(@Body TopicReq req);
    /**
     * Last of the five shared-path topic calls, read as TopicNewRes for the newest topics.
     */
    @POST("api/micro/topic")
    //最新话题
    Observable<BaseResult<TopicNewRes>>getTopicsNew(@Body TopicReq req);
    /**
     * Publishes a post from a PublicReq, which presumably holds the text, any image references and
     * possibly a topic. Images are uploaded beforehand with the token from getQN. Only success or
     * failure comes back.
     */
    @POST("api/micro/post/push")
    //发布话题
    Observable<BaseResult<Void>>pushContent(@Body PublicReq reqSendMicroChatContent);
    /**
     * Loads one post. Its comments are loaded separately through getWqPostCommentDetail, and its
     * likes through getLikes.
     */
    @POST("api/micro/post/item")
    //文章详情
    Observable<BaseResult<WqPostDetailRes>>getWqPostDetail(@Body WqPostDetailReq req);
    /**
     * Comment list for both posts and feed entries, keyed by the fields of WqPostCommentReq.
     */
    @POST("api/micro/post/comments")
    //文章评论/动态评论列表
    Observable<BaseResult<WqPostCommentRes>>getWqPostCommentDetail(@Body WqPostCommentReq req);
    /**
     * Takes the same DelCommentReq as delComment but calls a different path and returns a DelWqRes
     * payload, so the request class alone does not decide which deletion runs.
     */
    @POST("api/common/comment/delPostComment")
    //动态删除 文章删除
    Observable<BaseResult<DelWqRes>>delWqComment(@Body DelCommentReq req);
    /**
     * Lists who liked a post, using its own WqLikeReq rather than PageReq, and maps the answer
     * into WqLikesRes.
     */
    @POST("api/micro/post/likesList")
    //点赞列表
    Observable<BaseResult<WqLikesRes>>getLikes(@Body WqLikeReq req);


}
