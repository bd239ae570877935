/*
 * Holds six string fields of a payload, with getters for idx, title, type and weburl, and gives
 * value equality, hashing and a text form over all six fields.
 */
package kr.velvivan.webview;

import hashing.HashUtils;

import checks.Equality;

public final class parseFireBase {

    private String weburl;
    private String idx;
    private String tag;
    private String msg;
    private String type;
    private String title;



    public String getIdx() {
        return this.idx;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getWeburl() {
        return this.weburl;
    }

    @Override
    public int hashCode() {
        // Starts from weburl's hash times 31, folds in idx, tag, msg and type in that order with
        // HashUtils.combine and multiplier 31, then adds title's hash. weburl and title have
        // hashCode called on them directly, so both must be non-null before this is used.
        return this.title.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(this.weburl.hashCode() * 31, 31, this.idx), 31, this.tag), 31, this.msg), 31, this.type);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof parseFireBase)) {
            return false;
        }
        // The six fields are compared in declaration order through Equality.equal, and the first
        // mismatch returns false.
        parseFireBase parsefirebase = (parseFireBase) object;
        if (!Equality.equal(this.weburl, parsefirebase.weburl)) {
            return false;
        }
        if (!Equality.equal(this.idx, parsefirebase.idx)) {
            return false;
        }
        if (!Equality.equal(this.tag, parsefirebase.tag)) {
            return false;
        }
        if (!Equality.equal(this.msg, parsefirebase.msg)) {
            return false;
        }
        if (!Equality.equal(this.type, parsefirebase.type)) {
            return false;
        }
        return Equality.equal(this.title, parsefirebase.title);
    }

    @Override
    public String toString() {
        String result;
        // Null fields print as the text null through string concatenation.
        result = "parseFireBase(weburl=" + this.weburl + ", idx=" + this.idx + ", tag=" + this.tag + ", msg=" + this.msg + ", type=" + this.type + ", title=" + this.title + ")";
        return result;
    }
}
