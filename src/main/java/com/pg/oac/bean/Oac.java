/*
 * Holds two strings, three ints, a long and two lists of IndexRequest. The two list fields are
 * filled by handing a string to the shared OACManager instance and keeping the list it returns,
 * while every other field is stored and returned unchanged.
 */
package com.pg.oac.bean;

import com.pg.oac.OACManager;

import java.util.List;

public class Oac {
    /**
     * Assigned only through setCodeA, so it always holds OACManager's result rather than caller
     * input.
     */
    private List<IndexRequest>  codeA;
    private String codeB,codeC;
    private int codeD,codeE,codeF;
    private List<IndexRequest> codeList;
    private long pairDate;
    public List<IndexRequest> getCodeA() {
        return codeA;
    }

    // Parses the raw code string into index requests
    public void setCodeA(String codeA) {
        // The setter takes a String but getCodeA returns the converted list, so reading back never
        // yields the string that was passed in.
        this.codeA = OACManager.getInstance().getCode(codeA);
    }

    public String getCodeB() {
        return codeB;
    }

    public void setCodeB(String codeB) {
        this.codeB = codeB;
    }

    public String getCodeC() {
        return codeC;
    }

    public void setCodeC(String codeC) {
        this.codeC = codeC;
    }

    public int getCodeD() {
        return codeD;
    }

    public void setCodeD(int codeD) {
        this.codeD = codeD;
    }

    public int getCodeE() {
        return codeE;
    }

    public void setCodeE(int codeE) {
        this.codeE = codeE;
    }

    public int getCodeF() {
        return codeF;
    }

    public void setCodeF(int codeF) {
        this.codeF = codeF;
    }

    public List<IndexRequest> getCodeList() {
        return codeList;
    }

    // Parses the raw code string into index requests
    public void setCodeList(String codeList) {
        // Same conversion as setCodeA, so both list fields depend on the OACManager singleton at
        // set time.
        this.codeList = OACManager.getInstance().getCode(codeList);
    }

    public long getPairDate() {
        return pairDate;
    }

    public void setPairDate(long pairDate) {
        this.pairDate = pairDate;
    }
}
