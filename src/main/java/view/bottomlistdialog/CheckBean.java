package view.bottomlistdialog;

/**
 * One choice in a BottomListDialog: the text shown, whether it is the chosen one, and the object
 * it stands for (a car, a bank card, a level number...).
 */
public class CheckBean {

    private String name;
    private boolean check;
    /**
     * Returned as given; callers cast it back to what they stored.
     */
    private Object tag;

    /**
     * Starts unchecked.
     */
    public CheckBean(String name, Object tag) {
        this(name, false, tag);
    }

    public CheckBean(String name, boolean check, Object tag) {
        this.name = name;
        this.check = check;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
