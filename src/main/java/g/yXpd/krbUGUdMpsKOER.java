package g.yXpd;

/**
 * String holder: only the fields the consent module (com.obvavia.cmp) reads, each value worked out
 * from its use there.
 */
public class krbUGUdMpsKOER {
    public static String AMNlBiACjIBm = "x-mr-cmp-web-vk";
}
