/*
 * Holds three payment strings that are fixed at construction. There are no setters, so a changed
 * value needs a new instance.
 */
package view.tableview;

/**
 * One column of the payment table: payment type, price and code.
 */
public class TabCellsBean {
    private String paymentType;
    private String paymentPrice;
    private String paymentCood;

    public TabCellsBean(String paymentType, String paymentPrice, String paymentCood) {
        this.paymentType = paymentType;
        this.paymentPrice = paymentPrice;
        this.paymentCood = paymentCood;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentPrice() {
        return paymentPrice;
    }

    public String getPaymentCood() {
        return paymentCood;
    }
}
