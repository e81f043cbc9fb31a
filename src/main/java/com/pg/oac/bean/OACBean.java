/*
 * Carries the decoded message fields between parseOac and generateTimeOAC, and holds the password
 * that comes out. parseOac fills the code strings, sortType, verifyType and createTime from the
 * message. The caller sets startDate and endDate as epoch milliseconds, and generateTimeOAC then
 * reads the bean and returns one whose password is set. The A and encode strings are kept
 * comma-joined and split again on every read, so each call to their getters builds a new list.
 */
package com.pg.oac.bean;

import java.util.Arrays;
import java.util.List;

public class OACBean {
    /**
     * randomNumbersD has no getter, so toString is the only way to read it back.
     */
    private String randomNumbersA,randomNumbersB,randomNumbersC,randomNumbersD,encode;
    private int sortType,verifyType;
    /**
     * createTime is filled from the message's pairDate. startDate and endDate are epoch
     * milliseconds that the caller sets before generating a password.
     */
    private long createTime,startDate,endDate;
    private String password;

    // randomNumbersA split back at the commas that parseOac joined it with
    public List<String> getArrayAList() {
        // The returned list is fixed-size and backed by the split array, so add or remove throws.
        // String.split drops trailing empty strings, and a null field throws NullPointerException.
        return Arrays.asList(randomNumbersA.split(","));
    }

    public void setRandomNumbersA(String randomNumbersA) {
        this.randomNumbersA = randomNumbersA;
    }

    public String getRandomNumbersB() {
        return randomNumbersB;
    }

    public void setRandomNumbersB(String randomNumbersB) {
        this.randomNumbersB = randomNumbersB;
    }

    public void setRandomNumbersC(String randomNumbersC) {
        this.randomNumbersC = randomNumbersC;
    }

    public void setRandomNumbersD(String randomNumbersD) {
        this.randomNumbersD = randomNumbersD;
    }

    // encode split back at the commas that parseOac joined it with
    public List<String> getEncodeList() {
        // Follows the same split rules as getArrayAList.
        return Arrays.asList(encode.split(","));
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // The tests search this text for randomNumbersD and password, so renaming a label or
        // changing the quoting breaks them.
        return "OACBean{" +
                "randomNumbersA='" + randomNumbersA + '\'' +
                ", randomNumbersB='" + randomNumbersB + '\'' +
                ", randomNumbersC='" + randomNumbersC + '\'' +
                ", randomNumbersD='" + randomNumbersD + '\'' +
                ", encode='" + encode + '\'' +
                ", sortType=" + sortType +
                ", verifyType=" + verifyType +
                ", createTime=" + createTime +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", password='" + password + '\'' +
                '}';
    }
}
