/*
 * Builds the parameter bodies for the app's HTTP calls. Each public static method takes one call's
 * values, puts them under the server's JSON key names in a new JSONObject, and encodes that
 * object's text as UTF-8 bytes. It then returns whatever JSONObject KeyUtil.toEncryptionParmas
 * makes from those bytes. No mutable state is shared; the only field is the constant ALIPAY, so
 * calls need no set order. Optional values are left out when they are null, empty or the -1
 * sentinel, depending on the method. Exceptions propagate to the caller, except point parsing in
 * the two order builders, which is logged and skipped.
 */
package com.pelvolor.http;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * description:工厂模式
 */

public class HttpBusinessFactory {

    //发送验证码
    public static JSONObject getSmsCode(int type, String phone)
            throws Exception {
        // Every builder below has this shape: a fresh JSONObject per call, keys put, toString
        // encoded with the charset name "UTF-8", then KeyUtil.toEncryptionParmas. getBytes with a
        // charset name and org.json put both declare checked exceptions, which is why each method
        // declares throws Exception.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("phone", phone);
        // A null phone is not sent, because org.json's put removes the key when the value is null,
        // so the body would hold only type. The same holds for every String argument in this class
        // that is put without a null check.
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //会员注册
    public static JSONObject memberRegister(String phone, String password, String smscode, String invCode)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("password", password);
        // The parameter is smscode but the key is smsCode, with a capital C; JSON keys are
        // case-sensitive, so the key spelling is what matters.
        jsonObject.put("smsCode", smscode);
        jsonObject.put("invCode", invCode);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //会员登陆
    public static JSONObject memberLogin(String phone, String password)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        jsonObject.put("password", password);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //根据手机号查询用户详细信息
    public static JSONObject findMemberDetailByPhone(String phone)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //检验token的有效性
    public static JSONObject checkUserToken(String phone, String loginToken)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);
        // The token string is sent exactly as given, with no trimming or check; a null token
        // leaves only phone in the body.
        jsonObject.put("loginToken", loginToken);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //查找用户详细信息memberId
    public static JSONObject findMemberDetailByMemberId(int id)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        // memberId goes out as a JSON number here: 42 gives {"memberId":42}. findMemberIdEncrypt
        // and most other builders take a String and give "memberId":"42" instead, so the two forms
        // are not interchangeable in the encoded text.
        jsonObject.put("memberId", id);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //根据用户手机号和登录用户关注 ,phone为登陆用户手机号  memberId 点击进入的用户Id
    public static JSONObject findMemberIsFavOth(String phone, int memberId)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", memberId);
        jsonObject.put("phone", phone);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    // 更新会员信息
    public static JSONObject updateMemberInfo(String id, String userName, String sign,
                                              String sex, String birthday, String address)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        // id is always put, while each other field is added only when it is not null, so a caller
        // can send just the fields it changes. An empty string is not filtered: sign "" is sent as
        // "sign":"". userName goes out under the lowercase key username.
        jsonObject.put("id", id);
        if (userName != null) {
            jsonObject.put("username", userName);
        }
        if (sign != null) {
            jsonObject.put("sign", sign);
        }
        if (sex != null) {
            jsonObject.put("sex", sex);
        }
        if (birthday != null) {
            jsonObject.put("birthday", birthday);
        }

