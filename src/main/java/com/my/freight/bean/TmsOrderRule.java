package com.my.freight.bean;

/**
 * The rules an order carries (filled by Gson from the order's tmsOrderRule). The flags are 1 when
 * the rule is on.
 */
public class TmsOrderRule {
    /**
     * The flags are ints compared against 1, and an absent key leaves 0.
     */
    private int displayAmountEnable;// 1: 隐藏金额
    private int changeCarTitleAble;// 1: 卸货可换车头
    private int carUnitAble;
    private int isNumberUploadEnable;// 1: 上传磅单号
    private int payInAdvanceEnable;// 1: 预付
    private int payInAdvanceExamine;
    private int payInAdvanceExamineType;
    /**
     * An absent amount reads 0.0, the same as an advance of nothing.
     */
    private double payInAdvanceAmount;
    /**
     * null when the order sends no time range.
     */
    private String pickUnloadGoodsRange;// 装卸货时间

    public int getDisplayAmountEnable() {
        return displayAmountEnable;
    }

    public int getChangeCarTitleAble() {
        return changeCarTitleAble;
    }

    public int getCarUnitAble() {
        return carUnitAble;
    }

    public int getIsNumberUploadEnable() {
        return isNumberUploadEnable;
    }

    public int getPayInAdvanceEnable() {
        return payInAdvanceEnable;
    }

    public int getPayInAdvanceExamine() {
        return payInAdvanceExamine;
    }

    public int getPayInAdvanceExamineType() {
        return payInAdvanceExamineType;
    }

    public double getPayInAdvanceAmount() {
        return payInAdvanceAmount;
    }

    public String getPickUnloadGoodsRange() {
        return pickUnloadGoodsRange;
    }
}
