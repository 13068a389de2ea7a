package com.pelvolor.core;

/**
 * Route paths for ARouter navigation. Each value must match, character for character, the path
 * declared on the target page's route. A mismatch means the page is not found at navigation time.
 * Every path starts with "/app/module/". ARouter takes the first segment, "app", as the group, and
 * needs paths that start with "/" and have at least two levels. Each constant's name equals the
 * last segment of its own path, for example mainActivity maps to "/app/module/mainActivity". Keep
 * names and paths exactly as spelled here, odd spellings included, and keep that pairing when
 * adding a route. Two constants must never share a path, or two pages would claim the same route.
 * Interface fields are implicitly public static final, so these strings are compile-time constants
 * copied into every class that uses them. After changing a value, recompile every module that
 * refers to it, or old paths will stay in use.
 */
public interface ARouterParames {
    /**
     * app module主页面
     */
    String mainActivity = "/app/module/mainActivity";
    /**
     * app module用户登录页面
     */
    String loginActivity = "/app/module/loginActivity";
    /**
     * app module用户手机号登录页面
     */
    String loginPhoneActivity = "/app/module/loginPhoneActivity";
    /**
     * app module用户注册页面
     */
    String signUpActivity = "/app/module/signUpActivity";
    /**
     * app module用户找回登录密码页面
     */
    String forgetPasswordActivity = "/app/module/forgetPasswordActivity";
    /**
     * app module用户设置支付密码页面
     */
    String settingPayPasswordActivity = "/app/module/settingPayPasswordActivity";
    /**
     * app module用户商城个人中心页面
     */
    String mallUserCenterActivity = "/app/module/mallUserCenterActivity";
    /**
     * app module用户个人信息编辑页面
     */
    String editInfoActivity = "/app/module/editInfoActivity";
    /**
     * app module用户会员升级页面
     */
    String upgradeVipActivity = "/app/module/upgradeVipActivity";
    /**
     * app module搜索页面
     */
    String searchActivity = "/app/module/searchActivity";
    /**
     * app module搜索结果页面
     */
    String searchResultActivity = "/app/module/searchResultActivity";
    /**
     * app module设置页面
     */
    String systemSettingActivity = "/app/module/systemSettingActivity";
    /**
     * app module网页加载
     */
    String webViewActivity = "/app/module/webViewActivity";
    /**
     * app module提现界面
     */
    String mineWalleActivity = "/app/module/mineWalleActivity";
    /**
     * app module账号管理界面
     */
    String accountManngeActivity = "/app/module/accountManngeActivity";
    /**
     * app module隐私设置界面
     */
    String privacySettingActivity = "/app/module/privacySettingActivity";
    /**
     * app module关于应用界面
     */
    String aboutAppActivity = "/app/module/aboutAppActivity";
    /**
     * app module修改密码界面
     */
    String changePasswordActivity = "/app/module/changePasswordActivity";
    /**
     * app module修改手机号界面
     */
    String updateBindPhoneActivity = "/app/module/updateBindPhoneActivity";
    /**
     * app module验证手机号码界面
     */
    String verifyPhoneActivity = "/app/module/verifyPhoneActivity";
    /**
     * app module修改昵称界面
     */
    String modifyNickNameActivity = "/app/module/modifyNickNameActivity";
    /**
     * app module修改简介界面
     */
    String modifyIntroductionActivity = "/app/module/modifyIntroductionActivity";
    /**
     * app module认证用户
     */
    String authenticationUserActivity = "/app/module/authenticationUserActivity";
    /**
     * app module商城商品详情界面
     */
    String mallGoodDetailActivity = "/app/module/mallGoodDetailActivity";
    /**
     * app module全部评价列表操作界面
     */
    String goodAllCommentActivity = "/app/module/goodAllCommentActivity";
    /**
     * app module京东页面
     */
    String jdHomeActivity = "/app/module/jdHomeActivity";
    /**
     * app module 我的关注和粉丝界面
     */
    String mineFocusAndFansActivity = "/app/module/mineFocusAndFansActivity";
    /**
     * app module商家申请入驻界面
     */
    String storeApplyEnterActivity = "/app/module/storeApplyEnterActivity";
    /**
     * app module商家详情界面
     */
    String storeDetailActivity = "/app/module/storeDetailActivity";
    /**
     * app module商家全部返显界面
     */
    String moreStoreActivity = "/app/module/moreStoreActivity";
    /**
     * app module视频动态化详情界面
     */
    String videoPlayDetailActivity = "/app/module/videoPlayDetailActivity";
    /**
     * app module 我的私密和私藏界面
     */
    String mineCollectionActivity = "/app/module/mineCollectionActivity";
    /**
     * app module去支付界面
     */
    String comfirmOrderActivity = "/app/module/comfirmOrderActivity";
    /**
     * app module 我的收货地址管理
     */
    String mineReciveGoodAdreeActivity = "/app/module/mineReciveGoodAdreeActivity";
    /**
     * app module地址的三级联动
     */
    String selectorAdressActivity = "/app/module/selectorAdressActivity";
    /**
     * app module支付成功界面
     */
    String paySuccusActivity = "/app/module/paySuccusActivity";
    /**
     * app module我的订单列表界面
     */
    String mineOrderActivity = "/app/module/mineOrderActivity";
    /**
     * app module 获取或编辑收货信息
     */
    String addUpdateAdressActivity = "/app/module/addUpdateAdressActivity";
    /**
     * app module订单详情界面
     */
    String orderDetailActivity = "/app/module/orderDetailActivity";
    /**
     * app module我的视频评论列表界面
     */
    String mineCommentActivity = "/app/module/mineCommentActivity";
    /**
     * app moduleto视频举报的界面
     */
    String reportVideoActivity = "/app/module/reportVideoActivity";
    /**
     * app moduleto查看订单物流信息界面
     */
    String viewOrderWuliuActivity = "/app/module/viewOrderWuliuActivity";
    /**
     * app module首页发布视频界面
     */
    String publishVideoActivity = "/app/module/publishVideoActivity";
    /**
     * app moduleto商品评价的界面
     */
    String orderCommentActivity = "/app/module/orderCommentActivity";
    /**
     * app module我的收藏的返显
     */
    String mineCollectionGoodActivity = "/app/module/mineCollectionGoodActivity";
    /**
     * app module意见反馈界面
     */
    String mineFeakbackActivity = "/app/module/mineFeakbackActivity";
    /**
     * app module关注店铺的界面
     */
    String attentionStoreActivity = "/app/module/attentionStoreActivity";
    /**
     * app module修改商品发布信息的界面
     */
    String mineUpdateGoodActivity = "/app/module/mineUpdateGoodActivity";
    /**
     * app module我的足迹的界面
     */
    String mineFootPrintActivity = "/app/module/mineFootPrintActivity";
    /**
     * app module我的优惠券的界面
     */
    String mineVouchersActivity = "/app/module/mineVouchersActivity";
    /**
     * app module注册用户选择的界面
     */
    String registActivty = "/app/module/registActivty";
    /**
     * app module我的福利区的界面
     */
    String mineGiftsAreaActivity = "/app/module/mineGiftsAreaActivity";
    /**
     * app module我的积分区的界面
     */
    String mineIntegralAreaActivity = "/app/module/mineIntegralAreaActivity";
    /**
     * app module 商品二级目录返显
     */
    String searchAllGoodActivity = "/app/module/searchAllGoodActivity";
    /**
     * app module 商品分类的二级目录
     */
    String searchGoodsFirtstActivity = "/app/module/searchGoodsFirtstActivity";
    /**
     * app module 商品分类的返显
     */
    String searchGoodsResultActivity = "/app/module/searchGoodsResultActivity";
    /**
     * app module 购物车界面
     */
    String mallShopCarActivity = "/app/module/mallShopCarActivity";
    /**
     * app module 邀请好友注册的二维码生成的界面
     */
    String mineQrActivity = "/app/module/mineQrActivity";
    /**
     * app module 他人主页的界面
     */
    String otherHomePageActivity = "/app/module/otherHomePageActivity";
}
