/*
 * Carries TKEY, the key the 1002 exchange hands back, beside the reply code.
 */
package com.privenix.cardticket.bean;

/**
 * Transfer-key reply (1002).
 */
public class GetTransferKeyOutputEntity extends CommonResponse {
    private String TKEY;

    public String getTKEY() {
        return TKEY;
    }
}
