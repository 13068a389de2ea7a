/*
 * Declares the HTTP contract the app uses to reach its shop backend: a Retrofit service interface
 * whose abstract methods each map to one POST endpoint, plus string constants for a second web
 * host and two policy pages. Retrofit builds the implementation at runtime from the annotations,
 * so the path in each @POST decides which URL is hit, not the method name. For example,
 * videoCommentLis posts to appVideo/videoCommentList, and saveMemberSignPoin posts to
 * appCenter/saveMemberSignPoint. Most calls send a token and a param string as query parameters
 * and return an RxJava Observable of BaseEntity wrapping the typed payload. Three upload calls
 * send multipart bodies instead, and four mall-home calls take no token at all. Beyond these
 * constants the methods share no state, and no call has to come before another for the interface
 * to build its request.
 */
package com.pelvolor.http;

import com.pelvolor.bean.AlipayEntity;
import com.pelvolor.bean.AttentionStoreListEntity;
import com.pelvolor.bean.BannerListEntity;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.CollectionGoodListEntity;
import com.pelvolor.bean.CommentListEntity;
import com.pelvolor.bean.FindMamberPointInfoEntity;
import com.pelvolor.bean.FindShopDetailEntity;
import com.pelvolor.bean.FocusFansListEntity;
import com.pelvolor.bean.GoodDetailEntity;
import com.pelvolor.bean.GoodItemRuleListEntity;
import com.pelvolor.bean.GoodsCommentListEntity;
import com.pelvolor.bean.GoodsDetailCommentEntity;
import com.pelvolor.bean.HomeVideoEntity;
import com.pelvolor.bean.LevelUpListGood;
import com.pelvolor.bean.MallHomeGoodsEntity;
import com.pelvolor.bean.MallHomeShopStoreEntity;
import com.pelvolor.bean.MemberViewLogListEntity;
import com.pelvolor.bean.MemberWeekSignListEntity;
import com.pelvolor.bean.MineCommentListEntity;
import com.pelvolor.bean.OrderShipInfoListEntity;
import com.pelvolor.bean.ReciveAddressListEntity;
import com.pelvolor.bean.SearchGoodsListEntity;
import com.pelvolor.bean.SearchStoreListEntity;
import com.pelvolor.bean.SearchUserEntity;
import com.pelvolor.bean.SearchVideoEntity;
import com.pelvolor.bean.ShopCarListEntity;
import com.pelvolor.bean.StoreAllGoodListEntity;
import com.pelvolor.bean.SureOrderEntity;
import com.pelvolor.bean.VideoListEntity;
import com.pelvolor.bean.WeixinPayEntity;
import com.pelvolor.bean.findMemberGoodsList;
import com.pelvolor.bean.shopAdvGoodsListEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    String BASE_URL = "http://api.example/sc_web/"; //商城后台主接口域名
        /**
         * This value has no trailing slash and names an explicit port. The relative page constants
         * below each start with "/", so plain string concatenation gives exactly one separator
         * between host and page. Nothing in this interface pairs this host with a Retrofit method;
         * the annotated calls above all use relative paths that only a base URL can complete.
         */
        String web_base_url = "http://web.shop.example:9090"; //商城后台其他接口域名

    /**
     * The page paths from here down to invite_income are plain strings, not Retrofit endpoints.
     * Each holds no scheme or host and begins with "/", so it joins directly onto web_base_url.
     * Privacy_Policy and User_Policy further down differ: they are complete https addresses that
     * need no prefix and must not be joined to either host.
     */
    String bank_manna = "/add.asp"; //银行挽留
    /**
     * Like bank_manna this path carries no query string. Any parameter a caller appends must
     * therefore start with "?", and later ones must use "&".
     */
    String voucher_detail = "/detail.asp"; //卡券详情
    String withdrawal = "/sqyj.asp"; //申请购物消费红包
    /**
     * Used on its own this would be a host-less path and could not be opened as a URL. It only
     * becomes a full address once web_base_url is put in front of it.
     */
    String mine_team = "/team.asp"; //我的团队
    /**
     * This is the bare charge page with no query at all. The next four constants reuse the same
     * /charge.asp path and differ only in the query string they carry, so renaming the page means
     * editing five literals.
     */
    String charge = "/charge.asp"; //充值
    /**
     * This value already carries a query string, so any further parameter must be joined with "&",
     * not "?". Appending "&p=1" yields /charge.asp?yjx=5&send=gwsc&p=1. Appending "?p=1" would
     * instead make the send value read "gwsc?p=1" under normal query parsing.
     */
    String red_income = "/charge.asp?yjx=5&send=gwsc"; //红包流水
    /**
     * This uses the same page and the same send value as red_income; only yjx changes, to 3 here.
     * Across the four charge variants yjx takes 5, 3, 0 and 4, so no two of these strings are
     * equal.
     */
    String shop_income = "/charge.asp?yjx=3&send=gwsc";//超市星级预计收益
    /**
     * yjx is written out as 0 rather than left off. As a result every one of the four variants
     * sends yjx explicitly, and none relies on the page's behaviour when the parameter is missing.
     */
    String expected_income = "/charge.asp?yjx=0&send=gwsc";//超市流水
    /**
     * The four charge variants are independent literals with no shared builder. A change to the
     * send parameter, or to the order of the two parameters, therefore has to be repeated in each
     * constant by hand.
     */
    String invite_income = "/charge.asp?yjx=4&send=gwsc";//趣店邀请预估收益
    //隐私政策
    String Privacy_Policy = "https://policy.shop.example/Privacy_Policy.html";
    //用户协议
    String User_Policy = "https://policy.shop.example/User_Policy.html";


    /**
     * 会员登陆
     */
    @POST("appLogin/memberLogin")
    Observable<BaseEntity<String>> memberLogin(@Query("token") String token, @Query("param") String param);

    /**
     * 修改用户手机
     */
    @POST("appCenter/updateMemberPhone")
    Observable<BaseEntity<String>> updateMemberPhone(@Query("token") String token, @Query("param") String param);

    /**
     * 根据手机号查询会员信息
     */
    @POST("appLogin/findMemberDetailByPhone")
    Observable<BaseEntity<String>> findMemberDetailByPhone(@Query("token") String token, @Query("param") String param);

    /**
     * 会员注册
     */
    @POST("appLogin/memberRegister")
    Observable<BaseEntity<String>> memberRegister(@Query("token") String token, @Query("param") String param);

    /**
     * 更新主头像
     */
    @Multipart
    @POST("appLogin/updateMemberLogo")
    Observable<BaseEntity<String>> updateMemberLogo(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 更新会员信息
     */
    @POST("appLogin/updateMemberInfo")
    Observable<BaseEntity<String>> updateMemberInfo(@Query("token") String token, @Query("param") String param);

    /**
     * 验证短信验证码
     */
    @POST("appLogin/validatePhoneSms")
    Observable<BaseEntity<String>> validatePhoneSms(@Query("token") String token, @Query("param") String param);

    /**
     * 获取短信验证码
     */
    @POST("appLogin/getSmsCode")
    Observable<BaseEntity<String>> getSmsCode(@Query("token") String token, @Query("param") String param);

    /**
     * 根据会员ID查询会员信息
     */
    @POST("appLogin/findMemberDetailByMemberId")
    Observable<BaseEntity<String>> findMemberDetailByMemberId(@Query("token") String token, @Query("param") String param);

    /**
     * 校验用户token
     */
    @POST("appLogin/checkUserToken")
    Observable<BaseEntity<String>> checkUserToken(@Query("token") String token, @Query("param") String param);

    /**
     * 删除地址
     */
    @POST("appOrder/deleteAddress")
    Observable<BaseEntity<String>> deleteAddress(@Query("token") String token, @Query("param") String param);

    /**
     * 查询首页广告和banner头部栏
     */
    @POST("appCenter/areaBannerList")
    Observable<BaseEntity<List<BannerListEntity>>> areaBannerList(@Query("token") String token, @Query("param") String param);

    /**
     * 更新视频绑定的商品信息
     */
    @POST("appVideo/updateVideoBindGoodsInfo")
    Observable<BaseEntity<String>> updateVideoBindGoodsInfo(@Query("token") String token, @Query("param") String param);

    /**
     * 保存视频背景图
     */
    @Multipart
    @POST("appVideo/updateVideoBakImg")
    Observable<BaseEntity<String>> updateVideoBakImg(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);


    /**
     * 查询升级商品列表
     */
    @POST("appCenter/findLevelUpList")
    Observable<BaseEntity<LevelUpListGood>> findLevelUpList(@Query("token") String token, @Query("param") String param);

    /**
     * 查询会员积分信息
     */
    @POST("appCenter/findMamberPointInfo")
    Observable<BaseEntity<FindMamberPointInfoEntity>> findMamberPointInfo(@Query("token") String token, @Query("param") String param);

    /**
     * 根据关键字模糊查询会员
     */
    @POST("appVideo/searchVideoMember")
    Observable<BaseEntity<List<SearchUserEntity>>> searchVideoMember(@Query("token") String token, @Query("param") String param);

    /**
     * 根据关键字模糊查询视频
     */
    @POST("appVideo/searchVideo")
    Observable<BaseEntity<List<SearchVideoEntity>>> searchVideo(@Query("token") String token, @Query("param") String param);

    /**
     * 视频列表
     */
    @POST("appVideo/findIndexVideoList")
    Observable<BaseEntity<HomeVideoEntity>> findIndexVideoList(@Query("token") String token, @Query("param") String param);

    /**
     * 查询会员绑定的商品列表(分页)
     */
    @POST("appVideo/findMemberGoodsList")
    Observable<BaseEntity<List<findMemberGoodsList>>> findMemberGoodsList(@Query("token") String token, @Query("param") String param);

    /**
     * 查询视频评论数据
     */
    @POST("appVideo/videoCommentList")
    Observable<BaseEntity<CommentListEntity>> videoCommentLis(@Query("token") String token, @Query("param") String param);

    /**
     * 查询视频详情
     */
    @POST("appVideo/findVideoDetailById")
    Observable<BaseEntity<VideoListEntity>> findVideoDetailById(@Query("token") String token, @Query("param") String param);

    /**
     * 已收藏视频数据
     */
    @POST("appVideo/findMemberFavVideoList")
    Observable<BaseEntity<List<VideoListEntity>>> findMemberFavVideoLis(@Query("token") String token, @Query("param") String param);

    /**
     * 晒出来的视频
     */
    @POST("appVideo/findMemberVideoList")
    Observable<BaseEntity<List<VideoListEntity>>> findMemberVideoList(@Query("token") String token, @Query("param") String param);

    /**
     * 保存会员视频
     */
    @POST("appVideo/saveMemberVideo")
    Observable<BaseEntity<String>> saveMemberVideo(@Query("token") String token, @Query("param") String param);

    /**
     * 粉丝列表
     */
    @POST("appVideo/findFansList")
    Observable<BaseEntity<FocusFansListEntity>> findFansList(@Query("token") String token, @Query("param") String param);

    /**
     * 关注列表
     */
    @POST("appVideo/findFavoursList")
    Observable<BaseEntity<FocusFansListEntity>> findFavoursList(@Query("token") String token, @Query("param") String param);

    /**
     * 视频中查看浏览量
     */
    @POST("appVideo/saveMemberViewLog")
    Observable<BaseEntity<String>> saveMemberViewLog(@Query("token") String token, @Query("param") String param);


    /**
     * 会员周签到列表
     */
    @POST("appCenter/findMemberWeekSignList")
    Observable<BaseEntity<List<MemberWeekSignListEntity>>> findMemberWeekSignList(@Query("token") String token, @Query("param") String param);

    /**
     * 保存会员签到积分
     */
    @POST("appCenter/saveMemberSignPoint")
    Observable<BaseEntity<String>> saveMemberSignPoin(@Query("token") String token, @Query("param") String param);


    /**
     * 更新会员显示视频点赞配置
     */
    @POST("appCenter/updateMemberShowVideoLike")
    Observable<BaseEntity<String>> updateMemberShowVideoLike(@Query("token") String token, @Query("param") String param);


    /**
     * 赞或收藏基础方法
     */
    @POST("appVideo/saveMemberFav")
    Observable<BaseEntity<String>> saveMemberFav(@Query("token") String token, @Query("param") String param);

    /**
     * 查询是否已点赞
     */
    @POST("appVideo/findMemberIsFavOth")
    Observable<BaseEntity<String>> findMemberIsFavOth(@Query("token") String token, @Query("param") String param);


    /**
     * 保存视频分享记录
     */
    @POST("appVideo/saveMemberShareLog")
    Observable<BaseEntity<String>> saveMemberShareLog(@Query("token") String token, @Query("param") String param);

    /**
     * 保存视频评论
     */
    @POST("appVideo/saveMemberVideoComment")
    Observable<BaseEntity<String>> saveMemberVideoComment(@Query("token") String token, @Query("param") String param);


    /**
     * 根据手机号查询会员二维码
     */
    @POST("appLogin/findMemberEwmByPhone")
    Observable<BaseEntity<String>> findMemberEwmByPhone(@Query("token") String token, @Query("param") String param);

    /**
     * 保存星级区购物车
     */
    @POST("areaOrder/saveMemberAreaOrderCart")
    Observable<BaseEntity<String>> saveMemberAreaOrderCart(@Query("token") String token, @Query("param") String param);


    /**
     * 更改支付密码
     */
    @POST("appCenter/updateMemberPayPassword")
    Observable<BaseEntity<String>> updateMemberPayPassword(@Query("token") String token, @Query("param") String param);

    /**
     * 更改登陆密码
     */
    @POST("appCenter/updateMemberLoginPsw")
    Observable<BaseEntity<String>> updateMemberLoginPsw(@Query("token") String token, @Query("param") String param);

    /**
     * 通过手机号码更新登陆密码
     */
    @POST("appCenter/updateMemberPswByPhone")
    Observable<BaseEntity<String>> updateMemberPswByPhone(@Query("token") String token, @Query("param") String param);

    /**
     * 已关注的店铺
     */
    @POST("appCenter/findMemberFavShopList")
    Observable<BaseEntity<List<AttentionStoreListEntity>>> findMemberFavShopList(@Query("token") String token, @Query("param") String param);


    /**
     * 收藏晒视频（用户中心）
     */
    @POST("appCenter/memberCollVideoList")
    Observable<BaseEntity<List<SearchVideoEntity>>> memberCollVideoList(@Query("token") String token, @Query("param") String param);

    /**
     * 验证支付密码
     */
    @POST("appCenter/validateMemberPayPsw")
    Observable<BaseEntity<String>> validateMemberPayPsw(@Query("token") String token, @Query("param") String param);

    /**
     * 申请商城店铺
     */
    @POST("appCenter/applyScShop")
    Observable<BaseEntity<String>> applyScShop(@Query("token") String token, @Query("param") String param);

    /**
     * 验证是否是高级会员
     */
    @POST("appCenter/checkMemberIsValidate")
    Observable<BaseEntity<String>> checkMemberIsValidate(@Query("token") String token, @Query("param") String param);

    /**
     * 保存会员收藏商品信息
     */
    @POST("appGoods/saveMemberCollGoods")
    Observable<BaseEntity<String>> saveMemberCollGoods(@Query("token") String token, @Query("param") String param);

    /**
     * 商场首页添加广告
     */
    @POST("appGoods/shopAdvList")
    Observable<BaseEntity<List<MallHomeShopStoreEntity>>> shopAdvList();

    /**
     * 广告商品
     */
    @POST("appGoods/findAdvGoodsList")
    Observable<BaseEntity<List<MallHomeGoodsEntity>>> findAdvGoodsList(@Query("size") int size);

    /**
     * 投票商品
     */
    @POST("appGoods/voteGoodsList")
    Observable<BaseEntity<List<MallHomeGoodsEntity>>> voteGoodsList(@Query("size") int size);


    /**
     * 积分商品
     */
    @POST("appGoods/pointGoodsList")
    Observable<BaseEntity<List<MallHomeGoodsEntity>>> pointGoodsList(@Query("size") int size);


    /**
     * 首页banner
     */
    @POST("appGoods/IndexBanner")
    Observable<BaseEntity<List<BannerListEntity>>> IndexBanner(@Query("token") String token, @Query("param") String param);

    /**
     * 我的收藏
     */
    @POST("appCenter/findMemberCollGoodsList")
    Observable<BaseEntity<List<CollectionGoodListEntity>>> findMemberCollGoodsList(@Query("token") String token, @Query("param") String param);


    /**
     * 商品搜索
     */
    @POST("appGoods/mallSearchGoodsDomain")
    Observable<BaseEntity<SearchGoodsListEntity>> mallSearchGoodsDomain(@Query("token") String token, @Query("param") String param);


    /**
     * 店铺列表
     */
    @POST("appGoods/mallSearchShop")
    Observable<BaseEntity<SearchStoreListEntity>> mallSearchShop(@Query("token") String token, @Query("param") String param);

    /**
     * 更新会员晒单开关
     */
    @POST("appVideo/updateVIdeoShowFg")
    Observable<BaseEntity<String>> updateVIdeoShowFg(@Query("token") String token, @Query("param") String param);


    /**
     * 更新视频封面图
     */
    @POST("appVideo/updateVIdeoFirstImg")
    Observable<BaseEntity<String>> updateVIdeoFirstImg(@Query("token") String token, @Query("param") String param);

    /**
     * 店铺晒单列表
     */
    @POST("appGoods/shopAdvGoodsList")
    Observable<BaseEntity<List<shopAdvGoodsListEntity>>> shopAdvGoodsList(@Query("token") String token, @Query("param") String param);

    /**
     * 商品评论列表
     */
    @POST("appGoods/goodsCommentList")
    Observable<BaseEntity<GoodsCommentListEntity>> goodsCommentList(@Query("token") String token, @Query("param") String param);

    /**
     * 商品详情中的评论
     */
    @POST("appGoods/queryGoodsDetailComment")
    Observable<BaseEntity<GoodsDetailCommentEntity>> queryGoodsDetailComment(@Query("token") String token, @Query("param") String param);

    /**
     * 热销商品列表
     */
    @POST("appGoods/shopHotSaleGoodsList")
    Observable<BaseEntity<List<shopAdvGoodsListEntity>>> shopHotSaleGoodsList(@Query("token") String token, @Query("param") String param);

    /**
     * 全部商品列表
     */
    @POST("appGoods/shopGoodsList")
    Observable<BaseEntity<StoreAllGoodListEntity>> shopGoodsList(@Query("token") String token, @Query("param") String param);

    /**
     * 店铺推荐商品前六
     */
    @POST("appGoods/shopAdvGoodsTopSix")
    Observable<BaseEntity<List<shopAdvGoodsListEntity>>> shopAdvGoodsTopSix(@Query("token") String token, @Query("param") String param);

    /**
     * 收藏视频
     */
    @POST("appVideo/memberVideoColl")
    Observable<BaseEntity<String>> memberVideoColl(@Query("token") String token, @Query("param") String param);

    /**
     * 查询商家基本详情信息
     */
    @POST("appGoods/findShopDetail")
    Observable<BaseEntity<FindShopDetailEntity>> findShopDetail(@Query("token") String token, @Query("param") String param);


    /**
     * 收藏店铺
     */
    @POST("appGoods/saveMemberFavShop")
    Observable<BaseEntity<String>> saveMemberFavShop(@Query("token") String token, @Query("param") String param);

    /**
     * 获取商品详情
     */
    @POST("appGoods/findGoodsDetail")
    Observable<BaseEntity<GoodDetailEntity>> findGoodsDetail(@Query("token") String token, @Query("param") String param);

    /**
     * 视频点赞
     */
    @POST("appVideo/saveMamberStar")
    Observable<BaseEntity<String>> saveMamberStar(@Query("token") String token, @Query("param") String param);

    /**
     * 举报视频
     */
    @POST("appVideo/memberReportVideo")
    Observable<BaseEntity<String>> memberReportVideo(@Query("token") String token, @Query("param") String param);

    /**
     * 删除视频
     */
    @POST("appVideo/deleteVideoById")
    Observable<BaseEntity<String>> deleteVideoById(@Query("token") String token, @Query("param") String param);

    /**
     * 评论点赞
     */
    @POST("appVideo/saveCommentStar")
    Observable<BaseEntity<String>> saveCommentStar(@Query("token") String token, @Query("param") String param);

   /**
     * 查询商品的所有属性
     */
    @POST("appGoods/queryItemListByGoodsId")
    Observable<BaseEntity<List<GoodItemRuleListEntity>>> queryItemListByGoodsId(@Query("token") String token, @Query("param") String param);

    /**
     * 商品添加到购物车
     */
    @POST("appOrder/addShopCard")
    Observable<BaseEntity<String>> addShopCard(@Query("token") String token, @Query("param") String param);


    /**
     * 删除购物车商品
     */
    @POST("appOrder/deleteCartById")
    Observable<BaseEntity<String>> deleteCartById(@Query("token") String token, @Query("param") String param);

    /**
     * 查询购物车数据
     */
    @POST("appOrder/findMemberCartList")
    Observable<BaseEntity<ShopCarListEntity>> findMemberCartList(@Query("token") String token, @Query("param") String param);

    /**
     * 更新购物车选中状态
     */
    @POST("appOrder/updateCartSureFlag")
    Observable<BaseEntity<String>> updateCartSureFlag(@Query("token") String token, @Query("param") String param);

    /**
     * 更改购物车规格
     */
    @POST("appOrder/updateCardItem")
    Observable<BaseEntity<String>> updateCardItem(@Query("token") String token, @Query("param") String param);

    /**
     * 查询会员地址列表
     */
    @POST("appOrder/findMemberAddressList")
    Observable<BaseEntity<List<ReciveAddressListEntity>>> findMemberAddressList(@Query("token") String token, @Query("param") String param);

    /**
     * 设置默认地址
     */
    @POST("appOrder/setDefAddress")
    Observable<BaseEntity<String>> setDefAddress(@Query("token") String token, @Query("param") String param);


    /**
     * 更新地址
     */
    @POST("appOrder/updateAddress")
    Observable<BaseEntity<String>> updateAddress(@Query("token") String token, @Query("param") String param);


    /**
     * 获取购物车中需要结账的商品信息
     */
    @POST("appOrder/sureOrder")
    Observable<BaseEntity<SureOrderEntity>> sureOrder(@Query("token") String token, @Query("param") String param);

    /**
     * 保存地址
     */
    @POST("appOrder/saveNewAddress")
    Observable<BaseEntity<String>> saveNewAddress(@Query("token") String token, @Query("param") String param);

    /**
     * 获取星级区别中需要结账的商品信息
     */
    @POST("areaOrder/sureOrder")
    Observable<BaseEntity<SureOrderEntity>> sureOrderTwo(@Query("token") String token, @Query("param") String param);


    /**
     * 订单支付
     */
    @POST("appOrder/saveOrder_cash")
    Observable<BaseEntity<String>> saveOrder_cash(@Query("token") String token, @Query("param") String param);

    /**
     * This is the only method in the interface without its own Javadoc. It posts to
     * appOrder/saveOrder_Balance with the usual token and param query strings and returns a
     * BaseEntity whose data is a String. saveOrder_cash above and updateBalancePay below share the
     * appOrder prefix but hit separate routes. Moving a caller from one of these methods to
     * another therefore changes which server action runs, even though all three signatures are
     * identical.
     */
    @POST("appOrder/saveOrder_Balance")
    Observable<BaseEntity<String>> saveOrder_Balance(@Query("token") String token, @Query("param") String param);

    /**
     * 余额支付
     */
    @POST("appOrder/updateBalancePay")
    Observable<BaseEntity<String>> updateBalancePay(@Query("token") String token, @Query("param") String param);

    /**
     * 取消订单
     */
    @POST("appCenter/cancleOrder")
    Observable<BaseEntity<String>> cancleOrder(@Query("token") String token, @Query("param") String param);

    /**
     * 查询订单详情
     */
    @POST("appCenter/findOrderDetail")
    Observable<BaseEntity<String>> findOrderDetail(@Query("token") String token, @Query("param") String param);

    /**
     * 确认收货
     */
    @POST("appCenter/modifyOrderStatus")
    Observable<BaseEntity<String>> modifyOrderStatus(@Query("token") String token, @Query("param") String param);


    /**
     * 会员订单列表
     */
    @POST("appCenter/findMemberOrderList")
    Observable<BaseEntity<String>> findMemberOrderList(@Query("token") String token, @Query("param") String param);


    /**
     * 订单物流信息
     */
    @POST("appCenter/orderShipInfoList")
    Observable<BaseEntity<OrderShipInfoListEntity>> orderShipInfoList(@Query("token") String token, @Query("param") String param);

    /**
     * 保存会员意见
     */
    @POST("appCenter/saveMemberProblem")
    Observable<BaseEntity<String>> saveMemberProblem(@Query("token") String token, @Query("param") String param);


    /**
     * 评论晒图
     */
    @Multipart
    @POST("appCenter/saveGoodOrderComment")
    Observable<BaseEntity<String>> saveGoodOrderComment(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> file);

    /**
     * 我的评论列表
     */
    @POST("appCenter/findMemberCommentList")
    Observable<BaseEntity<List<MineCommentListEntity>>> findMemberCommentList(@Query("token") String token, @Query("param") String param);

 /**
     * 更新会员订单数量
     */
    @POST("appOrder/updateMemberOrderNumber")
    Observable<BaseEntity<String>> updateMemberOrderNumber(@Query("token") String token, @Query("param") String param);

    /**
     * 微信支付
     */
    @POST("appOrder/wxPay_param")
    Observable<BaseEntity<WeixinPayEntity>> wxPay_param(@Query("token") String token, @Query("param") String param);

    /**
     * 支付宝支付
     */
    @POST("appOrder/aliPay_param")
    Observable<BaseEntity<AlipayEntity>> aliPay_param(@Query("token") String token, @Query("param") String param);

    /**
     * 商品浏览记录
     */
    @POST("appGoods/memberViewLogList")
    Observable<BaseEntity<List<MemberViewLogListEntity>>> memberViewLogList(@Query("token") String token, @Query("param") String param);

    /**
     * 批量删除商品浏览记录
     */
    @POST("appGoods/batchDeleteGoodsViewLog")
    Observable<BaseEntity<String>> batchDeleteGoodsViewLog(@Query("token") String token, @Query("param") String param);

   /**
     * 保存商品足迹
     */
    @POST("appGoods/saveMemberGoodsFootPrint")
    Observable<BaseEntity<String>> saveMemberGoodsFootPrint(@Query("token") String token, @Query("param") String param);

    /**
     * 保存商品分享记录
     */
    @POST("appGoods/saveMemberShareGoodsLog")
    Observable<BaseEntity<String>> saveMemberShareGoodsLog(@Query("token") String token, @Query("param") String param);


}
