/*
 * Describes one index position across four table lines. Each line is a SubItem holding its text
 * and two flags, and TableCellsInputView reads those flags to draw that cell as a grey title, an
 * editable field or plain text. The view also writes typed text back through
 * getLineN().setMessage, so the bean also holds the form's result. Null text is turned into an
 * empty string on both set and get.
 */
package view.tableview;

import java.io.Serializable;

public class TabCellsInputBean implements Serializable{
    /**
     * A non-static inner class, so every SubItem belongs to its enclosing bean. Its flag fields
     * are package-private, and TableCellsInputView reads them directly.
     */
    public class SubItem implements Serializable{
        // 是否是标题 true：标题
        boolean isTitle;
        // 子布局是否是输入框 true: 是
        boolean isInput;
        String message;

        public SubItem() {
        }

        public SubItem(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message==null?"":message;
        }

        public void setMessage(String message) {
            this.message = message == null ? "" :message;
        }

        public boolean isInput() {
            return isInput;
        }

        public void setInput(boolean input) {
            isInput = input;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public void setTitle(boolean title) {
            isTitle = title;
        }
    }



    /**
     * All four items are created with the bean, so the constructors and setters can call
     * setMessage without a null check.
     */
    private SubItem line1 = new SubItem();

    private SubItem line2 = new SubItem();

    private SubItem line3 = new SubItem();

    private SubItem line4 = new SubItem();

    /**
     * Leaves every title and input flag false, so TableCellsInputView shows all four lines as
     * plain text.
     */
    public TabCellsInputBean(String line1,
                             String line2,
                             String line3,
                             String line4) {
        this.line1.setMessage(line1);
        this.line2.setMessage(line2);
        this.line3.setMessage(line3);
        this.line4.setMessage(line4);
    }

    /**
     * When both flags of a line are true, TableCellsInputView checks isTitle first and draws a
     * title.
     */
    public TabCellsInputBean(String line1,boolean isTitle,boolean isInput,
                             String line2,boolean isTitle2, boolean isInput2,
                             String line3,boolean isTitle3,boolean isInput3,
                             String line4,boolean isTitle4,boolean isInput4) {
        this.line1.setMessage(line1);
        this.line1.setTitle(isTitle);
        this.line1.setInput(isInput);
        this.line2.setMessage(line2);
        this.line2.setTitle(isTitle2);
        this.line2.setInput(isInput2);
        this.line3.setMessage(line3);
        this.line3.setTitle(isTitle3);
        this.line3.setInput(isInput3);
        this.line4.setMessage(line4);
        this.line4.setTitle(isTitle4);
        this.line4.setInput(isInput4);
    }


    public String getLine1Message() {
        return line1.getMessage();
    }

    public String getLine2Message() {
        return line2.getMessage();
    }

    public String getLine3Message() {
        return line3.getMessage();
    }

    public String getLine4Message() {
        return line4.getMessage();
    }

    public void setLine1(String line1) {
        this.line1.setMessage(line1);
    }

    public void setLine2(String line2) {
        this.line2.setMessage(line2);
    }

    public void setLine3(String line3) {
        this.line3.setMessage(line3);
    }

    public void setLine4(String line4) {
        this.line4.setMessage(line4);
    }

    /**
     * Returns the live item rather than a copy, so changes made through it update this bean.
     */
    public SubItem getLine1() {
        return line1;
    }

    public SubItem getLine2() {
        return line2;
    }

    public SubItem getLine3() {
        return line3;
    }

    public SubItem getLine4() {
        return line4;
    }
}
