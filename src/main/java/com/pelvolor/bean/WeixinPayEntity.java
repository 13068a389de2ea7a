/*
 * Wraps one nested param object of payment strings; callers reach it through getParam and then
 * read each string through its getter. No method here assigns param, so on an instance made with
 * the default constructor getParam returns null.
 */
package com.pelvolor.bean;

public class WeixinPayEntity {

    private param param;

    public param getParam() {
        return param;
    }

    /**
     * param is a non-static inner class, so every instance belongs to an enclosing
     * WeixinPayEntity.
     */
    public class param {
        private String appid;
        private String timestamp;
        private String partnerid;
        private String noncestr;
        private String sign;
        private String xmlString;
        private String prepayid;
        private String tradeType;
        private String codeUrl;
        private String subAppId;
        private String subMchId;

        public String getTimestamp() {
            return timestamp;
        }

        public String getAppid() {
            return appid;
        }

        /**
         * Some getters have other names than their fields: getMchId returns partnerid, getNonceStr
         * returns noncestr and getPrepayId returns prepayid.
         */
        public String getMchId() {
            return partnerid;
        }

        public String getSubAppId() {
            return subAppId;
        }

        public String getSubMchId() {
            return subMchId;
        }

        public String getNonceStr() {
            return noncestr;
        }

        public String getSign() {
            return sign;
        }

        public String getXmlString() {
            return xmlString;
        }

        public String getPrepayId() {
            return prepayid;
        }

        public String getTradeType() {
            return tradeType;
        }

        public String getCodeUrl() {
            return codeUrl;
        }
    }
}
