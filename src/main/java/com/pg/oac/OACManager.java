/*
 * Turns a JSON payload into an OACBean and then derives a numeric time-limited password from that
 * bean. parseOac reads the JSON with Gson into an Oac, joins the codeA and codeList entries in idx
 * order into comma-separated strings, and copies the remaining fields onto the bean.
 * generateTimeOAC needs start and end dates set on the bean first. It builds a sort value from
 * hour offsets, a masked random A group and a masked effective time. getOacCode then inserts a
 * check digit, mixes in random B and substitutes digits through an encode entry. The manager is a
 * lazily created shared instance.
 */
package com.pg.oac;

import com.google.gson.Gson;
import com.pg.oac.bean.IndexRequest;
import com.pg.oac.bean.OACBean;
import com.pg.oac.bean.Oac;
import com.pg.oac.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OACManager {

    private static OACManager instance;

    /**
     * The instance is created on the first call. The class lock and the second null check stop two
     * first callers from both constructing one.
     */
    public static OACManager getInstance() {
        if (instance == null) {
            synchronized (OACManager.class) {
                if (instance == null) {
                    instance = new OACManager();
                }
            }
        }
        return instance;
    }

    /**
     * If Gson yields null, the bean is returned with none of its fields set.
     */
    public OACBean parseOac(String msg){
        OACBean oacBean = new OACBean();

        Gson gson = new Gson();
        Oac oac = gson.fromJson(msg,Oac.class);

        if (oac != null){

            List<IndexRequest> codeA = oac.getCodeA();
            // getCode sorts the entries by idx and joins their obj values with commas, so the
            // stored string follows idx order rather than JSON order.
            String randomNumbersA = getCode(codeA);

            List<IndexRequest> codeList = oac.getCodeList();
            String encode = getCode(codeList);

            oacBean.setRandomNumbersA(randomNumbersA);
            oacBean.setRandomNumbersB(oac.getCodeB());
            oacBean.setRandomNumbersC(oac.getCodeC());
            // codeD is rendered as hex padded to three characters, so the sample value "7" becomes
            // "007".
            oacBean.setRandomNumbersD(getRandomNumber(String.valueOf(oac.getCodeD())));
            oacBean.setSortType(oac.getCodeE());
            oacBean.setVerifyType(oac.getCodeF());
            oacBean.setCreateTime(oac.getPairDate());
            oacBean.setEncode(encode);

        }

        return oacBean;
    }

    /**
     * 生成时效口令
     * @param oacBean
     * @return
     */
    public OACBean generateTimeOAC(OACBean oacBean){

        // A null bean is returned unchanged. Every step below feeds the next, so the order cannot
        // be rearranged.
        if (oacBean != null){

            String startDate = TimeUtils.millis2String(oacBean.getStartDate());
            String endDate = TimeUtils.millis2String(oacBean.getEndDate());
            String createDate = TimeUtils.millis2String(oacBean.getCreateTime());

            List<String> numberAList = oacBean.getArrayAList();
            List<String> encodeList = oacBean.getEncodeList();

            // The first encode entry acts as a digit lookup table for masking the effective time.
            String code1 = encodeList.get(0);

            // timeDifference is the hour count from pairing creation to the start, and
            // effectiveTime is the hour count from start to end.
            int timeDifference = getTimeDifference(createDate,startDate);

            int effectiveTime = getTimeDifference(startDate,endDate);

            String maskEffectiveTime = getMaskEffectiveTime(effectiveTime,code1);

            String randomNumberA = getRandomNumbersA(effectiveTime,numberAList);

            String sortNumberA = getSortNumberA(randomNumberA,timeDifference);

            String maskA = getMaskRandomNumberA(sortNumberA);

            String sortValue = getOacSortValue(maskA,maskEffectiveTime);

            String oacCode = getOacCode(oacBean,sortValue);

            oacBean.setPassword(oacCode);
        }

        return oacBean;
    }

    /**
     * 计算时间差 开始时间与结束时间的差值
     * @param startDate
     * @param endDate
     */
    private int getTimeDifference(String startDate,String endDate){
        return TimeUtils.getHourDifference(startDate,endDate);
    }

    /**
     * 有效时间掩码
     * @param effectiveTime
     * @param code1
     * @return
     */
    private String getMaskEffectiveTime(int effectiveTime,String code1){
        // Each decimal digit d of the hour count is replaced by code1's digit at position d-1, and
        // 0 maps to its last digit. With code1 "3645720819", 24 becomes "65".
        String effectiveTimeStr = String.valueOf(effectiveTime);
        char[] character = effectiveTimeStr.toCharArray();
        char[] codeCharArray = code1.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0;i<character.length;i++){
            int index = character[i] - '0';

            int item = 0;
            if (index == 0){
                item = codeCharArray[codeCharArray.length - 1] - '0';
            } else {
                item = codeCharArray[index - 1] - '0';
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * 从random number列表中根据时效取得随机数
     * 如果时效是43小时， random A-3
     * @param effectiveTime
     * @param numberAList
     * @return
     */
    private String getRandomNumbersA(int effectiveTime,List<String> numberAList){
        // Only the last digit of the hour count matters, so 43 and 3 both select entry 3. The list
        // needs at least remainder+1 entries.
        int remainder = effectiveTime % 10;
        return numberAList.get(remainder);
    }

    /**
     * 获取random A 掩码，将前两位放到最后两位
     * @param randomNumberA
     * @return
     */
    private String getMaskRandomNumberA(String randomNumberA){
        // Moves the first two characters to the end, so "12345" becomes "34512". The input needs
        // at least two characters.
        String first = randomNumberA.substring(0,2);
        String last = randomNumberA.substring(2);
        return last + first;
    }

    /**
     * 将随机数A与时间差相加，并补零至五位
     * @param timeDifference
     * @return
     */
    private String getSortNumberA(String randomNumberA,int timeDifference){
        // The digit group is parsed as a decimal number, so leading zeros drop before the hours
        // are added. For example "0628" plus 5 gives 633, padded to "00633".
        int sortNumber = Integer.parseInt(randomNumberA) + timeDifference;

        return getFiveDigitNumber(sortNumber);
    }

    // 不足五位时在前面补零
    private String getFiveDigitNumber(int num){
        // Left-pads to five digits. Values of 10000 or more pass through as they are.
        String number = "";
        if (num < 10){
            number = "0000" + num;
        } else if ( num < 100){
            number = "000" +num;
        } else if ( num < 1000){
            number = "00" + num;
        } else if (num < 10000){
            number = "0" + num;
        } else {
            number  = String.valueOf(num);
        }
        return number;
    }

    /**
     * A1 A2 B1 A3 A4 A5 B2
     * @param A
     * @param B
     * @return
     */
    private String getOacSortValue(String A, String B){
        // A needs at least five digits and B at least one. With A "63300" and B "65" the result is
        // "6363005".
        char[] aCharacter = A.toCharArray();
        String A1 = getCharacterItem(aCharacter,0);
        String A2 = getCharacterItem(aCharacter,1);
        String A3 = getCharacterItem(aCharacter,2);
        String A4 = getCharacterItem(aCharacter,3);
        String A5 = getCharacterItem(aCharacter,4);

        String B1 = B.substring(0,1);
        String B2 = B.substring(1);

        return A1 + A2 + B1 + A3 + A4 + A5 + B2;
    }

    private String getCharacterItem(char[] character,int index){
        int item = character[index] - '0';
        return String.valueOf(item);
    }

    /**
     * 生成OACCode
     * @param oacBean
     * @param sortValue
     * @return
     */
    private String getOacCode(OACBean oacBean,String sortValue){

        // sortType picks a position through getIndex (1→0, 2→1, otherwise sortType itself), and
        // verifyType picks the check-digit weighting.
        String randomNumbersB = oacBean.getRandomNumbersB();
        int sortType = oacBean.getSortType();
        int verifyType = oacBean.getVerifyType();

        //0.计算校验码
        String checkDigit = getCheckDigit(sortValue,verifyType);
        //1.截取需要提取的数字
        String sortDigit = getCheckDigitValue(sortValue,sortType);
        //2.将该位数字进行替换为校验码
        String replaceSortValue = getReplaceSortValue(sortValue,sortType,checkDigit);
        //3.将截取的值追加到最后
        String appendSortValue = getAppendReplaceSortValue(replaceSortValue,sortDigit);
        //4.第一次混淆
        String firstConfuseSortValue = getFirstConfuseSortValue(randomNumbersB,appendSortValue);
        //5.第一次混淆后，取得排序位上的数字
        int checkDigitNumber = getCheckDigitNumber(firstConfuseSortValue,sortType);

        // The digit now at the sort position selects which encode entry drives the second
        // substitution.
        String randomNumber = getRandomNumber(oacBean,checkDigitNumber);
        //6.第二次重新排序
        return getLastConfuseSortValue(randomNumber,firstConfuseSortValue,sortType);
    }

    /**
     * 计算校验码
     * @param sortValue
     * @return
     */
    private String getCheckDigit(String sortValue,int verifyType){

        // The digits get alternating weights by even or odd index: 1/7, 7/1, 1/3 or 3/1 for types
        // 1 to 4. Any other type leaves sum at 0.
        int sum = 0;

        char[] character = sortValue.toCharArray();
        for (int i = 0;i<character.length;i++){

            int item = character[i] - '0';

            switch (verifyType){
                case 1: {
                    if (i%2 == 0){
                        sum +=item;
                    } else {
                        sum += item * 7;
                    }
                    break;
                }
                case 2: {
                    if (i%2 == 0){
                        sum += item * 7;
                    } else {
                        sum +=item;
                    }
                    break;
                }

                case 3: {
                    if (i%2 == 0){
                        sum += item;
                    } else {
                        sum += item * 3;
                    }
                    break;
                }

                case 4:{
                    if (i%2 == 0){
                        sum += item * 3;
                    } else {
                        sum += item;
                    }
                    break;
                }

                default:break;
            }
        }

        int verifyNumber = 0;
        // The check digit brings the weighted sum up to a multiple of ten. For "12" with type 1,
        // the sum is 1+14=15, which gives 5, and a sum ending in 0 gives 0.
        if ((sum%10) != 0){
            verifyNumber = 10 - (sum%10);
        }
        return String.valueOf(verifyNumber);
    }

    /**
     * 取得校验值，即把位置上的值取出来
     * 如果sortType < 3，取下标 sortType - 1 的值，否则取下标 sortType 的值
     * @param sortValue
     * @param sortType
     * @return
     */
    private String getCheckDigitValue(String sortValue,int sortType){
        char[] character = sortValue.toCharArray();
        int digit = 0;
        // The index must lie inside sortValue, so with seven digits plus the appended one,
        // sortType must keep the position within bounds.
        if (sortType < 3){
            digit = character[sortType - 1] - '0';
        } else {
            digit = character[sortType] - '0';
        }
        return String.valueOf(digit);
    }

    private int getIndex(int sortType){

        int index = 0;
        if (sortType < 3){
            index = sortType - 1;
        } else {
            index = sortType;
        }

        return index;
    }

    /**
     * 根据校验码重新排序规则，将位置上的值修改
     * @param sortValue
     * @param sortType
     * @param checkDigit
     * @return
     */
    private String getReplaceSortValue(String sortValue, int sortType, String checkDigit){
        StringBuilder builder = new StringBuilder(sortValue);
        if (sortType < 3){
            // The same index rule as getIndex applies, so one digit is swapped for the check digit
            // and the length stays the same.
            builder.replace(sortType - 1,sortType,checkDigit);
        } else {
            builder.replace(sortType,sortType + 1,checkDigit);
        }
        return builder.toString();
    }

    /**
     * 将取出的值追加到最后
     * @param replaceSortValue
     * @return
     */
    private String getAppendReplaceSortValue(String replaceSortValue, String sortDigit){
        return replaceSortValue + sortDigit;
    }

    /**
     * 第一次混淆规则
     * sortValue的每一位与randomNumberB对应位（循环取）相加，% 10
     * @param sortValue
     * @return
     */
    private String getFirstConfuseSortValue(String randomNumberB,String sortValue){

        char[] character = randomNumberB.toCharArray();
        char[] sortValueCharArray = sortValue.toCharArray();
        StringBuilder builder = new StringBuilder();

        // Each digit is added to random B's digit at i modulo its length, keeping only the units
        // digit. With B "53190098" and a first digit 9, the result is (9+5)%10=4. An empty random
        // B would divide by zero.
        for (int i =0;i< sortValueCharArray.length;i++){
            int index = i % character.length;
            int num = sortValueCharArray[i] - '0';
            int item = character[index] - '0';
            int sum = num + item;
            int remainder = sum %10;
            builder.append(remainder);
        }
        return builder.toString();
    }

    /**
     * 从encode列表中按 checkDigit % 10 取得值
     * @param checkDigit
     * @return
     */
    private String getRandomNumber(OACBean oacBean,int checkDigit){
        // checkDigit here is a single digit, so the index is 0 to 9 and the encode list needs that
        // many entries.
        int index = checkDigit % 10;
        List<String> encodeList = oacBean.getEncodeList();

        return encodeList.get(index);
    }
    public String getRandomNumber(String number){
        // Parses decimal and converts it to lowercase hex. One hex digit gets two leading zeros
        // and two get one, so "7" gives "007" and "255" gives "0ff".
        String hexNumber = Integer.toHexString(Integer.parseInt(number));
        if (hexNumber.length() < 2){
            hexNumber = "00" + hexNumber;
        } else if (hexNumber.length() < 3){
            hexNumber = "0" + hexNumber;
        }
        return hexNumber;
    }

    private int getCheckDigitNumber(String sortValue,int sortType){
        // This reads the digit at the same sort position, but from the value after the first
        // mixing.
        return Integer.parseInt(getCheckDigitValue(sortValue,sortType));
    }

    /**
     * 第二次混淆规则
     * 排序位上的值保持不变，其余每位数字n替换为randomNumbers第n位的值（0取最后一位）
     * @param randomNumbers
     * @param sortValue
     * @param sortType
     * @return
     */
    private String getLastConfuseSortValue(String randomNumbers, String sortValue, int sortType){

        char[] character = sortValue.toCharArray();

        // The digit at the sort position is copied as it is, so the check digit's mixed value
        // stays visible at a known index.
        int index = getIndex(sortType);

        StringBuilder builder = new StringBuilder();

        for (int i =0;i<character.length;i++){

            int num = character[i] - '0';

            if ( i == index ){
                builder.append(num);
            } else {
                int d = 0;
                // A digit n maps to randomNumbers' character n-1, and 0 maps to the last
                // character. With "3645720819", 1 becomes 3 and 0 becomes 9. randomNumbers needs
                // at least nine characters.
                if (num == 0){
                    d = Integer.parseInt(randomNumbers.substring(randomNumbers.length() - 1));
                } else {
                    d = Integer.parseInt(randomNumbers.substring(num - 1,num));
                }
                builder.append(d);
            }
        }
        return builder.toString();
    }

    /**
     * 将逗号分隔的字符串转成按顺序编号的IndexRequest列表
     * @param code
     * @return
     */
    public List<IndexRequest> getCode(String code){

        // Each comma-separated piece gets its position as idx, so "a,b" yields idx 0 for a and idx
        // 1 for b. An empty string still yields one empty entry.
        List<String> list = Arrays.asList(code.split(","));
        List<IndexRequest> indexRequestList = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (int i =0;i<list.size();i++){
                String item = list.get(i);

                IndexRequest indexRequest = new IndexRequest();
                indexRequest.setIdx(i);
                indexRequest.setObj(item);

                indexRequestList.add(indexRequest);
            }
        }
        return indexRequestList;
    }

    public String getCode(List<IndexRequest> list){
        StringBuilder builder = new StringBuilder();
        // A null or empty list gives an empty string. Sorting reorders the caller's list in place
        // through set, so the list must be modifiable.
        if (list != null && list.size() > 0){

            List<IndexRequest> indexRequestList = bubbleSort(list,list.size());
            for (int i =0;i<indexRequestList.size();i++){
                IndexRequest item = indexRequestList.get(i);
                builder.append(item.getObj());
                if (i != indexRequestList.size() - 1){
                    builder.append(",");
                }
            }

        }
        return builder.toString();
    }

    /**
     * 冒泡排序
     * @param list
     * @param n
     * @return
     */
    public List<IndexRequest> bubbleSort(List<IndexRequest> list, int n) {
        // Sorts the first n elements ascending by idx. The strict comparison leaves equal idx
        // values in their original order, and n must not exceed the list size.
        for (int i = 0; i < n; i++) {
            for (int j = 1; j < n - i; j++) {
                if (list.get(j-1).getIdx() > list.get(j).getIdx()) {
                    IndexRequest temp = list.get(j-1);
                    list.set(j-1, list.get(j));
                    list.set(j, temp);
                }
            }
        }
        return list;
    }


}
