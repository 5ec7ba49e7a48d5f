package unnamed;

public class ByteArrayUtils {
    /**
     * 合并byte[]数组 （不改变原数组）
     * @param byteArray 要合并的数组
     * @return 合并后的数组
     */
    public static byte[] concat(byte[]... byteArray) {
        // The first pass sums lengths, the second copies in argument order. For example, lengths 2
        // and 3 give a 5-byte result. No arguments give an empty array.
        int size = 0;
        for (int i = 0; i < byteArray.length; i++) {
            size += byteArray[i].length;
        }

        byte[] result = new byte[size];
        size = 0;
        for (int i = 0; i < byteArray.length; i++) {
            System.arraycopy(byteArray[i], 0, result, size, byteArray[i].length);
            size += byteArray[i].length;
        }

        return result;
    }
}
