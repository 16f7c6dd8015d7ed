package com.privenix.cardticket.base;

/**
 * What a screen gets back from its presenter: the raw reply and the tag (the FUNCODE or request
 * name) of the request it answers.
 */
public interface IBaseView {

    void loadDataSuccess(String data, String tag);

    void loadDataError(String data, String code, String msg, String tag);
}
