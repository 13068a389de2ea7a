/*
 * Shared string constants that give each key name one spelling; every constant except TAG holds
 * exactly its own name.
 */
package com.pelvolor.core;

public interface ConstantParames {
    String userId = "userId";
    String videoId = "videoId";
    /**
     * TAG differs from the rest: its value is DEBUG_TAG, not its name.
     */
    String TAG = "DEBUG_TAG";
    String userIsLogin = "userIsLogin";
    String isshowNewUserGift = "isshowNewUserGift";
    String goodsSearchHistory = "goodsSearchHistory"; //商品的关键字
    String videoSearchHistory = "videoSearchHistory";//视频的关键字
    String cityJSON = "cityJSON";
    String lat = "lat";
    String lon = "lon";
    String loginToken = "loginToken";
    String phone = "phone";
    String invicode = "invicode";
    String base_url = "base_url";
    String videoPath = "videoPath";
    String isHideLikeVideo = "isHideLikeVideo";
    /*存储支付密码的判断依赖*/
    String ispaypsw = "ispaypsw";
    String is_validate = "is_validate";
    String wxpay_type = "wxpay_type";
    /*短信发送验证码类型*/
    String code = "code";
}
