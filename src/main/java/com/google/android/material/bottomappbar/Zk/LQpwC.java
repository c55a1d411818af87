package com.google.android.material.bottomappbar.Zk;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) reads, each value worked out
 * from its use there.
 */
public class LQpwC {
    public static String jorYUjyc = "obvaviaHeaders";
}
