package recycler;

// One adapter change: cmd 1 add, 2 remove, 4 update, 8 move (itemCount is then the target).
public class UpdateOp {
    public int cmd;
    public int positionStart;
    public int itemCount;

    public UpdateOp(int cmd, int positionStart, int itemCount) {
        this.cmd = cmd;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }
}
