package holders;

/** One value of a ToStringBuilder's list. */
public class ToStringHolder {
    public Object value;
    /**
     * Null ends the list that ToStringBuilder walks.
     */
    public ToStringHolder next;

    /** The arguments do not change the output. */
    public ToStringHolder(int kind, boolean flag) {
    }
}