        if (address != null) {
            jsonObject.put("address", address);
        }
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    // 检查用户发布视频数 memberId
    public static JSONObject findMemberIdEncrypt(String memberId)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //banner位置类型 0:注册登录页、 1、app启动页',
    public static JSONObject areaBannerList(int type)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //memberId
    public static JSONObject findMemberIdEncryptPage(String memberId, int pageNo, int pageSize)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        // pageNo and pageSize are passed through with no bounds check, so 0 or negative values go
        // out as given.
        jsonObject.put("memberId", memberId);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    // 保存视频
    public static JSONObject saveMemberVideo(String memberId, String videoInfo, String locationDetail,
                                             double latitude, double longitude, String path, String previewImage)
            throws Exception {
        JSONObject jsonObject = new JSONObject();

        // videoInfo goes out as title, locationDetail as address, path as videopath and
        // previewImage as firstimg. Anyone reading the request must look for these key names, not
        // the parameter names.
        jsonObject.put("memberId", memberId);
        jsonObject.put("title", videoInfo);
        jsonObject.put("address", locationDetail);
        // lat and lon are put as doubles. org.json rejects NaN and infinite numbers with a
        // JSONException, which this method passes to its caller, so a missing location must still
        // be given as a finite value.
        jsonObject.put("lat", latitude);
        jsonObject.put("lon", longitude);
        jsonObject.put("videopath", path);

        jsonObject.put("firstimg", previewImage);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //pageSize 	  int 每页记录数
    // type        int   类型:  1:全部视频(混合)、2:视频秀、#:视频广场、3:附近视频（定位） 4:推荐视频,
    //pageNo   		int    页码
    //lat     	String 纬度
    //lon       	String 经度
    public static JSONObject findIndexVideoList(String memberId, int pageSize, int pageNo, int type, String latitude, String longitude)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", memberId);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("type", type);
        jsonObject.put("pageNo", pageNo);
        // lat and lon are added only when type is 3; for any other type they are dropped even when
        // given. For example, type 1 with latitude "30.1" sends just memberId, pageSize, type and
        // pageNo. Here the coordinates are Strings, unlike the doubles in saveMemberVideo.
        if (type == 3) {

            jsonObject.put("lat", latitude);
            jsonObject.put("lon", longitude);
        }

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //保存视频观看记录
    //id,memberId
    public static JSONObject saveMemberViewLog(String memberId, int id)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", memberId);
        jsonObject.put("id", id);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //根据memberId和type可以判断有么有被关注和店铺关注1：关注 2：取消关注
    public static JSONObject saveMemberFav(String memberId, int flag, int id)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        // flag goes out as type and id as targetId. The int id is sent as a number, while memberId
        // stays a String.
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", flag);
        jsonObject.put("targetId", id);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //点赞视频  type 1:点赞、2:取消点赞
    public static JSONObject saveMamberStar(String memberId, int type, int id)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", memberId);
        // id goes out as videoId. type and the ids are put unchecked, so any int is sent.
        jsonObject.put("videoId", id);
        jsonObject.put("type", type);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //获取评论列表
    public static JSONObject videoCommentLis(int videoId, int pageNo, int pageSize, String memberId)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    /**
     * 点赞 、取消评论
     * id          int     主键id
     * memberId    String  会员ID
     * type        int     类型:1:点赞、2:取消点赞
     */
    public static JSONObject saveCommentStar(int id, String memberId, int type)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", type);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }
    //举报视频
    public static JSONObject memberReportVideo(int videoId, String memberId, String content)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        jsonObject.put("memberId", memberId);
        jsonObject.put("content", content);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //收藏视频
    public static JSONObject memberVideoColl(int videoId, String memberId, int type)
            throws Exception {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("videoId", videoId);
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", type);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //分享视频
    public static JSONObject saveMemberShareLog(int videoId, String memberId, int type)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", type);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //分享商品

    public static JSONObject saveMemberShareGoodsLog(int goodsId, String memberId, int type)
            throws Exception {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("goodsId", goodsId);
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", type);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    /**
     * Identifies the video by videoId together with the member's memberId in one body. Both are
     * put unconditionally, and a null memberId leaves only videoId.
     */
    public static JSONObject deleteVideoById(int videoId, String memberId)
            throws Exception {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("videoId", videoId);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    /**
     * Pairs a videoId with a goodsId for the given memberId. All three are always put, and the two
     * int ids are sent as JSON numbers.
     */
    public static JSONObject updateVideoBindGoodsInfo(int videoId, int goodsId, String memberId)
            throws Exception {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("videoId", videoId);
        jsonObject.put("goodsId", goodsId);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //作品公开/隐藏  type 1:公开、2:隐藏
    public static JSONObject updateVIdeoShowFg(int videoId, String memberId, int type)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("videoId", videoId);
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", type);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //视频评论
    public static JSONObject saveMemberVideoComment(int videoId, int type, String memberId, int parentId, int targetId, String content)
            throws Exception {
        JSONObject jsonObject = new JSONObject();

        // All six keys are always put, including the int parentId and targetId. A comment without
        // a parent therefore still carries whatever int the caller passes, because no value here
        // means absent.
        jsonObject.put("videoId", videoId);
        jsonObject.put("type", type);
        jsonObject.put("memberId", memberId);
        jsonObject.put("parentId", parentId);
        jsonObject.put("targetId", targetId);
        jsonObject.put("content", content);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //搜索会员
    public static JSONObject searchVideoMember(String keywords, String memberId)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        // keywords is put even when empty. This differs from mallSearchGoodsDomain and
        // mallSearchShop, which skip an empty search text.
        jsonObject.put("memberId", memberId);
        jsonObject.put("keywords", keywords);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    ///////////////////////////////////////////////////////////////////////////
    //商城搜索
/////////////////////////////////////////////////////////////////
//pageNo                 	int	页码
//pageSize               	int	每页记录数
//member_id              	String	会员ID
//isFeePost              	int	0:全场包邮、 1:满99元包邮
//maxPrice               	String	最大价格
//minPrice               	String	最小价格
//sorttype               	int	1: 综合排序 2:价格升序 3:价格降序  4:销量
//keywords               	String	商品名称
//shop_id                	int	所属商店id
//isShopAdv              	int	广告店铺
    public static JSONObject mallSearchGoodsDomain(int pageNo, int pageSize, String memberId,
                                                   int isAlsoPost, String currentMaxPrice, String currentMinPrice, int sorttype
            , String searchText, int shopId, int isShopAdv) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // pageNo, pageSize, memberId and sorttype are always sent. shopId, isShopAdv and
        // isAlsoPost are skipped when they equal -1, and the two prices and searchText are skipped
        // when null or empty.
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("memberId", memberId);
        if (shopId != -1) {
            jsonObject.put("shopId", shopId);
        }
        if (isShopAdv != -1) {
            jsonObject.put("isShopAdv", isShopAdv);
        }
        if (isAlsoPost != -1) {
            // isAlsoPost goes out under the key isFeePost.
            jsonObject.put("isFeePost", isAlsoPost);
        }
        if (currentMaxPrice != null && !currentMaxPrice.isEmpty()) {
            jsonObject.put("maxPrice", currentMaxPrice);
        }
        if (currentMinPrice != null && !currentMinPrice.isEmpty()) {
            jsonObject.put("minPrice", currentMinPrice);
        }

        // Worked case: shopId -1, isShopAdv 1, isAlsoPost -1, maxPrice "", minPrice "10", sorttype
        // 2 and searchText null give pageNo, pageSize, memberId, isShopAdv, minPrice and sorttype.
        // The prices stay Strings, so "10" is sent as text, not as a number.
        jsonObject.put("sorttype", sorttype);
        if (searchText != null && !searchText.isEmpty()) {
            jsonObject.put("keywords", searchText);
        }

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //pageNo 		int		页码  	 	pageSize   int   每页记录数
    // member_id   String  会员ID
    //sorttype   int    1: 综合排序 2：销量升序 3：销量降序  4:人气升序  5:人气降序.*
    //keywords       String          搜索关键字
    public static JSONObject mallSearchShop(int pageNo, int pageSize, String memberId, int sorttype,
                                            String searchText) throws Exception {

        JSONObject jsonObject = new JSONObject();
        // Only keywords is optional here, skipped when null or empty; sorttype and the paging
        // values are always sent.
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("memberId", memberId);

        jsonObject.put("sorttype", sorttype);
        if (searchText != null && !searchText.isEmpty()) {

            jsonObject.put("keywords", searchText);

        }
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));

    }


    //查询商品详情
    public static JSONObject findGoodsDetail(String memberId, int type, int goodsId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", type);
        jsonObject.put("goodsId", goodsId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //查询商品详情 根据商品id查询商品详情信息
    public static JSONObject findGoodsId(int goodsId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodsId", goodsId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //flag              paramString=商品id
    //shopAdvGoodsList
    public static JSONObject shopAdvGoodsList( int type, int flag) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The flag argument goes out under goodsId and type under type. Note that the parameter
        // order is (type, flag), the reverse of the key order one might expect from the name.
        jsonObject.put("goodsId", flag);
        jsonObject.put("type", type);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //findshopDetail
    public static JSONObject findShopDetail(int shopId, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", shopId);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //saveMemberFavShop 1：关注 2：取消关注
    public static JSONObject saveMemberFavShop(int shopId, String memberId, int type) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", shopId);
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", type);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //saveMemberCollGoods 1:收藏 2:取消收藏
    public static JSONObject saveMemberCollGoods(int goodsId, String memberId, int type) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // This builds the same three keys as the overload further down. The two differ only in
        // argument order: (goodsId, memberId, type) here and (id, type, memberId) there. Because
        // the String sits in a different position, the compiler picks the overload from the
        // argument types.
        jsonObject.put("goodsId", goodsId);
        jsonObject.put("memberId", memberId);
        jsonObject.put("type", type);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }
   ///获取店铺详情
    public static JSONObject getShopId(int shopId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", shopId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //查询店铺内商品列表
    public static JSONObject shopGoodsList(int page, int pageSize, int shopId, int selecttype) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // page goes out as pageNo and selecttype as sorttype, matching the paging keys used by the
        // mall search builders.
        jsonObject.put("pageNo", page);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("shopId", shopId);
        jsonObject.put("sorttype", selecttype);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));


    }

    //收藏商品
    public static JSONObject saveMemberCollGoods(int id, int type, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // Produces exactly the body of the (goodsId, memberId, type) overload above, only with the
        // arguments taken in a different order.
        jsonObject.put("goodsId", id);
        jsonObject.put("type", type);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //获取商品评价列表
    public static JSONObject goodsCommentList(int goodId, int type, int page, int pageSize) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // goodId goes out as goodsId and page as pageNo; type is passed through unchecked.
        jsonObject.put("goodsId", goodId);
        jsonObject.put("type", type);
        jsonObject.put("pageNo", page);
        jsonObject.put("pageSize", pageSize);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //保存用户地址
    public static JSONObject saveNewAddress(String userName, String province, String city, String region, String address
            , String phone, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // userName goes out under the key name. The remaining address parts keep their own names,
        // and each null one is dropped from the body.
        jsonObject.put("name", userName);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        jsonObject.put("region", region);
        jsonObject.put("address", address);
        jsonObject.put("phone", phone);
        jsonObject.put("memberId", memberId);
        // The label is always "家" and callers cannot choose another.
        jsonObject.put("label", "家");
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //更新用户地址
    public static JSONObject updateAddress(String name, String province, String city,
                                           String region, String address, String phone, String memberId, int id, int deffAddress) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // deffAddress goes out as iddeff. label is fixed to "家", as in saveNewAddress.
        jsonObject.put("name", name);
        jsonObject.put("province", province);
        jsonObject.put("city", city);
        jsonObject.put("region", region);
        jsonObject.put("address", address);
        jsonObject.put("phone", phone);
        jsonObject.put("memberId", memberId);
        jsonObject.put("id", id);
        jsonObject.put("iddeff", deffAddress);
        jsonObject.put("label", "家");

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //删除收货地址id
    public static JSONObject deleteAddress(int id) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //添加购物车
    public static JSONObject addShopCard(int flag, String memberId, int goodDetailId, int quality, int shopId, int goodId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // flag goes out as type. The goods key here is goodId and the detail key goodDetailId, not
        // the goodsId used by the mall builders, and the count key is spelled quality.
        jsonObject.put("type", flag);
        jsonObject.put("memberId", memberId);
        jsonObject.put("goodDetailId", goodDetailId);
        jsonObject.put("quality", quality);
        jsonObject.put("shopId", shopId);
        jsonObject.put("goodId", goodId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //更新单个商品数量
    public static JSONObject updateCardItem(int id, int childId, int quality) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // childId goes out as goodDetailId, while id keeps the key id. quality is not
        // range-checked, so 0 or negative counts are sent as given.
        jsonObject.put("id", id);
        jsonObject.put("goodDetailId", childId);
        jsonObject.put("quality", quality);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }



    public static JSONObject deleteCartById(String ids)
            throws Exception {
        JSONObject jsonObject = new JSONObject();
        // ids is sent as one String, unchanged. Splitting or formatting the list is left to the
        // caller.
        jsonObject.put("ids", ids);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //cartQualitys     id&数量-id&数量
    public static JSONObject updateCartSureFlag(String cartids, String cartQualitys, int shopId, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // Both cart strings are put unchanged, with no parsing or check of the format described
        // above; shopId and memberId are always added.
        jsonObject.put("cartids", cartids);
        jsonObject.put("cartQualitys", cartQualitys);
        jsonObject.put("shopId", shopId);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));

    }



//余额支付 保存订单
    public static JSONObject saveOrder_Balance(String memberId, String cartids, String goodsName, int addressID, String fee, int shopId, int typeFlag, int payType, String maxTikMoney, String maxJifen) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // addressID goes out as addressId and fee as shipFee. fee stays a String, and typeFlag
        // goes under type. These eight keys are always put; voteMoney and usePoint are the only
        // optional ones.
        jsonObject.put("memberId", memberId);
        jsonObject.put("cartids", cartids);
        jsonObject.put("goodsName", goodsName);
        jsonObject.put("addressId", addressID);
        jsonObject.put("shipFee", fee);
        jsonObject.put("shopId", shopId);
        jsonObject.put("type", typeFlag);
        jsonObject.put("payType", payType);

        //"使用抵值券" 为空就不传
        if (maxTikMoney!=null) {
            // maxTikMoney is sent as voteMoney. An empty string passes the null check and is sent
            // as "".
            jsonObject.put("voteMoney", maxTikMoney);
        }
        //"使用积分抵值"   为空就不传
        if (maxJifen!=null) {

        try {
            // maxJifen is parsed as a double and cast to int, which cuts off the fraction: "12.9"
            // sends usePoint 12 and "-3.5" sends -3. Values past the int range saturate, so "1e20"
            // gives 2147483647, and "NaN" gives 0.
            double maxJF = Double.parseDouble(maxJifen);
            jsonObject.put("usePoint", (int) maxJF);
        } catch (Exception e) {
            // Any exception in the parse or put, such as a NumberFormatException for "abc" or an
            // empty string, is logged at verbose level. The order body is then still built, just
            // without usePoint.
            Logger.v(e.getMessage());
        }
        }
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //银行卡支付 保存订单
    public static JSONObject saveOrder_cash(String memberId, String cartids, String goodsName, int addressID, String fee, int shopId, int typeFlag, int payType, String cash, String maxTikMoney, String maxJifen) throws Exception {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", memberId);

        jsonObject.put("cartids", cartids);
        jsonObject.put("goodsName", goodsName);
        jsonObject.put("addressId", addressID);
        jsonObject.put("shipFee", fee);
        jsonObject.put("shopId", shopId);
        jsonObject.put("type", typeFlag);
        jsonObject.put("payType", payType);


        //余额支付   选用了混合支付就需要传入
        if (cash!=null) {
            // balance is present only when cash is non-null. With cash null, this body has the
            // same keys as saveOrder_Balance.
            jsonObject.put("balance", cash);
        }

        //"使用抵值券"
        if (maxTikMoney!=null) {
            jsonObject.put("voteMoney", maxTikMoney);
        }
        //"使用积分抵值"    选用了混合支付就需要传入 负责为平台不抵消费金额
        if (maxJifen!=null) {
            try {
                // This uses the same truncating parse as saveOrder_Balance: "7.8" sends usePoint
                // 7, and a failed parse only drops usePoint.
                double maxJF = Double.parseDouble(maxJifen);
                jsonObject.put("usePoint", (int) maxJF);
            } catch (Exception e) {
                Logger.v(e.getMessage());
            }
        }
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }



    //余额支付更新
    public static JSONObject updateBalancePay(String payTogether, int payType, String balance, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // payTogether and balance are Strings passed unchanged; the balance amount is not parsed
        // or checked here.
        jsonObject.put("payTogether", payTogether);
        jsonObject.put("payType", payType);
        jsonObject.put("balance", balance);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));

    }
////混合支付

    //payTogether   下单返回获取
    //payType	int		支付方式
    public static JSONObject updateMemberOrderNumber(String payTogether, int payType, String balance, String restMoney, String memberId) throws Exception {

        JSONObject jsonObject = new JSONObject();
        // This sends the same keys as updateBalancePay plus restMoney. All five are put
        // unconditionally, so a null String is simply absent from the body.
        jsonObject.put("payTogether", payTogether);
        jsonObject.put("payType", payType);
        jsonObject.put("balance", balance);
        jsonObject.put("restMoney", restMoney);
        jsonObject.put("memberId", memberId);


        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

//支付宝支付参数
    //payTogether
    static final int ALIPAY = 1; //支付宝支付

    /**
     * Always sends type as ALIPAY, which is 1, alongside the payTogether value. No other payment
     * type can be chosen through this method.
     */
    public static JSONObject aliPay_param(String payTogether) throws Exception {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("payTogether", payTogether);
        jsonObject.put("type", ALIPAY);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //sure订单
    public static JSONObject sureOrder(int addressId, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // Sends only the address and member. sureOrderTwo below builds the same body plus its flag
        // under type.
        jsonObject.put("addressId", addressId);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //确认订单
    public static JSONObject sureOrderTwo(int addressId, String memberId, int flag) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("addressId", addressId);
        jsonObject.put("memberId", memberId);
        // flag is the only difference from sureOrder and goes under the key type.
        jsonObject.put("type", flag);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));

    }

    //1:待支付  2:待发货 3:待收货 4:已完成  5: 已取消 0：全部订单
    public static JSONObject findMemberOrderList(String memberId, int pageNo, int pageSize, int status) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // status is not range-checked, so any int outside the listed codes is sent as given.
        jsonObject.put("memberId", memberId);
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("status", status);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));

    }


    //取消订单
    public static JSONObject cancleOrder(String id, String content) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // id goes out as payTogether and content as cancleRemark, with that spelling of the key.
        jsonObject.put("payTogether", id);
        jsonObject.put("cancleRemark", content);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //保存订单评论
    //goodDetailId 	int		商品明细id
    //type       	int		1: 好评 2:中评、  3:差评
    //score      	int		描述评分
    //postScore  	int		配送评分
    //serveScore 	int		服务评分
    public static JSONObject saveGoodOrderComment(String memberId, int orderId, int goodsId, String content, int goodDetailId, int type, int score, int postScore, int serveScore)
            throws Exception {
        JSONObject jsonObject = new JSONObject();


        // All nine keys are always put. The three score ints and type are not range-checked, so
        // any int is sent.
        jsonObject.put("memberId", memberId);
        jsonObject.put("orderId", orderId);

        jsonObject.put("goodsId", goodsId);
        jsonObject.put("content", content);
        jsonObject.put("goodDetailId", goodDetailId);

        jsonObject.put("type", type);

        jsonObject.put("score", score);
        jsonObject.put("postScore", postScore);
        jsonObject.put("serveScore", serveScore);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //修改订单状态
    //payTogether       	String	订单编号
    //memberId           	String	会员ID
    public static JSONObject modifyOrderStatus(String id, String currentUserId, int flag) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // id goes out as payTogether, currentUserId as memberId and flag as status.
        jsonObject.put("payTogether", id);
        jsonObject.put("memberId", currentUserId);
        jsonObject.put("status", flag);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //查询订单信息
    //payTogether String 订单编号

    public static JSONObject findOrderDetail(String payTogether, String currentUserId) throws Exception {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("payTogether", payTogether);
        jsonObject.put("memberId", currentUserId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //查询物流信息
    public static JSONObject orderShipInfoList(String id) throws Exception {
        JSONObject jsonObject = new JSONObject();

        // The single id argument goes out as payTogether, the same key the other order builders
        // use for the order number.
        jsonObject.put("payTogether", id);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    ///////////////////////////////////////////////////////////////////////////
    ////申请店铺
    //1.身份证校验
    public static JSONObject checkMemberIsValidate(String idCard, String trueName, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // trueName is sent under keywords, not under a name key.
        jsonObject.put("idCard", idCard);
        jsonObject.put("keywords", trueName);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //申请店铺
    //imgpath         	String	公司logo
    //shopName          	String	超市名称
    //address               	String	公司名称
    //keywords              	String	意向加盟区域
    //smsCode               	String	短信验证码
    //phone                 	String	手机号
    //cardA                 	String	身份证号
    //content               	String	个人自我介绍
    //memberId              	String	会员ID
    public static JSONObject applyScShop(String logoPath, String shopName, String companyName, String keywords, String smsCode, String phone, String idCard, String userDetail, String memberId) throws Exception {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("imgpath", logoPath);
        jsonObject.put("shopName", shopName);
        jsonObject.put("address", companyName);
        jsonObject.put("keywords", keywords);
        // companyName is sent as address and idCard as cardA.
        jsonObject.put("smsCode", smsCode);
        jsonObject.put("phone", phone);
        jsonObject.put("cardA", idCard);
        jsonObject.put("content", userDetail);
        jsonObject.put("memberId", memberId);

        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));


    }

    //创建问题反馈
    //content            	String	反馈内容
    //keywords            	String	APP版本号
    //memberId           	String	会员ID
    public static JSONObject saveMemberProblem(String content, String keywords, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        jsonObject.put("keywords", keywords);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //点赞
    //type       	int		1:开启点赞、2:关闭点赞
    //memberId           	String	会员ID

    public static JSONObject updateMemberShowVideoLike(int flag, String memberid) throws Exception {
        //1:开启点赞、2:关闭点赞
        JSONObject jsonObject = new JSONObject();
        // flag goes out as type and memberid as memberId.
        jsonObject.put("type", flag);
        jsonObject.put("memberId", memberid);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));

    }

    //更改登录密码
    //password       	String	新密码
    //oldPassword     	String	旧密码
    //memberId    	String	会员ID
    public static JSONObject updateMemberLoginPsw(String loginPsw, String oldPassword, String memberId) throws Exception {

        JSONObject jsonObject = new JSONObject();
        // loginPsw goes out as password. Both passwords are put exactly as given, with no local
        // comparison or length check.
        jsonObject.put("password", loginPsw);
        jsonObject.put("oldPassword", oldPassword);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //根据手机跟改密码
    //smsCode       	String	短信验证码
    //password      	String	新密码
    //phone          	String	会员手机号

    public static JSONObject updateMemberPswByPhone(String codeStr, String loginPsw, String phone) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // codeStr goes out as smsCode and loginPsw as password.
        jsonObject.put("smsCode", codeStr);
        jsonObject.put("password", loginPsw);
        jsonObject.put("phone", phone);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }


    //更改手机号码
    //phone       	String	手机号
    //smsCode      	String	短信验证码
    //memberId          	String	会员Id

    public static JSONObject updateMemberPhone(String phone, String codeStr, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // codeStr goes out as smsCode. The new phone is sent as given, with no format check here.
        jsonObject.put("phone", phone);
        jsonObject.put("smsCode", codeStr);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //更改手机号码验证验证码
    ///validatePhoneSms
    public static JSONObject validatePhoneSms(String phoneNumber, String codeStr) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // phoneNumber goes out as phone and codeStr as smsCode. No memberId is included, unlike
        // updateMemberPhone.
        jsonObject.put("phone", phoneNumber);
        jsonObject.put("smsCode", codeStr);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //设置支付密码
    public static JSONObject updateMemberPayPassword(String loginPsw, String memberId) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // loginPsw goes out as password, the same key that updateMemberLoginPsw uses for the login
        // password.
        jsonObject.put("password", loginPsw);
        jsonObject.put("memberId", memberId);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));
    }

    //修改封面图   imgpath
    public static JSONObject updateVIdeoFirstImg(int selectVideoID, String logoUrl) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // selectVideoID goes out as videoId and logoUrl as imgpath, the image key also used by
        // applyScShop.
        jsonObject.put("videoId", selectVideoID);
        jsonObject.put("imgpath", logoUrl);
        return KeyUtil.toEncryptionParmas(jsonObject.toString().getBytes("UTF-8"));

    }

}
