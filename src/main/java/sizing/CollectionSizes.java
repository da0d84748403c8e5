package sizing;

public class CollectionSizes {
    // Initial capacity of a hash set that holds expectedSize elements without a resize.
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // Sized for load factor 0.75, e.g. 12 gives 17, and 17 × 0.75 still holds 12.
            return (int) (expectedSize / 0.75f + 1f);
        }
        return Integer.MAX_VALUE;
    }
}
