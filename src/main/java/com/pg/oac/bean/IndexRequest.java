/*
 * Plain holder pairing a code string with its idx, which the tests show decides its place when
 * parseOac orders and joins entries.
 */
package com.pg.oac.bean;

// One {"obj":"...","idx":n} entry of the message's codeA and codeList arrays
public class IndexRequest {
    private String obj;
    private int idx;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
