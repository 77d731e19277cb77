package rubikstudio.library.model;

/** Stand-in for LuckyWheel's item (not served): a slice's text and colour. */
public class LuckyItem {
    public String secondaryText;
    public int color;
}
