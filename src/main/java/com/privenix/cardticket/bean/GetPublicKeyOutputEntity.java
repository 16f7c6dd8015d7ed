/*
 * Carries the server's public key, as text, beside the inherited reply code.
 */
package com.privenix.cardticket.bean;

/**
 * Public-key reply (1001).
 */
public class GetPublicKeyOutputEntity extends CommonResponse {
    private String PUBKEY;

    public String getPUBKEY() {
        return PUBKEY;
    }
}
