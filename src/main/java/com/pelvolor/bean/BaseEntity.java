package com.pelvolor.bean;

/**
 * Envelope of every server reply: code 200 means success, otherwise msg says what went wrong.
 * data is the payload, for some endpoints an AES-encrypted Base64 string.
 */
public class BaseEntity<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
