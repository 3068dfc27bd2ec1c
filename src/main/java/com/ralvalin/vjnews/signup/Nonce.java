package com.ralvalin.vjnews.signup;

/**
 * The portal's get_nonce answer; registering a user needs the nonce.
 */
public class Nonce {

    private String nonce;

    public String getNonce() {
        return nonce;
    }
}
