/*
 * Holds a server configuration record: status and message texts, web and privacy settings, ad unit
 * keys for several ad networks, two untyped menu lists and three tikb values. Ten getters expose
 * the six ad_ keys, the three tikb values and web_msg. equals, hashCode and toString cover all
 * twenty-three fields, each in declaration order.
 */
package kr.velvivan.webview;

import hashing.HashUtils;

import checks.Equality;

import java.util.ArrayList;

public final class parseServerInfo {

    private String status;
    private String msg;
    private String tag;
    private String web;
    private String web_msg;
    private String showad;
    private String privacy;
    private String end_ad;
    /**
     * Declared as an ArrayList of Object, so its hash comes from ArrayList.hashCode, which depends
     * on every element and their order.
     */
    private ArrayList<Object> menu;
    private String ad_full_key;
    private String ad_banner_key;
    private String ad_native_key;
    private String ad_pushfull_key;
    private String ad_openad_key;
    private String ad_openad_splash;
    private String fbad_full_key;
    private String fbad_banner_key;
    private String fbad_native_key;
    private String ios_full_key;

    private ArrayList<Object> mainmenu;

    /**
     * These three are the only fields that hashCode checks for null; a null one adds 0 instead of
     * a hash.
     */
    private String tikb_appid;
    private String tikb_key;
    private String tikb_storeid;

    public String getAdBannerKey() {
        return this.ad_banner_key;
    }

    public String getAdFullKey() {
        return this.ad_full_key;
    }

    public String getAdNativeKey() {
        return this.ad_native_key;
    }

    public String getAdOpenadKey() {
        return this.ad_openad_key;
    }

    public String getAdOpenadSplash() {
        return this.ad_openad_splash;
    }

    public String getAdPushfullKey() {
        return this.ad_pushfull_key;
    }



    public String getTikbAppid() {
        return this.tikb_appid;
    }

    public String getTikbKey() {
        return this.tikb_key;
    }

