/*
 * Carries the three strings of one table row, which TableMergerCellsView places in its goods-name,
 * price-type and send-car-number columns, one cell per bean.
 */
package view.tableview;

public class MergerCellsBean{
    private String goodsName;
    private String priceType;
    private String sendCarNum;
    /**
     * Values are stored as given, null included, and TableMergerCellsView passes each straight to
     * TextView.setText.
     */
    public MergerCellsBean(String goodsName, String priceType, String sendCarNum) {
        this.goodsName = goodsName;
        this.priceType = priceType;
        this.sendCarNum = sendCarNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getSendCarNum() {
        return sendCarNum;
    }

    public void setSendCarNum(String sendCarNum) {
        this.sendCarNum = sendCarNum;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'.
        return "MergerCellsBean{" +
                "goodsName='" + goodsName + '\'' +
                ", priceType='" + priceType + '\'' +
                ", sendCarNum='" + sendCarNum + '\'' +
                '}';
    }
}