    @Override
    public int hashCode() {
        // First stage: starts from status's hash times 31 and folds in msg, tag, web, web_msg,
        // showad, privacy and end_ad with HashUtils.combine and multiplier 31. status is
        // dereferenced, so it must be non-null.
        int result = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(this.status.hashCode() * 31, 31, this.msg), 31, this.tag), 31, this.web), 31, this.web_msg), 31, this.showad), 31, this.privacy), 31, this.end_ad);
        // Second stage: adds menu's list hash to the running value and multiplies by 31, then
        // folds in the ten ad key fields, from ad_full_key through ios_full_key. menu must be
        // non-null here.
        result = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine((this.menu.hashCode() + result) * 31, 31, this.ad_full_key), 31, this.ad_banner_key), 31, this.ad_native_key), 31, this.ad_pushfull_key), 31, this.ad_openad_key), 31, this.ad_openad_splash), 31, this.fbad_full_key), 31, this.fbad_banner_key), 31, this.fbad_native_key), 31, this.ios_full_key);
        // mainmenu is added the same way and must also be non-null; the product is the running
        // value r that the tikb steps build on.
        result = (this.mainmenu.hashCode() + result) * 31;
        // tikb_* 값은 null일 수 있음
        result = (result + (this.tikb_appid == null ? 0 : this.tikb_appid.hashCode())) * 31;
        // Worked example: if r is 1 and all three tikb values are null, the steps give (1 + 0) *
        // 31 = 31, then (31 + 0) * 31 = 961, and the method returns 961 + 0 = 961.
        result = (result + (this.tikb_key == null ? 0 : this.tikb_key.hashCode())) * 31;
        return result + (this.tikb_storeid == null ? 0 : this.tikb_storeid.hashCode());
    }

    public String getTikbStoreid() {
        return this.tikb_storeid;
    }

    public String getWebMsg() {
        return this.web_msg;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here without reaching the
        // field checks.
        if (!(object instanceof parseServerInfo)) {
            return false;
        }
        parseServerInfo parseserverinfo = (parseServerInfo) object;
        // Every field, strings and lists alike, goes through Equality.equal in declaration order,
        // and the first mismatch returns false.
        if (!Equality.equal(this.status, parseserverinfo.status)) {
            return false;
        }
        if (!Equality.equal(this.msg, parseserverinfo.msg)) {
            return false;
        }
        if (!Equality.equal(this.tag, parseserverinfo.tag)) {
            return false;
        }
        if (!Equality.equal(this.web, parseserverinfo.web)) {
            return false;
        }
        if (!Equality.equal(this.web_msg, parseserverinfo.web_msg)) {
            return false;
        }
        if (!Equality.equal(this.showad, parseserverinfo.showad)) {
            return false;
        }
        if (!Equality.equal(this.privacy, parseserverinfo.privacy)) {
            return false;
        }
        if (!Equality.equal(this.end_ad, parseserverinfo.end_ad)) {
            return false;
        }
        if (!Equality.equal(this.menu, parseserverinfo.menu)) {
            return false;
        }
        if (!Equality.equal(this.ad_full_key, parseserverinfo.ad_full_key)) {
            return false;
        }
        if (!Equality.equal(this.ad_banner_key, parseserverinfo.ad_banner_key)) {
            return false;
        }
        if (!Equality.equal(this.ad_native_key, parseserverinfo.ad_native_key)) {
            return false;
        }
        if (!Equality.equal(this.ad_pushfull_key, parseserverinfo.ad_pushfull_key)) {
            return false;
        }
        if (!Equality.equal(this.ad_openad_key, parseserverinfo.ad_openad_key)) {
            return false;
        }
        if (!Equality.equal(this.ad_openad_splash, parseserverinfo.ad_openad_splash)) {
            return false;
        }
        if (!Equality.equal(this.fbad_full_key, parseserverinfo.fbad_full_key)) {
            return false;
        }
        if (!Equality.equal(this.fbad_banner_key, parseserverinfo.fbad_banner_key)) {
            return false;
        }
        if (!Equality.equal(this.fbad_native_key, parseserverinfo.fbad_native_key)) {
            return false;
        }
        if (!Equality.equal(this.ios_full_key, parseserverinfo.ios_full_key)) {
            return false;
        }
        if (!Equality.equal(this.mainmenu, parseserverinfo.mainmenu)) {
            return false;
        }
        if (!Equality.equal(this.tikb_appid, parseserverinfo.tikb_appid)) {
            return false;
        }
        if (!Equality.equal(this.tikb_key, parseserverinfo.tikb_key)) {
            return false;
        }
        // tikb_storeid is checked last, so it alone decides the result once the other twenty-two
        // fields have matched.
        return Equality.equal(this.tikb_storeid, parseserverinfo.tikb_storeid);
    }

    @Override
    public String toString() {
        String result;
        // Lists print through ArrayList.toString, and null fields print as the text null through
        // string concatenation.
        result = "parseServerInfo(status=" + this.status + ", msg=" + this.msg + ", tag=" + this.tag + ", web=" + this.web + ", web_msg=" + this.web_msg + ", showad=" + this.showad + ", privacy=" + this.privacy + ", end_ad=" + this.end_ad + ", menu=" + this.menu + ", ad_full_key=" + this.ad_full_key + ", ad_banner_key=" + this.ad_banner_key + ", ad_native_key=" + this.ad_native_key + ", ad_pushfull_key=" + this.ad_pushfull_key + ", ad_openad_key=" + this.ad_openad_key + ", ad_openad_splash=" + this.ad_openad_splash + ", fbad_full_key=" + this.fbad_full_key + ", fbad_banner_key=" + this.fbad_banner_key + ", fbad_native_key=" + this.fbad_native_key + ", ios_full_key=" + this.ios_full_key + ", mainmenu=" + this.mainmenu + ", tikb_appid=" + this.tikb_appid + ", tikb_key=" + this.tikb_key + ", tikb_storeid=" + this.tikb_storeid + ")";
        return result;
    }
}
